/*
 * Stand-in for Google Mobile Ads: an ad service is not rebuilt here. It loads and shows no ad, so
 * that Main runs.
 */
package com.google.android.gms.ads;

/** An ad request. */
public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
