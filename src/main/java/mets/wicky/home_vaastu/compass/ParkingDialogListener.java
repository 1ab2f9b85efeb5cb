/*
 * Serves as the OK-button callback of the parking tips dialog; it runs nothing itself, and the
 * dialog closes after the press.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class ParkingDialogListener implements DialogInterface.OnClickListener {
    final ParkingTipListener tipListener;

    ParkingDialogListener(ParkingTipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
