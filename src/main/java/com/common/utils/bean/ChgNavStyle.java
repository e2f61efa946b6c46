/*
 * Plain data holder with getters and setters, shaped so that Gson can fill the fields by name from
 * the bridge's json.
 */
package com.common.utils.bean;

/**
 * JS bridge chgNavStyle data: the title bar's new title and colour (hex without '#', e.g.
 * "3366FF").
 */
public class ChgNavStyle {
    private String navTitle;
    private String navColor;

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getNavColor() {
        return navColor;
    }

    public void setNavColor(String navColor) {
        this.navColor = navColor;
    }
}
