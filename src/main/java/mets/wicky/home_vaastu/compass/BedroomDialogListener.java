/*
 * Handles the OK button of the bedroom tips dialog; the empty click method leaves closing to the
 * dialog itself.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class BedroomDialogListener implements DialogInterface.OnClickListener {

	final BedroomInfoClickListener bedroomlistener;

	BedroomDialogListener(BedroomInfoClickListener bedroomlistener) {
		this.bedroomlistener = bedroomlistener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
