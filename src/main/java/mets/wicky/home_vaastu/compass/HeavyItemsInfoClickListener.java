/*
 * Shows heavy items tips on an info button click: each click builds a fresh alert dialog on the
 * fragment's activity, with a fixed title, the h_info string as message, a tick icon and an OK
 * button, and displays it.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class HeavyItemsInfoClickListener implements View.OnClickListener {
	final HeavyItemsCompassFragment heavyItemsFragment;

	HeavyItemsInfoClickListener(HeavyItemsCompassFragment heavyItemsFragment) {
		this.heavyItemsFragment = heavyItemsFragment;
	}

	@Override
	public void onClick(View v) {
		AlertDialog alertDialog = new AlertDialog.Builder(
				heavyItemsFragment.getActivity()).create();

		// Setting Dialog Title
		alertDialog.setTitle("Heavy Items Tips");

		// Setting Dialog Message
		alertDialog.setMessage(heavyItemsFragment.getString(R.string.h_info));

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.tick);

		// Setting OK Button
		alertDialog.setButton("OK", new HeavyItemsDialogClickListener(this));

		// Showing Alert Message
		alertDialog.show();

	}
}
