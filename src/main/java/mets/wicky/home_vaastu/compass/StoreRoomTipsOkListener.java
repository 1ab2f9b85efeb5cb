/*
 * Listener for the store room tips OK button; it does nothing itself, so pressing OK only closes
 * the dialog.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class StoreRoomTipsOkListener implements DialogInterface.OnClickListener {

	final StoreRoomTipsClickListener tips;

	StoreRoomTipsOkListener(StoreRoomTipsClickListener tips) {
		this.tips = tips;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
