/*
 * Builds a four-row settings list and reacts to taps on it. initParam creates the SettingItem rows
 * and attaches a SetingListView adapter. initEvent must run after it, because it sets the click
 * listener on the listView that initParam looks up. Row 0 is a notification switch whose state is
 * stored as a drawable resource ID in the NOTICE_STATUS_2017 preferences and passed to
 * PushService. Rows 1 to 3 open feedback, sharing and rating.
 */
package com.tallara.xingzuo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.common.utils.GlobalUtil;
import com.common.utils.bean.SettingItem;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseAct;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.feedback.FeedbackAPI;
import com.tallara.xingzuo.adapter.SetingListView;
import com.tallara.xingzuo.service.push.PushService;

import java.util.ArrayList;
import java.util.List;

public class SetingActivity extends BaseAct {
	private ListView listView;
	private SetingListView setingListView;
	/**
	 * Set in initParam and later used by row 0's click handler to save the switch state.
	 */
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_seting);
		GlobalUtil.setImmersion(getWindow());
		initParam();
		initEvent();
	}

	/** 参数初始化 */
	private void initParam() {
		listView = (ListView) super.findViewById(R.id.listView);
		Resources resources = getResources();
		ArrayList<SettingItem> data = new ArrayList<SettingItem>();
		List<SettingItem.ImageArray> imageArrayList = null;
		SettingItem.ImageArray imageArray = null;
		SettingItem settingItem = null;
		// Both switch images use this 80-unit size, passed through GlobalUtil.changeDensity.
		int imageProportionalSize = GlobalUtil.changeDensity(SetingActivity.this, 80);

		// 获取第一个item数据
		settingItem = new SettingItem();
		settingItem.setName(resources.getString(R.string.item0_name_SetingActivity));
		imageArray = new SettingItem.ImageArray();
		SettingItem.ImageArray otherImageArray = new SettingItem.ImageArray();
		// SWITCH_STATUS holds a drawable ID rather than a boolean, so the saved value is compared
		// against R.drawable.switchopen.
		sharedPreferences = getSharedPreferences("NOTICE_STATUS_2017",
				Context.MODE_PRIVATE);
		// With no saved value the switch starts open, because the default given here is the open
		// drawable ID.
		int status = sharedPreferences
				.getInt("SWITCH_STATUS", R.drawable.switchopen);
		// The row keeps both images in order: index 0 is the current state and index 1 the
		// opposite, which the tap handler swaps.
		if (status == R.drawable.switchopen) {
			imageArray.setImageId(R.drawable.switchopen);
			otherImageArray.setImageId(R.drawable.swichclose);
		} else {
			imageArray.setImageId(R.drawable.swichclose);
			otherImageArray.setImageId(R.drawable.switchopen);
		}
		imageArray.setImageSize(imageProportionalSize, imageProportionalSize);
		// The second image copies the first one's dimensions so both states show at the same size.
		otherImageArray.setImageSize(imageArray.getImageWidth(),
				imageArray.getImageHeight());

		imageArrayList = new ArrayList<SettingItem.ImageArray>();
		imageArrayList.add(imageArray);
		imageArrayList.add(otherImageArray);
		settingItem.setImageList(imageArrayList);
		data.add(settingItem);

		// 获取第二个item数据
		settingItem = new SettingItem();
		settingItem.setName(resources.getString(R.string.item1_name_SetingActivity));
		imageArray = new SettingItem.ImageArray();
		imageArray.setImageId(R.drawable.more_sel);
		imageArrayList = new ArrayList<SettingItem.ImageArray>();
		imageArrayList.add(imageArray);
		settingItem.setImageList(imageArrayList);
		data.add(settingItem);

		// 获取第三个item数据
		settingItem = new SettingItem();
		settingItem.setName(resources.getString(R.string.item2_name_SetingActivity));
		imageArray = new SettingItem.ImageArray();
		imageArray.setImageId(R.drawable.more_sel);
		imageArrayList = new ArrayList<SettingItem.ImageArray>();
		imageArrayList.add(imageArray);
		settingItem.setImageList(imageArrayList);
		data.add(settingItem);

		settingItem = new SettingItem();
		settingItem.setName(resources.getString(R.string.item3_name_SetingActivity));
		imageArray = new SettingItem.ImageArray();
		imageArray.setImageId(R.drawable.more_sel);
		imageArrayList = new ArrayList<SettingItem.ImageArray>();
		imageArrayList.add(imageArray);
		settingItem.setImageList(imageArrayList);
		data.add(settingItem);

		// 设置适配器
		setingListView = new SetingListView(data, SetingActivity.this);
		listView.setAdapter(setingListView);
	}

	/** 事件初试化 */
	private void initEvent() {
		ImageView backButton = (ImageView) super.findViewById(R.id.back_img);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				finish();
			}
		});
		// Taps are handled by position, so the listener depends on the row order built in
		// initParam.
		listView.setOnItemClickListener(onItemClickListener);
	}




	/** listView对应的子item事件 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SettingItem settingItem = null;

			// Positions 0 to 3 match the rows added in initParam; any other position does nothing.
			switch (position) {
				case 0:
					SetingListView setingListView = (SetingListView) parent.getAdapter();
					settingItem = setingListView.getItem(position);
					List<SettingItem.ImageArray> list = settingItem.getImageList();
					// Moving the first image to the end swaps the two states: [open, close]
					// becomes [close, open], so index 0 now holds the new state.
					SettingItem.ImageArray imageArray = list.get(0);
					list.remove(imageArray);
					list.add(imageArray);
					// The new state is saved and sent to PushService as the cmd extra only after
					// the swap, so both get the state now shown.
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putInt("SWITCH_STATUS", list.get(0).getImageId());
					editor.commit();
					startService(new Intent(SetingActivity.this, PushService.class)
							.putExtra("cmd", list.get(0).getImageId()));
					setingListView.refreshList();
					// Each branch also reports an event through BaseActivityHelper.onEvent under
					// Constants.Setup, with a key naming the row's action.
					BaseActivityHelper.onEvent(Constants.Setup, Constants.Switch);
					break;
				case 1:
					FeedbackAPI.showFeedback(SetingActivity.this);
					BaseActivityHelper.onEvent(Constants.Setup,Constants.Feedback);
					break;
				case 2:
					// The share uses the app name as the big title and Constants.SHARENAME as the
					// small title.
					String bigtitle = getResources().getString(R.string.app_name);
					String smalltitle = Constants.SHARENAME;
					GlobalUtil.shareData(SetingActivity.this,bigtitle,smalltitle);
					BaseActivityHelper.onEvent(Constants.Setup,Constants.Share);
					break;
				case 3:
					BaseActivityHelper.showComment(SetingActivity.this);
					BaseActivityHelper.onEvent(Constants.Setup,Constants.Score);
					break;
			}
		}
	};
	/**
	 * Opens the system settings screen through the android.settings.SETTINGS intent action.
	 */
	protected void requestPermission() {
		if (Build.VERSION.SDK_INT >= 1) {
			Intent intent = new Intent("android.settings.SETTINGS");
			startActivity(intent);
		} else if (Build.VERSION.SDK_INT >= 21) {
			Intent intent = new Intent("android.settings.SETTINGS");
			startActivity(intent);
		}
	}
}
