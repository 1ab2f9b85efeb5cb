/*
 * Stand-in for Google Mobile Ads (short names of a shrunk build): an ad service is not rebuilt
 * here. It loads and shows no ad, so that Main runs.
 */
package com.google.android.gms.ads;

/** An ad request. */
public class b_2 {
}
