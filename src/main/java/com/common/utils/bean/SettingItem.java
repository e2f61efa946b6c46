/*
 * Models a settings row as a name plus a list of ImageArray entries. Each ImageArray holds a
 * drawable id and an optional pixel size, which counts only after setImageSize sets its flag.
 */
package com.common.utils.bean;

import java.util.List;

/**
 * One row of the settings list: its name and the images it can show (the first one is shown).
 * getImageList returns the list that was set, so changes to it show on the next refresh.
 */
public class SettingItem {
	private String name;
	/**
	 * Null until setImageList is called.
	 */
	private List<ImageArray> imageList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ImageArray> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageArray> imageList) {
		this.imageList = imageList;
	}

	/**
	 * A drawable id and, once setImageSize is called, the size in pixels to show it at.
	 */
	public static class ImageArray {
		private int imageId;
		private int imageWidth;
		private int imageHeight;
		/**
		 * Stays false until a size is set, so a width and height of 0 mean unset rather than zero
		 * size.
		 */
		private boolean changeSize = false;

		public int getImageId() {
			return imageId;
		}

		public void setImageId(int imageId) {
			this.imageId = imageId;
		}

		public void setImageSize(int width, int height) {
			this.imageWidth = width;
			this.imageHeight = height;
			// The flag is set on every call, even when the sizes are zero.
			this.changeSize = true;
		}

		public int getImageWidth() {
			return imageWidth;
		}

		public int getImageHeight() {
			return imageHeight;
		}

		/**
		 * True once a size was set; otherwise the image keeps the layout's size.
		 */
		public boolean isChangeSize() {
			return changeSize;
		}
	}
}
