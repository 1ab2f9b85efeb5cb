/*
 * Passes the ad library's load event on to the activity given at construction; other AdListener
 * callbacks keep their inherited behaviour.
 */
package mets.wicky.home_vaastu;

/**
 * Keeps the activity so onAdLoaded() can call back into Main.showInterstitial().
 */
class InterstitialLoadedListener extends com.google.android.gms.ads.AdListener
{
	final Main mainActivity;
	
	InterstitialLoadedListener(Main mainActivity_) 
	{
		mainActivity=mainActivity_;
	}
	
	@Override
	public void onAdLoaded()
	{
		mainActivity.showInterstitial();
	}
}
