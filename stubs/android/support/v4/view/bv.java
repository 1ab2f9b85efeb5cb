/*
 * Stand-in for the page-change listener of the shrunk Android support library's ViewPager.
 */
package android.support.v4.view;

public interface bv {

	/** A page was selected. */
	void a(int position);

	/** The pages scrolled. */
	void a(int position, float offset, int offsetPixels);

	/** The scroll state changed. */
	void b(int state);
}
