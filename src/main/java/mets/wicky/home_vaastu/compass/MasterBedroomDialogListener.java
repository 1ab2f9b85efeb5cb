/*
 * Receives the OK press on the master bedroom tips dialog. onClick has no body, so the press only
 * closes the dialog.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class MasterBedroomDialogListener implements DialogInterface.OnClickListener{
	final MasterBedroomClickListener listener;

	MasterBedroomDialogListener(MasterBedroomClickListener masterBedroomClickListener) {
		listener = masterBedroomClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
