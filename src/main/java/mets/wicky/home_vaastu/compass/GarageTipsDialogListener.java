/*
 * Handles the garage tips OK button with an empty onClick, so pressing it only closes the dialog;
 * it keeps the click listener that built it.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class GarageTipsDialogListener implements DialogInterface.OnClickListener
  {
	final GarageTipsClickListener garageTipsListener;

    GarageTipsDialogListener(GarageTipsClickListener garageTipsListener)
    {
      this.garageTipsListener = garageTipsListener;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
  }
