/*
 * Plain data bean with a navigation title, page URL, icon file path, icon click URL and navigation
 * colour, each a string with a getter and setter.
 */
package com.tallara.xingzuo.joke;

/**
 * Unlike OpenUrlWithRIconParam, which methodFilter decodes for openUrlWithRIcon requests, this
 * bean also carries the url field.
 */
public class OpenUrlWithRIcon {
    private String navTitle;
    private String url;
    private String icoFilePath;
    private String icoClickUrl;

    private String navColor;

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcoFilePath() {
        return icoFilePath;
    }

    public void setIcoFilePath(String icoFilePath) {
        this.icoFilePath = icoFilePath;
    }

    public String getIcoClickUrl() {
        return icoClickUrl;
    }

    public void setIcoClickUrl(String icoClickUrl) {
        this.icoClickUrl = icoClickUrl;
    }

    public String getNavColor() {
        return navColor;
    }

    public void setNavColor(String navColor) {
        this.navColor = navColor;
    }
}
