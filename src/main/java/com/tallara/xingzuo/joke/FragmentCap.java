/*
 * Hosts a WebView showing the remote joke page and answers the page's native requests. onAttach
 * builds the animations, a Timer and the ad manager. onCreateView wires a JsCallNative bridge to
 * operateJsRequst and loads the page, or shows an offline notice that retries through
 * onHiddenChanged. specificExe dispatches page calls: sharing, guarded by isDisShare, which a
 * timer task or a share callback clears; opening collected items; and bottom-nav broadcasts.
 * requestAd returns ad data to the page and stores each ad in adList, so the feedId sent back by
 * clickAd matches its index.
 */
package com.tallara.xingzuo.joke;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.common.utils.GlobalUtil;
import com.common.utils.ShareApp;
import com.common.utils.StaticTools;
import com.common.utils.Success;
import com.common.utils.bean.ChgNavStyle;
import com.common.utils.bean.OpenUrlChangeNav;
import com.common.utils.bean.OpenUrlWithShareIcon;
import com.common.utils.bean.ShareInfor;
import com.common.utils.bean.ShareURL;
import com.google.gson.reflect.TypeToken;
import com.velrivex.xingzuo.R;
import com.pdragon.ad.FeedAdsInfo;
import com.pdragon.ad.FeedAdsManager;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.UserApp;
import com.pdragon.common.utils.TypeUtil;
import com.tallara.xingzuo.activity.WebDetialActivity;
import com.tallara.xingzuo.activity.WebFirstActivity;
import com.tallara.xingzuo.service.dialog.DialogManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class FragmentCap extends Fragment {
	/**
	 * Set when the collect button is tapped. onStart consumes it once, popping the dialog through
	 * dialogManager when the fragment is visible.
	 */
	private boolean dialogCheck = false ;
	
	/**
	 * Runs the delayed tasks that clear isDisShare. It is created in onAttach and cancelled in
	 * onDetach, after which it takes no new tasks until the next attach.
	 */
	private Timer timer ;

	ImageView backImg;
	private ImageView collectBut;

	private ImageView loadingImage;

	private DialogManager dialogManager;

	private RelativeLayout unnetnotic;

	/**
	 * Every ad handed to the page, in arrival order. An ad's position here equals the feedId that
	 * was sent with it.
	 */
	private List<FeedAdsInfo> adList = new ArrayList<>();

	/**
	 * True while a share is running; share requests that arrive meanwhile are dropped. A timer
	 * task or a share callback clears it, whichever comes first.
	 */
	private boolean isDisShare;

	/**
	 * Holds the host activity weakly. It is set in onAttach, so every later lifecycle step relies
	 * on onAttach having run.
	 */
	private WeakReference<Activity> weakReference;

	private Animation fadeOutAnimation;

	private Animation loadingAnimation;
	private FeedAdsManager feedAdsManager;
	String BOTTOMNAVCONTROL = "com.dobest.bottomnav";

	public WebView webView ;
	
	private JsCallNative jsCallNative;

	/**
	 * Whether the page load has started. It keeps onHiddenChanged and the retry tap from loading
	 * the page a second time.
	 */
	private boolean firstShow;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Must come first, because the animation loader, the ad manager and, in onCreate,
		// DialogManager all read the activity from this reference.
		weakReference = new WeakReference<>(activity);
		fadeOutAnimation = getFadeOutAnimation();
		loadingAnimation = AnimationUtils.loadAnimation(weakReference.get(), R.anim.circu);
		loadingAnimation.setInterpolator(new LinearInterpolator()); 
		timer = new Timer();
		// Built from the application context, so the ad manager does not hold the activity.
		feedAdsManager = new FeedAdsManager(weakReference.get().getApplicationContext());
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Drops pending isDisShare resets; a share callback can still clear the flag afterwards.
		timer.cancel();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogManager = new DialogManager(weakReference.get());
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The flag is cleared after one dialog, so later starts do not repeat it. While the
		// fragment is hidden, the flag waits for a later start.
		if(isVisible()&&dialogCheck){
			dialogManager.popDeapOrNor();
			dialogCheck = false;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cappage, container,false);
		webView = (WebView) view.findViewById(R.id.captionWebView);
		collectBut = (ImageView) view.findViewById(R.id.collectBut);
		collectBut.setOnClickListener(onClickListener);
		unnetnotic = (RelativeLayout) view.findViewById(R.id.unnetnotic);
		unnetnotic.setOnClickListener(onClickListener);
		loadingImage = (ImageView) view.findViewById(R.id.loadingimage);
		// The bridge sends page calls to operateJsRequst and reads app info and global settings
		// from the two singletons.
		jsCallNative = new JsCallNative(webView, operateJsRequst, Constants.getInstance(), GlobalConstants.getInstance());
		// Both clients are set before the first load, so onPageFinished can hide the loading image
		// and link taps are caught.
		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(webViewClient);
		if(GlobalUtil.isNetworkAvailable(weakReference.get())){
			unnetnotic.setVisibility(View.GONE);
			showLoading();
			jsCallNative.requstUrl(ContantUrl.URL_CAP);
			// Marks the load as started, so onHiddenChanged does not repeat it.
			firstShow = true;
		}else{
			// Offline: the page is not requested and firstShow stays false. A tap on the notice,
			// or showing the fragment again, retries the load.
			unnetnotic.startAnimation(fadeOutAnimation);
			unnetnotic.setVisibility(View.VISIBLE);
		}
		backImg = (ImageView) view.findViewById(R.id.back_img);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Walks back through the page history first and closes the host activity only when
				// no history is left.
				if(webView!=null&&webView.canGoBack()){
					webView.goBack();
				}else {
					getActivity().finish();
				}
			}
		});
		return view;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Loads the page only when the fragment becomes visible, no load has started and the
		// network is up; otherwise it does nothing.
		if (!hidden && !firstShow && GlobalUtil.isNetworkAvailable(weakReference.get())) {
			unnetnotic.setVisibility(View.GONE);
			showLoading();
			jsCallNative.requstUrl(ContantUrl.URL_CAP);
			firstShow = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Forwards the lifecycle to the WebView so it resumes what onPause stopped.
		jsCallNative.getWebView().onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		jsCallNative.getWebView().onPause();
		AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		// Take audio focus so media playing in the page stops; at most 10 attempts
		int i = 0;
		// Each attempt passes a new listener that ignores focus changes, and the empty loop body
		// means only the request repeats. The counter advances only after a refusal, so the tenth
		// refusal ends the loop.
		while((audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
			
			@Override
			public void onAudioFocusChange(int focusChange) {
			}
		}, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT))!=AudioManager.AUDIOFOCUS_REQUEST_GRANTED && ++i < 10)
		{}
	}

	/**
	 * Fades a view from opaque to transparent over 100 ms, slowing toward the end. fillAfter is
	 * not set, so the view draws normally again once it ends.
	 */
	public Animation getFadeOutAnimation() {
		Animation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(100);
		return animation;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.collectBut:
				// Records the tap and marks dialogCheck so the next onStart pops the dialog. It
				// then passes the string NativeResult.getResponsString builds for enterColle to
				// the page.
				BaseActivityHelper.onEvent(ConstantUMeng.SHOUYE, ConstantUMeng.SHOUCANG);
				dialogCheck = true;
				jsCallNative.requstUrl(NativeResult.getResponsString("enterColle", ""));
				break;
			case R.id.unnetnotic:
				unnetnotic.startAnimation(fadeOutAnimation);
				// Retries the first load through the same path used when the fragment is shown; if
				// firstShow is already true, nothing is loaded.
				onHiddenChanged(false);
				break;
			default:
				break;
			}
		}
	};



	private void showLoading() {
		loadingImage.setVisibility(View.VISIBLE);		
		loadingImage.setAnimation(loadingAnimation);
	}

	private void hideLoading() {
		loadingImage.setVisibility(View.GONE);
		loadingImage.clearAnimation();
	}

	private WebChromeClient webChromeClient = new WebChromeClient(){
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	};

	private OperateJsRequst operateJsRequst = new OperateJsRequst() {

		// Handles page calls by method name and data string. sharePic, shareVideo and shareNoise
		// return NativeResult(true) once accepted. Every other path returns null, including a
		// share dropped because isDisShare is set.
		public NativeResult specificExe(JsCallNative.JsJson jsJson) {
			String method = jsJson.getMethod();
			final String data= jsJson.getData(); 
			if("shareText".equals(method)){
				if(isDisShare){
					return null;
				}
				isDisShare = true;
				// Clears the lock after 2000 ms even if no share callback arrives. failed() below
				// leaves the flag set, so this task is what ends the lock in that case. purge
				// removes cancelled tasks from the timer.
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						timer.purge();
						isDisShare = false;
					}
				};
				timer.schedule(timerTask, 2000);
				UserApp.showToast("正在生成分享...");
				// Parsing and picture creation run off the main thread. PicManager.createPic gets
				// the content text and, on success, a file path that is then shared as a picture.
				new Thread(new Runnable() {
					public void run() {
						PicManager picManager = new PicManager(weakReference.get().getApplicationContext());
						ContentText contentText = StaticTools.getGson().fromJson(data, ContentText.class);
						// Null when the data parses to nothing. The branch then ends silently and
						// the timer clears the flag.
						if (contentText == null) {
							return;
						}
						picManager.createPic(contentText.getContent(), new Success() {
							
							@Override
							public void success(String sucessPath) {
								ShareInfor shareInfor = new ShareInfor(weakReference.get());
								shareInfor.setPath(sucessPath);
								ShareApp.sharePic(shareInfor, new PlatformActionListener() {
									
									@Override
									public void onComplete(Platform platform, int errorCode, HashMap<String, Object> data) {
										// Any share outcome releases the lock at once, ahead of
										// the timer.
										isDisShare = false;
									}
									
									@Override
									public void onError(Platform platform, int errorCode, Throwable throwable) {
										isDisShare = false;
										UserApp.showToast("分享失败");
									}
									
									@Override
									public void onCancel(Platform platform, int errorCode) {
										isDisShare = false;
										UserApp.showToast("分享取消");
									}
								});
							}
							
							@Override
							public void failed() {
								UserApp.showToast("分享失败");
							}
						});
						
					}
				}).start();
				
			}else if("sharePic".equals(method)){
				if(isDisShare){
					return null;
				}
				isDisShare = true;
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						timer.purge();
						isDisShare = false;
					}
				};
				// A shorter 1000 ms lock than the 2000 ms used by shareText.
				timer.schedule(timerTask, 1000);
				UserApp.showToast("正在生成分享...");
				SharePic sharePic = StaticTools.getGson().fromJson(data, SharePic.class);
				// When parsing gives null, nothing is shared, yet the method still returns
				// NativeResult(true) below.
				if(sharePic!=null){
					ShareInfor shareInfor = new ShareInfor(weakReference.get());
					// Each field falls back to an empty string when missing and is trimmed. The
					// description is the author behind a fixed prefix; for example, an author of "
					// abc " ends as the prefix followed by "abc".
					shareInfor.setPath(sharePic.getJumpUrl()==null?"":sharePic.getJumpUrl().trim());
					shareInfor.setTitle(sharePic.getTitle()==null?"":sharePic.getTitle().trim());
					shareInfor.setDesc("来自@"+(sharePic.getAuthor()==null?"":sharePic.getAuthor().trim()));
					shareInfor.setIconPath(sharePic.getCoverUrl()==null?"":sharePic.getCoverUrl().trim());
					ShareApp.sharePart(weakReference.get(), shareInfor, new PlatformActionListener() {
						
						@Override
						public void onCancel(Platform platform, int errorCode) {
							isDisShare = false;
							UserApp.showToast("分享取消");
						}
						
						@Override
						public void onComplete(Platform platform, int errorCode, HashMap<String, Object> data) {
							isDisShare = false;
						}
						
						@Override
						public void onError(Platform platform, int errorCode, Throwable throwable) {
							isDisShare = false;
							UserApp.showToast("分享失败");
						}
					});
				}
				return new NativeResult(true);
			}else if("shareVideo".equals(method)||"shareNoise".equals(method)){
				if(isDisShare){
					return null;
				}
				isDisShare = true;
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						timer.purge();
						isDisShare = false;
					}
				};
				timer.schedule(timerTask, 1000);
				UserApp.showToast("正在生成分享...");
				ShareVideo shareVideo = StaticTools.getGson().fromJson(data, ShareVideo.class);
				if(shareVideo!=null){
					ShareInfor shareInfor = new ShareInfor(weakReference.get());
					shareInfor.setTitle(shareVideo.getTitle()==null?"":shareVideo.getTitle().trim());
					// Unlike the title and cover, the jump URL is passed as given, with no
					// empty-string fallback and no trimming.
					shareInfor.setPath(shareVideo.getJumpUrl());
					shareInfor.setDesc("来自@"+(shareVideo.getAuthor()==null?"":shareVideo.getAuthor().trim()));
					shareInfor.setIconPath(shareVideo.getCoverUrl()==null?"":shareVideo.getCoverUrl().trim());
					ShareApp.sharePart(weakReference.get(), shareInfor, new PlatformActionListener() {
						
						@Override
						public void onCancel(Platform platform, int errorCode) {
							isDisShare = false;
							UserApp.showToast("分享取消");
						}
						
						@Override
						public void onComplete(Platform platform, int errorCode, HashMap<String, Object> data) {
							isDisShare = false;
						}
						
						@Override
						public void onError(Platform platform, int errorCode, Throwable throwable) {
							isDisShare = false;
							UserApp.showToast("分享失败");
						}
					});
				}
				return new NativeResult(true);
				
			}else if("respCollen".equals(method)){
				// Reads the page's JSON object as a string map, and its url value opens
				// WebDetialActivity under the weburl extra. A null map, for example from data of
				// null, does nothing.
				Map<String , String > dataMap = StaticTools.getGson().fromJson(data, new TypeToken<Map<String , String >>(){}.getType());
				if(dataMap!=null){
				String webUrl = dataMap.get("url");
				Intent intent = new Intent(weakReference.get(), WebDetialActivity.class);
				intent.putExtra("weburl",webUrl);
				startActivity(intent);
				}
			}else if("clickModal".equals(method)){
				Map<String , String > dataMap = StaticTools.getGson().fromJson(data, new TypeToken<Map<String , String >>(){}.getType());
				if(dataMap!=null){
				// The clickFlag value goes out as the MAP extra of a BOTTOMNAVCONTROL broadcast.
				String clickFlag = dataMap.get("clickFlag");
				Intent intent = new Intent();
				intent.setAction(BOTTOMNAVCONTROL);
				intent.putExtra("MAP", clickFlag);
               weakReference.get().sendBroadcast(intent);
				}
			}
			// respCollen, clickModal, shareText and any unknown method all end here.
			return null;
		}
		
		// The navigation and window requests below are accepted and ignored for this page.
		@Override
		public void openUrlWithShareIcon(
				OpenUrlWithShareIcon openUrlWithShareIconParam) {}
		
		@Override
		public void openUrlWithRIcon(
				OpenUrlWithRIconParam openUrlWithRIconParam) {}
		
		@Override
		public void openUrlChgNav(OpenUrlChangeNav openUrlChangeNav) {}
		
		@Override
		public void chgNavStyle(ChgNavStyle chgNavStyleParam) {}

		@Override
		public void shareURL(ShareURL shareURLParam) {
			Log.d("methed", "");
		}
		
		@Override
		public void requestAd(final JsCallNative.JsJson jsJson) {
			// Requests one feed ad. On failure the page gets no callback.
			feedAdsManager.requestAds("YOUR_FEED_AD_POSITION_ID", 1, new FeedAdsManager.AdsFeedCallback() {
				@Override
				public void onRequestFeedAdSuccess(String adPosId, List<FeedAdsInfo> infoList) {
					if (null == infoList || infoList.isEmpty()) {
						return;
					}
					FeedAdsInfo feedAdsInfo = infoList.get(0);
					// The id is adList's size before the ad is added, so it equals the ad's index:
					// the first ad gets "0" and the second "1". Adding only after the id is taken
					// keeps the two in step.
					String feedId = adList.size() + "";
					String mark = "GDTAD";
					HashMap<String, Object> result = new HashMap<>();
					result.put("icon_url", feedAdsInfo.getContentValue("icon_url"));
					result.put("feedId", feedId);
					result.put("imageUrl", feedAdsInfo.getContentValue("img_url"));
					result.put("topTitle", feedAdsInfo.getContentValue("title"));
					result.put("bottomTitle", feedAdsInfo.getContentValue("sub_title"));
					result.put("mark", mark);
					// Error code "0" with an empty message is sent along with the ad fields.
					// GlobalUtil.getJsUrl wraps both for the page's callback name, and requstUrl
					// delivers the result.
					HashMap<String, String> err = GlobalUtil.getErrMessage("0", "");
					String jsUrl = GlobalUtil.getJsUrl(jsJson.getCallbackName(), err, result);
					jsCallNative.requstUrl(jsUrl);
					adList.add(feedAdsInfo);
				}
				
				@Override
				public void onRequestFeedAdFail(String msg, int code) {
				}
			});
		}
		
		@Override
		public void clickAd(String data) {
			// Parsed with fastjson; data that parses to null is ignored.
			AdClicked adClicked = JSON.parseObject(data, AdClicked.class);
			if (adClicked == null) {
				return;
			}
			// The feedId comes back as it was given in requestAd; a value that is not a number
			// becomes 0.
			feedAdsManager.trackAds(FeedAdsManager.TrackType.TRACK_CLICK, TypeUtil.ObjectToIntDef(adClicked.getFeedId(), 0) , jsCallNative.getWebView());
		}

		@Override
		public void autoAjustWindow() {
		}
	};
	
	private WebViewClient webViewClient = new WebViewClient() {
		
		@Override
		public void onPageFinished(WebView view, String url) {
			hideLoading();
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation the page starts opens WebFirstActivity with the target URL instead.
			// Returning true keeps this WebView on its current page.
			Intent intent = new Intent(weakReference.get(), WebFirstActivity.class);
			intent.putExtra("weburl",url);
			startActivity(intent);
			return true;
		}
	};

	
}
