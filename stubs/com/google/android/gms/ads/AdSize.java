/*
 * Stand-in for the ad SDK's AdSize, which no registry here serves: only the banner size that the
 * activity asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * This stub gives BANNER no width or height, unlike the SDK's AdSize.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
