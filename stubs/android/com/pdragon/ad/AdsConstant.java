// Stand-in for the vendor's ad constants (com.pdragon.ad.AdsConstant), which cannot be had: no
// splash ad calls back, so the start screen does not wait for one.
package com.pdragon.ad;

public class AdsConstant {
	public static boolean SplashAdCallback = false;
}
