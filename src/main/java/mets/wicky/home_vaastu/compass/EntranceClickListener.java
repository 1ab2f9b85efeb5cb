/*
 * Opens an alert dialog with the entrance tips text, a tick icon and an OK button each time the
 * fragment's info button is clicked, building a new dialog from the fragment's activity and string
 * resources on every click.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class EntranceClickListener implements View.OnClickListener{
    final EntranceCompassFragment compassFragment;
 
    EntranceClickListener(EntranceCompassFragment frag){
        compassFragment = frag;
    }
 
    @Override
    public void onClick(View v) {
 
        AlertDialog alertDialog = new AlertDialog.Builder(compassFragment.getActivity()).create();
         
       alertDialog.setTitle("Entrance Tips");
             
       alertDialog.setMessage(compassFragment.getString(R.string.e_info));
           
       alertDialog.setIcon(R.drawable.tick); 
              
       alertDialog.setButton("OK", new EntranceDialogListener(EntranceClickListener.this));
        
       alertDialog.show();
    }
 
}
