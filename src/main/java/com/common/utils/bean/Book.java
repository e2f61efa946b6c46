/*
 * Plain mutable holder for a name, three URL strings and a visibility flag, with a getter and
 * setter for each and no further logic.
 */
package com.common.utils.bean;

public class Book{
	
	private String name;
	private String urllight;
	private String urlunlight;
	private String imgurl;
	
	/**
	 * Defaults to false until setVisible is called.
	 */
	private boolean visible;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setUrllight(String urllight) {
		this.urllight = urllight;
	}

	public String getUrllight() {
		return urllight;
	}

	public void setUrlunlight(String urlunlight) {
		this.urlunlight = urlunlight;
	}

	public String getUrlunlight() {
		return urlunlight;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}
	
}
