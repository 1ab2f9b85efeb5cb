package mets.wicky.home_vaastu;

/**
 * Keeps the activity so a() can call back into Main.showInterstitial().
 */
class InterstitialClosedListener extends com.google.android.gms.ads.a_2 
{
	final Main mainActivity;
	
	InterstitialClosedListener(Main mainActivity_) 
	{
		mainActivity=mainActivity_;
	}
	
	@Override
	public void a() 
	{
		mainActivity.showInterstitial();
	}
}
