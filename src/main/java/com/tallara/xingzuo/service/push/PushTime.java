/*
 * Holds one scheduled push: its day offset from install, the hour of day it may fire, and the
 * notification title with the link opened on tap.
 */
package com.tallara.xingzuo.service.push;

public class PushTime {
    private int interDay;
    private int hours;
    private String desc;
    private String url;

    public PushTime(int markDay, int hours) {
        this.interDay = markDay;
        this.hours = hours;
    }

    public int getInterDay() {
        return interDay;
    }

    public int getHours() {
        return hours;
    }

    public String getDesc() {
        return desc;
    }

    public void setContent(String desc, String url) {
        this.desc = desc;
        this.url = url;
    }

    public String getUrl() {
    	return url;
    }
    
}
