/*
 * Empty handler for the OK button of the guest bedroom tips dialog, so a press does nothing beyond
 * the dialog closing itself.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class InfoDialogClickListener implements android.content.DialogInterface.OnClickListener 
{
	final GuestBedroomInfoListener infoListener;
	
	InfoDialogClickListener(GuestBedroomInfoListener infoListener_) 
	{
		infoListener=infoListener_;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		
	}
}
