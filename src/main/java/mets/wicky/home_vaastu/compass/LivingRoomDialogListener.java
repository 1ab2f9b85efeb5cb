/*
 * Receives the OK press on the living room tips dialog. Its onClick does nothing, so the press
 * just closes the dialog.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class LivingRoomDialogListener implements DialogInterface.OnClickListener{
	final LivingRoomClickListener listener;

	LivingRoomDialogListener(LivingRoomClickListener livingRoomClickListener) {
		listener = livingRoomClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
