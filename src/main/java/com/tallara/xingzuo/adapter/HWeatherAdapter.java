/*
 * Shows an hourly forecast as a horizontal RecyclerView of equal cells. Each cell holds a
 * temperature with a weather icon above it and an hour label. Cells are sized the same way as the
 * daily row: screen width less two margins, divided by 6. The context passed in must be an
 * Activity, because onCreateViewHolder casts it.
 */
package com.tallara.xingzuo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.WeatherUtil;
import com.common.utils.bean.Thourfus;
import com.velrivex.xingzuo.R;

import java.util.List;

public class HWeatherAdapter extends RecyclerView.Adapter<HWeatherAdapter.HViewHolder> {

	Context context;
	
	List<Thourfus> list;

	public HWeatherAdapter(Context context, List<Thourfus> list) {
		this.context = context;
		this.list = list;

	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public void onBindViewHolder(HViewHolder holder, int position) {
		// The temperature value is joined to a degree sign. The icon comes from the hour's weather
		// code and sits on top of the text.
		holder.tempTxt.setText(list.get(position).getHfTemp()+"°");
		holder.tempTxt.setCompoundDrawablesWithIntrinsicBounds(null, 
				WeatherUtil.getWeatherIcon(context, list.get(position).getHfSy()),null,null );
		// Row 0 is labelled "现在" ("now") and does not use its time.
		if(position==0){
			holder.hourTxt.setText("现在");
		}else{
			// The hour's time value is turned into a String before WeatherUtil formats it as a
			// time label.
			holder.hourTxt.setText(WeatherUtil.getTimeText(String.valueOf(list.get(position).getTime())));
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public HViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.h_weather_view, null);
			// The width comes from the Activity's default display, not from the RecyclerView. A
			// 720 px screen with 20 px margins gives (720 - 40) / 6 = 113 px per cell.
			WindowManager wm = ((Activity) context).getWindowManager();
			int width = wm.getDefaultDisplay().getWidth();
			int margin = (int)context.getResources().getDimension(R.dimen.space_10dp);
			width -= margin *2;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( (width) / 6, LinearLayout.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);
			return new HViewHolder(view);
	}

	public class HViewHolder extends RecyclerView.ViewHolder {
		TextView hourTxt;
		TextView tempTxt;
		LinearLayout baseView;

		public HViewHolder(View itemView) {
			super(itemView);
			hourTxt = (TextView) itemView.findViewById(R.id.hw_hour);
			tempTxt = (TextView) itemView.findViewById(R.id.hw_temp);
			baseView = (LinearLayout) itemView.findViewById(R.id.hb_view);
		}

	}

}
