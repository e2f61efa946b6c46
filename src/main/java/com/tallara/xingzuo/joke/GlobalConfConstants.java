/*
 * Contract for global settings: save path, screenshot file, hot-patch and config URLs, and the
 * app-key name.
 */
package com.tallara.xingzuo.joke;

public interface GlobalConfConstants {
	
	public abstract String   getFileSavePath();
	
	 
	public abstract String   getScreenshotPathfile();
	
	public abstract String    getHotUpdata();

	public abstract String   getUMENGKEY();
	public abstract String   getConfUrl();
}
