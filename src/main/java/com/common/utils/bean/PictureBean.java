/*
 * Plain holder for two int ids and three URL strings, with no logic.
 */
package com.common.utils.bean;

public class PictureBean{

	/**
	 * 图片id
	 */
	private int palId;
	/**
	 * 标签id
	 */
	private int palPcoid;
	/**
	 * 小图url
	 */
	private String palSmlurl;
	/**
	 * 中图url
	 */
	private String palMidurl;
	/**
	 * 大图url
	 */
	private String palBigurl;
	
	public void setPalPcoid(int palPcoid) {
		this.palPcoid = palPcoid;
	}
	
	public int getPalPcoid() {
		return palPcoid;
	}

	public void setPalId(int palId) {
		this.palId = palId;
	}

	public int getPalId() {
		return palId;
	}

	public void setPalSmlurl(String palSmlurl) {
		this.palSmlurl = palSmlurl;
	}

	public String getPalSmlurl() {
		return palSmlurl;
	}

	public void setPalMidurl(String palMidurl) {
		this.palMidurl = palMidurl;
	}

	public String getPalMidurl() {
		return palMidurl;
	}

	public void setPalBigurl(String palBigurl) {
		this.palBigurl = palBigurl;
	}

	public String getPalBigurl() {
		return palBigurl;
	}
}
