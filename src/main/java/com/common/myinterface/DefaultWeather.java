package com.common.myinterface;

import com.common.utils.bean.TWeatherBean;
import com.common.utils.bean.YWeatherBean;

import java.util.List;

/**
 * 网络天气获取的回调
 */
public interface DefaultWeather {

	/**
	 * 获取成功
	 * 
	 * @param tweatherBean
	 */
	void success(TWeatherBean tweatherBean , List<YWeatherBean> list ,String city ,String weather);

	/**
	 * 获取失败
	 */
	void failed();
}
