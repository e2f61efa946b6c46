/*
 * Describes one share and is created around the context that will show it. The context is fixed in
 * the constructor; path, title, description and icon url start as null and are filled in by
 * setters.
 */
package com.common.utils.bean;

import android.content.Context;

/**
 * What is shared: a file path (picture shares) or a link (part shares), with title, description and
 * icon url; the context shows the share.
 */
public class ShareInfor {

    private Context context;
    private String path;
    private String title;
    private String desc;
    private String iconPath;

    /**
     * The context is stored as given, so this object keeps it reachable for as long as the object
     * is held.
     */
    public ShareInfor(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
