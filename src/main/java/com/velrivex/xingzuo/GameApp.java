/*
 * Application subclass that sets up app-wide state in the main process. It registers activity
 * classes with the base application, keeps a static reference to itself and unpacks the H5 zip
 * into the document folder. It then refreshes HTML data and settings over the network, opens
 * Constellation.db behind a DAO session, records the screen size and, on a background thread,
 * stamps install and startup times into preferences.
 */
package com.velrivex.xingzuo;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;

import com.common.utils.GlobalUtil;
import com.common.utils.SQLiteDbManager;
import com.common.utils.net.NetWork;
import com.pdragon.app.DobestApp;
import com.tallara.xingzuo.activity.MoreJokeActivity;
import com.tallara.xingzuo.star.dao.DaoMaster;
import com.tallara.xingzuo.star.dao.DaoSession;

import java.io.File;
import java.util.Calendar;

public class GameApp extends DobestApp {
	public int screenHeight;// 高
	public int screenWidth;// 宽
	private static GameApp gameApp;
	public DaoSession starDaoSession;

	@Override
	public void onCreate() {
		// Assigned before the base onCreate runs, so the flag already holds false while that call
		// executes.
		IS_PRO_MODE = false;
		super.onCreate();
	}


	/**
	 * 主进程中的业务初始化
	 */
	@Override
	public void doInitAppInMainProcess() {
		// The activities are added before the base initialization is called, so the list is
		// complete when that code runs.
		registerActList.add(StartAct.class);
		registerActList.add(MainAct.class);
		registerActList.add(GameAct.class);
		registerActList.add(MoreJokeActivity.class);
		super.doInitAppInMainProcess();
		// Must be set before the next line: touching Constants runs its static paths, which call
		// getInstance().getPackageName().
		gameApp = this;
		File zipFile = new File(Constants.zipPath + Constants.ZIP_NAME);
		GlobalUtil.unpackH5Zip(this, zipFile, Constants.zipPath,
				Constants.ZIP_NAME, Constants.documentPath);
		NetWork.HtmlDataRefresh(this);

		// 打开数据库
		SQLiteDbManager sqLiteDbManager = new SQLiteDbManager();
		String dbname = "Constellation.db";
		SQLiteDatabase starDatabase = sqLiteDbManager.openDatabase(this, dbname);
		DaoMaster starDaoMaster = new DaoMaster(starDatabase);
		starDaoSession = starDaoMaster.newSession();

		// 获取控制开关
		NetWork.getSetting(this);
		// 获取屏幕信息
		getScreen(this);


		new Thread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences sharedPreferences = GameApp.this.getSharedPreferences(
						"DIALOG_SHOW_STATUS", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				Calendar calendar = Calendar.getInstance();
				long date = calendar.getTimeInMillis();
				// A stored value of 0 means no install date has been saved yet, so both dates are
				// written only on the first run and kept afterwards.
				if (sharedPreferences.getLong("installDate", 0) == 0) {
					editor.putLong("installDate", date);
					editor.putLong("pushOriginDate", date);
				}
				// GONE is reset to 0 at each start unless it already holds 2; the value 2 survives
				// restarts.
				if (sharedPreferences.getInt("GONE", 0) != 2) {
					editor.putInt("GONE", 0);
				}
				editor.putLong("startupDate", date);

				// commit() writes synchronously, which is acceptable here because this runs off
				// the main thread.
				editor.commit();
				GlobalUtil.setSharePrefParamValue(GameApp.this,
						"first_install", false);
			}
		}).start();
	}

	public void getScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
	}

	/**
	 * Returns null until doInitAppInMainProcess has assigned the instance.
	 */
	public static synchronized GameApp getInstance() {
		return gameApp;
	}

}
