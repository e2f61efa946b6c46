/*
 * Bean holding one plasid string, read and written through plain accessors.
 */
package com.tallara.xingzuo.joke;

/**
 * 展示图片
 */
public class OpenPicEntity {
    private String plasid;

    public String getPlasid() {
        return plasid;
    }

    public void setPlasid(String plasid) {
        this.plasid = plasid;
    }
}
