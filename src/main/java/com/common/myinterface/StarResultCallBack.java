package com.common.myinterface;

import com.common.utils.bean.StarContent;

/**
 * 获取网络星座的回调
 */
public interface StarResultCallBack {
	/**
	 * 成功以后，将从网络获取到的星座数据写出
	 * 
	 * @param content
	 *            ：返回的实体类
	 */
	void success(StarContent content);

	/**
	 * 网络或数据出错，没有拿到星座数据
	 */
	void failed();
}
