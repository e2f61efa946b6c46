/*
 * Builds a star-sign home screen as a RecyclerView with at most two rows. Row 0 is one large
 * content view holding a banner, four feature shortcuts, a tabbed fortune panel, a feed ad slot, a
 * joke card, a picture grid and a recommended list. Row 1 is a footer for load progress, and it
 * exists only when the POLICY switch is on. Binding row 0 starts every network load, and each
 * callback fills views that CalenderViewHolder stored in adapter fields, so row 0 must be created
 * before any method here touches those fields. App switches and a saved JSON setting decide which
 * sections stay hidden, and the sign-picker dialog reports back through callback, which reloads
 * the fortune and saves the choice.
 */
package com.tallara.xingzuo.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.common.banner.view.Banner;
import com.common.banner.view.OnBannerListener;
import com.common.myinterface.GetResult;
import com.common.myinterface.JokeResult;
import com.common.myinterface.MeiTuResult;
import com.common.myinterface.StarOnItemClick;
import com.common.myinterface.StarResultCallBack;
import com.common.ui.StarSelectDialog;
import com.common.ui.SupperTextView;
import com.common.utils.GlideImageLoader;
import com.common.utils.GlobalConstants;
import com.common.utils.GlobalUtil;
import com.common.utils.StarUtils;
import com.common.utils.bean.Duanzi;
import com.common.utils.bean.EveryOneSeeBean;
import com.common.utils.bean.HomePageItem;
import com.common.utils.bean.Meitu;
import com.common.utils.bean.StarContent;
import com.common.utils.bean.StarMonth;
import com.common.utils.bean.StarToday;
import com.common.utils.bean.StarTomorrow;
import com.common.utils.bean.StarWeek;
import com.common.utils.bean.StarYear;
import com.common.utils.net.NetWork;
import com.common.utils.net.NetWorkUtil;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.GameApp;
import com.velrivex.xingzuo.R;
import com.pdragon.ad.AdsManager;
import com.pdragon.ad.AdsManagerTemplate.AppSwitchType;
import com.pdragon.ad.FeedAdsInfo;
import com.pdragon.ad.FeedAdsManager;
import com.pdragon.ad.FeedAdsManager.AdsFeedCallback;
import com.pdragon.ad.FeedAdsManager.TrackType;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.UserApp;
import com.tallara.xingzuo.activity.MoreJokeActivity;
import com.tallara.xingzuo.activity.StarBloodActivity;
import com.tallara.xingzuo.activity.StarCharacterActivity;
import com.tallara.xingzuo.activity.StarCollageActivity;
import com.tallara.xingzuo.activity.StarPairActivity;
import com.tallara.xingzuo.activity.WebDetialActivity;
import com.tallara.xingzuo.activity.WebFirstActivity;
import com.tallara.xingzuo.activity.WebPictureActivity;
import com.tallara.xingzuo.fragment.StarFragment;
import com.tallara.xingzuo.fragment.StarMonthFragment;
import com.tallara.xingzuo.fragment.StarTodayFragment;
import com.tallara.xingzuo.fragment.StarTommorrowFragment;
import com.tallara.xingzuo.fragment.StarWeekFragment;
import com.tallara.xingzuo.fragment.StarYearFragment;
import com.tallara.xingzuo.joke.ContantUrl;
import com.common.utils.bean.PictureBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"JavascriptInterface", "HandlerLeak",
		"SetJavaScriptEnabled","SimpleDateFormat"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FlexibleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnBannerListener, StarOnItemClick {
	// Used for inflation, intents, Glide and resources. showStarYunshi casts it to Activity, so it
	// must be an Activity.
	Context mContext;
	// These view type ids are what getItemViewType returns: position 0 gets this content type and
	// position 1 gets footerType.
	final int starContentType = 0;
	final int footerType = 1;
	Banner banner;
	TextView starCollage;
	TextView starCharacter;
	TextView starPair;
	TextView starBlood;
	// images, titles and urls are parallel banner lists: entry i of each belongs to banner page i.
	// OnBannerClick looks up urls by page position, so all three must stay the same length.
	// showBannerAd appends to all three together.
	List<Object> images = new ArrayList<>();
	List<String> titles = new ArrayList<>();
	List<String> urls = new ArrayList<>();
	// Holds the most recently inflated content row. The private findViewById below searches only
	// inside it.
	View rootView;
	// These page indexes are sent to the joke and picture requests, and each "next" click adds
	// one.
	int jokeIndex = 0;
	int meituIndex = 0;
	private RadioButton mStar_today;
	private RadioButton mStar_tommorrow;
	private RadioButton mStar_week;
	private RadioButton mStar_month;
	private RadioButton mStar_year;
	private ImageView mStar_img;
	private TextView mStar_type_txt;
	private TextView mStar_time;
	private LinearLayout mChange_img;
	// Holds the sign currently shown, read by showStarYunshi and StarUtils. callback replaces it.
	int type;
	LinearLayout adBase;
	ImageView adClose;
	TextView adTitle ;
	ImageView  adImageView ;
	private LinearLayout mNext_joke;
	private SupperTextView mJoke_text;
	private TextView mJoke_more;
	private LinearLayout mNext_image;
	private ImageView mMeitu_one;
	private ImageView mMeitu_two;
	private ImageView mMeitu_three;
	private ImageView mMeitu_four;
	private TextView mImage_more;
	private LinearLayout jokeBase;
	private LinearLayout meituBase;
	// These are rebuilt on every successful fortune fetch. The tab listeners read the fields when
	// clicked, so a click always shows the newest set.
	StarTodayFragment starTodayFragment ;
	StarTommorrowFragment starTommorrowFragment ;
	StarWeekFragment starWeekFragment ;
	StarMonthFragment starMonthFragment ;
	StarYearFragment starYearFragment ; 
	FragmentManager fragmentManager; //星座碎片管理器
	// One manager serves both requestAds and trackAds. trackAds receives id 0 for the banner ad, 1
	// for the content slot and 2 for the list ad.
	FeedAdsManager  feedManager ;
	// Backs the recommended ListView and is the same object the EveryOneSeeAdapter displays. Ads
	// are inserted straight into it.
	List<EveryOneSeeBean> eList;
	// Stays null until the first list fetch succeeds. While it is null, showEveryOneSee fetches
	// again on every bind.
	EveryOneSeeAdapter adapter;
	ListView eListView;
	LinearLayout everyBase;
	// The three banner lists are kept by reference, not copied. Ads that showBannerAd appends
	// therefore also appear in the caller's lists.
	public FlexibleAdapter(Context mContext, int type, List<Object> images,
			List<String> titles, List<String> urls, FragmentManager fragmentManager) {
		this.mContext = mContext;
		this.type = type;
		this.images = images;
		this.titles = titles;
		this.urls = urls;
		this.fragmentManager = fragmentManager;
		feedManager = new FeedAdsManager(mContext);
		eList = new ArrayList<EveryOneSeeBean>();
	}

	@Override
	public int getItemCount() {
		// With POLICY on, the footer row is added. Otherwise only the content row exists.
		if(AdsManager.getInstance().getAppSwitch(AppSwitchType.POLICY)){
			return  2;
		}
		return 1;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewtype) {
		// The holder stays null for an unknown view type. That only happens for positions above 1,
		// which getItemCount never reports.
		RecyclerView.ViewHolder holder = null;
		switch (viewtype) {
		case starContentType:
			// rootView must be assigned before CalenderViewHolder is built, because its
			// constructor finds every view through rootView.
			rootView = LayoutInflater.from(mContext).inflate(
					R.layout.star_content_view, parent, false);
			holder = new CalenderViewHolder(rootView);
			break;
		case footerType:
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.more_to_show, parent, false);
			holder = new FooterViewHolder(view);
			break;
		default:
			break;
		}
		return holder;

	}

	@Override
	public int getItemViewType(int position) {
		// This local shadows the field holding the star type. Any value other than 0 or 1 gives
		// -1.
		int type = -1;
		switch (position) {
		case 0:
			type = starContentType;
			break;
		case 1:
			type = footerType;
			break;

		default:
			break;
		}

		return type;
	}

	@SuppressWarnings("unused")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		int type = getItemViewType(position);
		switch (type) {
		case starContentType:
			// showStarContent starts the banner, the ad request and the fortune fetch. clickData
			// wires the shortcuts, and showJokeMeiTuView starts the joke and picture loads.
			showStarContent();
			clickData(); //点击跳转到相应的功能界面 
			showJokeMeiTuView();
			// These checks run after showJokeMeiTuView, so they override the saved setting.
			// initMeitu and initJoke fetch nothing when the same switch is off, so no later
			// success callback can make a hidden section visible again.
			if(!AdsManager.getInstance().getAppSwitch(AppSwitchType.WARN)){
				meituBase.setVisibility(View.GONE);
			}
			if(!AdsManager.getInstance().getAppSwitch(AppSwitchType.POLICY)){
				jokeBase.setVisibility(View.GONE);
			}
			if(AdsManager.getInstance().getAppSwitch(AppSwitchType.POLICY)){
				showEveryOneSee();
			}else{
				everyBase.setVisibility(View.GONE);
			}
			break;
		case footerType:
			// Each bind makes the footer visible again, undoing any earlier hideProgress on this
			// view.
			holder.itemView.setVisibility(View.VISIBLE);
			break;
		}

	}
	// Returns null until the content row has been created.
	public ListView geteListView() {
		return eListView;
	}
	@SuppressWarnings("deprecation")
	private void showEveryOneSee() {
		// If the fetch fails, nothing is stored and adapter stays null, so the next bind of row 0
		// tries again.
		if(adapter == null){
			NetWork.getEveryOneSeeUrl(mContext, 0, new GetResult() {
				@Override
				public void Result(List<EveryOneSeeBean> eibeanlist) {
					// Items are appended to the shared list, and the new adapter wraps that same
					// list. Ads added to eList later show up after notifyDataSetChanged.
					eList.addAll(eibeanlist);
					adapter = new EveryOneSeeAdapter(mContext, eList);
					eListView.setAdapter(adapter);
					// This height helper runs after every change to the list contents: here, in
					// showEveryOneSeeAd and in updateNewView.
					GlobalUtil.setListViewHeightWithBottom(eListView);	
				}
				@Override
				public void Failth() {
					
				}
			});
		}
		// The listener is set again on every bind and reads eList at click time, so positions
		// match the list with any inserted ad. Ad rows report a click through their own manager
		// and ad id instead of opening a page.
		eListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				if(!eList.get(position).getIsAd()){
					Intent intent = new Intent(mContext,WebFirstActivity.class);
					intent.putExtra("weburl", eList.get(position).getNeDeturl());
					intent.putExtra("share", "share");
					mContext.startActivity(intent);
				}else{
					eList.get(position).getFeedAdsManager().trackAds(FeedAdsManager.TrackType.TRACK_CLICK, eList.get(position).getAdId(), null);
				}
			}
		});
	}
	// FooterViewHolder fills these fields. They stay null until the footer row exists.
	ImageView ivRefrash ;
	TextView tvRefrash ;
	View footerView ;
	
	// The label and spinner change only once the footer holder exists. Before that, only a
	// placeholder layout is toggled, and this class never attaches it.
	public void showProgress(){
		getFooterView().setVisibility(View.VISIBLE);
		if(ivRefrash !=null && tvRefrash !=null){
			ivRefrash.setVisibility(View.VISIBLE);
			tvRefrash.setText("加载中...");
		}
	}
	
	public void  hideProgress(){
		getFooterView().setVisibility(View.GONE);
	}
	
	public void errorProgress(){
		getFooterView().setVisibility(View.VISIBLE);
		if(ivRefrash !=null && tvRefrash !=null){
			ivRefrash.setVisibility(View.GONE);
			tvRefrash.setText("加载失败");
		}
	}
	// Lazily creates a placeholder so the progress methods never see null. FooterViewHolder later
	// overwrites footerView with the real row.
	public View getFooterView(){
		if(footerView !=null)return footerView ;
		footerView = new LinearLayout(mContext);
		return  footerView;
	}

	// Copies its row and child views into adapter fields, so a newly created footer holder
	// replaces the previous one's references.
	class FooterViewHolder extends RecyclerView.ViewHolder {
		public FooterViewHolder(View itemView) {
			super(itemView);
			footerView = itemView ;
			ivRefrash = (ImageView) itemView.findViewById(R.id.iv_refresh);
			tvRefrash = (TextView) itemView.findViewById(R.id.tv_refresh);
		}
	}

	// Keeps nothing in the holder itself. Each lookup goes through the adapter's findViewById on
	// rootView and lands in an adapter field, so a second content holder would overwrite the first
	// one's views.
	class CalenderViewHolder extends RecyclerView.ViewHolder {
		public CalenderViewHolder(View itemView) {
			super(itemView);

			banner = (Banner) findViewById(R.id.banner);
			// The height keeps a 720:258 ratio to the screen width. For example, 1080 × 258 / 720
			// = 387 px, with integer division after the multiply.
			banner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, GameApp.getInstance().screenWidth * 258 / 720));
			// Banner pages change every 5000 ms.
			banner.setDelayTime(5000);
			banner.setFocusable(false);
			starCollage = (TextView) findViewById(R.id.star_collage);
			starCharacter = (TextView) findViewById(R.id.star_character);
			starPair = (TextView) findViewById(R.id.star_pair);
			starBlood = (TextView) findViewById(R.id.star_blood);

			mStar_today = (RadioButton) findViewById(R.id.star_today);
			mStar_tommorrow = (RadioButton) findViewById(R.id.star_tommorrow);
			mStar_week = (RadioButton) findViewById(R.id.star_week);
			mStar_month = (RadioButton) findViewById(R.id.star_month);
			mStar_year = (RadioButton) findViewById(R.id.star_year);
			mStar_img = (ImageView) findViewById(R.id.star_img);
			mStar_type_txt = (TextView) findViewById(R.id.star_type_txt);
			mStar_time = (TextView) findViewById(R.id.star_time);
			mChange_img = (LinearLayout) findViewById(R.id.change_img);
			adBase  = (LinearLayout) findViewById(R.id.ad_base);
			adTitle = (TextView ) findViewById(R.id.ad_title);
			adClose = (ImageView) findViewById(R.id.ad_close);
			adImageView = (ImageView) findViewById(R.id.ad_img);
			LayoutParams  layoutParams =  adImageView.getLayoutParams();
			// The ad image is 16:9 across the screen minus 20dp. At width 1080 with 20dp = 60 px,
			// (1080 − 60) × 9 / 16 = 573 px.
			layoutParams.height = ((GameApp.getInstance().screenWidth) - GlobalUtil.dip2px(mContext, 20))*9/16;
			adImageView.setLayoutParams(layoutParams);
			mNext_joke = (LinearLayout) findViewById(R.id.next_joke);
			mJoke_text = (SupperTextView) findViewById(R.id.joke_text);
			mJoke_more = (TextView) findViewById(R.id.joke_more);
			mNext_image = (LinearLayout) findViewById(R.id.next_image);
			mMeitu_one = (ImageView) findViewById(R.id.meitu_one);
			mMeitu_two = (ImageView) findViewById(R.id.meitu_two);
			mMeitu_three = (ImageView) findViewById(R.id.meitu_three);
			mMeitu_four = (ImageView) findViewById(R.id.meitu_four);
			LayoutParams  mimageLayoutParams =  mMeitu_one.getLayoutParams();
			// Each tile is 2:3 on half the screen minus 23dp. At width 1080 with 23dp = 69 px,
			// (540 − 69) × 3 / 2 = 706 px.
			mimageLayoutParams.height = ((GameApp.getInstance().screenWidth/2) - GlobalUtil.dip2px(mContext, 23))*3/2;
			// All four tiles share one LayoutParams object, so changing it resizes all of them.
			mMeitu_one.setLayoutParams(mimageLayoutParams);
			mMeitu_two.setLayoutParams(mimageLayoutParams);
			mMeitu_three.setLayoutParams(mimageLayoutParams);
			mMeitu_four.setLayoutParams(mimageLayoutParams);
			mImage_more = (TextView) findViewById(R.id.image_more);
			jokeBase = (LinearLayout) findViewById(R.id.joke_base);
			meituBase = (LinearLayout) findViewById(R.id.meituBase);
			eListView = (ListView) itemView.findViewById(R.id.elv); 
			eListView.setFocusable(false);
			everyBase =  (LinearLayout) itemView.findViewById(R.id.everyone_base);;
		}
	}

	// Reads the saved JSON under Constants.OldSetting and parses its "homepage_item" string as a
	// HomePageItem. No saved setting, a null item or a missing joke or picture block all fall back
	// to loading that section. A block with show false hides the section, and a non-empty
	// more_click replaces the global address that the matching "more" button opens.
	private void showJokeMeiTuView() {
		String oldSetting = GlobalUtil.getSharePrefParamValue(mContext,
				Constants.OldSetting, "");
		if(GlobalUtil.notEmpty(oldSetting)){
			String homepageItemJson = JSON.parseObject(oldSetting).getString("homepage_item");
			HomePageItem item = JSON.parseObject(homepageItemJson, HomePageItem.class);
			if(item!=null){
				Duanzi duanzi = item.getDuanzi();
				Meitu meitu = item.getMeitu();
				if(duanzi!=null){
					if(duanzi.getShow()){
						if(GlobalUtil.notEmpty(duanzi.getMore_click())){
							// This assigns a static, so the new address stays in effect for every
							// reader of ContantUrl.URL_CAP in the process.
							ContantUrl.URL_CAP = duanzi.getMore_click();
						}
						initJoke();
					}else{
						jokeBase.setVisibility(View.GONE);
					}
				}else{
					initJoke();
				}
				if(meitu!=null){
					if(meitu.getShow()){
						if(GlobalUtil.notEmpty(meitu.getMore_click())){
							GlobalConstants.MOREMEITU = meitu.getMore_click();
						}
						initMeitu();
					}else{
						meituBase.setVisibility(View.GONE);
					}
				}else{
					initMeitu();
				}
			}else{
				initJoke();
				initMeitu();
			}
		}else{
			initJoke();
			initMeitu();
		}
	}
	// Runs only when the WARN switch is on. Each bind sets the listeners again, replacing the old
	// ones, and keeps the current meituIndex.
	private void initMeitu() {
		if(AdsManager.getInstance().getAppSwitch(AppSwitchType.WARN)){
			showMeitu(meituIndex);
			mNext_image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					meituIndex++;
					showMeitu(meituIndex);
				}
			});

			mImage_more.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext,WebFirstActivity.class);
					intent.putExtra("weburl", GlobalConstants.MOREMEITU);
					mContext.startActivity(intent);
				}
			});
		}
	}
	// The first page is random, from 0 to 99. For example, Math.random() = 0.3752 gives "37.52",
	// and the text before "." is 37. Every bind picks a new start.
	private void initJoke() {
		if(AdsManager.getInstance().getAppSwitch(AppSwitchType.POLICY)){
			String random = String.valueOf((Math.random()*100));
			jokeIndex = Integer.parseInt(random.substring(0, random.indexOf(".")));
			showJoke(jokeIndex);
			mNext_joke.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					jokeIndex++;
					showJoke(jokeIndex);
					BaseActivityHelper.onEvent(Constants.joke, Constants.Change);
				}
			});

			mJoke_more.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mContext.startActivity(new Intent(mContext, MoreJokeActivity.class));
					BaseActivityHelper.onEvent(Constants.joke,Constants.more);
				}
			});
		}
	}
	// On success, items 0 to 3 are read, so the response needs at least four entries. The first
	// three tiles use the mid-size URL and the fourth uses the big one. Each click opens the
	// picture page with that item's id as "pickey". A failure hides the whole section.
	private void showMeitu(int index) {
		NetWork.getMeiTu(mContext, index, new MeiTuResult() {
			@Override
			public void success(final  List<PictureBean> list) {
				meituBase.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(list.get(0).getPalMidurl()).into(mMeitu_one);
				Glide.with(mContext).load(list.get(1).getPalMidurl()).into(mMeitu_two);
				Glide.with(mContext).load(list.get(2).getPalMidurl()).into(mMeitu_three);
				Glide.with(mContext).load(list.get(3).getPalBigurl()).into(mMeitu_four);
				mMeitu_one.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(mContext, WebPictureActivity.class);
						intent.putExtra("pickey", String.valueOf(list.get(0).getPalPcoid()));
						mContext.startActivity(intent);
					}
				});
				mMeitu_two.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(mContext, WebPictureActivity.class);
						intent.putExtra("pickey", String.valueOf(list.get(1).getPalPcoid()));
						mContext.startActivity(intent);
					}
				});
				mMeitu_three.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(mContext, WebPictureActivity.class);
						intent.putExtra("pickey", String.valueOf(list.get(2).getPalPcoid()));
						mContext.startActivity(intent);
					}
				});
				mMeitu_four.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(mContext, WebPictureActivity.class);
						intent.putExtra("pickey", String.valueOf(list.get(3).getPalPcoid()));
						mContext.startActivity(intent);
					}
				});
			}
			@Override
			public void failed() {
				meituBase.setVisibility(View.GONE);
			}
		});
	}

	// A success shows the joke section and a failure hides it, so the section follows the latest
	// response.
	private void showJoke(int index) {
		NetWork.getJoke(mContext, index, new JokeResult() {
			@Override
			public void success(String jokeContent) {
				jokeBase.setVisibility(View.VISIBLE);
				// Removes literal "&nbsp;" entities from the joke text before display.
				mJoke_text.setText(jokeContent.replace("&nbsp;", ""));
			}
			@Override
			public void failed() {
				jokeBase.setVisibility(View.GONE);
			}
		});
	}
	
	// Fills the content slot from the ad's "img_url" and "sub_title" values. The show is reported
	// with id 1 and adBase, and an image click is reported with id 1. The close button only hides
	// the slot.
	private void showAdView(final FeedAdsInfo adsBean) throws NullPointerException {
		adClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				adBase.setVisibility(View.GONE);
			}
		});
		String imageUrl = adsBean.getContentValue("img_url");
		String title = adsBean.getContentValue("sub_title");
		Glide.with(mContext).load(imageUrl).into(adImageView);
		adTitle.setText(title);
		adBase.setVisibility(View.VISIBLE);
		feedManager.trackAds(TrackType.TRACK_SHOW, 1, adBase);
		adImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				feedManager.trackAds(TrackType.TRACK_CLICK, 1, null);
			}
		});
	}

	// Starts the banner with this adapter as its click listener. The ad slot stays hidden until
	// the feed request delivers an ad for it.
	private void showStarContent() throws IndexOutOfBoundsException {
		banner.setImages(images)
		.setBannerTitles(titles)  
		.setBannerStyle(Banner.CIRCLE_INDICATOR_TITLE_INSIDE)  
		.setImageLoader(new GlideImageLoader())  
		.setOnBannerListener(this)  
		.start();
		adBase.setVisibility(View.GONE);//0:默认Banner广告 1：内容下信息流广告 2： 热点图片下信息流广告
		// Asks for 3 feed ads, and the success path reads indexes 0, 1 and 2 as far as they came.
		// The order of the response decides which ad goes to the banner, the content slot and the
		// list slot.
		feedManager.requestAds("142584978", 3, new AdsFeedCallback() {
			@Override
			public void onRequestFeedAdSuccess(String arg0,
					List<FeedAdsInfo> infolist) {
				if (infolist.size() > 0) showBannerAd(infolist.get(0));//0:默认Banner广告 1：内容下信息流广告 2： 热点图片下信息流广告
				if (infolist.size() > 1) showAdView(infolist.get(1));//0:默认Banner广告 1：内容下信息流广告 2： 热点图片下信息流广告
				if (infolist.size() > 2) showEveryOneSeeAd(infolist.get(2));//0:默认Banner广告 1：内容下信息流广告 2： 热点图片下信息流广告
			}
			@Override
			public void onRequestFeedAdFail(String errorInfo, int errorCode) {
				
			}
		});
		// Each bind resets the selection to the today tab. When the fortune arrives, the checked
		// tab is clicked, so today's fragment is the one shown.
		mStar_today.setChecked(true);
		showStarYunshi(type);
		mStar_time.setText(StarUtils.getDataByType(mContext, type));
	}
	// Wraps the ad as a list bean with ad id 2 and the shared manager, which the list's click
	// listener uses to report clicks.
	protected void showEveryOneSeeAd(FeedAdsInfo adsBean) throws NullPointerException {
		String imageUrl = adsBean.getContentValue("img_url");
		String title = adsBean.getContentValue("sub_title");
		EveryOneSeeBean beanAd = new EveryOneSeeBean();
		beanAd.setIsAd(true);
		beanAd.setFeedAdsManager(feedManager);
		beanAd.setNeIconurl(imageUrl);
		beanAd.setNeTitle(title);
		feedManager.trackAds(TrackType.TRACK_SHOW, 2, eListView);
		beanAd.setAdId(2);
		// The ad is inserted only after the list has loaded. If it arrives earlier, it is dropped,
		// although the show was already reported. A list shorter than five gets it at its end.
		if(eList.size()>0 && adapter!=null){
			// With ten rows, the ad goes in at index 5 and becomes the sixth row.
			eList.add(Math.min(5, eList.size()), beanAd);
			adapter.notifyDataSetChanged();
			GlobalUtil.setListViewHeightWithBottom(eListView);
		}
	}
	// Appends the ad as one more banner page, marked by the "ad_url" entry that OnBannerClick
	// checks. Every successful request appends another page, and because the lists are shared, the
	// caller's lists grow too.
	private void showBannerAd(FeedAdsInfo bean)throws NullPointerException {
		String imageUrl = bean.getContentValue("img_url");
		String title = bean.getContentValue("sub_title");
		images.add(imageUrl);
		titles.add(title);
		urls.add("ad_url");
		feedManager.trackAds(TrackType.TRACK_SHOW, 0, this.banner);
		banner.setImages(images)
		.setBannerTitles(titles)  
		.setBannerStyle(Banner.CIRCLE_INDICATOR_TITLE_INSIDE)  
		.setImageLoader(new GlideImageLoader())  
		.start();
	}
	// Sets the icon and name at once, then fetches the fortune for this star type. On success,
	// five fresh fragments replace the earlier ones; a failure is told by a toast.
	private void showStarYunshi(int type) {
		// The icon and name come from local lookups and appear at once, before the fetch returns.
		mStar_img.setImageDrawable(StarUtils.getStarViewByTypeSmall(mContext, type));
		mStar_type_txt.setText(StarUtils.getStarByType(type));
		NetWorkUtil.getStarMessage(type, new StarResultCallBack() {
			@Override
			public void success(StarContent starContent) {
				// New fragments are built on every success, and the tab listeners read these
				// fields at click time.
				starTodayFragment = new StarTodayFragment();
				starTommorrowFragment = new StarTommorrowFragment();
				starWeekFragment = new StarWeekFragment();
				starMonthFragment = new StarMonthFragment();
				starYearFragment = new StarYearFragment();
				StarToday todayInfor = starContent.getShowapi_res_body().getDay();
				Bundle todayBundle = new Bundle();
				todayBundle.putSerializable("star.today",todayInfor);
				starTodayFragment.setArguments(todayBundle);

				StarTomorrow tommorrowInfor = starContent.getShowapi_res_body().getTomorrow();
				Bundle tommorrowBundle = new Bundle();
				tommorrowBundle.putSerializable("star.tommorrow",tommorrowInfor);
				starTommorrowFragment.setArguments(tommorrowBundle);

				StarWeek weekInfor = starContent.getShowapi_res_body().getWeek();
				Bundle weekBundle = new Bundle();
				weekBundle.putSerializable("star.week",weekInfor);
				starWeekFragment.setArguments(weekBundle);


				StarMonth monthInfor = starContent.getShowapi_res_body().getMonth();
				Bundle monthBundle = new Bundle();
				monthBundle.putSerializable("star.month",monthInfor);
				starMonthFragment.setArguments(monthBundle);

				StarYear yearInfor = starContent.getShowapi_res_body().getYear();
				Bundle yearBundle = new Bundle();
				yearBundle.putSerializable("star.year",yearInfor);
				starYearFragment.setArguments(yearBundle);
				((Activity)mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Drawable bottomDrawable = mContext.getResources()
								.getDrawable(R.drawable.bottom_image);
						Drawable unselectDrawabloe = mContext.getResources()
								.getDrawable(R.drawable.bottom_image_unselect);
						// The tab listeners are installed only after a successful fetch. Clicking
						// the tab that is already checked swaps the new data into the tab the user
						// is looking at.
						initCheckClick(bottomDrawable, unselectDrawabloe);
						// A radio group allows at most one checked tab, so at most one branch
						// runs.
						if(mStar_today.isChecked()){
							mStar_today.performClick();
						}else if(mStar_tommorrow.isChecked()){
							mStar_tommorrow.performClick();
						}else if(mStar_week.isChecked()){
							mStar_week.performClick();
						}else if(mStar_month.isChecked()){
							mStar_month.performClick();
						}else if(mStar_year.isChecked()){
							mStar_year.performClick();
						}
					}
				});
			}

			@Override
			public void failed() {
				// On failure, the earlier fragments and listeners remain in place.
				UserApp.showToast("运势加载失败!");
			}
		});
	}
	// Each tab puts its fragment into R.id.star_content. commitAllowingStateLoss permits the
	// commit even after the activity has saved its state, at the cost of that state. The selected
	// tab gets bottomDrawable, the other four get the unselected drawable, and an event is logged.
	protected void initCheckClick(final Drawable bottomDrawable, 
			final Drawable unselectDrawabloe) {
		mStar_today.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.star_content,starTodayFragment).commitAllowingStateLoss();
				mStar_today.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable); 
				mStar_tommorrow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_week.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_month.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_year.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.today);
			}
		});
		mStar_tommorrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.star_content,starTommorrowFragment).commitAllowingStateLoss();
				mStar_today.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe); 
				mStar_tommorrow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
				mStar_week.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_month.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_year.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.tomorrow);
			}
		});
		mStar_week.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.star_content,starWeekFragment).commitAllowingStateLoss();
				mStar_today.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);	    				 				                     
				mStar_tommorrow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_week.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
				mStar_month.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_year.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.week);
			}
		});

		mStar_month.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.star_content,starMonthFragment).commitAllowingStateLoss();
				mStar_today.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);	    				 				                     
				mStar_tommorrow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_week.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_month.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
				mStar_year.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.month);
			}
		});

		mStar_year.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.star_content,starYearFragment).commitAllowingStateLoss();
				mStar_today.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_tommorrow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_week.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_month.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unselectDrawabloe);
				mStar_year.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
				BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.year);
			}
		});
	}
	// Each of the four shortcuts opens its activity, logs an event, stores intent.toString() as
	// the dialog key on StarFragment.dialogManager and sets StarFragment.isPop. The change button
	// opens the sign picker only when the network is available.
	private void clickData() {
		starCollage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, StarCollageActivity.class);
				mContext.startActivity(intent);
				BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.xingge);
				StarFragment.dialogManager.setKeyForDialog(intent.toString());
				StarFragment.isPop = true;
			}
		});

		starCharacter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, StarCharacterActivity.class);
				mContext.startActivity(intent);
				BaseActivityHelper.onEvent(Constants.Xingzuo,Constants.jiedu);
				StarFragment.dialogManager.setKeyForDialog(intent.toString());
				StarFragment.isPop = true;
			}
		});

		starPair.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, StarPairActivity.class);
				mContext.startActivity(intent);
				BaseActivityHelper.onEvent(Constants.Xingzuo,Constants.peidui);
				StarFragment.dialogManager.setKeyForDialog(intent.toString());
				StarFragment.isPop = true;
			}
		});

		starBlood.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, StarBloodActivity.class);
				mContext.startActivity(intent);
				BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.xuexing);
				StarFragment.dialogManager.setKeyForDialog(intent.toString());
				StarFragment.isPop = true;
			}
		});
		mChange_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (GlobalUtil.isNetworkAvailable(mContext)) {
					StarSelectDialog dialog = new StarSelectDialog(mContext,R.style.CustomDialog);
					// The dialog reports the chosen sign through callback(int).
					dialog.setStarOnItemClickListener(FlexibleAdapter.this);
					dialog.show();
					BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.choice);
				} else {
					UserApp.showToast("网络中断！");
				}
			}
		});
	}

	// The position indexes urls. Entries equal to "ad_url" are ads, and their clicks are reported
	// with id 0. Position 0 and every other real page log different events.
	@Override
	public void OnBannerClick(int position) {
		if(!urls.get(position).equals("ad_url")){
			Intent intent = new Intent(mContext,WebDetialActivity.class);
			intent.putExtra("weburl", urls.get(position));
			mContext.startActivity(intent);
			if(position == 0){
				BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.banner1);
			}else{
				BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.banner2);
			}
		}else{
			feedManager.trackAds(TrackType.TRACK_CLICK, 0, banner);
			BaseActivityHelper.onEvent(Constants.Xingzuo, Constants.banner3);
		}
	}
	// The checked tab is kept, so when the new fortune arrives the same tab shows the new sign.
	// The choice is also saved through StarUtils.
	@Override
	public void callback(int type) {
		this.type = type;
		showStarYunshi(type);
		mStar_time.setText(StarUtils.getDataByType(mContext, type));
		StarUtils.setStoreStarType(mContext, type);
	}
	// Depends on rootView, so it must be called after the content row has been inflated.
	private View findViewById(int ids){
		return rootView.findViewById(ids);
	}
	// Only images and titles are replaced. urls keeps its old entries, so the new lists must line
	// up with it for OnBannerClick.
	public void updateBanner(List<Object> image, List<String> title) {
		this.images = image;
		this.titles = title;
		banner.setImages(images)  
		.setBannerTitles(titles)  
		.setBannerStyle(Banner.CIRCLE_INDICATOR_TITLE_INSIDE)  
		.setImageLoader(new GlideImageLoader())  
		.start();  
	}
	// Points both eList and the adapter at the new list. If the adapter does not exist yet, only
	// eList changes, and the first fetch then appends to this new list.
	public void updateNewView(List<EveryOneSeeBean> elist) {
		this.eList = elist;
		if(adapter !=null){
			adapter.list = elist;
			adapter.notifyDataSetChanged();
			GlobalUtil.setListViewHeightWithBottom(eListView);	
		}
	}
	// Returns the live list, including any inserted ad row.
	public List<EveryOneSeeBean> geteList() {
		return eList;
	} 

}
