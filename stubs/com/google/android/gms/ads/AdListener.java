package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: the ad stand-ins call onAdLoaded once an ad has loaded.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
