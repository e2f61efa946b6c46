/*
 * List item bean that carries an ad marker, with its id and a FeedAdsManager reference, next to
 * content fields: four int ids or counters and four strings. Nothing in the class links isAd to
 * which group is filled; callers must read the flag and choose the fields themselves.
 */
package com.common.utils.bean;

import com.pdragon.ad.FeedAdsManager;

public class EveryOneSeeBean {
	
	 private int adId;
	 /**
	  * Defaults to false, so a bean built with the no-argument constructor is treated as a non-ad
	  * item until setIsAd(true).
	  */
	 private boolean isAd;
	 /**
	  * Holds only a reference to the manager; the bean neither creates nor releases it.
	  */
	 private FeedAdsManager feedAdsManager;
	 
	    private int neId;
	    private int tyId;
	    private int neHot;
	    private int neClick;
	    /**
	     * The four strings stay null until set; neDate is kept as an unparsed string.
	     */
	    private String neDate,neTitle,neIconurl,neDeturl;
	    
	   public EveryOneSeeBean() {
	    	
	    }

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public int getAdId() {
		return adId;
	}

	public void setIsAd(boolean isAd) {
		this.isAd = isAd;
	}

	public boolean getIsAd() {
		return isAd;
	}

	public void setFeedAdsManager(FeedAdsManager feedAdsManager) {
		this.feedAdsManager = feedAdsManager;
	}

	public FeedAdsManager getFeedAdsManager() {
		return feedAdsManager;
	}

	public void setNeId(int neId) {
		this.neId = neId;
	}

	public int getNeId() {
		return neId;
	}

	public void setTyId(int tyId) {
		this.tyId = tyId;
	}

	public int getTyId() {
		return tyId;
	}

	public void setNeHot(int neHot) {
		this.neHot = neHot;
	}

	public int getNeHot() {
		return neHot;
	}

	public void setNeClick(int neClick) {
		this.neClick = neClick;
	}

	public int getNeClick() {
		return neClick;
	}

	public void setNeDate(String neDate) {
		this.neDate = neDate;
	}

	public String getNeDate() {
		return neDate;
	}

	public void setNeTitle(String neTitle) {
		this.neTitle = neTitle;
	}

	public String getNeTitle() {
		return neTitle;
	}

	public void setNeIconurl(String neIconurl) {
		this.neIconurl = neIconurl;
	}

	public String getNeIconurl() {
		return neIconurl;
	}

	public void setNeDeturl(String neDeturl) {
		this.neDeturl = neDeturl;
	}

	public String getNeDeturl() {
		return neDeturl;
	}


}
