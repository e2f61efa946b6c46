package com.common.myinterface;

/**
 * 获取网络更新文件的回调
 */
public interface UpdataResult {
	/**
	 * 网络连通性
	 */
	void noNet();

	/**
	 * 获取成功
	 */
	void success();

	/**
	 * 获取失败
	 */
	void failed();
}
