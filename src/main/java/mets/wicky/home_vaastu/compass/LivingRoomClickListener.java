/*
 * Opens a tips dialog for the living room when the fragment's info button is pressed. It sets a
 * fixed title, the living_info string as the message, a tick icon and an OK button.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class LivingRoomClickListener implements View.OnClickListener {
	
	final LivingRoomFragment fragment;
	LivingRoomClickListener(LivingRoomFragment livingRoomFragment) {
		fragment = livingRoomFragment;
	}
	
	@Override
    public void onClick(View v) {
        // A fresh dialog is built on every press from the fragment's current activity. Nothing
        // keeps the dialog after show().
        AlertDialog alertDialog = new AlertDialog.Builder(
                fragment.getActivity()).create();
 
        // Setting Dialog Title
        alertDialog.setTitle("Living Room Tips");
 
        // Setting Dialog Message
        alertDialog.setMessage(fragment.getString(R.string.living_info));
 
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.tick);
 
        // Setting OK Button
        alertDialog.setButton("OK", new LivingRoomDialogListener(this) );
 
        // Showing Alert Message
        alertDialog.show();
    }

}
