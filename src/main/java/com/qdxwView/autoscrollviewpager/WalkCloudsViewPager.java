package com.qdxwView.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that turns to its next page every interval while auto scroll runs (after its last
 * page it goes back to the first). A touch pauses the auto scroll until the finger lifts. With
 * slide border mode {@link #SLIDE_BORDER_MODE_CYCLE}, swiping past the first or last page goes
 * round to the other end.
 */
public class WalkCloudsViewPager extends ViewPager {

	public static final int SLIDE_BORDER_MODE_CYCLE = 1;
	private static final int DEFAULT_INTERVAL = 1500;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int interval = DEFAULT_INTERVAL;
	private int slideBorderMode;
	private boolean autoScroll;
	private boolean pausedByTouch;
	private float downX;

	private final Runnable turnPage = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (!autoScroll || adapter == null || adapter.getCount() <= 1) {
				return;
			}
			int next = getCurrentItem() + 1;
			setCurrentItem(next >= adapter.getCount() ? 0 : next, next < adapter.getCount());
			handler.postDelayed(this, interval);
		}
	};

	public WalkCloudsViewPager(Context context) {
		super(context);
	}

	public WalkCloudsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Milliseconds between two pages. */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void startAutoScroll() {
		autoScroll = true;
		handler.removeCallbacks(turnPage);
		handler.postDelayed(turnPage, interval);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(turnPage);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			if (autoScroll) {
				pausedByTouch = true;
				stopAutoScroll();
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (pausedByTouch) {
				pausedByTouch = false;
				startAutoScroll();
			}
		}
		if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE && action == MotionEvent.ACTION_UP && getAdapter() != null) {
			int count = getAdapter().getCount();
			int item = getCurrentItem();
			float dx = ev.getX() - downX;
			if (count > 1 && item == 0 && dx > getWidth() / 4f) {
				super.dispatchTouchEvent(ev);
				setCurrentItem(count - 1, false);
				return true;
			} else if (count > 1 && item == count - 1 && -dx > getWidth() / 4f) {
				super.dispatchTouchEvent(ev);
				setCurrentItem(0, false);
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(turnPage);
		super.onDetachedFromWindow();
	}
}
