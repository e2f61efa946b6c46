/*
 * Callers configure the banner through the chained setters and then call start(). start() builds
 * one view per pager page up front, and the inner adapter only adds and removes those prepared
 * views. Three things share currentItem, the pager page shown: a main-thread Handler task that
 * moves it forward every delayTime, onPageSelected, which follows swipes and refreshes the title
 * and dots, and onPageScrollStateChanged, which moves the pager off the copy pages once scrolling
 * stops. Touches, attach and detach pause and resume the same task.
 */
package com.common.banner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrivex.xingzuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a looping ViewPager that turns the page every delay time, with the title of
 * the current image and a row of dots. The image and title lists are kept by reference, so a
 * caller may change the lists it passed and call start() again; start() rebuilds the pages from
 * their current content. Images may be drawable ids (Integer) or urls (String); the image loader
 * decides how each one is shown. Clicks report the 0-based index of the image.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    /** No title and no dots. */
    public static final int NOT_INDICATOR = 0;
    /** Title and dots side by side on a bar over the bottom of the images. */
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;

    /**
     * Indexed by the image_scale_type attribute value, so the attribute's order must match this
     * array; the default 1 selects CENTER_CROP.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = {ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.MATRIX};

    /**
     * Milliseconds, since it is passed straight to postDelayed.
     */
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private int bannerStyle = CIRCLE_INDICATOR_TITLE_INSIDE;
    private int titleTextColor = Color.WHITE;
    private int titleTextSize;
    private int titleHeight;
    private int titleBackground = Color.parseColor("#44000000");
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private int indicatorSelectedResId;
    private int indicatorUnselectedResId;
    private int scaleType = 1;

    private List<?> imageUrls = new ArrayList<>();
    private List<String> titles;
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    /** Number of real images; the pager holds count + 2 pages when count > 1. */
    private int count;
    /**
     * A pager page, not an image index: with 3 images it runs 0..4, and pages 0 and 4 are copies.
     */
    private int currentItem;
    /**
     * One view per pager page, copies included; the adapter reads it by page, so it must be filled
     * before the adapter is set.
     */
    private final List<View> imageViews = new ArrayList<>();
    private final List<ImageView> indicatorViews = new ArrayList<>();

    private ViewPager viewPager;
    private ImageView bannerDefaultImage;
    private LinearLayout titleView;
    private TextView bannerTitle;
    private LinearLayout indicatorInside;

    /**
     * Bound to the main looper, so the task that calls setCurrentItem always runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                // Pages 1..count are the images; count + 1 repeats the first image, so after it
                // the pager jumps back to page 1 without animation.
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    // Posted without delay, so the animated move from page 1 to 2 follows the
                    // silent jump at once and the wrap costs no extra interval.
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults are converted to pixels here and are replaced by any XML attributes below; a
        // banner created in code keeps them.
        titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        titleHeight = dp(28);
        indicatorWidth = dp(6);
        indicatorHeight = dp(6);
        indicatorMargin = dp(4);
        int layoutId = R.layout.banner;
        int defaultImage = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner);
            delayTime = a.getInt(R.styleable.Banner_delay_time, delayTime);
            isAutoPlay = a.getBoolean(R.styleable.Banner_is_auto_play, isAutoPlay);
            titleBackground = a.getColor(R.styleable.Banner_title_background, titleBackground);
            titleTextColor = a.getColor(R.styleable.Banner_title_textcolor, titleTextColor);
            titleTextSize = a.getDimensionPixelSize(R.styleable.Banner_title_textsize, titleTextSize);
            titleHeight = a.getDimensionPixelSize(R.styleable.Banner_title_height, titleHeight);
            indicatorWidth = a.getDimensionPixelSize(R.styleable.Banner_indicator_width, indicatorWidth);
            indicatorHeight = a.getDimensionPixelSize(R.styleable.Banner_indicator_height, indicatorHeight);
            indicatorMargin = a.getDimensionPixelSize(R.styleable.Banner_indicator_margin, indicatorMargin);
            indicatorSelectedResId = a.getResourceId(R.styleable.Banner_indicator_drawable_selected, 0);
            indicatorUnselectedResId = a.getResourceId(R.styleable.Banner_indicator_drawable_unselected, 0);
            // A replacement layout must hold all five ids looked up below, with the same view
            // types, because each result is cast and used directly.
            layoutId = a.getResourceId(R.styleable.Banner_banner_layout, layoutId);
            defaultImage = a.getResourceId(R.styleable.Banner_banner_default_image, 0);
            scaleType = a.getInt(R.styleable.Banner_image_scale_type, scaleType);
            a.recycle();
        }
        // With attachToRoot true, inflate returns this banner, so the lookups below search the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(layoutId, this, true);
        viewPager = (ViewPager) view.findViewById(R.id.bannerViewPager);
        bannerDefaultImage = (ImageView) view.findViewById(R.id.bannerDefaultImage);
        titleView = (LinearLayout) view.findViewById(R.id.titleView);
        bannerTitle = (TextView) view.findViewById(R.id.bannerTitle);
        indicatorInside = (LinearLayout) view.findViewById(R.id.indicatorInside);
        if (defaultImage != 0) {
            bannerDefaultImage.setImageResource(defaultImage);
        }
        bannerDefaultImage.setScaleType(SCALE_TYPES[scaleType]);
        titleView.setBackgroundColor(titleBackground);
        // The height is written into the existing layout params before the first layout, so no
        // extra layout request is needed.
        titleView.getLayoutParams().height = titleHeight;
        bannerTitle.setTextColor(titleTextColor);
        bannerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        viewPager.addOnPageChangeListener(this);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Keeps the list itself: later changes to it show after the next start().
     */
    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    /**
     * Keeps the list itself; titles[i] belongs to image i. Missing titles show as empty.
     */
    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Rebuilds the pages from the current content of the image and title lists, shows the first
     * image and (re)starts auto-play.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        // A null list is treated like an empty one.
        count = imageUrls == null ? 0 : imageUrls.size();
        imageViews.clear();
        bannerDefaultImage.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            // With more than one image the pager holds [last, 1..count, first] so that a swipe
            // past either end lands on a copy and is then moved to the real page.
            int pages = count > 1 ? count + 2 : 1;
            for (int i = 0; i < pages; i++) {
                // With one image the pager has a single page mapped to image 0; with more, copy
                // pages map to the image they repeat.
                final int index = count > 1 ? toRealPosition(i) : 0;
                View imageView = null;
                if (imageLoader != null) {
                    imageView = imageLoader.createImageView(getContext());
                }
                // A loader may return null or a view that is not an ImageView; only a null result
                // falls back to a plain ImageView.
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                }
                if (imageView instanceof ImageView) {
                    ((ImageView) imageView).setScaleType(SCALE_TYPES[scaleType]);
                }
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Object path = imageUrls.get(index);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), path, imageView);
                } else if (imageView instanceof ImageView && path instanceof Integer) {
                    ((ImageView) imageView).setImageResource((Integer) path);
                }
                // The captured index is the image index, so a copy page reports the same index as
                // the real one, e.g. page 0 of 3 images reports 2.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(index);
                        }
                    }
                });
                imageViews.add(imageView);
            }
        }
        // The dots must exist before updateTitleAndIndicator(0) marks the first one, and
        // imageViews must be full before the adapter is set.
        createIndicators();
        currentItem = count > 1 ? 1 : 0;
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(currentItem, false);
        // Called directly because setCurrentItem on a fresh adapter is not relied on to trigger
        // onPageSelected; image 0 is always the first shown.
        updateTitleAndIndicator(0);
        startAutoPlay();
        return this;
    }

    private void createIndicators() {
        indicatorViews.clear();
        indicatorInside.removeAllViews();
        // Any style other than NOT_INDICATOR shows the title bar.
        titleView.setVisibility(bannerStyle == NOT_INDICATOR || count == 0 ? View.GONE : View.VISIBLE);
        // With a single image the bar keeps its title but shows no dots.
        indicatorInside.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            indicatorInside.addView(dot, params);
            indicatorViews.add(dot);
        }
    }

    private void updateTitleAndIndicator(int realPosition) {
        String title = null;
        // With fewer titles than images, the extra images show an empty title.
        if (titles != null && realPosition < titles.size()) {
            title = titles.get(realPosition);
        }
        bannerTitle.setText(title == null ? "" : title);
        for (int i = 0; i < indicatorViews.size(); i++) {
            // A new drawable is built for every dot on each page change.
            indicatorViews.get(i).setImageDrawable(indicatorDrawable(i == realPosition));
        }
    }

    /**
     * The drawables from the attributes, or a white dot (selected) / a grey dot.
     */
    private Drawable indicatorDrawable(boolean selected) {
        int resId = selected ? indicatorSelectedResId : indicatorUnselectedResId;
        if (resId != 0) {
            return getResources().getDrawable(resId);
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? Color.WHITE : Color.parseColor("#88888888"));
        return dot;
    }

    /**
     * Maps a pager page to the image index: page 0 is the last image, page count + 1 the first.
     */
    private int toRealPosition(int page) {
        if (count <= 1) {
            return 0;
        }
        // Example with 3 images: page 0 → 2, page 1 → 0, page 3 → 2, page 4 → 0.
        return (page - 1 + count) % count;
    }

    public void startAutoPlay() {
        // Removing first means that repeated calls never leave two tasks queued, which would
        // double the speed.
        handler.removeCallbacks(task);
        if (isAutoPlay && count > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    /**
     * Auto-play pauses while a finger is on the banner.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The event still reaches the pager through super, so swiping works while auto-play
            // waits.
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if the settings and the image count allow it, the same as start().
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here ensures that no pending task calls setCurrentItem after the view has left
        // the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Tracking swipes lets the task continue from the page the user left, not from its own
        // last value.
        currentItem = position;
        updateTitleAndIndicator(toRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Example with 3 images: resting on page 0 moves to 3 and on page 4 to 1; each silent move
        // calls onPageSelected again, which updates currentItem.
        if (count > 1 && state == ViewPager.SCROLL_STATE_IDLE) {
            // A copy page at either end is replaced by the real page it shows.
            if (currentItem == 0) {
                viewPager.setCurrentItem(count, false);
            } else if (currentItem == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // count + 2 pages for several images, 1 for a single image, 0 for none.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view built in start() is reused; destroyItem only detaches it, so it can be
            // added again later.
            View view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
