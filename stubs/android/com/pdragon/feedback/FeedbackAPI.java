// Stand-in for the vendor's feedback SDK (com.pdragon.feedback.FeedbackAPI), which cannot be had: a
// plain form whose text is written to the log (there is no feedback server).
package com.pdragon.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

public class FeedbackAPI {
	private static final String TAG = "FeedbackAPI";

	public static void showFeedback(Context context) {
		final EditText input = new EditText(context);
		input.setHint("请输入您的意见");
		new AlertDialog.Builder(context)
				.setTitle("意见反馈")
				.setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.i(TAG, "feedback: " + input.getText());
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
