/*
 * Pairs an arbitrary object with the image view used during dragging.
 */
package com.common.utils.ui.draglistview;

import android.widget.ImageView;

/**
 * 用来判断ItemView是否为同一个view
 * 
 */
public class DragItemInfo  {
	public Object obj;
	public ImageView dragImgView;
}
