/*
 * Opens a dialog with the balcony tips text, a title and the tick icon when the view it is
 * attached to is clicked, using the activity of the CompassFragment it was built with.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class BalconyTipListener implements View.OnClickListener {
    final CompassFragment fragment;

    BalconyTipListener(CompassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment must be attached when this runs, because both the dialog's context and
        // getString depend on its activity.
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
        alertDialog.setTitle("Balcony Tips");
        alertDialog.setMessage(fragment.getString(R.string.balcony_info));
        alertDialog.setIcon(R.drawable.tick);

        alertDialog.setButton("OK", new TipsOkListener(this));


        alertDialog.show();

    }
}
