/*
 * Holds one week's set of values: int ratings for summary, love, money and work, and strings for
 * lucky number, colour, day and direction, health, love, money, work and general texts, grxz, xrxz
 * and a week notice. Every field has a plain getter and setter that copy the value in or out
 * unchanged.
 */
package com.common.utils.bean;

import java.io.Serializable;

public class StarWeek implements Serializable {
    /**
     * Java serialization checks this fixed id. Adding a field still loads older streams with that
     * field at its default, while changing a field's type makes loading fail.
     */
    private static final long serialVersionUID = 1L;

    private String time;
    /**
     * The ratings are primitive ints, so an unset rating reads as 0 and cannot be told apart from
     * a real zero.
     */
    private int summary_star;
    private String lucky_num;
    private String lucky_color;
    private String health_txt;
    private int love_star;
    private String love_txt;
    private int money_star;
    private String money_txt;
    private int work_star;
    private String work_txt;
    /**
     * lucky_day is a free string, not a date or day-of-week type, so the caller formats and parses
     * it.
     */
    private String lucky_day;
    private String week_notice;
    private String grxz;
    private String general_txt;
    private String xrxz;
    /**
     * Unlike StarToday there is no lucky_time field, while health_txt, lucky_day, week_notice and
     * xrxz appear only here.
     */
    private String lucky_direction;

    /**
     * Setters perform no validation. Null strings and any int are accepted and returned later as
     * given.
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

    public void setWork_txt(String work_txt) {
        this.work_txt = work_txt;
    }

    public String getWork_txt() {
        return work_txt;
    }

    public void setLucky_day(String lucky_day) {
        this.lucky_day = lucky_day;
    }

    public String getLucky_day() {
        return lucky_day;
    }

    public void setWork_star(int work_star) {
        this.work_star = work_star;
    }

    public int getWork_star() {
        return work_star;
    }

    public void setWeek_notice(String week_notice) {
        this.week_notice = week_notice;
    }

    public String getWeek_notice() {
        return week_notice;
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

    public void setXrxz(String xrxz) {
        this.xrxz = xrxz;
    }

    public String getXrxz() {
        return xrxz;
    }

    public void setLucky_num(String lucky_num) {
        this.lucky_num = lucky_num;
    }

    public String getLucky_num() {
        return lucky_num;
    }
}
