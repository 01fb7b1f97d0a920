/*
 * Pads the items with offset blank rows at each end so the first and last items can reach the
 * middle row, and holds the view at exactly 2*offset+1 rows high. Each scroll maps the offset to
 * the nearest item, recolours it and tells the listener; when a finger lifts, a runnable polls
 * every 50 ms until the scroll stops and then snaps to that item. selected indexes items, not the
 * padded rows.
 */
package com.selravel.smartqingdao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a column of items that scrolls vertically and settles with one item in the
 * middle row, between two lines. offset rows show above and below the middle one. The listener
 * hears of each item that comes to the middle while the user scrolls.
 */
public class SelectSexWheelView extends ScrollView {

	public interface OnWheelPickerListener {
		void wheelSelect(int position, String content);
	}

	private final LinearLayout column;
	private final int itemHeight;
	private final Paint linePaint = new Paint();
	private List<String> items = new ArrayList<String>();
	private int offset = 1;
	private int selected;
	private OnWheelPickerListener listener;
	/**
	 * -1 means no settle pass has sampled the scroll yet, so the first pass always waits another
	 * 50 ms.
	 */
	private int lastScrollY = -1;

	private final Runnable settle = new Runnable() {
		@Override
		public void run() {
			// The scroll counts as stopped when two samples 50 ms apart agree; then it snaps to
			// the selected row.
			if (getScrollY() == lastScrollY) {
				smoothScrollTo(0, selected * itemHeight);
				lastScrollY = -1;
			} else {
				lastScrollY = getScrollY();
				postDelayed(this, 50);
			}
		}
	};

	public SelectSexWheelView(Context context) {
		this(context, null);
	}

	public SelectSexWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		setVerticalScrollBarEnabled(false);
		column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		linePaint.setColor(Color.rgb(204, 204, 204));
		linePaint.setStrokeWidth(2);
	}

	/** The number of rows shown above and below the middle one. */
	public void setOffset(int offset) {
		this.offset = offset;
		fill();
	}

	public void setItems(List<String> items) {
		// Copied, so later changes to the caller's list show only after setItems is called again.
		this.items = new ArrayList<String>(items);
		fill();
	}

	/** Puts the item at position in the middle, without telling the listener. */
	public void setSelection(final int position) {
		selected = position;
		paintSelection();
		// Posted so the scroll runs after layout has given the column its height; before that
		// ScrollView clamps the scroll to 0.
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, position * itemHeight);
			}
		});
	}

	public void setOnWheelPickerListener(OnWheelPickerListener listener) {
		this.listener = listener;
	}

	private void fill() {
		column.removeAllViews();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < offset; i++) {
			rows.add("");
		}
		rows.addAll(items);
		for (int i = 0; i < offset; i++) {
			rows.add("");
		}
		for (String row : rows) {
			TextView text = new TextView(getContext());
			text.setText(row);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			column.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		}
		paintSelection();
		requestLayout();
	}

	private void paintSelection() {
		for (int i = 0; i < column.getChildCount(); i++) {
			((TextView) column.getChildAt(i)).setTextColor(i == selected + offset ? Color.BLACK : Color.GRAY);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to exactly the visible rows whatever the parent asks: offset 1
		// gives 3 rows, 120 dp.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (items.isEmpty()) {
			return;
		}
		// Scroll t puts item round(t / itemHeight) in the middle row: with 120 px rows, t of 170
		// gives 1.42, so item 1; clamping keeps overscroll from picking a blank row.
		int index = Math.max(0, Math.min(items.size() - 1, Math.round(t / (float) itemHeight)));
		if (index != selected) {
			selected = index;
			paintSelection();
			if (listener != null) {
				listener.wheelSelect(selected, items.get(selected));
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			lastScrollY = -1;
			removeCallbacks(settle);
			postDelayed(settle, 50);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Lines are drawn in content coordinates, so the scroll is added to put them around the
		// middle visible row.
		float top = getScrollY() + offset * itemHeight;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
	}
}
