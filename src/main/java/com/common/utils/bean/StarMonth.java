/*
 * Serializable holder for one month's values: four int ratings (love, money, summary, work) and
 * eleven strings. There are no checks or derived values; every accessor reads or writes one field
 * directly.
 */
package com.common.utils.bean;

import java.io.Serializable;

public class StarMonth implements Serializable {
	/**
	 * Keeping this fixed at 1 lets stored serialized forms still deserialize after
	 * field-compatible changes. A change to this value makes older serialized forms fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String general_txt;
	private String grxz;
	/**
	 * The four int ratings default to 0 when unset; no range is enforced on any of them.
	 */
	private int love_star;
	private String love_txt;
	private String lucky_direction;
	private int money_star;
	private String money_txt;
	private String month_advantage;
	private String month_weakness;
	private int summary_star;
	/**
	 * Kept as a raw string; nothing here parses or validates it.
	 */
	private String time;
	private int work_star;
	private String work_txt;
	private String xrxz;
	private String yfxz;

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

	public void setYfxz(String yfxz) {
		this.yfxz = yfxz;
	}

	public String getYfxz() {
		return yfxz;
	}

	public void setMonth_advantage(String month_advantage) {
		this.month_advantage = month_advantage;
	}

	public String getMonth_advantage() {
		return month_advantage;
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

	public void setMonth_weakness(String month_weakness) {
		this.month_weakness = month_weakness;
	}

	public String getMonth_weakness() {
		return month_weakness;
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

}
