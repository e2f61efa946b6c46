package com.common.myinterface;

/**
 * Receives the chosen option from a selection dialog as an int.
 */
public interface DialogSelectCallback {
	/**
	 * 返回选择的结果
	 * 
	 * @param select
	 */
	void callBack(int select);
}
