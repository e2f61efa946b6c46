/*
 * Holds one year's set of text values: general, money, love, work and health texts, matching index
 * strings, a time string and oneword. Each field has a getter and setter that store and return the
 * value unchanged.
 */
package com.common.utils.bean;

import java.io.Serializable;

public class StarYear implements Serializable {
    /**
     * Java serialization checks this fixed id. Adding fields keeps older streams loadable with
     * defaults, while changing a field's type breaks loading.
     */
    private static final long serialVersionUID = 1L;

    private String general_txt;
    private String money_txt;
    /**
     * Every index here is a String, unlike the int ratings in the day and week classes, so any
     * numeric use needs parsing by the caller.
     */
    private String love_index;
    private String health_txt;
    private String money_index;
    private String oneword;
    private String time;
    private String love_txt;
    private String work_index;
    private String work_txt;
    private String general_index;

    /**
     * No setter checks its input. Null and empty strings are stored and returned as given.
     */
    public void setHealth_txt(String health_txt) {
        this.health_txt = health_txt;
    }

    public String getHealth_txt() {
        return health_txt;
    }

    public void setLove_txt(String love_txt) {
        this.love_txt = love_txt;
    }

    public String getLove_txt() {
        return love_txt;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setWork_txt(String work_txt) {
        this.work_txt = work_txt;
    }

    public String getWork_txt() {
        return work_txt;
    }

    public void setMoney_txt(String money_txt) {
        this.money_txt = money_txt;
    }

    public String getMoney_txt() {
        return money_txt;
    }

    public void setWork_index(String work_index) {
        this.work_index = work_index;
    }

    public String getWork_index() {
        return work_index;
    }

    public void setGeneral_txt(String general_txt) {
        this.general_txt = general_txt;
    }

    public String getGeneral_txt() {
        return general_txt;
    }

    public void setMoney_index(String money_index) {
        this.money_index = money_index;
    }

    public String getMoney_index() {
        return money_index;
    }

    public void setOneword(String oneword) {
        this.oneword = oneword;
    }

    public String getOneword() {
        return oneword;
    }

    public void setGeneral_index(String general_index) {
        this.general_index = general_index;
    }

    public String getGeneral_index() {
        return general_index;
    }

    public void setLove_index(String love_index) {
        this.love_index = love_index;
    }

    public String getLove_index() {
        return love_index;
    }
}
