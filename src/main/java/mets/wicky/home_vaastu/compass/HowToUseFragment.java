/*
 * Shows static how-to-use instructions: it only inflates the howtouse layout without attaching it
 * to the container, and holds no state or listeners.
 */
package mets.wicky.home_vaastu.compass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mets.wicky.home_vaastu.R;

public class HowToUseFragment extends Fragment
{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.howtouse, container,false);
	}
}
