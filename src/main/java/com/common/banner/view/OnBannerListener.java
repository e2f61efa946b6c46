/*
 * Callback that receives the position of a clicked banner.
 */
package com.common.banner.view;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
