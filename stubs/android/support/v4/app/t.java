/*
 * Stand-in for the fragment pager adapter of the shrunk Android support library: a(int) gives the
 * page's fragment and b() the page count. show() puts a page in the pager through the framework's
 * fragment manager.
 */
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class t {

	private final n fragmentManager;

	public t(n fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public abstract Fragment a(int position);

	public abstract int b();

	/**
	 * Shows the fragment of the page at position in the container in place of the shown one, which
	 * is marked not visible to the user first; the new one is marked visible.
	 */
	public Fragment show(ViewGroup container, int position, Fragment shown) {
		if (shown != null)
			shown.setUserVisibleHint(false);
		Fragment page = a(position);
		page.setUserVisibleHint(true);
		fragmentManager.manager.beginTransaction().replace(container.getId(), page).commitNow();
		return page;
	}
}
