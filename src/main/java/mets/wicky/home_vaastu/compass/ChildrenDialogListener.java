/*
 * Handles the OK button of the children room tips dialog; the empty click method leaves closing to
 * the dialog.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class ChildrenDialogListener implements DialogInterface.OnClickListener {

	final ChildrenInfoClickListener childrenlistener;

	ChildrenDialogListener(ChildrenInfoClickListener childrenlistener) {
		this.childrenlistener = childrenlistener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
