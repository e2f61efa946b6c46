// Stand-in for the vendor's ad manager base (com.pdragon.ad.AdsManagerTemplate), which cannot be
// had: the app switches the ad backend hands out.
package com.pdragon.ad;

public class AdsManagerTemplate {

	public enum AppSwitchType {
		DOWNLOAD, POLICY, WARN
	}
}
