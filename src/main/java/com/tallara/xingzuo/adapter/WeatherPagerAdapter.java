/*
 * Pages through a list of Fragments supplied when the adapter is built. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged drops the current pages and builds them again
 * from the list.
 */
package com.tallara.xingzuo.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.common.ui.FragmentStatePagerAdapter;

import java.util.List;

public class WeatherPagerAdapter extends FragmentStatePagerAdapter {
	// 声明一个FragmentManager对象
	public FragmentManager fm;

	/**
	 * Count and items are read from this list each time, so changes to it show after
	 * notifyDataSetChanged.
	 */
	List<Fragment> fList;

	public WeatherPagerAdapter(FragmentManager fm, List<Fragment> fList) {
		super(fm);

		this.fm = fm;
		this.fList = fList;
		notifyDataSetChanged();
	}

	// 返回Fragment的数量
	@Override
	public int getCount() {
		return fList.size();
	}

	// 重写PagerAdapter的getItem方法，返回一个已经存在的Fragment
	// 该方法通过position作为参数来判断当前需要显示哪一个Fragment
	@Override
	public Fragment getItem(int position) {
		return fList.get(position);
	}

	// 每次刷新都重建所有页面
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
