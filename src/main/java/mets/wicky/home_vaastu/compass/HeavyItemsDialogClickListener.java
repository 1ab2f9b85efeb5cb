/*
 * Handles OK on the heavy items tips dialog; the empty onClick means pressing OK just dismisses
 * it.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class HeavyItemsDialogClickListener implements DialogInterface.OnClickListener {
	final HeavyItemsInfoClickListener infoListener;

	HeavyItemsDialogClickListener(HeavyItemsInfoClickListener infoListener) {
		this.infoListener = infoListener;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
