/*
 * Parcelable record of three ints, two strings and a colour int. The fields go through a Parcel in
 * a fixed order so that the object can be passed between Android components.
 */
package com.common.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Aqi implements Parcelable {

    /**
     * 空气质量id,
     * <p>
     * 空气质量对应数值取值区间,
     * <p>
     * 空气质量对应数值取值区间,
     * <p>
     * 空气质量对应等级名称"优，良，差"等
     * <p>
     * 空气质量描述
     * <p>
     * 空气质量等级对应颜色（十六进制）
     */

    private int aiId;
    private int aiNvleft;
    private int aiNvright;
    private String aiLevel;
    private String aiDesc;
    private int aiColor;

    public Aqi() {
    }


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

    public String getAiDesc() {
        // The description is cut to its first two characters, and the cut value is stored back.
        // Later calls and writeToParcel then see the short form; for example "良好空气" becomes "良好".
        // A null aiDesc throws NullPointerException here.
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


    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, int, int, string,
     * string, int); changing one order without the other would mix up the values.
     */
    protected Aqi(Parcel in) {
        aiId = in.readInt();
        aiNvleft = in.readInt();
        aiNvright = in.readInt();
        aiLevel = in.readString();
        aiDesc = in.readString();
        aiColor = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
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

    /**
     * Android uses this to rebuild Aqi objects and arrays from a Parcel, through the protected
     * Parcel constructor.
     */
    public static final Creator<Aqi> CREATOR = new Creator<Aqi>() {
        @Override
        public Aqi createFromParcel(Parcel in) {
            return new Aqi(in);
        }

        @Override
        public Aqi[] newArray(int size) {
            return new Aqi[size];
        }
    };
}
