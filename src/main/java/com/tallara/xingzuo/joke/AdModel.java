/*
 * Holds the number of ads the page asks for in requestMultiAd; it stays 0 until set.
 */
package com.tallara.xingzuo.joke;

/**
 * Data of the page's requestMultiAd call: how many feed ads to request.
 */
public class AdModel {
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
