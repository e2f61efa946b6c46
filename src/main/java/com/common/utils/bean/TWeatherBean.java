/*
 * Carries one snapshot of weather readings: a time string, int values for temperature, air index,
 * wind, icon, humidity and change, and a PM2.5 string. It also holds nested Taqi, Twindir and
 * Twindstro objects. writeToParcel flattens all of them into an Android Parcel, and CREATOR
 * rebuilds the object through the protected Parcel constructor, which must read the values back in
 * the same order.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 团队天气封装类
 * 
 */
public class TWeatherBean implements Parcelable {
	// 更新时间
	private String time;
	// 实况温度
	private int rsTemp;
	// 空气指数
	private int rsAqivalue;
	// 风向缩写
	private int rsWindir;
	// 风力
	private int rsStro;
	// 天气图标
	private int rsSy;
	// 空气指数描述
	private int rsAqi;
	// 湿度
	private int rsHum;
	// 增减温度
	private int rsDel;
	// PM2.5指数
	private String rsPm25;

	/**
	 * The no-argument constructor leaves the ints at 0 and the strings and nested objects null
	 * until the setters fill them.
	 */
	public TWeatherBean() {
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setRsTemp(int rsTemp) {
		this.rsTemp = rsTemp;
	}

	public int getRsTemp() {
		return rsTemp;
	}

	public void setRsAqivalue(int rsAqivalue) {
		this.rsAqivalue = rsAqivalue;
	}

	public int getRsAqivalue() {
		return rsAqivalue;
	}

	public void setRsSy(int rsSy) {
		this.rsSy = rsSy;
	}

	public int getRsSy() {
		return rsSy;
	}

	public void setRsAqi(int rsAqi) {
		this.rsAqi = rsAqi;
	}

	public int getRsAqi() {
		return rsAqi;
	}

	public void setRsWindir(int rsWindir) {
		this.rsWindir = rsWindir;
	}

	public int getRsWindir() {
		return rsWindir;
	}

	public void setRsStro(int rsStro) {
		this.rsStro = rsStro;
	}

	public int getRsStro() {
		return rsStro;
	}

	public void setRsHum(int rsHum) {
		this.rsHum = rsHum;
	}

	public int getRsHum() {
		return rsHum;
	}

	public void setRsDel(int rsDel) {
		this.rsDel = rsDel;
	}

	public int getRsDel() {
		return rsDel;
	}

	// ====================================================
	// 空气质量
	private Taqi taqi;

	public void setTaqi(Taqi taqi) {
		this.taqi = taqi;
	}

	public Taqi getTaqi() {
		return taqi;
	}

	// ====================================================
	// 风向预报
	private Twindir twindir;

	public void setTwindir(Twindir twindir) {
		this.twindir = twindir;
	}

	public Twindir getTwindir() {
		return twindir;
	}

	// ====================================================
	// 风力预报
	private Twindstro twindstro;

	public void setTwindstro(Twindstro twindstro) {
		this.twindstro = twindstro;
	}

	public Twindstro getTwindstro() {
		return twindstro;
	}

	public void setRsPm25(String rsPm25) {
		this.rsPm25 = rsPm25;
	}

	/**
	 * Returns "-" when the stored value is null, empty or already "-". Otherwise it parses the
	 * value as a float and truncates it toward zero, so "35.7" gives "35" and "-2.9" gives "-2". A
	 * value that is not a number makes parseFloat throw NumberFormatException.
	 */
	public String getRsPm25() {
		String s;
		if (rsPm25 == null) {
			s = "-";
		} else {
			if (!rsPm25.equals("") && !rsPm25.equals("-")) {
				// The truncated text is written back into rsPm25, so later calls and writeToParcel
				// see "35" rather than "35.7".
				rsPm25 = String.valueOf((int) Float.parseFloat(rsPm25));
				s = rsPm25;
			} else {
				s = "-";
			}
		}

		return s;
	}

	/**
	 * The values are read in writeToParcel's exact order, not declaration order: rsSy comes before
	 * rsAqi, and twindstro before twindir. Reordering only one side would shift every later value.
	 */
	protected TWeatherBean(Parcel in) {
		time = in.readString();
		rsTemp = in.readInt();
		rsAqivalue = in.readInt();
		rsSy = in.readInt();
		rsAqi = in.readInt();
		rsWindir = in.readInt();
		rsStro = in.readInt();
		rsHum = in.readInt();
		rsDel = in.readInt();
		rsPm25 = in.readString();
		// readParcelable uses the nested class's loader to find its CREATOR. A null written by
		// writeParcelable comes back as null.
		taqi = in.readParcelable(Taqi.class.getClassLoader());
		twindstro = in.readParcelable(Twindstro.class.getClassLoader());
		twindir = in.readParcelable(Twindir.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(time);
		dest.writeInt(rsTemp);
		dest.writeInt(rsAqivalue);
		dest.writeInt(rsSy);
		dest.writeInt(rsAqi);
		dest.writeInt(rsWindir);
		dest.writeInt(rsStro);
		dest.writeInt(rsHum);
		dest.writeInt(rsDel);
		dest.writeString(rsPm25);
		dest.writeParcelable(taqi, flags);
		dest.writeParcelable(twindstro, flags);
		dest.writeParcelable(twindir, flags);
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the Parcel.
		return 0;
	}

	/**
	 * Android requires this CREATOR to rebuild the object from a Parcel and to allocate typed
	 * arrays of it.
	 */
	public static final Parcelable.Creator<TWeatherBean> CREATOR = new Parcelable.Creator<TWeatherBean>() {
		@Override
		public TWeatherBean createFromParcel(Parcel in) {
			return new TWeatherBean(in);
		}

		@Override
		public TWeatherBean[] newArray(int size) {
			return new TWeatherBean[size];
		}
	};

}
