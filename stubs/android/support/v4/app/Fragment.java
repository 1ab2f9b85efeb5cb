/*
 * Stand-in for the fragment of the shrunk Android support library. It hands on to the framework's
 * android.app.Fragment; each short name is called from, or calls, the framework's own step, so a
 * page works whichever names it uses.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

	/** Makes the fragment's view. */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	/** Runs when the activity is created. */
	public void c(Bundle savedInstanceState) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		c(savedInstanceState);
	}

	/** Runs on resume. */
	public void i() {
	}

	@Override
	public void onResume() {
		super.onResume();
		i();
	}

	/** Runs on pause. */
	public void l() {
	}

	@Override
	public void onPause() {
		super.onPause();
		l();
	}

	/** Tells whether the user sees this fragment. */
	public void b(boolean isVisibleToUser) {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		b(isVisibleToUser);
	}

	public final String a(int resId) {
		return getString(resId);
	}

	public final Activity b() {
		return getActivity();
	}

	public final Resources c() {
		return getResources();
	}

	public final boolean g() {
		return getUserVisibleHint();
	}
}
