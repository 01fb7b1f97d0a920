/*
 * Sorts each scroll offset into top, middle or bottom and calls the listener only when that band
 * differs from the last one reported, so a drag through the middle gives one onmiddle call.
 */
package com.selravel.smartqingdao.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its OnBorderListener whether it is scrolled to the top, to the bottom or
 * in between, each time that changes.
 */
public class BorderScrollView extends ScrollView {

	public interface OnBorderListener {
		void onTop();

		void onBottom();

		void onmiddle();
	}

	private static final int UNKNOWN = -1, TOP = 0, MIDDLE = 1, BOTTOM = 2;

	private OnBorderListener onBorderListener;
	private int border = UNKNOWN;

	public BorderScrollView(Context context) {
		super(context);
	}

	public BorderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnBorderListener(OnBorderListener onBorderListener) {
		this.onBorderListener = onBorderListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int now;
		if (t <= 0) {
			now = TOP;
		} else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
			now = BOTTOM;
		} else {
			now = MIDDLE;
		}
		// Without a listener the band is not recorded, so a listener set later still hears the
		// current band on the next scroll.
		if (now == border || onBorderListener == null) {
			return;
		}
		border = now;
		if (now == TOP) {
			onBorderListener.onTop();
		} else if (now == BOTTOM) {
			onBorderListener.onBottom();
		} else {
			onBorderListener.onmiddle();
		}
	}
}
