/*
 * Stand-in for Google Mobile Ads: an ad service is not rebuilt here. It loads and shows no ad, so
 * that Main runs.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** The interstitial ad. With no ad loaded, isLoaded() answers false and show() shows nothing. */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * The listener is dropped in this stub, unlike the real SDK, which calls it on ad events.
	 */
	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
