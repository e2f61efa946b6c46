// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare.OnekeyShare), which cannot be had:
// hands the share to Android's share sheet (ACTION_SEND) and reports back to the callback.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
	private String title;
	private String text;
	private String imagePath;
	private String imageUrl;
	private String titleUrl;
	private PlatformActionListener callback;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/** Shared as the image when it names a local file and the image path names none. */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		StringBuilder body = new StringBuilder();
		if (text != null) {
			body.append(text);
		}
		if (titleUrl != null) {
			body.append(body.length() > 0 ? " " : "").append(titleUrl);
		}
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		if (title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		String image = imagePath != null && new File(imagePath).isFile() ? imagePath : imageUrl;
		if (image != null && new File(image).isFile()) {
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image)));
			send.setType("image/*");
		} else {
			send.setType("text/plain");
		}
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(chooser);
		} catch (RuntimeException e) {
			if (callback != null) {
				callback.onError(null, 0, e);
			}
			return;
		}
		if (callback != null) {
			callback.onComplete(null, 0, new HashMap<String, Object>());
		}
	}
}
