/*
 * Stand-in for Google Mobile Ads: an ad service is not rebuilt here. It loads and shows no ad, so
 * that Main runs.
 */
package com.google.android.gms.ads;

/** The ad listener. With no ad loaded, onAdLoaded() is never called. */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
