/*
 * Holds the text the page passes in its shareText call; it stays null until set.
 */
package com.tallara.xingzuo.joke;

/**
 * Data of the page's shareText call: the text to share as a picture.
 */
public class ContentText {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
