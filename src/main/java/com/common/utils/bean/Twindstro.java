/*
 * Holds one wind-force entry: an int id, two int bounds dsNvleft and dsNvright, a level string and
 * a description string. It can be flattened into an Android Parcel and rebuilt through CREATOR.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Twindstro implements Parcelable {
	// 风力ID
	private int dsId;
	// 数据起始
	private int dsNvleft;
	// 数据终止
	private int dsNvright;
	// 风力等级
	private String dsLevel;
	// 风力描述
	private String dsDesc;

	/**
	 * The no-argument constructor leaves the ints at 0 and the strings null until the setters fill
	 * them.
	 */
	public Twindstro() {
	}

	/**
	 * The read order of three ints followed by two strings must match writeToParcel. Otherwise
	 * dsLevel and dsDesc, or the bounds, would swap.
	 */
	protected Twindstro(Parcel in) {
		dsId = in.readInt();
		dsNvleft = in.readInt();
		dsNvright = in.readInt();
		dsLevel = in.readString();
		dsDesc = in.readString();
	}

	/**
	 * The setters store values without checking, so nothing ensures that dsNvleft is not greater
	 * than dsNvright.
	 */
	public void setDsId(int dsId) {
		this.dsId = dsId;
	}

	public int getDsId() {
		return dsId;
	}

	public void setDsNvleft(int dsNvleft) {
		this.dsNvleft = dsNvleft;
	}

	public int getDsNvleft() {
		return dsNvleft;
	}

	public void setDsNvright(int dsNvright) {
		this.dsNvright = dsNvright;
	}

	public int getDsNvright() {
		return dsNvright;
	}

	public void setDsLevel(String dsLevel) {
		this.dsLevel = dsLevel;
	}

	public String getDsLevel() {
		return dsLevel;
	}

	public void setDsDesc(String dsDesc) {
		this.dsDesc = dsDesc;
	}

	public String getDsDesc() {
		return dsDesc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(dsId);
		parcel.writeInt(dsNvleft);
		parcel.writeInt(dsNvright);
		parcel.writeString(dsLevel);
		parcel.writeString(dsDesc);
	}

	/**
	 * Android uses this CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
	 * them.
	 */
	public static final Parcelable.Creator<Twindstro> CREATOR = new Creator<Twindstro>() {
		@Override
		public Twindstro createFromParcel(Parcel in) {
			return new Twindstro(in);
		}

		@Override
		public Twindstro[] newArray(int size) {
			return new Twindstro[size];
		}
	};

}
