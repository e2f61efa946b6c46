/*
 * Builds the main star tab: a RecyclerView whose FlexibleAdapter gets a two-slot banner plus a
 * feed that grows a page at a time when the scroll callback asks for more. Each later page comes
 * from NetWork with one feed ad spliced in. The ad is drawn from a cached batch that
 * FeedAdsManager refills ten at a time. Two icons, shown or hidden by AdsManager switches, open a
 * reward page or the joke list and raise the static isPop flag, so the next visible onStart pops a
 * dialog. Hiding the tab rotates the second banner, and showing it after the network returns
 * rebuilds the feed.
 */
package com.tallara.xingzuo.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.myinterface.GetResult;
import com.common.myinterface.RecyclerViewScrollCallBack;
import com.common.utils.GlobalUtil;
import com.common.utils.StarUtils;
import com.common.utils.bean.EveryOneSeeBean;
import com.common.utils.net.NetWork;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.R;
import com.pdragon.ad.AdsManager;
import com.pdragon.ad.AdsManagerTemplate;
import com.pdragon.ad.FeedAdsInfo;
import com.pdragon.ad.FeedAdsManager;
import com.pdragon.common.BaseActivityHelper;
import com.tallara.xingzuo.activity.MoreJokeActivity;
import com.tallara.xingzuo.activity.WebDetialActivity;
import com.tallara.xingzuo.adapter.FlexibleAdapter;
import com.tallara.xingzuo.service.dialog.DialogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StarFragment extends Fragment {
    View rootView;
    int type;
    /**
     * These lists hold the banner actually passed to the adapter: two entries each, with slot 0
     * fixed and slot 1 swapped in onHiddenChanged.
     */
    List<Object> images = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    List<String> urls = new ArrayList<>();
    /**
     * These are the full pools the banner draws from: sixteen drawable ids here, plus the
     * banner_title and banner_url resource arrays read in showViews.
     */
    List<Object> imageList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    List<String> urlList = new ArrayList<>();
    RecyclerView frv;
    FlexibleAdapter adapter;
    ImageView giftImageView;
    ImageView jokeImageView;
    LinearLayoutManager layoutManager;
    /**
     * Static, so one flag and one DialogManager are shared by every instance, and each onCreate
     * replaces the manager.
     */
    public static boolean isPop = false;
    public static DialogManager dialogManager;
    FeedAdsManager manager;
    /**
     * Ads left from the last successful request; each loaded page takes and removes the first one.
     */
    List<FeedAdsInfo> adList;
    /**
     * Network state seen when the view was made; while false, the next show with a network
     * rebuilds the feed.
     */
    boolean netWorkContact;
    /**
     * Picks which of the two reward pages the gift icon opens next.
     */
    boolean change = true;
    /**
     * Starts at 0 and is raised before each request, so the first load asks for page 1.
     */
    int page = 0;
    List<EveryOneSeeBean> eList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogManager = new DialogManager(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isVisible() && isPop) {
            dialogManager.popDeapOrNor();
            isPop = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_star, container, false);
        bindViews();
        // Read before showViews and kept for onHiddenChanged.
        netWorkContact = GlobalUtil.isNetworkAvailable(getContext());
        showViews();
        initClick();
        // Needs frv, layoutManager and adapter, all set by the calls above.
        fixRecuclerView();
        return rootView;
    }

    private void fixRecuclerView() {
        GlobalUtil.fixRecyclerView(frv, layoutManager, new RecyclerViewScrollCallBack() {
            @Override
            public void sysScroll(int y) {

            }

            @Override
            public void loadMore() {
                if (GlobalUtil.isNetworkAvailable(getActivity())) {
                    adapter.showProgress();
                    // Raised before the request so a failure can step back: after page 2, page 3
                    // is requested, and if that fails page returns to 2.
                    page++;
                    NetWork.getEveryOneSeeUrl(getActivity(), page, new GetResult() {
                        @Override
                        public void Result(List<EveryOneSeeBean> list) {
                            // The adapter's current list is the base; the new rows are appended to
                            // it and the list is passed back to updateNewView.
                            eList = adapter.geteList();
                            if (eList != null) {

                                // Reuse a cached feed ad if one is left, otherwise request a new batch
                                if (adList != null && adList.size()>0) {
                                    FeedAdsInfo adsBean = adList.get(0);
                                    String imageUrl = adsBean.getContentValue("img_url");
                                    String subtitle = adsBean.getContentValue("sub_title");
                                    // The ad is wrapped as an EveryOneSeeBean flagged as an ad,
                                    // with the manager attached, so it sits in the same list as
                                    // the news rows. For a 10-row page it goes in at index 7; for
                                    // a 5-row page, at index 5, after every row.
                                    EveryOneSeeBean everyOneSeeBean = new EveryOneSeeBean();
                                    everyOneSeeBean.setIsAd(true);
                                    everyOneSeeBean.setFeedAdsManager(manager);
                                    everyOneSeeBean.setNeIconurl(imageUrl);
                                    everyOneSeeBean.setNeTitle(subtitle);
                                    // Page 1 gives ad id 0 and page 2 gives 1, the same index
                                    // passed to trackAds.
                                    everyOneSeeBean.setAdId(page - 1);
                                    manager.trackAds(FeedAdsManager.TrackType.TRACK_SHOW, page - 1, adapter.geteListView());
                                    // The ad becomes the eighth row of the new page, or its last
                                    // row when the page is shorter.
                                    list.add(Math.min(7, list.size()), everyOneSeeBean);
                                    eList.addAll(list);
                                    adapter.updateNewView(eList);
                                    // Dropping the used ad means the next page shows the next one
                                    // in the batch.
                                    adList.remove(0);

                                } else {
                                    // Asks for ten ads. On success the batch becomes the cache and
                                    // its first entry is used at once, leaving nine for later
                                    // pages.
                                    manager.requestAds("AD_PLACEMENT_ID", 10, new FeedAdsManager.AdsFeedCallback() {
                                        @Override
                                        public void onRequestFeedAdSuccess(String id, List<FeedAdsInfo> feedAdsInfo) {
                                            adList = feedAdsInfo;
                                            // Reads entry 0, so a successful reply is expected to
                                            // hold at least one ad.
                                            FeedAdsInfo adsBean = feedAdsInfo.get(0);
                                            String imageUrl = adsBean.getContentValue("img_url");
                                            String subtitle = adsBean.getContentValue("sub_title");
                                            EveryOneSeeBean everyOneSeeBean = new EveryOneSeeBean();
                                            everyOneSeeBean.setIsAd(true);
                                            everyOneSeeBean.setFeedAdsManager(manager);
                                            everyOneSeeBean.setNeIconurl(imageUrl);
                                            everyOneSeeBean.setNeTitle(subtitle);
                                            everyOneSeeBean.setAdId(page - 1);
                                            manager.trackAds(FeedAdsManager.TrackType.TRACK_SHOW, page - 1, adapter.geteListView());
                                            list.add(Math.min(7, list.size()), everyOneSeeBean);
                                            eList.addAll(list);
                                            adapter.updateNewView(eList);
                                            adList.remove(0);
                                        }

                                        @Override
                                        public void onRequestFeedAdFail(String s, int i) {
                                            // Without ads the page is still appended, just with no
                                            // ad row.
                                            eList.addAll(list);
                                            adapter.updateNewView(eList);

                                        }
                                    });

                                }
                            }

                        }

                        @Override
                        public void Failth() {
                            // Undoes the earlier increment so the next loadMore asks for the same
                            // page again.
                            page--;
                            adapter.errorProgress();
                        }
                    });

                } else {
                    // With no network the page counter is left alone, and the progress row is
                    // switched to its error state 500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.errorProgress();
                        }
                    }, 500);
                }
            }
        });
    }

    private void showViews() {
        // Slots 0 and 1 start from pool entries 0 and 1; bannerIndex starts at 1 to match.
        for (int i = 0; i < 2; i++) {
            images.add(imageList.get(i));
        }
        String[] stringArray = getResources().getStringArray(R.array.banner_title);
        // Arrays.asList gives fixed-size views of the resource arrays, which must hold at least 16
        // entries because onHiddenChanged reads up to index 15.
        titleList = Arrays.asList(stringArray);

        for (int i = 0; i < 2; i++) {
            titles.add(titleList.get(i));
        }
        String[] stringUrl = getResources().getStringArray(R.array.banner_url);
        urlList = Arrays.asList(stringUrl);

        for (int i = 0; i < 2; i++) {
            urls.add(urlList.get(i));
        }


        // Stored star type, handed to the adapter in updateAdapter.
        type = StarUtils.getStoreStarType(getActivity());

        layoutManager = new LinearLayoutManager(getActivity());
        frv.setLayoutManager(layoutManager);
        updateAdapter();

    }


    /**
     * Replaces any existing adapter with a new one built from the current banner lists. Runs at
     * view creation and when onHiddenChanged sees the network return.
     */
    public void updateAdapter() {
        adapter = new FlexibleAdapter(getActivity(), type, images, titles, urls, getChildFragmentManager());

        frv.setAdapter(adapter);
    }

    private void initClick() {
        // The gift icon is hidden when the DOWNLOAD switch is off; its listener is set either way.
        if (!AdsManager.getInstance()
                .getAppSwitch(AdsManagerTemplate.AppSwitchType.DOWNLOAD)) {
            giftImageView.setVisibility(View.GONE);
        }
        giftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebDetialActivity.class);
                // Alternate between the two reward pages on each tap
                if (change) {
                    intent.putExtra("weburl", "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID");
                    change = !change;
                } else {
                    intent.putExtra("weburl", "http://m.bianxianmao.com?appKey=YOUR_APP_KEY&appType=app&appEntrance=1&business=money&i=__IMEI__&f=__IDFA__");
                    change = !change;
                }
                startActivity(intent);
                BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.hongbao);
                // The intent's string form becomes the dialog key, and raising isPop makes the
                // next visible onStart show that dialog once.
                dialogManager.setKeyForDialog(intent.toString());
                isPop = true;
            }
        });
        // The joke icon follows the same pattern, gated by the POLICY switch.
        if (!AdsManager.getInstance()
                .getAppSwitch(AdsManagerTemplate.AppSwitchType.POLICY)) {
            jokeImageView.setVisibility(View.GONE);
        }
        jokeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreJokeActivity.class);
                startActivity(intent);
                BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.xiaohua);
                dialogManager.setKeyForDialog(intent.toString());
                isPop = true;

            }
        });

    }

    private void bindViews() {
        // Goes through the local findViewById, which reads rootView, so this must follow
        // inflation.
        giftImageView = (ImageView) findViewById(R.id.gift_img);
        jokeImageView = (ImageView) findViewById(R.id.joke_img);
        // Sixteen ids fill pool indices 0 to 15: 0 for the fixed slot and 1 to 15 for the rotating
        // one.
        imageList.add(R.drawable.banner1);
        imageList.add(R.drawable.banner2);
        imageList.add(R.drawable.banner3);
        imageList.add(R.drawable.banner4);
        imageList.add(R.drawable.banner5);
        imageList.add(R.drawable.banner6);
        imageList.add(R.drawable.banner7);
        imageList.add(R.drawable.banner8);
        imageList.add(R.drawable.banner9);
        imageList.add(R.drawable.banner10);
        imageList.add(R.drawable.banner11);
        imageList.add(R.drawable.banner12);
        imageList.add(R.drawable.banner13);
        imageList.add(R.drawable.banner14);
        imageList.add(R.drawable.banner15);
        imageList.add(R.drawable.banner16);
        frv = (RecyclerView) findViewById(R.id.frv);
        // Kept for loadMore, which requests, tracks and attaches ads through it.
        manager = new FeedAdsManager(getActivity());

    }

    private View findViewById(int viewID) {
        return rootView.findViewById(viewID);
    }

    int bannerIndex = 1;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Rotate the second banner each time the fragment is hidden
        if (hidden) {
            // Cycles 2 to 15 then wraps to 1, so slot 0 always keeps the first banner; e.g. after
            // bannerIndex reaches 15 the next hide shows index 1.
            bannerIndex++;
            if (bannerIndex > 15) {
                bannerIndex = 1;
            }
            // Each remove and add at index 1 replaces slot 1 in place; with bannerIndex 4, the
            // banner shows pool entries 0 and 4.
            images.remove(1);
            images.add(1, imageList.get(bannerIndex));
            titles.remove(1);
            titles.add(1, titleList.get(bannerIndex));
            urls.remove(1);
            urls.add(1, urlList.get(bannerIndex));
            adapter.updateBanner(images, titles);
        } else if (!netWorkContact) {
            // The feed is rebuilt once, at the first show with a network, and paging starts over.
            if (GlobalUtil.isNetworkAvailable(getActivity())) {
                updateAdapter();
                netWorkContact = true;
                // Paging restarts, so the next loadMore asks for page 1 again.
                page = 0;

            }

        }

        super.onHiddenChanged(hidden);
    }
}
