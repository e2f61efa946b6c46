/*
 * Keeps a selected index and a pixel shift, mMoveLength, as the only scroll state. onDraw lays the
 * items out from them, moveBy changes them during a drag, and settle picks the final item and
 * animates the shift back to zero. onTouchEvent turns a drag into moveBy calls, and on release it
 * turns a tap or a fling into a step count for settle. At rest the shift is 0 and mSelected is the
 * item in the centre slot, and any running animation is stopped before the state is changed from
 * outside.
 */
package com.common.ui.scrollpickerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.velrivex.xingzuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of visibleItemCount items, vertical or horizontal, with the selected item in the slot
 * centerItemPosition. Dragging moves the items, a fling moves further, and on release the strip
 * settles on the nearest item; a tap on another item selects that item. With isCirculation the
 * items repeat endlessly, otherwise the strip stops at the first and the last item. The listener
 * hears each new selection when the finger is lifted, and every setSelectedPosition.
 * Subclasses draw one item in drawItem.
 */
public abstract class ScrollPickerView<T> extends View {

    /**
     * Receives the picker and the index of the newly selected item.
     */
    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    /** How long a fling keeps moving, in seconds, when its distance is worked out. */
    private static final float FLING_SECONDS = 0.25f;

    /**
     * Held by reference: setData keeps the caller's list and getData returns it, so changes to it
     * show on the next draw.
     */
    private List<T> mData = new ArrayList<>();
    private int mSelected = 0;
    /**
     * Number of slots that share the view's length; the constructor keeps it at least 1.
     */
    private int mVisibleItemCount = 3;
    /**
     * Index of the centre slot among the visible slots.
     */
    private int mCenterPosition = -1;
    private boolean mIsCirculation = true;
    private boolean mDisallowInterceptTouch = false;
    /**
     * True only when the orientation attribute is 0; the default of 1 and any other value give a
     * vertical strip.
     */
    private boolean mIsHorizontal = false;
    private Drawable mCenterItemBackground;
    private OnSelectedListener mListener;

    /** Shift of the items from their rest place, in pixels, within one item size either way. */
    private float mMoveLength = 0;
    /**
     * Coordinate along the strip at the previous event, used for the drag delta.
     */
    private float mLastTouch;
    /**
     * Where the gesture began; a release closer to it than the touch slop counts as a tap.
     */
    private float mDownTouch;
    /**
     * Selection at touch down, so settle reports only a gesture that changed it.
     */
    private int mDownSelected;
    private VelocityTracker mVelocityTracker;
    /**
     * The running settle animation, or null when none runs.
     */
    private ValueAnimator mAnimator;
    /**
     * Device-scaled limits: the slop separates taps from drags, and the maximum velocity caps
     * flings.
     */
    private final int mTouchSlop;
    private final int mMaxFlingVelocity;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollPickerView);
            mCenterItemBackground = a.getDrawable(R.styleable.ScrollPickerView_spv_center_item_background);
            // At least one slot, since getItemSize divides the view's length by this count.
            mVisibleItemCount = Math.max(1, a.getInt(R.styleable.ScrollPickerView_spv_visible_item_count, mVisibleItemCount));
            mCenterPosition = a.getInt(R.styleable.ScrollPickerView_spv_center_item_position, mCenterPosition);
            mIsCirculation = a.getBoolean(R.styleable.ScrollPickerView_spv_is_circulation, mIsCirculation);
            mDisallowInterceptTouch = a.getBoolean(R.styleable.ScrollPickerView_spv_disallow_intercept_touch, mDisallowInterceptTouch);
            mIsHorizontal = a.getInt(R.styleable.ScrollPickerView_spv_orientation, 1) == 0;
            a.recycle();
        }
        // The default of -1 and out-of-range values fall back to the middle slot: 5 visible slots
        // give slot 2, and 4 give slot 2.
        if (mCenterPosition < 0 || mCenterPosition >= mVisibleItemCount) {
            mCenterPosition = mVisibleItemCount / 2;
        }
    }

    /**
     * Draws the item data.get(position) in the slot relative places from the centre slot
     * (negative: before it), whose start edge is at start (left or top, in pixels) and which is
     * itemSize wide (horizontal) or high (vertical). moveLength is the current shift of all items.
     */
    public abstract void drawItem(Canvas canvas, List<T> data, int position, int relative, float moveLength, float start, float itemSize);

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // A null list becomes a new empty one, so the rest of the class never checks mData for
        // null.
        mData = data == null ? new ArrayList<T>() : data;
        // Keeps the old selection if it still fits, otherwise the last item; an empty list gives
        // 0. The listener is not told.
        mSelected = mData.isEmpty() ? 0 : Math.min(mSelected, mData.size() - 1);
        mMoveLength = 0;
        invalidate();
    }

    public int getSelectedPosition() {
        return mSelected;
    }

    /**
     * Selects position at once (no animation) and reports it to the listener.
     */
    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored without a report; with empty data every position is.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        // The animation is stopped first, otherwise its updates would keep shifting the items
        // after the jump.
        stopAnimator();
        mSelected = position;
        mMoveLength = 0;
        invalidate();
        notifySelected();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public boolean isHorizontal() {
        return mIsHorizontal;
    }

    /**
     * Width (horizontal) or height (vertical) of one slot.
     */
    public float getItemSize() {
        // Example: a vertical view 600 px high with 3 visible items gives 200 px per slot. Before
        // layout this is 0, which onDraw and onTouchEvent treat as nothing to draw or scroll.
        return (mIsHorizontal ? getWidth() : getHeight()) / (float) mVisibleItemCount;
    }

    private void notifySelected() {
        if (mListener != null) {
            mListener.onSelected(this, mSelected);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemSize = getItemSize();
        // The background is drawn before the items so they paint over it. With 3 slots of 200 px
        // and centre slot 1, it covers 200 to 400.
        if (mCenterItemBackground != null && itemSize > 0) {
            int start = (int) (mCenterPosition * itemSize);
            int end = (int) ((mCenterPosition + 1) * itemSize);
            if (mIsHorizontal) {
                mCenterItemBackground.setBounds(start, 0, end, getHeight());
            } else {
                mCenterItemBackground.setBounds(0, start, getWidth(), end);
            }
            mCenterItemBackground.draw(canvas);
        }
        int size = mData.size();
        if (size == 0 || itemSize <= 0) {
            return;
        }
        // Extra slots on each side for the items the shift brings in from the edges.
        int extra = 1 + (int) Math.ceil(Math.abs(mMoveLength) / itemSize);
        float viewSize = mIsHorizontal ? getWidth() : getHeight();
        // relative is 0 at the centre slot and negative before it.
        for (int relative = -mCenterPosition - extra; relative < mVisibleItemCount - mCenterPosition + extra; relative++) {
            // Example: centre slot 1, relative -1, itemSize 200 and shift 50 give start = 0 * 200
            // + 50 = 50.
            float start = (mCenterPosition + relative) * itemSize + mMoveLength;
            // Slots lying wholly outside the view are skipped.
            if (start >= viewSize || start + itemSize <= 0) {
                continue;
            }
            int position = mSelected + relative;
            if (mIsCirculation) {
                // The double modulo also wraps negative positions: selected 0, relative -1 and
                // size 10 give -1, then 9.
                position = ((position % size) + size) % size;
            } else if (position < 0 || position >= size) {
                // Without circulation, slots past either end stay empty.
                continue;
            }
            drawItem(canvas, mData, position, relative, mMoveLength, start, itemSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to scroll, the event gets View's default handling.
        if (mData.isEmpty() || getItemSize() <= 0) {
            return super.onTouchEvent(event);
        }
        // Only the coordinate along the strip matters.
        float touch = mIsHorizontal ? event.getX() : event.getY();
        // One tracker per gesture: obtained on the first event and recycled on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a settle in flight but leaves the shift where the animation left
                // it, so the drag goes on from there.
                stopAnimator();
                // Asks the parents not to take over the gesture, for example a scrolling container
                // around the picker.
                if (mDisallowInterceptTouch && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDownTouch = touch;
                mLastTouch = touch;
                mDownSelected = mSelected;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the change since the previous event is passed on, so moveBy accumulates it.
                moveBy(touch - mLastTouch);
                mLastTouch = touch;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the device's maximum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = mIsHorizontal ? mVelocityTracker.getXVelocity() : mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // A NaN velocity is treated as no fling.
                if (Float.isNaN(velocity)) {
                    velocity = 0;
                }
                // A cancel never counts as a tap, even when the finger hardly moved.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(touch - mDownTouch) < mTouchSlop) {
                    // A tap: the tapped slot is brought to the centre.
                    int slot = (int) Math.floor((touch - mMoveLength) / getItemSize());
                    settle(slot - mCenterPosition);
                } else {
                    // Positive shifts reveal earlier items, hence the minus. Example: velocity
                    // -2000 px/s gives a fling of -500; with shift -50 and 200 px slots, round(550
                    // / 200) = round(2.75) = 3 steps forward.
                    float fling = Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() ? velocity * FLING_SECONDS : 0;
                    settle(Math.round(-(mMoveLength + fling) / getItemSize()));
                }
                break;
        }
        // true for every event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Shifts the items by delta pixels, passing the selection on each whole item moved.
     */
    private void moveBy(float delta) {
        float itemSize = getItemSize();
        int size = mData.size();
        mMoveLength += delta;
        // The loops handle moves larger than one item: a shift of 450 with 200 px slots drops to
        // 250, then 50, and the selection falls by 2.
        while (mMoveLength >= itemSize) {
            mMoveLength -= itemSize;
            // Items moving down or right bring earlier items into the centre.
            mSelected--;
        }
        while (mMoveLength <= -itemSize) {
            mMoveLength += itemSize;
            mSelected++;
        }
        if (mIsCirculation) {
            // Wraps the index, so -1 becomes size - 1.
            mSelected = ((mSelected % size) + size) % size;
        } else if (mSelected <= 0 && (mSelected < 0 || mMoveLength > 0)) {
            mSelected = 0;
            mMoveLength = 0;
        } else if (mSelected >= size - 1 && (mSelected > size - 1 || mMoveLength < 0)) {
            mSelected = size - 1;
            mMoveLength = 0;
        }
        invalidate();
    }

    /**
     * Selects the item steps places after the current one (clamped without circulation),
     * reports it if it differs from the selection at touch down, and slides the items to rest.
     */
    private void settle(int steps) {
        int size = mData.size();
        float itemSize = getItemSize();
        // Negative steps go to earlier items.
        int target = mSelected + steps;
        if (!mIsCirculation) {
            // Example: size 10, selected 8, steps 3 gives target 9.
            target = Math.max(0, Math.min(target, size - 1));
        }
        // The items keep their place on screen: the new selection starts shifted by the steps made.
        float startLength = mMoveLength + (target - mSelected) * itemSize;
        // Wraps a circular target; without circulation it is already in range and stays as it is.
        mSelected = ((target % size) + size) % size;
        mMoveLength = startLength;
        // The report comes before the animation starts; a gesture that ends on its starting item,
        // such as a tap on the centre, reports nothing.
        if (mSelected != mDownSelected) {
            notifySelected();
        }
        stopAnimator();
        // Already at rest, so no animation is needed.
        if (mMoveLength == 0) {
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(startLength, 0);
        // 150 ms plus 100 ms per item of distance, capped at 600: a 350 px shift with 200 px slots
        // gives 150 + 175 = 325 ms.
        mAnimator.setDuration(Math.min(600, 150 + (long) (Math.abs(startLength) / itemSize * 100)));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLength = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the shift to exactly 0, in case the last frame stopped short of it.
                mMoveLength = 0;
                invalidate();
            }
        });
        mAnimator.start();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            // Listeners are removed before cancel, because cancel also triggers onAnimationEnd,
            // which would reset the shift to 0 and undo the place a new drag starts from.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so it no longer invalidates the detached view.
        stopAnimator();
        super.onDetachedFromWindow();
    }
}
