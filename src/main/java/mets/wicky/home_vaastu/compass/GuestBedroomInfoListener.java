/*
 * Shows the guest bedroom tips when the info button is clicked. It builds an AlertDialog on the
 * fragment's activity with a title, the tip text from a string resource, a tick icon and a single
 * OK button.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class GuestBedroomInfoListener implements View.OnClickListener 
{
	final GuestBedroomFragment guestBedroomFragment;
	
	GuestBedroomInfoListener(GuestBedroomFragment guestBedroomFragment_) 
	{
		guestBedroomFragment=guestBedroomFragment_;
	}
	
	@Override
	public void onClick(View view) 
	{
		AlertDialog.Builder alert= new AlertDialog.Builder(guestBedroomFragment.getActivity());
		AlertDialog dialog=alert.create();
		dialog.setTitle("Guest Bedroom Tips");
		dialog.setMessage(guestBedroomFragment.getString(R.string.guestbed_info));
		dialog.setIcon(R.drawable.tick);
		// The OK listener does nothing, so pressing OK only closes the dialog, as AlertDialog
		// buttons do by default.
		dialog.setButton("OK",new InfoDialogClickListener(this));
		dialog.show();
	}
}
