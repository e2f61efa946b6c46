/*
 * Callback with one method per request kind, each taking its own bean: sharing a URL, opening a
 * URL with navigation, icon or share-icon options, and changing the navigation style.
 */
package com.common.myinterface;

import com.common.utils.bean.ChgNavStyle;
import com.common.utils.bean.OpenUrlChangeNav;
import com.common.utils.bean.OpenUrlWithRIcon;
import com.common.utils.bean.OpenUrlWithShareIcon;
import com.common.utils.bean.ShareURL;

public interface OperateJsRequst {
    void shareURL(ShareURL url);
    void openUrlChgNav(OpenUrlChangeNav openUrlChangeNav);
    void openUrlWithRIcon(OpenUrlWithRIcon openUrlWithRIcon);
    void openUrlWithShareIcon(OpenUrlWithShareIcon openUrlWithShareIcon);
    void chgNavStyle(ChgNavStyle chgNavStyle);
}
