/*
 * Makes one child per adapter row when the data changes, lays them edge to edge from the left
 * padding, and moves the content with scrollTo rather than moving the children. A GestureDetector
 * drags, flings through the Scroller and maps taps to rows; drags, flings and layout keep the
 * scroll between 0 and the total row width minus the view width. The adapter's observer only marks
 * the data dirty and asks for layout, so rows are rebuilt in the next onMeasure.
 */
package com.selravel.smartqingdao.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out from left to right (the stops of a bus line). It shows every row its adapter
 * gives, side by side; the user drags or flings it sideways, and a tap on a row calls the item
 * click listener with that row's position.
 */
public class WalkCloudsHorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * True when rows must be rebuilt; set by setAdapter and the observer, cleared by fillRows.
	 */
	private boolean dataChanged;
	private final Scroller scroller;
	private final GestureDetector gestures;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public WalkCloudsHorizontalListView(Context context) {
		this(context, null);
	}

	public WalkCloudsHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch down stops a running fling so the finger takes over at the current spot.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				getParent().requestDisallowInterceptTouchEvent(true);
				// distanceX is the previous x minus the new one, so dragging left gives a positive
				// value and shows later rows.
				scrollTo(clamp(getScrollX() + (int) distanceX), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Children sit in content coordinates, so the tap is shifted by the scroll: a tap
				// at 50 with scroll 300 looks for the child covering 350.
				int x = (int) e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Removing the old rows makes fillRows hand null convertViews to the new adapter instead
		// of views the old one made.
		removeAllViewsInLayout();
		scrollTo(0, 0);
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			scrollTo(clamp(getChildAt(position).getLeft()), 0);
		}
	}

	/**
	 * Scrolls so that the row starting offset pixels from the list's start stands in the middle of
	 * a screen screenWidth wide, no further than the end of rows totalWidth wide.
	 */
	public void moveToPosition(int offset, int screenWidth, int totalWidth) {
		int rowWidth = getChildCount() > 0 ? getChildAt(0).getWidth() : 0;
		// Offset 600, screen 480 and rows 80 wide give 600 - 240 + 40 = 400, putting the row's
		// centre at 240 on screen; with totalWidth 800 the cap is 320.
		int x = offset - screenWidth / 2 + rowWidth / 2;
		scroller.forceFinished(true);
		scrollTo(Math.max(0, Math.min(x, totalWidth - screenWidth)), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		fillRows();
		int rowHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
						- getPaddingBottom()), MeasureSpec.AT_MOST);
		int tallest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			int w = lp != null && lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(w, rowHeight);
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		// An exact height from the parent is kept; otherwise the view wraps its tallest row plus
		// padding.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			setMeasuredDimension(getMeasuredWidth(),
					resolveSize(tallest + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
		}
	}

	/** Makes one child per adapter row, handing each old child back to the adapter to reuse. */
	private void fillRows() {
		if (!dataChanged) {
			return;
		}
		dataChanged = false;
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View old = i < getChildCount() ? getChildAt(i) : null;
			// Passing the child at the same index lets the adapter rebind it; only a different
			// returned view replaces it at that index.
			View row = adapter.getView(i, old, this);
			if (row != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				LayoutParams lp = row.getLayoutParams();
				addViewInLayout(row, i, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT), true);
			}
		}
		while (getChildCount() > count) {
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Re-clamps so that a shrinking list or a wider view leaves no blank space past the last
		// row.
		scrollTo(clamp(getScrollX()), 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Children see the touch first; the detector runs on every event since it is evaluated
		// first, and either one claiming it marks it handled.
		return gestures.onTouchEvent(ev) || handled;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidateOnAnimation();
		}
	}

	private int maxScroll() {
		int width = getPaddingLeft() + getPaddingRight();
		for (int i = 0; i < getChildCount(); i++) {
			width += getChildAt(i).getWidth();
		}
		// Uses laid-out widths, so it is 0 before the first layout; rows summing to 1000 px with
		// no padding in a 400 px view give 600.
		return Math.max(0, width - getWidth());
	}

	private int clamp(int x) {
		return Math.max(0, Math.min(maxScroll(), x));
	}
}
