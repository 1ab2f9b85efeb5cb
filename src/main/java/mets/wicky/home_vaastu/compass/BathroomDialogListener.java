/*
 * Handles the OK button of the bathroom tips dialog; the empty click method leaves closing to the
 * dialog itself.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class BathroomDialogListener implements DialogInterface.OnClickListener {

	final BathroomInfoClickListener bathroomlistener;

	BathroomDialogListener(BathroomInfoClickListener bathroomlistener) {
		this.bathroomlistener = bathroomlistener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
