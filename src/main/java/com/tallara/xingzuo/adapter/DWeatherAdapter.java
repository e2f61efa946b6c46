/*
 * Shows a row of daily forecasts in a RecyclerView, one fixed-width cell per day.
 * onCreateViewHolder inflates each cell and sizes it to one sixth of the screen width less two
 * margins, so about six days fit across. onBindViewHolder then fills the weekday, date, weather
 * label and icon, and an air-quality tag. It borrows the next day's air data when a day has none.
 * The context must be an Activity, because cell creation casts it to get the window manager.
 */
package com.tallara.xingzuo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.WeatherUtil;
import com.common.utils.bean.Aqi;
import com.common.utils.bean.YWeatherBean;
import com.velrivex.xingzuo.R;

import java.util.List;

public class DWeatherAdapter extends RecyclerView.Adapter<DWeatherAdapter.DViewHolder> {

	Context context;
	
	List<YWeatherBean> list;

	public DWeatherAdapter(Context context, List<YWeatherBean> list) {
		this.context = context;
		this.list = list;

	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public void onBindViewHolder(DViewHolder holder, int position) {
		// The first row always reads "今天" ("today") instead of a weekday name worked out from its
		// time.
		if (position == 0) {
			holder.weekText.setText("今天");
		}else{
			holder.weekText.setText(WeatherUtil.getWeek(list.get(position).getTime()));
		}
		holder.dataText.setText(WeatherUtil.getData(list.get(position).getTime()));
		// One weather code from the bean chooses both the label text and the icon drawn above it.
		int type = list.get(position).getFsSy();
		YWeatherBean yWeatherBean=list.get(position);
		holder.weatherText.setText(WeatherUtil.getWeatherType(type));
		holder.weatherText.setCompoundDrawablesWithIntrinsicBounds(null,WeatherUtil.getWeatherIcon(context, type), null, null);
		Aqi aqi =yWeatherBean.getAqi();
		// A day with no Aqi takes the next day's, if that one has any. The bounds check stops the
		// last row from reading past the end: with 3 days, position 2 gives 3 < 3, which is false,
		// so nothing is borrowed.
		if(aqi==null && (position+1)< list.size() && list.get(position+1).getAqi()!=null){
			aqi=list.get(position+1).getAqi();
		}
		if(aqi!=null){
			holder.qualityText.setText(aqi.getAiDesc());
			holder.qualityText.setBackgroundDrawable(WeatherUtil.getQualityIcon(context, aqi.getAiColor()));
		}else{
			// A recycled row keeps nothing of the day it showed before.
			holder.qualityText.setText("");
			holder.qualityText.setBackgroundDrawable(null);
		}
		// The screen height is read again on every bind. Only screens shorter than 1900 px give
		// the quality tag a top margin taken from space_140dp.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		Display display = wm.getDefaultDisplay();
		int height = display.getHeight();
		if(height<1900){ // 屏幕高度不足时，给空气质量标签加上边距
			// These new params replace the tag's own layout params, with wrap-content in both
			// directions.
			LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, (int)context.getResources().getDimension(R.dimen.space_140dp), 0, 0);
			holder.qualityText.setLayoutParams(lp);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public DViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// With no parent given, the root layout params from the XML are not applied, so the
			// code below sets width and height itself.
			View view = LayoutInflater.from(context).inflate(
					R.layout.d_weather_view, null);
			WindowManager wm = ((Activity) context).getWindowManager();
			int width = wm.getDefaultDisplay().getWidth();
			int margin = (int)context.getResources().getDimension(R.dimen.space_10dp);
			// For a 1080 px screen with a 30 px margin: 1080 - 60 = 1020, and 1020 / 6 = 170 px
			// per cell. Integer division drops any remainder.
			width -= margin *2;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( (width) / 6, LinearLayout.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);
			return new DViewHolder(view);
	}

	/**
	 * The four text views are looked up once, when a cell is inflated, and reused on every rebind.
	 */
	public class DViewHolder extends RecyclerView.ViewHolder {
		TextView weekText;
		TextView dataText;
		TextView weatherText;
		TextView qualityText;

		public DViewHolder(View itemView) {
			super(itemView);
			weekText = (TextView) itemView.findViewById(R.id.week_txt);
			dataText = (TextView) itemView.findViewById(R.id.data_txt);
			weatherText = (TextView) itemView.findViewById(R.id.weather_text);
			qualityText = (TextView) itemView.findViewById(R.id.quality_txt);
		}

	}

}
