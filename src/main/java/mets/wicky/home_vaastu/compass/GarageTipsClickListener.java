/*
 * Shows a dialog titled Garage Tips with the garage_info text and a tick icon when its view is
 * clicked. Its OK button gets a GarageTipsDialogListener, whose empty onClick leaves only the
 * dialog's own dismissal.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class GarageTipsClickListener implements View.OnClickListener {
	final GarageCompassFragment compassFragment;

	GarageTipsClickListener(GarageCompassFragment compassFragment) {
		this.compassFragment = compassFragment;
	}

	@Override
	public void onClick(View paramView) {
		AlertDialog alertDialog = new AlertDialog.Builder(compassFragment.getActivity()).create();

		alertDialog.setTitle("Garage Tips");
		alertDialog.setMessage(compassFragment.getString(R.string.garage_info));
		alertDialog.setIcon(R.drawable.tick);
		alertDialog.setButton("OK",
				new GarageTipsDialogListener(this));
		alertDialog.show();
	}
}
