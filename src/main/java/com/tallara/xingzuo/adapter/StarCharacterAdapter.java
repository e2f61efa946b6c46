/*
 * Shows StarCharacterShowBean rows in a list. getView inflates star_character_item only when no
 * recycled row is offered, keeps its three views in a ViewHolder tag, and fills the icon, title
 * and text from the bean at that position.
 */
package com.tallara.xingzuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.bean.StarCharacterShowBean;
import com.velrivex.xingzuo.R;

import java.util.List;

/**
 * Rows of star texts: icon and title, then the text wrapped to the list's width.
 */
public class StarCharacterAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * Kept by reference, so the caller's edits show once notifyDataSetChanged is called.
	 */
	List<StarCharacterShowBean> list;

	public StarCharacterAdapter(Context context, List<StarCharacterShowBean> showList) {
		mContext = context;
		list = showList;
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
		// The position serves as the id, so an id belongs to a position, not to an item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with attachToRoot false keeps the layout's own size params and leaves
			// adding the row to the list itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.star_character_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.tv_content_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StarCharacterShowBean bean = list.get(position);
		// All three views are set on every bind, so a recycled row keeps nothing from an earlier
		// item.
		holder.icon.setImageDrawable(bean.getDrawable());
		holder.title.setText(bean.getTitle());
		holder.content.setText(bean.getContent());
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView title;
		TextView content;
	}
}
