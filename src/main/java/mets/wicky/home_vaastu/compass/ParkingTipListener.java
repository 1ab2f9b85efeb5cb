/*
 * Shows the parking tips dialog, with title, the parking_info text and the tick icon, when
 * clicked; ParkingFragment sets it on its info button.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class ParkingTipListener implements View.OnClickListener {
    final ParkingFragment fragment;

    ParkingTipListener(ParkingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both the dialog context and getString need the fragment to be attached to its activity.
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
        alertDialog.setTitle("Parking Tips");
        alertDialog.setMessage(fragment.getString(R.string.parking_info));
        alertDialog.setIcon(R.drawable.tick);

        alertDialog.setButton("OK", new ParkingDialogListener(this));

        alertDialog.show();

    }
}
