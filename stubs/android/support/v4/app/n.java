/*
 * Stand-in for the fragment manager of the shrunk Android support library. It hands on to the
 * framework's android.app.FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentManager;

public class n {

	final FragmentManager manager;

	n(FragmentManager manager) {
		this.manager = manager;
	}
}
