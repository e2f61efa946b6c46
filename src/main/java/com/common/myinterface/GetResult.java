/*
 * Result callback: a list of EveryOneSeeBean on success, or a bare failure signal.
 */
package com.common.myinterface;

import com.common.utils.bean.EveryOneSeeBean;

import java.util.List;

/**
 * 获取信息结果的回调
 */
public interface GetResult {
	void Result(List<EveryOneSeeBean> list);
	void Failth();
}
