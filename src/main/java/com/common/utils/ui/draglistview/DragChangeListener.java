/*
 * Receives the dragged item's original position and its current insertion position.
 */
package com.common.utils.ui.draglistview;

/**
 * 拖动过程中桌面改变监听
 * 
 */
public interface DragChangeListener
{
	public void dragChange(int oldPosition, int nowInsertPosition);

}
