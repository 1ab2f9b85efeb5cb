/*
 * Passes pager swipes on to the action bar by selecting the tab at the new page's position, and
 * ignores the scroll callbacks. It reads Main's actionBar field directly, so Main.onCreate must
 * set that field before any page change.
 */
package mets.wicky.home_vaastu;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
	final Main mainActivity;

	TabPageChangeListener(Main mainActivity_) 
	{
		mainActivity=mainActivity_;
	}
	
	@Override
	public void onPageSelected(int position)
	{
		mainActivity.actionBar.setSelectedNavigationItem(position);	
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) 
	{
		
	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{
		
	}
}
