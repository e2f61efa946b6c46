/*
 * Pairs a TWeatherBean result with a statue string. Unlike TWeatherBean, it is not Parcelable.
 */
package com.common.utils.bean;

/**
 * 团队天气封装根类
 * 
 */
public class TWeatherRootBean {
	private TWeatherBean result;
	private String statue;

	public void setResult(TWeatherBean result) {
		this.result = result;
	}

	public TWeatherBean getResult() {
		return result;
	}

	public void setStatue(String statue) {
		this.statue = statue;
	}

	public String getStatue() {
		return statue;
	}

}
