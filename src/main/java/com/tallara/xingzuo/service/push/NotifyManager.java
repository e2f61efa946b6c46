/*
 * Posts one app notification that opens a given Intent as an activity when tapped. The constructor
 * builds a single shared builder with icon, vibration and auto-cancel, and each notifyAndShow call
 * refills its title, text and tap target before posting.
 */
package com.tallara.xingzuo.service.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velrivex.xingzuo.R;

public class NotifyManager {
	private Context context;
	
	private NotificationManager notificationManager;
	private Notification.Builder builder;
	
	
	public NotifyManager(Context context) {
		this.context = context.getApplicationContext();
		initial(this.context);
	}
	
	@SuppressLint("NewApi")
	private void initial(Context context) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.app_icon)
		.setDefaults(Notification.DEFAULT_VIBRATE)
		.setAutoCancel(true)
		.setWhen(System.currentTimeMillis());
	}
	
	@SuppressLint("NewApi")
	public void notifyAndShow(String title, String content, Intent intent) {
		// Request code 100 with FLAG_UPDATE_CURRENT reuses one pending intent, so its extras are
		// replaced by those of the latest call.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentTitle(title)
		.setContentText(content)
		.setContentIntent(pendingIntent);
		
		// Fixed id 1 makes each post replace the one shown before, including posts from the other
		// push service.
		notificationManager.notify(1, builder.getNotification());
	}
}
