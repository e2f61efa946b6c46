/*
 * Holds two strings, atAlert and atDesc, and can be flattened into an Android Parcel and rebuilt
 * from one.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 生活指数描述
 */
public class Talerts implements Parcelable{
	/**
	 * The fields are package-private, so classes in this package can read or change them without
	 * the accessors.
	 */
	String atAlert, atDesc;

	public Talerts() {

	}

	/**
	 * Reads atAlert and then atDesc, the same order writeToParcel writes them. Swapping either
	 * side would exchange the two values.
	 */
	protected Talerts(Parcel in) {
		atAlert = in.readString();
		atDesc = in.readString();
	}

	public void setAtAlert(String atAlert) {
		this.atAlert = atAlert;
	}

	public String getAtDesc() {
		return atDesc;
	}

	public void setAtDesc(String atDesc) {
		this.atDesc = atDesc;
	}

	public String getAtAlert() {
		return atAlert;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(atAlert);
		parcel.writeString(atDesc);
	}

	public static final Parcelable.Creator<Talerts> CREATOR = new Creator<Talerts>() {
		@Override
		public Talerts createFromParcel(Parcel in) {
			return new Talerts(in);
		}

		@Override
		public Talerts[] newArray(int size) {
			return new Talerts[size];
		}
	};
}
