/*
 * Holds the text of one joke; the field and setter names follow the JSON key joContent.
 */
package com.tallara.xingzuo.joke.bean;

/**
 * One joke of the joke server's t_jokeList.
 */
public class JokeBean {

	/**
	 * 笑话内容
	 */
	private String joContent;

	public void setJoContent(String joContent) {
		this.joContent = joContent;
	}

	public String getJoContent() {
		return joContent;
	}
}
