/*
 * Single-field holder; num stays a string, so callers parse it themselves.
 */
package com.common.utils.bean;

/**
 * JS bridge requestMultiAd data: how many ads the page asks for, as a number string.
 */
public class MultiAdBean {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
