/*
 * Holds a show flag, defaulting to false, and a "more" URL string, with plain accessors.
 */
package com.common.utils.bean;

public class Duanzi{
	
	private boolean show;
	/**
	 * 更多url
	 */
	private String more_click;
	
	public void setShow(boolean show) {
		this.show = show;
	}

	public boolean getShow() {
		return show;
	}

	public void setMore_click(String more_click) {
		this.more_click = more_click;
	}

	public String getMore_click() {
		return more_click;
	}

}
