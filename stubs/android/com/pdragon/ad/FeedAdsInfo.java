// Stand-in for the vendor's feed ad item (com.pdragon.ad.FeedAdsInfo), which cannot be had: the ad's
// content fields (img_url, icon_url, title, sub_title) by name.
package com.pdragon.ad;

import java.util.Map;

public class FeedAdsInfo {
	private final Map<String, String> content;

	public FeedAdsInfo(Map<String, String> content) {
		this.content = content;
	}

	public String getContentValue(String key) {
		return content.get(key);
	}
}
