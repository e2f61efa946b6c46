/*
 * Holds one day's set of readings as plain values: a time string, integer ratings for summary,
 * love, money and work, and string fields for lucky items, text sections and a notice. Each field
 * has a public getter and setter that store and return the value unchanged, with no checks or
 * conversion.
 */
package com.common.utils.bean;

import java.io.Serializable;

public class StarToday implements Serializable {
    /**
     * Java serialization uses this fixed id. A stream written earlier still loads after fields are
     * added, with new fields taking defaults, but changing a field's type makes loading fail.
     */
    private static final long serialVersionUID = 1L;

    private String time;
    /**
     * The ratings are primitive ints, so one that was never set reads as 0, the same as a real
     * zero.
     */
    private int summary_star;
    /**
     * Lucky values are kept as strings, so numbers are stored exactly as given, without parsing or
     * range checks.
     */
    private String lucky_num;
    private String lucky_color;
    private String lucky_time;
    private String lucky_direction;
    private int love_star;
    private String love_txt;
    private int money_star;
    private String money_txt;
    private int work_star;
    private String work_txt;
    private String grxz;
    private String general_txt;
    private String day_notice;

    /**
     * Setters accept null and any int. Each getter returns exactly the last value set, or null or
     * 0 if none was set.
     */
    public void setLove_txt(String love_txt) {
        this.love_txt = love_txt;
    }

    public String getLove_txt() {
        return love_txt;
    }

    public void setWork_txt(String work_txt) {
        this.work_txt = work_txt;
    }

    public String getWork_txt() {
        return work_txt;
    }

    public void setWork_star(int work_star) {
        this.work_star = work_star;
    }

    public int getWork_star() {
        return work_star;
    }

    public void setMoney_star(int money_star) {
        this.money_star = money_star;
    }

    public int getMoney_star() {
        return money_star;
    }

    public void setLucky_color(String lucky_color) {
        this.lucky_color = lucky_color;
    }

    public String getLucky_color() {
        return lucky_color;
    }

    public void setLucky_time(String lucky_time) {
        this.lucky_time = lucky_time;
    }

    public String getLucky_time() {
        return lucky_time;
    }

    public void setLove_star(int love_star) {
        this.love_star = love_star;
    }

    public int getLove_star() {
        return love_star;
    }

    public void setLucky_direction(String lucky_direction) {
        this.lucky_direction = lucky_direction;
    }

    public String getLucky_direction() {
        return lucky_direction;
    }

    public void setSummary_star(int summary_star) {
        this.summary_star = summary_star;
    }

    public int getSummary_star() {
        return summary_star;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setMoney_txt(String money_txt) {
        this.money_txt = money_txt;
    }

    public String getMoney_txt() {
        return money_txt;
    }

    public void setGeneral_txt(String general_txt) {
        this.general_txt = general_txt;
    }

    public String getGeneral_txt() {
        return general_txt;
    }

    public void setGrxz(String grxz) {
        this.grxz = grxz;
    }

    public String getGrxz() {
        return grxz;
    }

    public void setLucky_num(String lucky_num) {
        this.lucky_num = lucky_num;
    }

    public String getLucky_num() {
        return lucky_num;
    }

    public void setDay_notice(String day_notice) {
        this.day_notice = day_notice;
    }

    public String getDay_notice() {
        return day_notice;
    }
}
