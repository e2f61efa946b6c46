/*
 * Decides which rating prompt to show and records in SharedPreferences that a prompt was shown or
 * answered. setKeyForDialog leaves a pending key, and popDeapOrNor later uses it up to pick the
 * deep-user dialog or the normal one. Both dialogs go through canShow, createDialog and show, and
 * their buttons call done, which stops all further prompts. The state lives in preferences, so
 * every instance built on any Activity sees the same flags.
 */
package com.tallara.xingzuo.service.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.pdragon.common.BaseActivityHelper;
import com.pdragon.feedback.FeedbackAPI;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.R;

/**
 * The rating dialogs. State lives in the "DIALOG_SHOW_STATUS" preferences, because the manager
 * that keys a visit and the one that pops the dialog on return are different instances:
 * DIALOG_KEY is the pending key of a visited detail page, GONE is 0 (not shown in this run),
 * 1 (shown in this run) or 2 (rated or feedback given; GameApp keeps it across starts).
 */
@SuppressLint("InflateParams")
public class DialogManager {
	private static final String PREF_NAME = "DIALOG_SHOW_STATUS";
	private static final String KEY = "DIALOG_KEY";
	private static final String GONE = "GONE";

	/**
	 * Used both as the dialog's context and as the source of the preferences; once it is
	 * finishing, no dialog is shown.
	 */
	private Activity activity;

	public DialogManager(Activity activity) {
		this.activity = activity;
	}

	private SharedPreferences getPreferences() {
		return activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Marks a visit to a detail page (the key is its intent or url); the next popDeapOrNor shows
	 * the deep-user dialog.
	 */
	public void setKeyForDialog(String key) {
		// apply writes in the background. A later call replaces the pending key, so only one visit
		// is remembered.
		getPreferences().edit().putString(KEY, key).apply();
	}

	/**
	 * With a pending key, the deep-user dialog, else the normal rating dialog. The key is cleared.
	 */
	public void popDeapOrNor() {
		SharedPreferences sp = getPreferences();
		String key = sp.getString(KEY, null);
		if (key != null) {
			// The key is removed before popDeap checks canShow, so it is used up even when no
			// dialog appears.
			sp.edit().remove(KEY).apply();
			popDeap();
		} else {
			popNormal();
		}
	}

	/**
	 * The rating dialog, at most once per run and never after a rating or feedback.
	 */
	public void popNormal() {
		if (canShow()) {
			show(createDialog(R.layout.dialog_reputation, R.style.CustomDialog, R.id.btn_reputation_yes,
					Constants.p_pingjia, R.id.btn_reputation_no, Constants.p_tuchao));
		}
	}

	/**
	 * The dialog for a user coming back from a detail page, under the same rule as popNormal.
	 */
	private void popDeap() {
		if (!canShow()) {
			return;
		}
		final Dialog dialog = createDialog(R.layout.dialog_deapuser, R.style.dialog_deapUser, R.id.dialog_but1_1,
				Constants.s_pingjia, R.id.dialog_but1_2, Constants.s_fankui);
		dialog.findViewById(R.id.dialog_close1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		show(dialog);
	}

	private boolean canShow() {
		// For example, once show stores 1 this returns false until GONE is set back to 0, and once
		// done stores 2 it stays false.
		return activity != null && !activity.isFinishing() && getPreferences().getInt(GONE, 0) == 0;
	}

	/**
	 * A dialog whose rate button opens the store page and whose feedback button opens the
	 * feedback form; each reports its event and ends the rating dialogs.
	 */
	private Dialog createDialog(int layout, int theme, int rateId, final String rateEvent,
			int feedbackId, final String feedbackEvent) {
		final Dialog dialog = new Dialog(activity, theme);
		dialog.setContentView(LayoutInflater.from(activity).inflate(layout, null));
		dialog.setCanceledOnTouchOutside(true);
		dialog.findViewById(rateId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseActivityHelper.onEvent(Constants.Praise, rateEvent);
				// done runs before the store page opens, so the value 2 is already written if
				// opening that page throws.
				done(dialog);
				BaseActivityHelper.showComment(activity);
			}
		});
		dialog.findViewById(feedbackId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseActivityHelper.onEvent(Constants.Praise, feedbackEvent);
				done(dialog);
				FeedbackAPI.showFeedback(activity);
			}
		});
		return dialog;
	}

	private void show(Dialog dialog) {
		dialog.show();
		// Stored only after show, so only a dialog that was actually shown counts. It never
		// overwrites a 2, because canShow has just required 0.
		getPreferences().edit().putInt(GONE, 1).apply();
	}

	/**
	 * Rated or feedback given: no more rating dialogs.
	 */
	private void done(Dialog dialog) {
		getPreferences().edit().putInt(GONE, 2).apply();
		dialog.dismiss();
	}
}
