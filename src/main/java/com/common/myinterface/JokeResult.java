package com.common.myinterface;

/**
 * 网络获取Joke的回调
 */
public interface JokeResult {

	/**
	 * 获取成功
	 * @param content
	 */
	void success( String content);

	/**
	 * 获取失败
	 */
	void failed();
}
