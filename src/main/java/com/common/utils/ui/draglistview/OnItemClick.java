/*
 * Receives the position of a clicked item.
 */
package com.common.utils.ui.draglistview;

public interface OnItemClick {
	void onItemClick(int position);
}
