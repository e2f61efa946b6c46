package com.common.myinterface;

/**
 * 获取分享
 */
public interface GetShare {
	/*
	 * 分享内容
	 */
	public void share(String title, String url);

}
