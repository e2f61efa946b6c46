/*
 * Callback pair delivering a list of weather beans, or failure.
 */
package com.common.utils.net;

import com.common.utils.bean.YWeatherBean;

import java.util.List;

public interface YWeatherResult {
	public void Successed(List<YWeatherBean> yList);
	
	public void Failed();
}
