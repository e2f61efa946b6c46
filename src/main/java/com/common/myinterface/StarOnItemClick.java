package com.common.myinterface;

/**
 * Single-method item click callback keyed only by the clicked position.
 */
public interface StarOnItemClick {
	/**
	 * 点击接口
	 * 其中需要传入的为点击的getPostion值
	 * @param position
	 */
	void callback(int position);
}
