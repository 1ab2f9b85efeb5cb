/*
 * Opens a tips dialog each time the bathroom compass info button is tapped, with a fixed title, a
 * tick icon and text from a string resource.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class BathroomInfoClickListener implements View.OnClickListener {

	final BathroomCompassFragment bathroomCom;

	BathroomInfoClickListener(BathroomCompassFragment bathroomCom) {
		this.bathroomCom = bathroomCom;
	}

	@Override
	public void onClick(View v) {
		AlertDialog alert = new AlertDialog.Builder(bathroomCom.getActivity()).create();

		alert.setTitle("Bathroom Tips");

		alert.setMessage(bathroomCom.getString(R.string.bathroom_info));

		alert.setIcon(R.drawable.tick);

		// The OK button only closes the dialog.
		alert.setButton("OK", new BathroomDialogListener(this));

		alert.show();
	}
}
