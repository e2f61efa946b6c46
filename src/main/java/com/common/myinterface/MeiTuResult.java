package com.common.myinterface;

import com.tallara.xingzuo.joke.bean.MeiTuBean;

import java.util.List;

/**
 * 网络MeiTu获取的回调
 */
public interface MeiTuResult {

	/**
	 * 获取成功
	 * @param data
	 */
	void success(List<MeiTuBean> data);

	/**
	 * 获取失败
	 */
	void failed();
}
