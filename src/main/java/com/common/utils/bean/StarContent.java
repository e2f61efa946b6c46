/*
 * Top level of the fortune server's JSON answer. Its only field holds the body under the key
 * showapi_res_body.
 */
package com.common.utils.bean;

/**
 * Fortune server answer: {"showapi_res_body":{...}}; the body holds the five periods.
 */
public class StarContent {
	private Showapi_res_body showapi_res_body;

	public void setShowapi_res_body(Showapi_res_body showapi_res_body) {
		this.showapi_res_body = showapi_res_body;
	}

	public Showapi_res_body getShowapi_res_body() {
		return showapi_res_body;
	}
}
