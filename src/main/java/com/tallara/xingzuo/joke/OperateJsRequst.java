package com.tallara.xingzuo.joke;

public interface OperateJsRequst {
    void chgNavStyle(ChgNavStyleParam chgNavStyleParam);

    void openUrlChgNav(OperateJsRequstEntity operateJsRequstEntity);

    void openUrlWithRIcon(OpenUrlWithRIconParam openUrlWithRIconParam);

    void openUrlWithShareIcon(OpenUrlWithShareIconParam openUrlWithShareIconParam);

    void shareURL(ShareURLParam shareURLParam);

    NativeResult specificExe(JsCallNative.JsJson jsJson);

    void requestAd(JsCallNative.JsJson jsJson);

    void autoAjustWindow();

    void clickAd(String id);
}
