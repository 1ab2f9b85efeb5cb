/*
 * Opens a dialog titled Generator Tips when its view is clicked. It shows the gmeter_info text
 * with a tick icon, using the generator fragment's activity as the context. A
 * NoOpDialogClickListener handles the OK button.
 */
package mets.wicky.home_vaastu.compass;

import android.app.AlertDialog;
import android.view.View;

import mets.wicky.home_vaastu.R;

class GeneratorTipsClickListener implements View.OnClickListener
{
	final GeneratorFragment generatorFragment;

  GeneratorTipsClickListener(GeneratorFragment generatorFragment)
  {
    this.generatorFragment=generatorFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // A new dialog is built and shown on every click.
    AlertDialog localAlertDialog = new AlertDialog.Builder(generatorFragment.getActivity()).create();

    localAlertDialog.setTitle("Generator Tips");
    localAlertDialog.setMessage(generatorFragment.getString(R.string.gmeter_info));
    localAlertDialog.setIcon(R.drawable.tick);
    localAlertDialog.setButton("OK", new NoOpDialogClickListener(this));
    localAlertDialog.show();
  }
}
