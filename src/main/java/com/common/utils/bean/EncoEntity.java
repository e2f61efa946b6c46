/*
 * Holds two strings, dbtVer and str, with plain getters and setters and no logic.
 */
package com.common.utils.bean;

public class EncoEntity {

    private String dbtVer;

    private String str;

    public String getDbtVer() {
        return dbtVer;
    }

    public void setDbtVer(String dbtVer) {
        this.dbtVer = dbtVer;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
