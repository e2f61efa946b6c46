/*
 * Posts one weather summary notification per day during the 8 o'clock hour, provided the service
 * was created by 7:50. onCreate starts a one-second timer whose task calls confPush. confPush
 * checks a per-day flag in shared preferences and asks GlobalUtil for the default weather. On
 * success it builds the text, posts it through NotifyManager, sets the flag and cancels the timer.
 * A close command stops the service, and onDestroy cancels the timer.
 */
package com.tallara.xingzuo.service.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.common.myinterface.DefaultWeather;
import com.common.utils.GlobalConstants;
import com.common.utils.GlobalUtil;
import com.common.utils.WeatherUtil;
import com.common.utils.bean.TWeatherBean;
import com.common.utils.bean.YWeatherBean;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WeatherPushService extends Service {

    private NotifyManager notifyManager;
    private Timer timer;
    TimerTask timerTask;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initialParam();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                confPush(timerTask);
            }
        };
        timer = new Timer();

        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (timerTask == null || this.timer == null) {
            return;
        }
        // The timer starts only if the service is created by 7:50. Otherwise this service instance
        // never pushes.
        if (hours < 7 || (hours == 7 && minute <= 50)) {
            // Ticks every second from creation; until 8:00 each tick only checks the hour.
            this.timer.schedule(timerTask, 0, 1000);
        }
    }

    private void initialParam() {
        notifyManager = new NotifyManager(this);
    }

    private void confPush(TimerTask timerTask) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);

        // 每天一个键，年月日之间用分隔符，避免不同日期相加后重复
        String key = year + "-" + month + "-" + date + "tainqi";
        final SharedPreferences sharedPreferences = getSharedPreferences(GlobalConstants.TIMEDB, Context.MODE_PRIVATE);
        boolean isShow = sharedPreferences.getBoolean(key, false);
        // The flag is set only in the success callback, so during 8:00–8:59 every tick before a
        // success starts another weather request, and failed() does nothing. After 9:00 without a
        // success, the timer keeps ticking with no work.
        if (!isShow && hours >= 8 && hours < 9) {
            GlobalUtil.getDefaultWeather(WeatherPushService.this, new DefaultWeather() {
                @Override
                public void success(TWeatherBean tWeatherBean, List<YWeatherBean> mWeatherBeans,
                                    String cityname, String district) {
                    String wind = "";
                    // Wind text is added only when a direction exists, and strength is appended
                    // only when both direction and strength exist.
                    if (tWeatherBean.getTwindir() != null) {
                        wind = "," + tWeatherBean.getTwindir().getWdDir() + "风";
                        if (tWeatherBean.getTwindstro() != null) {
                            wind = "," + tWeatherBean.getTwindir().getWdDir() + "风" + tWeatherBean.getTwindstro().getDsLevel();
                        }
                    }
                    String aqi = "。";
                    if (tWeatherBean.getTaqi() != null) {
                        aqi = ",空气质量" + tWeatherBean.getTaqi().getAiDesc() + "。";
                    }
                    // Uses the first forecast entry for today's low and high, and the int casts
                    // drop decimals (21.7 gives 21); the list must hold at least one entry.
                    String content = cityname + district + ",今天," + WeatherUtil.getWeatherType(tWeatherBean.getRsSy()) + "," + (int) mWeatherBeans.get(0).getFsTempmin() + "°~" + (int) mWeatherBeans.get(0).getFsTempmax() + "°" + wind + aqi;

                    Intent intent1 = new Intent(WeatherPushService.this, MainAct.class);
                    intent1.putExtra("notifical_web", "tainqi");
                    notifyManager.notifyAndShow("", content, intent1);

                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean(key, true);
                    edit.apply();
                    // Cancelling ends further ticks in this instance, while the stored flag blocks
                    // a second push from any later instance on the same day.
                    if (timer != null) {
                        timer.cancel();
                    }
                }

                @Override
                public void failed() {
                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int cmd = intent.getIntExtra("cmd", -1);
            if (cmd == R.drawable.swichclose) {
                // stopSelf leads to onDestroy, which cancels the timer.
                this.stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // onCreate always creates timer, so it is non-null here.
        timer.cancel();
        super.onDestroy();
    }
}
