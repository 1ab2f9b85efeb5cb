/*
 * Handles OK on the kitchen tips dialog; the empty onClick means pressing OK only dismisses it.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class KitchenDialogClickListener implements DialogInterface.OnClickListener {
	final KitchenInfoClickListener infoListener;

	KitchenDialogClickListener(KitchenInfoClickListener infoListener) {
		this.infoListener = infoListener;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
