/*
 * Stand-in for Google Mobile Ads (short names of a shrunk build): an ad service is not rebuilt
 * here. It loads and shows no ad, so that Main runs.
 */
package com.google.android.gms.ads;

/** The ad listener; a() is its callback. */
public abstract class a_2 {

	public void a() {
	}
}
