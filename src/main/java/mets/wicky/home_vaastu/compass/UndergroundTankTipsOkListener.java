/*
 * Listener for the underground tank tips OK button; it does nothing itself, so pressing OK just
 * dismisses the dialog.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class UndergroundTankTipsOkListener implements
		DialogInterface.OnClickListener {

	final UndergroundTankTipsClickListener tips;

	UndergroundTankTipsOkListener(UndergroundTankTipsClickListener tips) {
		this.tips = tips;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
