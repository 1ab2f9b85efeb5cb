/*
 * Shows guest room tips on an info button click: each click builds a new alert dialog on the
 * fragment's activity with a fixed title, the g_info string as message, a tick icon and an OK
 * button, then displays it.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class GuestRoomInfoClickListener implements View.OnClickListener {
	final GuestRoomCompassFragment guestRoomFragment;

	GuestRoomInfoClickListener(GuestRoomCompassFragment guestRoomFragment) {
		this.guestRoomFragment = guestRoomFragment;
	}

	@Override
	public void onClick(View v) {
		AlertDialog alertDialog = new AlertDialog.Builder(
				guestRoomFragment.getActivity()).create();

		// Setting Dialog Title
		alertDialog.setTitle("Guest Room Tips");

		// Setting Dialog Message
		alertDialog.setMessage(guestRoomFragment.getString(R.string.g_info));

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.tick);

		// Setting OK Button
		alertDialog.setButton("OK", new GuestRoomDialogClickListener(this));

		// Showing Alert Message
		alertDialog.show();

	}
}
