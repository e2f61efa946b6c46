/*
 * Holds one wind-direction entry: an int id, a double lower bound, an int upper bound and a
 * direction name. writeToParcel and the Parcel constructor move the values in one fixed order.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Twindir implements Parcelable {
	// 风向ID
	private int wdId;
	// 风向指数起始
	private double wdNvleft;
	// 风向指数终止
	private int wdNvright;
	// 风向名称
	private String wdDir;

	public Twindir() {
	}

	protected Twindir(Parcel in) {
		wdId = in.readInt();
		// wdNvleft is the only double, so it is read with readDouble at exactly this position. An
		// int read here would misalign every value after it.
		wdNvleft = in.readDouble();
		wdNvright = in.readInt();
		wdDir = in.readString();
	}

	public void setWdId(int wdId) {
		this.wdId = wdId;
	}

	public int getWdId() {
		return wdId;
	}

	/**
	 * The lower bound accepts fractional values while the upper bound stays an int, so callers
	 * comparing against both mix double and int.
	 */
	public void setWdNvleft(double wdNvleft) {
		this.wdNvleft = wdNvleft;
	}

	public double getWdNvleft() {
		return wdNvleft;
	}

	public void setWdNvright(int wdNvright) {
		this.wdNvright = wdNvright;
	}

	public int getWdNvright() {
		return wdNvright;
	}

	public void setWdDir(String wdDir) {
		this.wdDir = wdDir;
	}

	public String getWdDir() {
		return wdDir;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(wdId);
		parcel.writeDouble(wdNvleft);
		parcel.writeInt(wdNvright);
		parcel.writeString(wdDir);
	}

	/**
	 * Android requires this CREATOR to rebuild the object from a Parcel.
	 */
	public static final Parcelable.Creator<Twindir> CREATOR = new Creator<Twindir>() {
		@Override
		public Twindir createFromParcel(Parcel in) {
			return new Twindir(in);
		}

		@Override
		public Twindir[] newArray(int size) {
			return new Twindir[size];
		}
	};
}
