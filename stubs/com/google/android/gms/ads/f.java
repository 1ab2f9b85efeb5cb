/*
 * Stand-in for Google Mobile Ads (short names of a shrunk build): an ad service is not rebuilt
 * here. It loads and shows no ad, so that Main runs.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** The interstitial ad. With no ad loaded, a() answers false and b() shows nothing. */
public class f {

	public f(Context context) {
	}

	public void a(String unitId) {
	}

	public void a(b_2 request) {
	}

	public void a(a_2 listener) {
	}

	public boolean a() {
		return false;
	}

	public void b() {
	}
}
