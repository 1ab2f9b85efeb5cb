/*
 * Stand-in for Google Mobile Ads (short names of a shrunk build): an ad service is not rebuilt
 * here. It loads and shows no ad, so that Main runs.
 */
package com.google.android.gms.ads;

/** Builds an ad request. */
public class d_2 {

	public b_2 a() {
		return new b_2();
	}
}
