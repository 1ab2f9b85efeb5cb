/*
 * Serves as the OK-button callback of the overhead tank tips dialog; it runs nothing itself, and
 * the dialog closes after the press.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class OverheadTankDialogListener implements DialogInterface.OnClickListener {
    final OverheadTankTipListener tipListener;

    OverheadTankDialogListener(OverheadTankTipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
