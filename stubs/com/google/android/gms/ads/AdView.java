/*
 * Stand-in for Google Mobile Ads (short names of a shrunk build): an ad service is not rebuilt
 * here. It loads and shows no ad, so that Main runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner view: a(b_2) loads, b() pauses, c() resumes, a() destroys. */
public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(b_2 request) {
	}

	public void b() {
	}

	public void c() {
	}

	public void a() {
	}
}
