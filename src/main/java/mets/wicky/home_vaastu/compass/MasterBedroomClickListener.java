/*
 * Opens a master bedroom tips dialog when the fragment's info button is pressed. It shows a fixed
 * title, the m_info string as the message, a tick icon and an OK button.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class MasterBedroomClickListener implements View.OnClickListener {
	
	final MasterBedroomFragment fragment;
	MasterBedroomClickListener(MasterBedroomFragment masterBedroomFragment) {
		fragment = masterBedroomFragment;
	}
	
	@Override
    public void onClick(View v) {
        // Each press builds and shows a new dialog from the fragment's current activity.
        AlertDialog alertDialog = new AlertDialog.Builder(
                fragment.getActivity()).create();
 
        // Setting Dialog Title
        alertDialog.setTitle("Master Bedroom Tips");
 
        // Setting Dialog Message
        alertDialog.setMessage(fragment.getString(R.string.m_info));
 
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.tick);
 
        // Setting OK Button
        alertDialog.setButton("OK", new MasterBedroomDialogListener(this) );
 
        // Showing Alert Message
        alertDialog.show();
    }

}
