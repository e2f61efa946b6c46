/*
 * Fills a settings list with one row per SettingItem: the item's name, plus the first image from
 * its image list, resized when that entry asks for it. refreshList can swap in a new list or just
 * tell the attached list view to reread the current one.
 */
package com.tallara.xingzuo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.bean.SettingItem;
import com.velrivex.xingzuo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewHolder")
public class SetingListView extends BaseAdapter
{

	private ArrayList<SettingItem> list;
	private LayoutInflater layoutInflater;

	public SetingListView(ArrayList<SettingItem> list, Activity activity)
	{
		this.list = list;
		// The inflater is taken once, here, from the activity, and getView reuses it for every
		// row.
		layoutInflater = LayoutInflater
				.from(new WeakReference<Activity>(activity).get());
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public SettingItem getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Replaces the backing list and then notifies, so the view reads the count and rows again from
	 * the new list.
	 */
	public void refreshList(ArrayList<SettingItem> list)
	{
		this.list = list;
		refreshList();
	}

	public void refreshList()
	{
		super.notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call; nothing is attached to the parent here.
		View view = layoutInflater.inflate(R.layout.item_setting, null, false);
		TextView textView = (TextView) view.findViewById(R.id.name);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		SettingItem settingItem = this.list.get(position);
		textView.setText(settingItem.getName());
		// This local list shadows the field and holds only the item's images. Only entry 0 is
		// used. A null or empty list leaves the image the layout gave.
		List<SettingItem.ImageArray> list = settingItem.getImageList();
		if (list != null && list.size() != 0)
		{
			imageView.setImageResource(list.get(0).getImageId());
			// The entry's height and width are written straight into the view's layout params,
			// which take pixels.
			if (list.get(0).isChangeSize())
			{
				ViewGroup.LayoutParams params = imageView.getLayoutParams();
				params.height = list.get(0).getImageHeight();
				params.width = list.get(0).getImageWidth();
				imageView.setLayoutParams(params);
			}
		}

		return view;
	}

}
