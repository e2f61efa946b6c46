/*
 * Holds one entry of the list that NetWork.getYWeather parses from the future-weather response,
 * and lets it pass between Android components as a Parcelable. fastjson fills it through the
 * no-argument constructor and the setters. The Parcel constructor and writeToParcel copy the same
 * seventeen fields in one fixed order, so adding, removing or reordering a field means changing
 * both. Apart from getFsCldesc, every getter returns its field unchanged.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YWeatherBean implements Parcelable {

    private String time;
    private double fsTempmax;
    private double fsTempavg;
    private double fsTempmin;
    private String fsSydesc;
    private String fsCdesc;
    private String fsCldesc;
    private String fsCadesc;
    private String fsUltdesc;
    private String fsSrise;
    private String fsSdown;
    private int fsSy;
    private int fsAqid;
    private int fsAqivalue;
    private Aqi aqi;
    private List<Thourfus> thourfus;
    private List<Talerts> talerts;

    /**
     * fastjson's JSON.parseArray creates each element with this constructor and then calls the
     * setters.
     */
    public YWeatherBean() {
    }

    /**
     * Rebuilds an instance from a Parcel. Each read must match the type and position of the write
     * in writeToParcel, because a Parcel carries no field names and one mismatch shifts every
     * later value.
     */
    protected YWeatherBean(Parcel in) {
        time = in.readString();
        fsTempmax = in.readDouble();
        fsTempavg = in.readDouble();
        fsTempmin = in.readDouble();
        fsSydesc = in.readString();
        fsCdesc = in.readString();
        fsCldesc = in.readString();
        fsCadesc = in.readString();
        fsUltdesc = in.readString();
        fsSrise = in.readString();
        fsSdown = in.readString();
        fsSy = in.readInt();
        fsAqid = in.readInt();
        fsAqivalue = in.readInt();
        // The Aqi class loader lets the nested Parcelable be found; a null aqi written by
        // writeParcelable reads back as null.
        aqi = in.readParcelable(Aqi.class.getClassLoader());
        // The lists are rebuilt through the element CREATORs; a null list written by
        // writeTypedList comes back as null, not empty.
        thourfus = in.createTypedArrayList(Thourfus.CREATOR);
        talerts = in.createTypedArrayList(Talerts.CREATOR);
    }

    /**
     * The Parcelable contract requires this entry point to rebuild single objects and arrays from
     * a Parcel.
     */
    public static final Creator<YWeatherBean> CREATOR = new Creator<YWeatherBean>() {
        @Override
        public YWeatherBean createFromParcel(Parcel in) {
            return new YWeatherBean(in);
        }

        @Override
        public YWeatherBean[] newArray(int size) {
            return new YWeatherBean[size];
        }
    };

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setFsTempmax(double fsTempmax) {
        this.fsTempmax = fsTempmax;
    }

    public double getFsTempmax() {
        return fsTempmax;
    }

    public void setFsTempavg(double fsTempavg) {
        this.fsTempavg = fsTempavg;
    }

    public double getFsTempavg() {
        return fsTempavg;
    }

    public void setFsTempmin(double fsTempmin) {
        this.fsTempmin = fsTempmin;
    }

    public double getFsTempmin() {
        return fsTempmin;
    }

    public void setFsSydesc(String fsSydesc) {
        this.fsSydesc = fsSydesc;
    }

    public String getFsSydesc() {
        return fsSydesc;
    }

    public void setFsCdesc(String fsCdesc) {
        this.fsCdesc = fsCdesc;
    }

    public String getFsCdesc() {
        return fsCdesc;
    }

    public void setFsCldesc(String fsCldesc) {
        this.fsCldesc = fsCldesc;
    }

    /**
     * Returns a derived value instead of the stored one when fsCadesc matches one of two exact
     * strings: "热" gives "较舒适" and "温暖" gives "舒适", whatever fsCldesc holds. Any other fsCadesc,
     * or null, returns fsCldesc as stored. The match is exact, so a value with extra spaces falls
     * through to the stored field. writeToParcel stores the raw field, so the mapping is applied
     * again after unparcelling.
     */
    public String getFsCldesc() {
        if (fsCadesc != null) {
            if (fsCadesc.equals("热")) {
                return "较舒适";
            } else if (fsCadesc.equals("温暖")) {
                return "舒适";
            } else {
                return fsCldesc;
            }
        } else {
            return fsCldesc;
        }

    }

    public void setFsCadesc(String fsCadesc) {
        this.fsCadesc = fsCadesc;
    }

    public String getFsCadesc() {
        return fsCadesc;
    }

    public void setFsUltdesc(String fsUltdesc) {
        this.fsUltdesc = fsUltdesc;
    }

    public String getFsUltdesc() {
        return fsUltdesc;
    }

    public void setFsSrise(String fsSrise) {
        this.fsSrise = fsSrise;
    }

    public String getFsSrise() {
        return fsSrise;
    }

    public void setFsSdown(String fsSdown) {
        this.fsSdown = fsSdown;
    }

    public String getFsSdown() {
        return fsSdown;
    }

    public void setFsSy(int fsSy) {
        this.fsSy = fsSy;
    }

    public int getFsSy() {
        return fsSy;
    }

    public void setFsAqid(int fsAqid) {
        this.fsAqid = fsAqid;
    }

    public int getFsAqid() {
        return fsAqid;
    }

    public void setFsAqivalue(int fsAqivalue) {
        this.fsAqivalue = fsAqivalue;
    }

    public int getFsAqivalue() {
        return fsAqivalue;
    }

    public void setAqi(Aqi aqi) {
        this.aqi = aqi;
    }

    public Aqi getAqi() {
        return aqi;
    }

    public void setThourfus(List<Thourfus> thourfus) {
        this.thourfus = thourfus;
    }

    public List<Thourfus> getThourfus() {
        return thourfus;
    }

    public void setTalerts(List<Talerts> talerts) {
        this.talerts = talerts;
    }

    public List<Talerts> getTalerts() {
        return talerts;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(time);
        parcel.writeDouble(fsTempmax);
        parcel.writeDouble(fsTempavg);
        parcel.writeDouble(fsTempmin);
        parcel.writeString(fsSydesc);
        parcel.writeString(fsCdesc);
        parcel.writeString(fsCldesc);
        parcel.writeString(fsCadesc);
        parcel.writeString(fsUltdesc);
        parcel.writeString(fsSrise);
        parcel.writeString(fsSdown);
        parcel.writeInt(fsSy);
        parcel.writeInt(fsAqid);
        parcel.writeInt(fsAqivalue);
        parcel.writeParcelable(aqi, i);
        parcel.writeTypedList(thourfus);
        parcel.writeTypedList(talerts);
    }
}
