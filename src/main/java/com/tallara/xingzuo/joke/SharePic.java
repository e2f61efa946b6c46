package com.tallara.xingzuo.joke;

/**
 * Data of the page's sharePic call: a picture post shared as a link, with the same fields as a
 * shared video.
 */
public class SharePic extends ShareVideo {
}
