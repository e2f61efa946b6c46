/*
 * Maps the joke server's JSON in two levels: the root's object field holds an ObjectBean, and its
 * t_jokeList holds the jokes.
 */
package com.tallara.xingzuo.joke.bean;

import java.util.List;

/**
 * The joke server's answer: {"object":{"t_jokeList":[{"joContent":..}]}}.
 */
public class JokeRootBean {

	private ObjectBean object;

	public void setObject(ObjectBean object) {
		this.object = object;
	}

	public ObjectBean getObject() {
		return object;
	}

	public static class ObjectBean {

		/**
		 * Stays null when the answer has no list, so check it before iterating.
		 */
		private List<JokeBean> t_jokeList;

		public void setT_jokeList(List<JokeBean> t_jokeList) {
			this.t_jokeList = t_jokeList;
		}

		public List<JokeBean> getT_jokeList() {
			return t_jokeList;
		}
	}
}
