/*
 * Page addresses: the remote joke, news and collect pages, the local asset base, and menu.html
 * under the document folder from Constants.
 */
package com.tallara.xingzuo.joke;

public class ContantUrl {

	public static final String URL_NEWS = "http://news.example/NewsServer/news/idpdtnews.html";
	public static String URL_LOCAL_BASE="file:///android_asset/";
	public static String URL_MENU = Constants.COPYPATH_ROOT + "menu.html";
	public static String URL_CAP = "http://news.example/NewsServer/Joke/joke.html";
	public static String COLLECT = "http://news.example/NewsServer/Joke/collect.html";
}
