/*
 * Holds one timed entry: an int hfFsid, a time string, and ints hfSy and hfTemp. It can be written
 * to an Android Parcel and rebuilt from one.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Thourfus implements Parcelable {

	private int hfFsid;
	private String time;
	private int hfSy;
	private int hfTemp;

	public Thourfus() {
	}

	/**
	 * Reads hfFsid, time, hfSy and then hfTemp, mirroring writeToParcel. Changing the order on one
	 * side would misplace the two trailing ints.
	 */
	protected Thourfus(Parcel in) {
		hfFsid = in.readInt();
		time = in.readString();
		hfSy = in.readInt();
		hfTemp = in.readInt();
	}

	/**
	 * Android uses this CREATOR to rebuild instances from a Parcel and to make typed arrays.
	 */
	public static final Creator<Thourfus> CREATOR = new Creator<Thourfus>() {
		@Override
		public Thourfus createFromParcel(Parcel in) {
			return new Thourfus(in);
		}

		@Override
		public Thourfus[] newArray(int size) {
			return new Thourfus[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(hfFsid);
		dest.writeString(time);
		dest.writeInt(hfSy);
		dest.writeInt(hfTemp);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void setHfFsid(int hfFsid) {
		this.hfFsid = hfFsid;
	}

	public int getHfFsid() {
		return hfFsid;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setHfSy(int hfSy) {
		this.hfSy = hfSy;
	}

	public int getHfSy() {
		return hfSy;
	}

	public void setHfTemp(int hfTemp) {
		this.hfTemp = hfTemp;
	}

	public int getHfTemp() {
		return hfTemp;
	}

}
