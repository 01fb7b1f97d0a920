package com.qdxwView.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView whose rows swipe open sideways. A row that is a ViewGroup of two or more children
 * keeps its first child (the back) in place and slides its last child (the front) left by at most
 * the back's width, showing what lies under it; released past half that width it stays open,
 * else it closes. Rows of one view do not swipe. A vertical drag scrolls the list as usual, and a
 * new touch on the list closes the row left open.
 */
public class SwipeListView extends ListView {

	private final int touchSlop;
	private float downX, downY;
	private View swipingFront;
	private View openFront;
	private int maxOffset;
	private boolean swiping;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return handleSwipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (handleSwipe(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** Follows a sideways drag of one row; true while the gesture belongs to the swipe. */
	private boolean handleSwipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			swipingFront = null;
			if (openFront != null) {
				openFront.animate().translationX(0).setDuration(150);
				openFront = null;
			}
			int position = pointToPosition((int) downX, (int) downY);
			View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
				ViewGroup group = (ViewGroup) row;
				swipingFront = group.getChildAt(group.getChildCount() - 1);
				maxOffset = group.getChildAt(0).getWidth();
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (swipingFront == null) {
				return false;
			}
			float dx = ev.getX() - downX;
			if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				requestDisallowInterceptTouchEvent(true);
				// The list gives up the gesture, so no row is clicked or long-pressed.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				swipingFront.setTranslationX(Math.max(-maxOffset, Math.min(0, dx)));
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			boolean open = -swipingFront.getTranslationX() > maxOffset / 2f;
			swipingFront.animate().translationX(open ? -maxOffset : 0).setDuration(150);
			openFront = open ? swipingFront : null;
			swipingFront = null;
			return true;
		default:
			return swiping;
		}
	}
}
