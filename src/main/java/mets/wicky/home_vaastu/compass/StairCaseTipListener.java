/*
 * Shows the staircase tips dialog, with title, the stair_info text and the tick icon, when
 * clicked; StairCaseFragment sets it on its info button.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class StairCaseTipListener implements View.OnClickListener {
    final StairCaseFragment fragment;

    StairCaseTipListener(StairCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment must be attached, since the dialog and its message both come from its
        // activity.
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
        alertDialog.setTitle("Stair Case Tips");
        alertDialog.setMessage(fragment.getString(R.string.stair_info));
        alertDialog.setIcon(R.drawable.tick);

        alertDialog.setButton("OK", new StairCaseDialogListener(this));

        alertDialog.show();

    }
}
