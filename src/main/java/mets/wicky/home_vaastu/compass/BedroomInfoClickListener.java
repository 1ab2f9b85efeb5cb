/*
 * Opens a tips dialog each time the bedroom compass info button is tapped, with a fixed title, a
 * tick icon and text from a string resource.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class BedroomInfoClickListener implements View.OnClickListener {

	final BedroomCompassFragment bedroomCom;

	BedroomInfoClickListener(BedroomCompassFragment bedroomCom) {
		this.bedroomCom = bedroomCom;
	}

	@Override
	public void onClick(View v) {
		AlertDialog alert = new AlertDialog.Builder(bedroomCom.getActivity()).create();

		alert.setTitle("Bedroom Tips");

		alert.setMessage(bedroomCom.getString(R.string.bedroom_info));

		alert.setIcon(R.drawable.tick);

		// The OK button only closes the dialog.
		alert.setButton("OK", new BedroomDialogListener(this));

		alert.show();
	}
}
