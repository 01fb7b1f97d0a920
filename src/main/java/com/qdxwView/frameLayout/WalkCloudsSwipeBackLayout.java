package com.qdxwView.frameLayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe to go back: attached to an activity, this layout takes the window's content into itself.
 * A drag that starts at the left edge moves the content right; let go past a third of the width
 * (or flung right) the content slides out and the activity finishes, else it slides back.
 */
public class WalkCloudsSwipeBackLayout extends FrameLayout {

	private final ViewDragHelper dragHelper;
	private Activity activity;
	private View content;
	private int contentLeft;

	public WalkCloudsSwipeBackLayout(Context context) {
		this(context, null);
	}

	public WalkCloudsSwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, new DragCallback());
		dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
	}

	/** Moves the activity's window content into this layout, which takes its place. */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View decorChild = decor.getChildAt(0);
		// The content needs its own background, as the window's shows no longer behind it.
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		int background = a.getResourceId(0, 0);
		a.recycle();
		if (background != 0) {
			decorChild.setBackgroundResource(background);
		}
		decor.removeView(decorChild);
		addView(decorChild);
		content = decorChild;
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return content != null && dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (content == null) {
			return super.onTouchEvent(event);
		}
		dragHelper.processTouchEvent(event);
		return true;
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A new layout keeps a content that is being dragged where it is.
		if (content != null && contentLeft != 0) {
			content.offsetLeftAndRight(contentLeft);
		}
	}

	private class DragCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return false;
		}

		@Override
		public void onEdgeDragStarted(int edgeFlags, int pointerId) {
			dragHelper.captureChildView(content, pointerId);
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			return getWidth();
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			return Math.max(0, Math.min(getWidth(), left));
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			contentLeft = left;
			if (left >= getWidth() && activity != null && !activity.isFinishing()) {
				activity.finish();
				activity.overridePendingTransition(0, 0);
			}
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			boolean out = xvel > dragHelper.getMinVelocity() * 4 || releasedChild.getLeft() > getWidth() / 3;
			dragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0);
			invalidate();
		}
	}
}
