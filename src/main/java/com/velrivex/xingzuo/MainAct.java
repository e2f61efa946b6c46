/*
 * Main screen with four tabs (star, book, calculate, life), each a fragment shown in the main_root
 * container and picked through a radio button. onCreate binds the buttons, creates the fragments
 * and then installs click handlers, in that order, because the handlers use both and initClick
 * ends by clicking the star tab. Each handler checks its own button, enlarges its icon, adds its
 * fragment on first use, hides the others, asks the dialog manager for a popup and logs a tab
 * event. The book tab can be hidden by a stored setting or by an ad-policy switch.
 */
package com.velrivex.xingzuo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.common.myinterface.AcitivityToFragment;
import com.common.myinterface.BackParess;
import com.common.utils.GlobalUtil;
import com.pdragon.ad.AdsManager;
import com.pdragon.ad.AdsManagerTemplate;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.MainActFragment;
import com.tallara.xingzuo.fragment.BookFragment;
import com.tallara.xingzuo.fragment.CalculateFragment;
import com.tallara.xingzuo.fragment.LifeFragment;
import com.tallara.xingzuo.fragment.StarFragment;
import com.tallara.xingzuo.service.dialog.DialogManager;
import com.tallara.xingzuo.service.push.PushService;

@SuppressLint({"NewApi", "Override"})
public class MainAct extends MainActFragment {
	public FrameLayout mMain_root;
	public RadioButton mMain_star;//星聊
	public RadioButton mMain_book;//星闻
	public RadioButton mMain_calculate;//测算
	public RadioButton mMain_life;//生活

	public StarFragment starFragment;
	public BookFragment bookFragment;
	public CalculateFragment calculateFragment;
	public LifeFragment lifeFragment;
	// Created in onCreate only after initClick, so the automatic star click at startup finds it
	// null. The null checks in the handlers skip the popup in that case.
	private DialogManager dialogManager;

	public AcitivityToFragment activityToFragment;
	// When non-null, back presses are handed to it instead of sending the user to the home screen.
	public BackParess backParess;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		GlobalUtil.setImmersion(getWindow());
		bindViews();
		initData();
		initClick();
		SharedPreferences sp = getSharedPreferences("NOTICE_STATUS_2017",MODE_PRIVATE);
		// The default equals switchopen, so the push service starts whenever the key was never
		// stored. It stays off only when another value has been saved.
		if(sp.getInt("SWITCH_STATUS", R.drawable.switchopen) == R.drawable.switchopen){
			startService(new Intent(this, PushService.class));
		}
		dialogManager = new DialogManager(MainAct.this);
		String oldSetting = GlobalUtil.getSharePrefParamValue(this,
				Constants.OldSetting, "");
		// The book tab is hidden only when the stored JSON has ShowXingWen set to false. A missing
		// setting, or a missing or null key, leaves the tab visible.
		if (GlobalUtil.notEmpty(oldSetting)) {
			if (JSON.parseObject(oldSetting) != null) {
				if (JSON.parseObject(oldSetting).getBoolean("ShowXingWen") != null) {
					if (!JSON.parseObject(oldSetting).getBoolean("ShowXingWen")) {
						mMain_book.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	private void initClick() {

		mMain_star.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mMain_star.setChecked(true);
				mMain_book.setChecked(false);
				mMain_calculate.setChecked(false);
				mMain_life.setChecked(false);
				// Both sizes are read from dimension resources on each click. The selected button
				// gets nav_icon_big and the other three get nav_icon_size.
				int size = (int) getResources().getDimension(R.dimen.nav_icon_size);
				int sizemore = (int) getResources().getDimension(R.dimen.nav_icon_big);

				GlobalUtil.setRadioImgSize(mMain_star, sizemore);
				GlobalUtil.setRadioImgSize(mMain_book, size);
				GlobalUtil.setRadioImgSize(mMain_calculate, size);
				GlobalUtil.setRadioImgSize(mMain_life, size);

				FragmentTransaction mFragmentTransact = getSupportFragmentManager().beginTransaction();

				// A fragment is added only once, so later clicks just show it again and its state
				// is kept. Only fragments already added are hidden, because the others are not in
				// the manager yet.
				if (!starFragment.isAdded()) {
					mFragmentTransact.add(R.id.main_root, starFragment);
				}
				mFragmentTransact.show(starFragment);
				if (bookFragment.isAdded()) {
					mFragmentTransact.hide(bookFragment);
				}

				if (calculateFragment.isAdded()) {
					mFragmentTransact.hide(calculateFragment);
				}
				if (lifeFragment.isAdded()) {
					mFragmentTransact.hide(lifeFragment);
				}
				
				// Allowing state loss lets the tab switch go through even if the activity state
				// has already been saved.
				mFragmentTransact.commitAllowingStateLoss();
				if (dialogManager!=null) {
					dialogManager.popNormal();
				}

				BaseActivityHelper.onEvent(Constants.TabPage, Constants.Xingzuo);
			}
		});
		// This check is separate from the stored ShowXingWen setting; either one alone hides the
		// book tab.
		if (!AdsManager.getInstance().getAppSwitch(
				AdsManagerTemplate.AppSwitchType.POLICY)) {
			mMain_book.setVisibility(View.GONE);
		}
		mMain_book.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mMain_star.setChecked(false);
				mMain_book.setChecked(true);
				mMain_calculate.setChecked(false);
				mMain_life.setChecked(false);
				int size = (int)getResources().getDimension(R.dimen.nav_icon_size);
				int sizemore = (int)getResources().getDimension(R.dimen.nav_icon_big);
				GlobalUtil.setRadioImgSize(mMain_star, size);
				GlobalUtil.setRadioImgSize(mMain_book, sizemore);
				GlobalUtil.setRadioImgSize(mMain_calculate, size);
				GlobalUtil.setRadioImgSize(mMain_life, size);

				FragmentTransaction mFragmentTransact = getSupportFragmentManager().beginTransaction();
				if (!bookFragment.isAdded()) {
					mFragmentTransact.add(R.id.main_root, bookFragment);
				}
				mFragmentTransact.show(bookFragment);
				if (starFragment.isAdded()) {
					mFragmentTransact.hide(starFragment);
				}

				if (calculateFragment.isAdded()) {
					mFragmentTransact.hide(calculateFragment);
				}
				if (lifeFragment.isAdded()) {
					mFragmentTransact.hide(lifeFragment);
				}
				mFragmentTransact.commitAllowingStateLoss();
				if (dialogManager!=null) {
					dialogManager.popNormal();
				}

				BaseActivityHelper.onEvent(Constants.TabPage, Constants.Xingwen);
			}
		});
		mMain_calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mMain_star.setChecked(false);
				mMain_book.setChecked(false);
				mMain_calculate.setChecked(true);
				mMain_life.setChecked(false);
				int size = (int)getResources().getDimension(R.dimen.nav_icon_size);
				int sizemore = (int)getResources().getDimension(R.dimen.nav_icon_big);
				GlobalUtil.setRadioImgSize(mMain_star, size);
				GlobalUtil.setRadioImgSize(mMain_book, size);
				GlobalUtil.setRadioImgSize(mMain_calculate, sizemore);
				GlobalUtil.setRadioImgSize(mMain_life, size);

				FragmentTransaction mFragmentTransact = getSupportFragmentManager().beginTransaction();
				if (!calculateFragment.isAdded()) {
					mFragmentTransact.add(R.id.main_root, calculateFragment);
				}
				mFragmentTransact.show(calculateFragment);

				if (bookFragment.isAdded()) {
					mFragmentTransact.hide(bookFragment);
				}

				if (starFragment.isAdded()) {
					mFragmentTransact.hide(starFragment);
				}
				if (lifeFragment.isAdded()) {
					mFragmentTransact.hide(lifeFragment);
				}
				mFragmentTransact.commitAllowingStateLoss();
				if (dialogManager!=null) {
					dialogManager.popNormal();
				}

				BaseActivityHelper.onEvent(Constants.TabPage, Constants.Cesuan);
			}
		});

		mMain_life.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mMain_star.setChecked(false);
				mMain_book.setChecked(false);
				mMain_calculate.setChecked(false);
				mMain_life.setChecked(true);
				int size = (int)getResources().getDimension(R.dimen.nav_icon_size);
				int sizemore = (int)getResources().getDimension(R.dimen.nav_icon_big);
				GlobalUtil.setRadioImgSize(mMain_star, size);
				GlobalUtil.setRadioImgSize(mMain_book, size);
				GlobalUtil.setRadioImgSize(mMain_calculate, size);
				GlobalUtil.setRadioImgSize(mMain_life, sizemore);
				FragmentTransaction mFragmentTransact = getSupportFragmentManager().beginTransaction();
				if (!lifeFragment.isAdded()) {
					mFragmentTransact.add(R.id.main_root, lifeFragment);
				}
				mFragmentTransact.show(lifeFragment);

				if (bookFragment.isAdded()) {
					mFragmentTransact.hide(bookFragment);
				}

				if (starFragment.isAdded()) {
					mFragmentTransact.hide(starFragment);
				}
				if (calculateFragment.isAdded()) {
					mFragmentTransact.hide(calculateFragment);
				}
				mFragmentTransact.commitAllowingStateLoss();

				if (dialogManager!=null) {
					dialogManager.popNormal();
				}

				BaseActivityHelper.onEvent(Constants.TabPage, Constants.Life);

			}
		});
		// Shows the star tab at startup by running its handler, which adds starFragment and logs
		// the first tab event.
		mMain_star.performClick();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		starFragment = new StarFragment();
		bookFragment = new BookFragment();
		calculateFragment = new CalculateFragment();
		lifeFragment = new LifeFragment();

	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		int size = (int)getResources().getDimension(R.dimen.nav_icon_size);
		mMain_root = (FrameLayout) findViewById(R.id.main_root);
		mMain_star = (RadioButton) findViewById(R.id.main_star);
		GlobalUtil.setRadioImgSize(mMain_star, size);
		mMain_book = (RadioButton) findViewById(R.id.main_book);
		GlobalUtil.setRadioImgSize(mMain_book, size);
		mMain_calculate = (RadioButton) findViewById(R.id.main_calculate);
		GlobalUtil.setRadioImgSize(mMain_calculate, size);

		mMain_life = (RadioButton) findViewById(R.id.main_life);
		GlobalUtil.setRadioImgSize(mMain_life, size);

	}
	@Override
	public void onBackPressed() {
		if (backParess != null) {
			backParess.backParessed();
		}else{
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(homeIntent);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle state)
			throws ClassCastException {
		super.onSaveInstanceState(state);
		// Replaces the support library's saved fragment state with null, so a re-created activity
		// does not restore old fragments and instead adds the fresh ones built in initData.
		state.putParcelable("android:support:fragments", null);

	}

}
