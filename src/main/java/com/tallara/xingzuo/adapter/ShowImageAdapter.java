/*
 * Pages through pictures loaded from their URLs. instantiateItem builds each position's page only
 * once and caches the page view and its ImageView by position. A page built for the first time
 * starts two things. A progress task runs on the shared Timer. A thread downloads the large image
 * and passes it to showImageView, which puts it on the UI thread. recycler frees the cached
 * bitmaps and cancels the Timer, so it belongs after the pager is finished: a cancelled Timer
 * cannot schedule tasks for new pages.
 */
package com.tallara.xingzuo.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.ui.CircleProgressView;
import com.common.utils.bean.PictureBean;
import com.velrivex.xingzuo.R;
import com.pdragon.common.UserApp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShowImageAdapter extends PagerAdapter {

	private List<PictureBean> list;
	private Activity context;
	/**
	 * A single Timer runs the progress task of every page, so cancelling it stops them all at
	 * once.
	 */
	Timer timer = new Timer();
	SparseArray<ImageView> imageViews;
	SparseArray<View> mViews;

	public ShowImageAdapter(Activity context, List<PictureBean> list) {
		this.context = context;
		this.list = list;
		imageViews = new SparseArray<ImageView>();
		mViews = new SparseArray<View>();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);

	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = null;
		// destroyItem removes the page view but leaves both caches in place, so coming back to a
		// position re-adds the same view with no new download.
		if (mViews.get(position) != null && imageViews.get(position) != null) {
			view = mViews.get(position);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.web_pic_view,
					null);
			final ViewHolder viewHolder = new ViewHolder(view);
			TimerTask timerTask = new TimerTask() {

				@Override
				public void run() {
					// Starting from 0 and adding 5 every 10 ms, the value reaches 95 after 19
					// ticks and then stops rising. It only reaches 100 when the image arrives.
					if (viewHolder.circleProgressView.getProgress() <= 90) {
						viewHolder.circleProgressView
								.setProgress(viewHolder.circleProgressView
										.getProgress() + 5);
					}
				}
			};
			timer.schedule(timerTask, 0, 10);
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Each new page downloads on its own thread. A failed download gives a null
					// bitmap, and showImageView still hides the progress view and sets that null.
					Bitmap bitmap = downloadBitmap(
							list.get(position).getPalBigurl(), position);
					showImageView(viewHolder, bitmap);

				}
			}).start();
			mViews.put(position, view);
			imageViews.put(position, viewHolder.imageView);
		}
		container.addView(view);
		return view;
	}

	protected void showImageView(final ViewHolder viewHolder, final Bitmap bitmap) {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				viewHolder.circleProgressView.setProgress(100);
				viewHolder.circleProgressView.setVisibility(View.GONE);
				viewHolder.imageView.setImageBitmap(bitmap);
			}
		});

	}

	// bitmap异步加载
	private Bitmap downloadBitmap(String url, final int position) {
		// A malformed URL is logged, and null is returned without any network call.
		URL fileUrl = null;
		Bitmap bitmap = null;
		try {
			fileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (fileUrl == null) {
			return bitmap;
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) fileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			try {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// RGB_565 uses 2 bytes per pixel instead of 4, with no alpha. A 1000×1000 image
				// needs about 2 MB instead of 4 MB.
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				bitmap = BitmapFactory.decodeStream(is, null, opt);
			} catch (OutOfMemoryError E) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						UserApp.showToast("图片加载失败!");
					}
				});

			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Reads the bitmap back from the cached ImageView. It returns null if the position was never
	 * built or the image is still empty.
	 */
	public Bitmap getPageBitmap(int position) {
		Bitmap bitmap = null;
		if (imageViews.get(position) != null) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) imageViews.get(
					position).getDrawable();
			if (bitmapDrawable != null) {
				bitmap = bitmapDrawable.getBitmap();
			}
		}
		return bitmap;
	}

	/**
	 * Bitmaps are recycled on a background thread, while the Timer is cancelled right away on the
	 * calling thread.
	 */
	public void recycler() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Each cached page, by its position key.
				for (int i = 0; i < imageViews.size(); i++) {
					Bitmap bitmap = getPageBitmap(imageViews.keyAt(i));
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}

			}
		}).start();
		timer.cancel();
	}

	/**
	 * Holds the progress ring and the image view of one inflated page.
	 */
	class ViewHolder {
		public CircleProgressView circleProgressView;
		public ImageView imageView;

		public ViewHolder(View view) {
			circleProgressView = (CircleProgressView) view
					.findViewById(R.id.toch_img_process);
			imageView = (ImageView) view.findViewById(R.id.touch_img);
		}
	}

}
