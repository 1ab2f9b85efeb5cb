/*
 * Handles the OK button of the entrance tips dialog by doing nothing, leaving the dialog's own
 * dismissal on button press to close it.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class EntranceDialogListener implements DialogInterface.OnClickListener{
     
    final EntranceClickListener clickListener;
 
    EntranceDialogListener(EntranceClickListener listener){
    clickListener= listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
     
 }
}
