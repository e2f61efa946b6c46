/*
 * Result callback: a list of PictureBean on success, or a bare failure signal.
 */
package com.common.myinterface;

import com.common.utils.bean.PictureBean;

import java.util.List;

/**
 * 获取图片结果的回调
 */
public interface GetPicture {
	void successed(List<PictureBean> list);
	void failed();
}
