/*
 * Binds EveryOneSeeBean items to list rows and reuses recycled rows through a ViewHolder kept in
 * the view's tag. getView takes the bean at the given position, sets the title and date text, and
 * has Glide load the icon url into the row's image.
 */
package com.tallara.xingzuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.utils.bean.EveryOneSeeBean;
import com.velrivex.xingzuo.R;

import java.util.List;

/**
 * "Everyone sees" rows: icon, title and date (ad entries have no date). The list is kept by
 * reference: callers add pages or ads to it and call notifyDataSetChanged.
 */
public class EveryOneSeeAdapter extends BaseAdapter {

	Context mContext;
	List<EveryOneSeeBean> list;

	public EveryOneSeeAdapter(Context context, List<EveryOneSeeBean> eList) {
		mContext = context;
		list = eList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item when entries are
		// inserted before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.everyone_see_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.eiv);
			holder.title = (TextView) convertView.findViewById(R.id.etl);
			holder.date = (TextView) convertView.findViewById(R.id.data_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EveryOneSeeBean bean = list.get(position);
		holder.title.setText(bean.getNeTitle());
		// Every field is set on every bind, so a recycled row never keeps the previous item's
		// date, even when this item has none.
		holder.date.setText(bean.getNeDate());
		// Glide cancels any earlier load into the same ImageView, so a row reused before its icon
		// arrives ends up with the new item's image.
		Glide.with(mContext).load(bean.getNeIconurl()).into(holder.icon);
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView title;
		TextView date;
	}
}
