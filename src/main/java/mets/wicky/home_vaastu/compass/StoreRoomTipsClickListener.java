/*
 * Opens a store room tips dialog when the info button is clicked. The AlertDialog is built on the
 * fragment's activity with a fixed title, the store_info string, a tick icon and an OK button.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class StoreRoomTipsClickListener implements View.OnClickListener {

	final StoreRoomCompassFragment fragment;

	StoreRoomTipsClickListener(StoreRoomCompassFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity())
				.create();
		alertDialog.setTitle("Store Room Tips");
		alertDialog.setMessage(fragment.getString(R.string.store_info));
		alertDialog.setIcon(R.drawable.tick);

		alertDialog.setButton("OK", new StoreRoomTipsOkListener(this));

		alertDialog.show();
	}
}
