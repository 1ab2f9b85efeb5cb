/*
 * Stand-in for the fragment activity of the shrunk Android support library that the app was built
 * against (no registry serves it under these short names). It hands on to android.app.Activity.
 */
package android.support.v4.app;

import android.app.Activity;

public class h extends Activity {

	/** The fragment manager of this activity. */
	public n e() {
		return new n(getFragmentManager());
	}
}
