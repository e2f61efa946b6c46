/*
 * Holds the link and title that the page's shareURL bridge call passes in, with plain getters and
 * setters that do no checks.
 */
package com.common.utils.bean;

/**
 * JS bridge shareURL data: the link to share and its title.
 */
public class ShareURL {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
