/*
 * Opens a locker tips dialog when the fragment's info button is pressed. It uses a fixed title,
 * the locker_info string as the message, a tick icon and an OK button.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class LockerClickListener implements View.OnClickListener {
	
	final LockerFragment fragment;
	LockerClickListener(LockerFragment lockerFragment) {
		fragment = lockerFragment;
	}
	
	@Override
    public void onClick(View v) {
        // A new dialog is created on every press from the fragment's current activity.
        AlertDialog alertDialog = new AlertDialog.Builder(
                fragment.getActivity()).create();
 
        // Setting Dialog Title
        alertDialog.setTitle("Locker Tips");
 
        // Setting Dialog Message
        alertDialog.setMessage(fragment.getString(R.string.locker_info));
 
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.tick);
 
        // Setting OK Button
        alertDialog.setButton("OK", new LockerDialogListener(this) );
 
        // Showing Alert Message
        alertDialog.show();
    }

}
