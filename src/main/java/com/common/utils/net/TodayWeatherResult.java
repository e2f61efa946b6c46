/*
 * Callback pair for a single-day weather lookup: a bean, or failure.
 */
package com.common.utils.net;

import com.common.utils.bean.TWeatherBean;

public interface TodayWeatherResult {

	public void Successed(TWeatherBean twTWeatherBean);
	
	public void Failed();
}
