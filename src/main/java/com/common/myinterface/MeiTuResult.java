package com.common.myinterface;

import com.common.utils.bean.PictureBean;

import java.util.List;

/**
 * 网络MeiTu获取的回调
 */
public interface MeiTuResult {

	/**
	 * 获取成功
	 * @param data
	 */
	void success(List<PictureBean> data);

	/**
	 * 获取失败
	 */
	void failed();
}
