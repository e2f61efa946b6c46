/*
 * Shows a set of pictures fetched by the "pickey" extra in a swipeable pager with a page counter,
 * along with wallpaper, save and share buttons and a feed ad banner. onCreate binds the views,
 * starts the fetch and shows a loading dialog. The success callback dismisses the dialog on the UI
 * thread, installs a ShowImageAdapter, wires the buttons, requests the ad and sets up the counter.
 * The wallpaper, save and share buttons use the adapter's bitmap for the current pager page. The
 * adapter's recycler is called when the activity is destroyed.
 */
package com.tallara.xingzuo.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.common.myinterface.GetPicture;
import com.common.utils.GlobalUtil;
import com.common.utils.Success;
import com.common.utils.bean.PictureBean;
import com.common.utils.net.NetWork;
import com.velrivex.xingzuo.R;
import com.pdragon.ad.FeedAdsInfo;
import com.pdragon.ad.FeedAdsManager;
import com.pdragon.common.BaseAct;
import com.pdragon.common.UserApp;
import com.tallara.xingzuo.adapter.ShowImageAdapter;

import java.io.IOException;
import java.util.List;

@SuppressLint("ServiceCast")
public class WebPictureActivity extends BaseAct {
    ViewPager viewPager;
    /**
     * Stays null until a fetch succeeds, and is assigned only after the rest of the success work.
     */
    List<PictureBean> picList;
    Dialog dialog;
    private ImageView backIm, settingBg, downloadImg, share;
    ShowImageAdapter adapter;
    private View bannerContainer;
    private TextView nowPageText, allPageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpic);
        bindViews();

        if (getIntent() != null) {
            // The key is passed unchanged to NetWork.getPicture.
            String request_id = getIntent().getStringExtra("pickey");
            dispalyPICData(request_id);
            dialog = GlobalUtil.createLoadingDialog(WebPictureActivity.this, "图片加载中...");
            dialog.show();
        }

    }

    private void bindViews() {
        backIm = (ImageView) findViewById(R.id.pic_go_back_img);
        settingBg = (ImageView) findViewById(R.id.pic_setting_system_bg_img);
        downloadImg = (ImageView) findViewById(R.id.pic_download_img);
        share = (ImageView) findViewById(R.id.share_button_img);
        nowPageText = (TextView) findViewById(R.id.now_page_text);
        allPageText = (TextView) findViewById(R.id.all_page_text);
        bannerContainer = findViewById(R.id.banner_view);
        viewPager = (ViewPager) findViewById(R.id.gallery);
    }

    private void dispalyPICData(String request_id) {
        NetWork.getPicture(request_id, new GetPicture() {
            @Override
            public void successed(final List<PictureBean> picList) {
                // The UI work is posted to the main thread so that the dialog, pager and buttons
                // are changed there.
                WebPictureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        adapter = new ShowImageAdapter(WebPictureActivity.this, picList);
                        viewPager.setAdapter(adapter);
                        clickData(picList);
                        showAdView();
                        showTitle(picList.size());
                        WebPictureActivity.this.picList = picList;
                    }
                });
            }

            @Override
            public void failed() {
                // On failure the loading dialog goes, a hint is shown and the screen closes.
                dialog.dismiss();
                // Failure closes the screen, so no adapter is created and the buttons stay
                // unwired.
                GlobalUtil.showHintWind(WebPictureActivity.this, "图片加载失败.....");
                finish();
            }
        });
    }

    /**
     * The counter is 1-based. With 5 pictures it first shows "1" and "5", and selecting index 2
     * shows "3". Only the current-page text changes afterwards.
     */
    private void showTitle(int size) {
        nowPageText.setText(String.valueOf(viewPager.getCurrentItem() + 1));
        allPageText.setText(String.valueOf(size));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {

            }

            @Override
            public void onPageSelected(int paramInt) {
                nowPageText.setText(String.valueOf(paramInt + 1));
            }

            @Override
            public void onPageScrollStateChanged(int paramInt) {

            }
        });
    }

    /**
     * The list is kept for the save action, which looks up the current page's big URL in it.
     */
    private void clickData(final List<PictureBean> sList) {
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                finish();
            }
        });
        settingBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // The Toast is shown only if setBitmap returns without throwing. An IOException
                // shows a failure toast instead.
                WallpaperManager wpm = (WallpaperManager) getSystemService(Context.WALLPAPER_SERVICE);
                // getPageBitmap returns the current page's bitmap. A NullPointerException is
                // treated as that bitmap not being loaded yet.
                try {
                    wpm.setBitmap(adapter.getPageBitmap(viewPager.getCurrentItem()));
                    Toast.makeText(WebPictureActivity.this, "已将其设置为桌面背景", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {

                    e.printStackTrace();
                    UserApp.showToast("设置桌面背景失败");
                } catch (NullPointerException e) {
                    UserApp.showToast("图片正在努力加载中~");
                }
            }
        });
        downloadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // The success toast appears before the background save has run. Without a bitmap
                // the loading hint is shown and nothing is saved.
                if (adapter.getPageBitmap(viewPager.getCurrentItem()) != null) {
                    Toast.makeText(WebPictureActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            copyImagePic(sList);
                        }
                    }).start();
                } else {
                    UserApp.showToast("图片正在努力加载中~");
                }

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // The bitmap is read from the adapter only when the adapter exists, and a null
                // result shows the loading hint.
                Bitmap screenView = null;
                if (adapter != null) {
                    if (adapter.getPageBitmap(viewPager.getCurrentItem()) != null) {
                        screenView = adapter.getPageBitmap(viewPager.getCurrentItem());
                    }
                }
                if (screenView != null) {
                    UserApp.showToastEx(WebPictureActivity.this, "生成分享图片中...", true);
                    // GlobalUtil.getBitmapByView reports back through Success. Its success path
                    // hands the file path to shareData, and its failed path shows an error toast.
                    GlobalUtil.getBitmapByView(WebPictureActivity.this, screenView, new Success() {
                        @Override
                        public void success(String path) {
                            GlobalUtil.shareData(WebPictureActivity.this, path);
                        }

                        @Override
                        public void failed() {
                            UserApp.showToast("分享图片生成失败！");
                        }
                    });
                } else {
                    UserApp.showToast("图片正在努力加载中~");
                }
            }
        });
    }

    /**
     * Runs on the save thread and reads the current page at that moment. The file name is the part
     * of the big URL after the last "/", e.g. ".../img/abc.jpg" gives "abc.jpg". That name becomes
     * the MediaStore title, with an empty description.
     */
    private void copyImagePic(List<PictureBean> sList) {
        String path = sList.get(viewPager.getCurrentItem()).getPalBigurl();
        String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
        ContentResolver cr = getContentResolver();
        MediaStore.Images.Media.insertImage(cr, adapter.getPageBitmap(viewPager.getCurrentItem()), fileName, "");

    }

    /**
     * The local bannerContainer is looked up again as a LinearLayout and hides the field of the
     * same name. The banner is added hidden and becomes visible only after an ad arrives.
     */
    private void showAdView() {
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_view);
        final ViewGroup adView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.banner_layout, null);
        final ImageView image = (ImageView) adView.findViewById(R.id.banner_icon_image);
        final TextView title = (TextView) adView.findViewById(R.id.banner_title_text);
        final TextView info = (TextView) adView.findViewById(R.id.info_title_text);
        bannerContainer.addView(adView);
        adView.setVisibility(View.GONE);

        final FeedAdsManager feedAdsManager = new FeedAdsManager(WebPictureActivity.this);
        feedAdsManager.requestAds("YOUR_FEED_AD_ID", 1, new FeedAdsManager.AdsFeedCallback() {
            @Override
            public void onRequestFeedAdSuccess(String adsID, List<FeedAdsInfo> adsList) {
                // Only the first ad of a non-null, non-empty list is shown. It fills the icon
                // through Glide, the subtitle and the label, then the show is reported and a click
                // reporter is attached.
                if (adsList != null && adsList.size() > 0) {
                    FeedAdsInfo adInfo = adsList.get(0);
                    Glide.with(WebPictureActivity.this).load(adInfo.getContentValue("img_url")).into(image);
                    title.setText(adInfo.getContentValue("sub_title"));
                    info.setText("广告");
                    adView.setVisibility(View.VISIBLE);
                    //展示上报
                    feedAdsManager.trackAds(FeedAdsManager.TrackType.TRACK_SHOW, 0, adView);
                    adView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击上报
                            feedAdsManager.trackAds(FeedAdsManager.TrackType.TRACK_CLICK, 0, v);
                        }
                    });
                }

            }

            // On failure the banner stays hidden.
            @Override
            public void onRequestFeedAdFail(String s, int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish is called before the base back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The adapter is null when the fetch never succeeded, so recycler is called only after a
        // successful load.
        if (adapter != null) {
            adapter.recycler();
        }
        super.onDestroy();
    }
}
