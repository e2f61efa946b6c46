/*
 * Runs a background timer that posts at most one notification a day, taking its title and tap link
 * from a fixed cycle of day offsets counted from install. onCreate builds the schedule and the
 * notifier. onStartCommand starts a two-minute timer, or stops it on a close command. Each tick
 * calls findTime, which reads the install date and last push time from shared preferences and
 * records a new push time when it picks an entry. Tapping the notification opens WebFirstActivity
 * with the entry's link.
 */
package com.tallara.xingzuo.service.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.velrivex.xingzuo.R;
import com.tallara.xingzuo.activity.WebFirstActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PushService extends Service {

	private Timer timer;
	private NotifyManager notifyManager;

	private List<PushTime> pushTimeList;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		initialParam();
	}

	private void initialParam() {
		// Entries must stay in ascending interDay order: findTime treats the first as the first
		// push and the last one's interDay plus one as the cycle length (28 + 1 = 29 days).
		pushTimeList = new ArrayList<PushTime>();

		PushTime time = new PushTime(4, 19);
		time.setContent("恭喜您！收到一个超级大红包！",
				"https://engine.tuia.cn/index/activity?appKey=YOUR_TUIA_APP_KEY&adslotId=2411");

		PushTime time2 = new PushTime(8, 19);
		time2.setContent("偷偷发您一个福利，刮开看看!",
				"http://buy.bianxianmao.com/common/awardModel/ggk.html?appKey=YOUR_BIANXIANMAO_APP_KEY&appType=app&appEntrance=1&business=money");

		PushTime time3 = new PushTime(12, 19);
		time3.setContent("恭喜您！收到一个超级大红包！",
				"https://engine.tuia.cn/index/activity?appKey=YOUR_TUIA_APP_KEY&adslotId=2411");

		PushTime time4 = new PushTime(16, 19);
		time4.setContent("偷偷发您一个福利，刮开看看!",
				"http://buy.bianxianmao.com/common/awardModel/ggk.html?appKey=YOUR_BIANXIANMAO_APP_KEY&appType=app&appEntrance=1&business=money");

		PushTime time5 = new PushTime(20, 19);
		time5.setContent("恭喜您！收到一个超级大红包！",
				"https://engine.tuia.cn/index/activity?appKey=YOUR_TUIA_APP_KEY&adslotId=2411");

		PushTime time6 = new PushTime(24, 19);
		time6.setContent("偷偷发您一个福利，刮开看看!",
				"http://buy.bianxianmao.com/common/awardModel/ggk.html?appKey=YOUR_BIANXIANMAO_APP_KEY&appType=app&appEntrance=1&business=money");

		PushTime time7 = new PushTime(28, 19);
		time7.setContent("恭喜您！收到一个超级大红包！",
				"https://engine.tuia.cn/index/activity?appKey=YOUR_TUIA_APP_KEY&adslotId=2411");

		pushTimeList.add(time);
		pushTimeList.add(time2);
		pushTimeList.add(time3);
		pushTimeList.add(time4);
		pushTimeList.add(time5);
		pushTimeList.add(time6);
		pushTimeList.add(time7);

		notifyManager = new NotifyManager(this);
	}

	private PushTime findTime() {
		if (pushTimeList == null || pushTimeList.isEmpty()) {
			return null;
		}

		SharedPreferences sp = getSharedPreferences(
				"DIALOG_SHOW_STATUS", Context.MODE_PRIVATE);
		// The install date must be stored under this key before the first tick; otherwise the
		// exception escapes TimerTask.run, which ends the Timer's thread, so this timer does no
		// further ticks.
		long installDate = sp.getLong("installDate", 0);
		if (installDate == 0) {
			throw new RuntimeException("没有设置安装日期");
		}

		// 现在的时间
		Calendar now = Calendar.getInstance();

		// 上一次显示的日期
		Calendar last = Calendar.getInstance();
		long lastLong = sp.getLong("PUSH_OK_HISTDORY", 0);
		// With no history lastLong is 0, so last is the epoch and never matches today.
		last.setTimeInMillis(lastLong);

		// 今天是否已经显示过
		if (now.get(Calendar.DAY_OF_MONTH) == last.get(Calendar.DAY_OF_MONTH)
				&& now.get(Calendar.MONTH) == last.get(Calendar.MONTH)
				&& now.get(Calendar.YEAR) == last.get(Calendar.YEAR)) {
			return null;
		}

		Calendar install = Calendar.getInstance();
		install.setTimeInMillis(installDate);
		PushTime time = null;
		// No push has been recorded yet: up to the first entry's day only that entry can fire; once
		// its day has passed, the cycle below goes on.
		if (last.getTimeInMillis() == 0 && getSubDays(now.getTimeInMillis(), install.getTimeInMillis()) - 1
				<= pushTimeList.get(0).getInterDay()) {
			last = install;
			// Install plus the first offset (4 days) is the first push day; only the day of month
			// is compared, not month or year.
			last.add(Calendar.DAY_OF_MONTH, pushTimeList.get(0).getInterDay());
			// 安装的日期是不是第一天显示的日期
			if (last.get(Calendar.DAY_OF_MONTH) == now
					.get(Calendar.DAY_OF_MONTH)) {
				int hours = now.get(Calendar.HOUR_OF_DAY);
				// 是不是第一天显示日期的时间点
				int showHours = pushTimeList.get(0).getHours();
				// Both bounds equal showHours, so this holds only during hour 19; several
				// two-minute ticks fall in that hour, and the saved timestamp stops repeats.
				if (hours >= showHours && hours <= showHours) {
					time = pushTimeList.get(0);

					SharedPreferences.Editor editor = sp.edit();
					Calendar now2 = Calendar.getInstance();
					editor.putLong("PUSH_OK_HISTDORY",
							now2.getTimeInMillis());
					editor.commit();

					return time;
				}
			}
		} else {
			// 连续触发周期
			int interval = (int) getSubDays(now.getTimeInMillis(), install.getTimeInMillis());
			//理论连续触发周期
			int oldinterval = interval -1;
			// Full days elapsed since install, wrapped into the 29-day cycle: 12 days after
			// install gives 12 % 29 = 12 and selects the 12-day entry; 33 days gives 4 and
			// restarts at the first entry. Days with no matching offset push nothing.
			int oldintervalYu = oldinterval
					% (pushTimeList.get(pushTimeList.size() - 1).getInterDay() + 1);
			int length = pushTimeList.size();
			for (int i = 0; i < length; i++) {
				time = pushTimeList.get(i);
				// 在一个周期内
				if (time.getInterDay() == oldintervalYu) {
					int hours = now.get(Calendar.HOUR_OF_DAY);
					int showHours = time.getHours();
					if (hours >= showHours && hours <= showHours) {
						SharedPreferences.Editor editor = sp.edit();
						Calendar now2 = Calendar.getInstance();
						editor.putLong("PUSH_OK_HISTDORY",
								now2.getTimeInMillis());
						editor.commit();

						return time;
					}
				}
			}
		}

		return null;
	}

	public long getSubDays(long date1, long date2) {
		if (date1 > date2) {
			// Whole 24-hour periods between the two times, in either order, plus one: times under
			// a day apart give 1, and times 5 days 3 hours apart give 6. Only elapsed milliseconds
			// count, not calendar midnights.
			return ((date1 - date2) / (1000 * 60 * 60 * 24)) + 1;
		} else {
			return ((date2 - date1) / (1000 * 60 * 60 * 24)) + 1;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			int cmd = intent.getIntExtra("cmd", -1);
			// A drawable resource id serves as the stop value; any other or missing cmd starts the
			// timer.
			if (cmd == R.drawable.swichclose) {
				if (timer != null) {
					timer.cancel();
					timer.purge();
					timer = null;
				}
			} else {
				// Only one timer is kept, so further start commands are ignored while it exists.
				if (timer == null) {
					TimerTask timerTask = new TimerTask() {

						@Override
						public void run() {
							PushTime pushTime = findTime();
							if (pushTime != null) {
								Intent intent = new Intent(PushService.this,
										WebFirstActivity.class);
								intent.putExtra("notifical_web", pushTime.getUrl());

								notifyManager.notifyAndShow(pushTime.getDesc(),
										"", intent);
							}
						}
					};
					timer = new Timer();
					// The first tick runs at once, then every two minutes, on the Timer's own
					// thread rather than the main thread.
					timer.schedule(timerTask, 0, 2 * 60 * 1000);
				}
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Stops ticking when the service is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

}
