package com.common.utils.ui.draglistview;

/**
 * 删除监听
 * 
 */
public interface DeleteListener
{
	/**
	 * 删除指定位置的item
	 * 
	 * @param position
	 */
	public void Delete(int position);

}
