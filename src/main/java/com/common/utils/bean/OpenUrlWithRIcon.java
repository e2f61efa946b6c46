/*
 * Parcelable carrier of five strings: title, page URL, icon file path, icon click URL and colour.
 * writeToParcel and the Parcel constructor share one field order. That order begins with navTitle
 * rather than url, unlike OpenUrlChangeNav, so parcels from the two classes cannot be read as each
 * other.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenUrlWithRIcon  implements Parcelable{
	
	private String navTitle;
	private String url;
	private String icoFilePath;
	private String icoClickUrl;
	private String navColor;



    public OpenUrlWithRIcon() {
    }

    /**
     * The order here (navTitle, url, icoFilePath, icoClickUrl, navColor) must match writeToParcel
     * exactly, or fields come back swapped.
     */
    protected OpenUrlWithRIcon(Parcel in) {
        navTitle = in.readString();
        url = in.readString();
        icoFilePath = in.readString();
        icoClickUrl = in.readString();
        navColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(navTitle);
        dest.writeString(url);
        dest.writeString(icoFilePath);
        dest.writeString(icoClickUrl);
        dest.writeString(navColor);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Used by Android to recreate instances from a Parcel through the protected constructor.
     */
    public static final Creator<OpenUrlWithRIcon> CREATOR = new Creator<OpenUrlWithRIcon>() {
        @Override
        public OpenUrlWithRIcon createFromParcel(Parcel in) {
            return new OpenUrlWithRIcon(in);
        }

        @Override
        public OpenUrlWithRIcon[] newArray(int size) {
            return new OpenUrlWithRIcon[size];
        }
    };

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
