/*
 * Groups a star string, five period objects (today, tomorrow, week, month, year) and an int return
 * code. There is no logic, and any period not set stays null.
 */
package com.common.utils.bean;

public class Showapi_res_body{
	/**   
	 *星座  
	 */
	private String star;
	/**
	 * Each of these period references is null until its setter runs, so readers must null-check
	 * before use.
	 */
	private StarToday day;
	private StarMonth month;
	private StarTomorrow tomorrow;
	private StarWeek week;
	private StarYear year;
	/**
	 * Defaults to 0 when never set.
	 */
	private int ret_code;
	
	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}
	
	public int getRet_code() {
		return ret_code;
	}

	public void setTomorrow(StarTomorrow tomorrow) {
		this.tomorrow = tomorrow;
	}

	public StarTomorrow getTomorrow() {
		return tomorrow;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getStar() {
		return star;
	}

	public void setMonth(StarMonth month) {
		this.month = month;
	}

	public StarMonth getMonth() {
		return month;
	}

	public void setYear(StarYear year) {
		this.year = year;
	}

	public StarYear getYear() {
		return year;
	}

	public void setDay(StarToday day) {
		this.day = day;
	}

	public StarToday getDay() {
		return day;
	}

	public void setWeek(StarWeek week) {
		this.week = week;
	}

	public StarWeek getWeek() {
		return week;
	}
	
}
