/*
 * Receives the OK press on the locker tips dialog. Its empty onClick leaves the dialog to close
 * itself.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class LockerDialogListener implements DialogInterface.OnClickListener{
	final LockerClickListener listener;

	LockerDialogListener(LockerClickListener lockerClickListener) {
		listener = lockerClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
