package mets.wicky.home_vaastu;

import android.support.v4.view.bv;

class TabPageChangeListener implements bv
{
	final Main mainActivity;

	TabPageChangeListener(Main mainActivity_) 
	{
		mainActivity=mainActivity_;
	}
	
	@Override
	public void a(int position)
	{
		// The page position doubles as the tab index, so the selected tab follows swipes.
		mainActivity.actionBar.setSelectedNavigationItem(position);	
	}

	@Override
	public void a(int position, float offset, int offsetPixels) 
	{
		
	}

	@Override
	public void b(int state) 
	{
		
	}
}
