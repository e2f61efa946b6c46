/*
 * Holds the feedId that the page sends with clickAd, always as a String, whatever form the page
 * used.
 */
package com.tallara.xingzuo.joke;

/**
 * Data of the page's clickAd call: the feedId handed out with the ad (a number or a numeric string).
 */
public class AdClicked {
    private String feedId;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
