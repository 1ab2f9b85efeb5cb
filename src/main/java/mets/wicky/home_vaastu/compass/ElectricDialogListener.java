/*
 * Handles the OK button of the electric meter tips dialog by doing nothing, leaving the dialog's
 * own dismissal on button press to close it.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class ElectricDialogListener implements DialogInterface.OnClickListener{
     
    final ElectricClickListener clickListener;
 
    ElectricDialogListener(ElectricClickListener listener){
    clickListener= listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
     
 }
}
