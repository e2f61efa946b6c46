package com.common.myinterface;

/**
 * RecyclerViewcallback 用来处理滚动事件和
 * 系统何时需要去加载
 */
public interface RecyclerViewScrollCallBack {
	/**
	 * 滑动的状态是否改变
	 * @param state
	 */
	void sysScroll(int state);
	/**
	 * 当上拉的时候加载最多
	 */
	void loadMore();
}
