/*
 * Host callbacks the bridge relies on. LocalInfor.methodFilter forwards decoded navigation, share
 * and window requests here, and JsCallNative asks specificExe to answer methods methodFilter does
 * not recognise.
 */
package com.tallara.xingzuo.joke;

import com.common.utils.bean.ChgNavStyle;
import com.common.utils.bean.OpenUrlChangeNav;
import com.common.utils.bean.OpenUrlWithShareIcon;
import com.common.utils.bean.ShareURL;

public interface OperateJsRequst {
    void chgNavStyle(ChgNavStyle chgNavStyleParam);

    void openUrlChgNav(OpenUrlChangeNav openUrlChangeNav);

    void openUrlWithRIcon(OpenUrlWithRIconParam openUrlWithRIconParam);

    void openUrlWithShareIcon(OpenUrlWithShareIcon openUrlWithShareIconParam);

    void shareURL(ShareURL shareURLParam);

    /**
     * A result with delay set makes JsCallNative send nothing; null sends the default
     * unknown-error answer.
     */
    NativeResult specificExe(JsCallNative.JsJson jsJson);

    void requestAd(JsCallNative.JsJson jsJson);

    void autoAjustWindow();

    void clickAd(String data);
}
