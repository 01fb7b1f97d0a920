/*
 * Builds a swipe-through guide entirely in code: a ViewPager whose adapter makes one FrameLayout
 * page for each entry of PAGE_COLORS. Every page shows the app name centred. The adapter's count
 * and page() both read PAGE_COLORS, so its length decides how many pages there are and which page
 * is last. Only the last page gets the button that starts SQDTabHostActivity through
 * SQDActivityJumpLogical.
 */
package com.selravel.smartqingdao;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.utils.SQDActivityManager;

/**
 * 引导页: shown once, on the first start after install (the splash decides). The pages are swiped
 * through; the last one's button enters the app, and the guide is not come back to.
 */
public class GuideActivity extends Activity {

	/** One plain colour a page, standing in for the guide pictures. */
	private static final int[] PAGE_COLORS = { 0xffe84e40, 0xff3f8fd2, 0xff4caf50 };

	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so this call has to stay
		// ahead of setContentView below, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SQDActivityManager.getInstance().addActivity(this);
		pager = new ViewPager(this);
		pager.setAdapter(new GuidePagerAdapter());
		setContentView(pager);
	}

	/**
	 * position must lie in 0..PAGE_COLORS.length-1; the ViewPager only asks for positions below
	 * getCount, which is that length.
	 */
	private View page(int position) {
		FrameLayout page = new FrameLayout(this);
		page.setBackgroundColor(PAGE_COLORS[position]);
		TextView name = new TextView(this);
		name.setText(R.string.app_name);
		name.setTextColor(Color.WHITE);
		name.setTextSize(28f);
		page.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// With three colours this is true only for position 2, the final page.
		if (position == PAGE_COLORS.length - 1) {
			Button enter = new Button(this);
			enter.setText("立即体验");
			enter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SQDActivityJumpLogical.startActivity(GuideActivity.this, SQDTabHostActivity.class);
				}
			});
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			// 60 dp is turned into pixels by CommonUtils.dip2px, so the gap above the bottom edge
			// scales with screen density.
			lp.bottomMargin = CommonUtils.dip2px(this, 60);
			page.addView(enter, lp);
		}
		return page;
	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PAGE_COLORS.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key object, so a plain identity
			// check matches a page to its key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = page(position);
			// The pager only shows views its adapter adds, and destroyItem removes the same view
			// when the page leaves the pager's range.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
