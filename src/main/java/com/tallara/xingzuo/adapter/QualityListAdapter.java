/*
 * Lists the week's air quality, one row per day. Each row shows a date label, an icon picked from
 * the quality description, and the numeric quality value. Every call to getView inflates a new row
 * and fills it from the bean at that position.
 */
package com.tallara.xingzuo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.WeatherUtil;
import com.common.utils.bean.YWeatherBean;
import com.velrivex.xingzuo.R;

import java.util.List;

/** 一周空气质量列表适配器
 */
@SuppressLint({ "ViewHolder", "InflateParams" })
public class QualityListAdapter extends BaseAdapter {

    Context mContext;
    List<YWeatherBean> list;

    public QualityListAdapter(Context context, List<YWeatherBean> yList) {
        mContext = context;
        list = yList;
        
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) { return list.get(position); }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a bean if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.one_week_quality_item, null);
        TextView qtTextView=(TextView)view.findViewById(R.id.quality_time);
        ImageView qiImageView=(ImageView)view.findViewById(R.id.quality_img);
        TextView qvTextView=(TextView)view.findViewById(R.id.quality_values);
        YWeatherBean yWeatherBean=list.get(position);
        if(position==0){
        	// The "/" in the formatted date becomes "月" and "日" is added, so a value such as "3/5"
        	// shows as "3月5日". Row 0 is labelled tomorrow ("明天"); the other rows show their
        	// weekday.
        	qtTextView.setText(WeatherUtil.getData(yWeatherBean.getTime()).replace("/", "月") +"日(明天)");
        }else{
        	qtTextView.setText(WeatherUtil.getData(yWeatherBean.getTime()).replace("/", "月") +"日("+WeatherUtil.getWeek(yWeatherBean.getTime())+")");
        }
		// With no Aqi the icon is left as it was inflated. The icon is chosen by the description
		// text, not by a colour.
		if (yWeatherBean.getAqi() != null) {
			qiImageView.setImageDrawable(WeatherUtil.getQualityIcon(mContext, yWeatherBean.getAqi().getAiDesc()));
		}
		// Adding "" makes the value a String, so setText shows it as text and does not treat it as
		// a resource id.
		qvTextView.setText(yWeatherBean.getFsAqivalue()+"");
        return view;
    }

}
