package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

/**
 * Clicking does nothing. An AlertDialog button dismisses its dialog by itself.
 */
class NoOpDialogClickListener implements DialogInterface.OnClickListener 
{
	final GeneratorTipsClickListener helpFragment;
	
	NoOpDialogClickListener(GeneratorTipsClickListener helpFragment_) 
	{
		helpFragment=helpFragment_;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		
	}
}
