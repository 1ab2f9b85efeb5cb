/*
 * Empty dialog click handler built with a GeneratorTipsClickListener; its onClick does nothing, so
 * the dialog closing on a button press is the only effect.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener 
{
	final GeneratorTipsClickListener tipsListener;
	
	NoOpDialogClickListener(GeneratorTipsClickListener tipsListener_) 
	{
		tipsListener=tipsListener_;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		
	}
}
