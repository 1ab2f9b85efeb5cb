/*
 * Shows the overhead tank tips dialog, with title, the ohwt_info text and the tick icon, when
 * clicked; OverheadTankFragment sets it on its info button.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class OverheadTankTipListener implements View.OnClickListener {
    final OverheadTankFragment fragment;

    OverheadTankTipListener(OverheadTankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the fragment's activity, so the fragment must be attached at
        // click time.
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
        alertDialog.setTitle("Over Head Tank Tips");
        alertDialog.setMessage(fragment.getString(R.string.ohwt_info));
        alertDialog.setIcon(R.drawable.tick);

        alertDialog.setButton("OK", new OverheadTankDialogListener(this));

        alertDialog.show();

    }
}
