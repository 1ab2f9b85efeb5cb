package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

/**
 * Opens the kitchen tips dialog when the info button is pressed. A new dialog is built on every
 * click.
 */
class KitchenInfoClickListener implements View.OnClickListener {
	final KitchenCompassFragment kitchenFragment;

	KitchenInfoClickListener(KitchenCompassFragment kitchenFragment) {
		this.kitchenFragment = kitchenFragment;
	}

	@Override
	public void onClick(View v) {
		AlertDialog alertDialog = new AlertDialog.Builder(
				kitchenFragment.getActivity()).create();

		// Setting Dialog Title
		alertDialog.setTitle("Kitchen Tips");

		// Setting Dialog Message
		alertDialog.setMessage(kitchenFragment.getString(R.string.k_info));

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.tick);

		// Setting OK Button
		alertDialog.setButton("OK", new KitchenDialogClickListener(this));

		// Showing Alert Message
		alertDialog.show();

	}
}
