/*
 * Carries the settings of a page with a share button between components as a Parcelable.
 * writeToParcel flattens the five strings, and CREATOR rebuilds an object through the Parcel
 * constructor. Fields can also be set one by one, and nulls survive the round trip because
 * writeString and readString accept them.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Page opened from the JS bridge with a share button: url, nav title and colour (hex without
 * '#'), and the link and text that the button shares. The five strings are parcelled in the order
 * url, navTitle, navColor, shareUrl, shareText.
 */
public class OpenUrlWithShareIcon implements Parcelable {

    private String url;
    private String navTitle;
    private String navColor;
    private String shareUrl;
    private String shareText;

    /**
     * No-argument constructor: every field stays null until a setter runs.
     */
    public OpenUrlWithShareIcon() {
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected OpenUrlWithShareIcon(Parcel in) {
        url = in.readString();
        navTitle = in.readString();
        navColor = in.readString();
        shareUrl = in.readString();
        shareText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position; otherwise every later field reads the wrong value.
        dest.writeString(url);
        dest.writeString(navTitle);
        dest.writeString(navColor);
        dest.writeString(shareUrl);
        dest.writeString(shareText);
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR, which the system uses to rebuild
     * objects from a Parcel.
     */
    public static final Creator<OpenUrlWithShareIcon> CREATOR = new Creator<OpenUrlWithShareIcon>() {
        @Override
        public OpenUrlWithShareIcon createFromParcel(Parcel in) {
            return new OpenUrlWithShareIcon(in);
        }

        @Override
        public OpenUrlWithShareIcon[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new OpenUrlWithShareIcon[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }
}
