/*
 * setViewPager registers pageListener on the pager and builds one TextView per adapter page in
 * tabsContainer, the scroll view's only child; the adapter is read only then, so the tabs do not
 * follow later changes in its page count or titles. As the pager moves, the listener stores the
 * page and fraction in currentPosition and currentOffset, scrolls the row and asks for a redraw,
 * and onDraw reads those two fields to place the indicator. Each style setter ends in
 * updateTabStyles or invalidate, so the change shows at once.
 */
package com.selravel.smartqingdao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab row of a ViewPager: one tab per page, titled with the adapter's page title. A tap on a
 * tab turns the pager to it; a line under the tabs (the indicator) follows the pager as it turns,
 * and the current tab's title takes the indicator's colour. The tabs share the row's width when
 * they fit in it, and the row scrolls to keep the current tab in view when they do not.
 */
public class WalkCloudsTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	/**
	 * Page on the left of the pager's current scroll, and below it the fraction (0 to 1) of the
	 * way to the next page; both are written by setViewPager and onPageScrolled and read by
	 * onDraw.
	 */
	private int currentPosition;
	private float currentOffset;
	private int indicatorColor = Color.RED;
	private int indicatorHeight;
	private int underlineColor = Color.rgb(230, 230, 230);
	private int underlineHeight;
	private int dividerColor = Color.rgb(230, 230, 230);
	/**
	 * Inset in pixels of each divider line from the strip's top and bottom edges.
	 */
	private final int dividerPadding;
	/**
	 * Left and right padding in pixels inside each tab.
	 */
	private final int tabPadding;
	private int textColor = Color.DKGRAY;
	/**
	 * Title size in pixels; 14sp by default, converted in the constructor.
	 */
	private int textSize;
	private Typeface typeface;
	private int typefaceStyle = Typeface.NORMAL;

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentOffset = positionOffset;
			scrollToTab(position, positionOffset);
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			// Recolours the titles; updateTabStyles asks the pager for its current item rather
			// than using position.
			updateTabStyles();
		}
	};

	public WalkCloudsTabStrip(Context context) {
		this(context, null);
	}

	public WalkCloudsTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches tabsContainer to the strip's width when the tabs are narrower, so the weights
		// set on the tabs share out the spare width.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; without this the underline, indicator and dividers
		// would not be drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		dividerPadding = dp(12);
		tabPadding = dp(16);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Converts dp to pixels, truncating: 3 dp at density 1.5 is 4.5, giving 4.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		// Detaches from a previous pager so its scrolling no longer drives this strip.
		if (this.pager != null) {
			this.pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = pager;
		// pager must not be null.
		pager.addOnPageChangeListener(pageListener);
		currentPosition = pager.getCurrentItem();
		currentOffset = 0;
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// A pager with no adapter leaves the strip with no tabs, and onDraw then draws nothing.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					WalkCloudsTabStrip.this.pager.setCurrentItem(position);
				}
			});
			// Weight 1 with WRAP_CONTENT gives each tab its title width plus an equal share of any
			// spare width, so tabs with titles of different lengths differ in width.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		updateTabStyles();
	}

	public void setIndicatorHeight(int px) {
		indicatorHeight = px;
		invalidate();
	}

	public void setUnderlineHeight(int px) {
		underlineHeight = px;
		invalidate();
	}

	public void setIndicatorColorResource(int resId) {
		indicatorColor = getResources().getColor(resId);
		updateTabStyles();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	/** The titles' size in pixels. */
	public void setTextSize(int px) {
		textSize = px;
		updateTabStyles();
	}

	public void setTypeface(Typeface typeface, int style) {
		this.typeface = typeface;
		typefaceStyle = style;
		updateTabStyles();
	}

	private void updateTabStyles() {
		// With no pager yet, tab 0 is styled as selected.
		int selected = pager == null ? 0 : pager.getCurrentItem();
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTypeface(typeface, typefaceStyle);
			tab.setTextColor(i == selected ? indicatorColor : textColor);
		}
		invalidate();
	}

	/**
	 * Scrolls so the tab, moved along by offset of its own width, sits centred in the strip. E.g.
	 * a tab at left 300, 100 wide, in a 400-wide strip with offset 0.5 gives 300 + 50 - 150 = 200.
	 */
	private void scrollToTab(int position, float offset) {
		View tab = tabsContainer.getChildAt(position);
		// No tab at position, as when the pager reports a page beyond the tabs built in
		// setViewPager.
		if (tab == null) {
			return;
		}
		int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
		scrollTo(Math.max(0, x), 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		if (count == 0) {
			return;
		}
		int height = getHeight();
		paint.setColor(underlineColor);
		// Draws in content coordinates, so the underline spans the whole tab row and scrolls with
		// it.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		// Clamped so a currentPosition past the last tab still draws under the last one.
		View tab = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
		float left = tab.getLeft(), right = tab.getRight();
		// Mid-turn, each edge slides toward the next tab's matching edge by currentOffset: from a
		// tab spanning 0 to 100 toward one spanning 100 to 250 at offset 0.4, the indicator spans
		// 40 to 160.
		if (currentOffset > 0 && currentPosition < count - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left += currentOffset * (next.getLeft() - left);
			right += currentOffset * (next.getRight() - right);
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
		paint.setColor(dividerColor);
		// One 1-pixel divider at the right edge of each tab but the last.
		for (int i = 0; i < count - 1; i++) {
			float x = tabsContainer.getChildAt(i).getRight();
			canvas.drawRect(x, dividerPadding, x + 1, height - dividerPadding, paint);
		}
	}
}
