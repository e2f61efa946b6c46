/*
 * Holds one row for StarCharacterAdapter. The constructor sets the title, text and icon together,
 * and getView reads them back when it binds a row.
 */
package com.common.utils.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of a star text list: a heading, its text and the icon shown beside them.
 */
public class StarCharacterShowBean {
	private String title;
	private String content;
	/**
	 * The adapter shows this Drawable unchanged through setImageDrawable, so a null value leaves
	 * the row's icon empty.
	 */
	private Drawable drawable;

	public StarCharacterShowBean(String title, String content, Drawable drawable) {
		this.title = title;
		this.content = content;
		this.drawable = drawable;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}
}
