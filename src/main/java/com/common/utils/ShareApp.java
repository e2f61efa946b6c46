/*
 * Builds and shows OnekeyShare dialogs for three cases: an image file, a link with title, text and
 * icon, and a promotion of the app itself. Each method fills a fresh OnekeyShare and calls show
 * last, after every field and the callback are set. The first two methods pass result events to
 * the caller's listener. shareData installs its own listener, which toasts on error or cancel and
 * ignores completion.
 */
package com.common.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.common.utils.bean.ShareInfor;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.UserApp;

import java.util.HashMap;

public class ShareApp {

    public static void sharePic(ShareInfor sharInfor, PlatformActionListener callback) {

        OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(sharInfor.getPath());
        oks.setCallback(callback);
        oks.show(sharInfor.getContext());
    }

    /**
     * Shares a link: title, description, the link (path) and its icon url from sharInfor.
     */
    public static void sharePart(Context ctx, ShareInfor sharInfor, PlatformActionListener callback) {

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(sharInfor.getTitle());
        oks.setText(sharInfor.getDesc());
        oks.setTitleUrl(sharInfor.getPath());
        oks.setImageUrl(sharInfor.getIconPath());
        oks.setCallback(callback);
        oks.show(ctx);
    }

    public static void shareData(Context ctx) {
        String text = "这是分享的数据";
        String url = "http://a.app.qq.com/o/simple.jsp?pkgname=" + UserApp.getAppPkgName(ctx);
        // The online value replaces the default store link only when it is non-null and non-empty.
        String tempUrl = BaseActivityHelper.getOnlineConfigParams("ShareUrl");
        if (tempUrl != null && !tempUrl.isEmpty()) {
            url = tempUrl;
        }

        // The title is taken straight from online config with no fallback, unlike the url above.
        String title = BaseActivityHelper.getOnlineConfigParams("ShareContent");
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);

        oks.setText(text);
        // This expects a file named app_show.png in the app's internal files directory.
        oks.setImagePath(ctx.getFilesDir() + "/app_show.png");

        oks.setTitleUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                UserApp.showToast("分享失败");
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
                UserApp.showToast("分享取消");
            }
        });
        oks.show(ctx);
    }
}
