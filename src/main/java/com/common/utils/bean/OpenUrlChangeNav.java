/*
 * Parcelable carrier of three strings (url, navTitle, navColor). It is written and read in one
 * fixed order so that it can travel in an Intent or Bundle. The fields are package-private, so
 * code in this package can read them without the accessors.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenUrlChangeNav implements Parcelable {

    String url;
    String navTitle;
    String navColor;

    public OpenUrlChangeNav() {
    }

    /**
     * Must read in the same order as writeToParcel (url, navTitle, navColor); null strings survive
     * the round trip through readString/writeString.
     */
    protected OpenUrlChangeNav(Parcel in) {
        url = in.readString();
        navTitle = in.readString();
        navColor = in.readString();
    }

    /**
     * Android's hook for rebuilding instances and arrays from a Parcel.
     */
    public static final Creator<OpenUrlChangeNav> CREATOR = new Creator<OpenUrlChangeNav>() {
        @Override
        public OpenUrlChangeNav createFromParcel(Parcel in) {
            return new OpenUrlChangeNav(in);
        }

        @Override
        public OpenUrlChangeNav[] newArray(int size) {
            return new OpenUrlChangeNav[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(navTitle);
        dest.writeString(navColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavColor(String navColor) {
        this.navColor = navColor;
    }

    public String getNavColor() {
        return navColor;
    }
}
