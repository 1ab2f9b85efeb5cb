/*
 * Runs the app's tabbed screen, made of a ViewPager filled by SectionsPagerAdapter and an action
 * bar with one tab per title. The two are kept in step both ways: onTabSelected moves the pager,
 * and TabPageChangeListener selects the matching tab when the user swipes. The activity also loads
 * a banner ad and an interstitial ad from one request, and passes pause, resume and destroy on to
 * the banner.
 */
package mets.wicky.home_vaastu;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import mets.wicky.home_vaastu.adapter.SectionsPagerAdapter;

public class Main extends FragmentActivity implements ActionBar.TabListener
{
	private ViewPager pager;
	ActionBar actionBar;
	private SectionsPagerAdapter adapter;
	
	/**
	 * Tab i must name the page that SectionsPagerAdapter.getItem(i) builds, and the 23 entries
	 * must match getCount(); for example, index 2, Balcony, is served by CompassFragment.
	 */
	private String[] tabTitles={"How to Use","Bathroom","Balcony","Bed Room","Children Bedroom","Dining","Electric Meter","Entrance","Garage","Generator Meter","Guest Room","Guest Bedroom","Heavy Items","Kitchen","Living Room","Locker","Master Bedroom","Overhead Water Tank","Parking","Staircase","Store Room","Study Room","Underground Water Tank"};
	
	AdView adView;
	private InterstitialAd interstitialAd;
	
	/**Method to show interstitial ad to the user.*/
	public void showInterstitial()
	{
		// The ad is shown only after it has finished loading, so a call made earlier does nothing.
		if(interstitialAd.isLoaded())
			interstitialAd.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		adView = (AdView) findViewById(R.id.adView);
		// The same request object is used for both the banner and the interstitial.
		AdRequest ad= new AdRequest.Builder().build();
		adView.loadAd(ad);
		interstitialAd.loadAd(ad);
		
		interstitialAd.setAdListener(new InterstitialLoadedListener(this));
		
		pager=(ViewPager) findViewById(R.id.pager);
		actionBar=this.getActionBar();
		adapter=new SectionsPagerAdapter(getSupportFragmentManager());
		
		// The adapter must be set before the tab loop, because adding the first tab selects it and
		// onTabSelected then calls setCurrentItem on this pager.
		pager.setAdapter(adapter);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		ColorDrawable bg = new ColorDrawable(Color.rgb(255, 194, 82));
		actionBar.setBackgroundDrawable(bg);
		
		for(String title: tabTitles)
		{
			ActionBar.Tab tab=actionBar.newTab().setText(title).setTabListener(this);
			actionBar.addTab(tab);
		}
		
		// Registered after every tab exists, so each position this listener passes to
		// setSelectedNavigationItem names a real tab.
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
	}
	
	@Override
	protected void onDestroy()
	{
		finish();
		super.onDestroy();
		adView.destroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		adView.pause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		adView.resume();
	}
	
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) 
	{
		
	}
	
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) 
	{
		// A tab's position equals its page index, because tabs are added in the same order as the
		// adapter's positions.
		pager.setCurrentItem(tab.getPosition());
	}
	
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction)
	{
		
	}
}
