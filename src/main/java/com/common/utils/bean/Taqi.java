/*
 * Holds one air-quality entry: an id, two int bounds aiNvleft and aiNvright, a level string, a
 * description and a colour int. It is written to and read from an Android Parcel in one fixed
 * order.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 空气指数描述
 */
public class Taqi implements Parcelable {
	private int aiId, aiNvleft, aiNvright;
	private String aiLevel, aiDesc;
	/**
	 * aiColor is stored as an int and passed through unchanged.
	 */
	private int aiColor;

	public Taqi() {
	}

	/**
	 * The read order of three ints, two strings and one int must match writeToParcel exactly, or
	 * values would land in the wrong fields.
	 */
	protected Taqi(Parcel in) {
		aiId = in.readInt();
		aiNvleft = in.readInt();
		aiNvright = in.readInt();
		aiLevel = in.readString();
		aiDesc = in.readString();
		aiColor = in.readInt();
	}

	public static final Creator<Taqi> CREATOR = new Creator<Taqi>() {
		@Override
		public Taqi createFromParcel(Parcel in) {
			return new Taqi(in);
		}

		@Override
		public Taqi[] newArray(int size) {
			return new Taqi[size];
		}
	};

	public void setAiId(int aiId) {
		this.aiId = aiId;
	}

	public int getAiId() {
		return aiId;
	}

	public void setAiNvleft(int aiNvleft) {
		this.aiNvleft = aiNvleft;
	}

	public int getAiNvleft() {
		return aiNvleft;
	}

	public void setAiNvright(int aiNvright) {
		this.aiNvright = aiNvright;
	}

	public int getAiNvright() {
		return aiNvright;
	}

	public void setAiLevel(String aiLevel) {
		this.aiLevel = aiLevel;
	}

	public String getAiLevel() {
		return aiLevel;
	}

	public void setAiDesc(String aiDesc) {
		this.aiDesc = aiDesc;
	}

	/**
	 * Shortens the description to its first two characters, so "abcd" becomes "ab", and stores
	 * that back into aiDesc. A later writeToParcel therefore sends the short form. aiDesc must be
	 * non-null before this is called.
	 */
	public String getAiDesc() {
		if (aiDesc.length() > 2) {
			aiDesc = aiDesc.substring(0, 2);
		}
			return aiDesc;
	}

	public void setAiColor(int aiColor) {
		this.aiColor = aiColor;
	}

	public int getAiColor() {
		return aiColor;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(aiId);
		parcel.writeInt(aiNvleft);
		parcel.writeInt(aiNvright);
		parcel.writeString(aiLevel);
		parcel.writeString(aiDesc);
		parcel.writeInt(aiColor);
	}
}
