/*
 * Opens a tips dialog each time the children room compass info button is tapped, with a fixed
 * title, a tick icon and text from a string resource.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class ChildrenInfoClickListener implements View.OnClickListener {

	final ChildrenCompassFragment childrenCom;

	ChildrenInfoClickListener(ChildrenCompassFragment childrenCom) {
		this.childrenCom = childrenCom;
	}

	@Override
	public void onClick(View v) {
		AlertDialog alert = new AlertDialog.Builder(childrenCom.getActivity()).create();

		alert.setTitle("Children Room Tips");

		alert.setMessage(childrenCom.getString(R.string.children_info));

		alert.setIcon(R.drawable.tick);

		// The OK button only closes the dialog.
		alert.setButton("OK", new ChildrenDialogListener(this));

		alert.show();
	}
}
