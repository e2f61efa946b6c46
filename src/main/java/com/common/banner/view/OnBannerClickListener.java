/*
 * Deprecated callback that receives the position of a clicked banner.
 */
package com.common.banner.view;

@Deprecated
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
