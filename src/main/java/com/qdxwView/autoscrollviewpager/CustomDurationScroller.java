package com.qdxwView.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/** A Scroller that turns a ViewPager's pages slowly, taking the same time for every page turn. */
public class CustomDurationScroller extends Scroller {

	private static final int DURATION = 800;

	private static final Interpolator EASE_OUT = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};

	public CustomDurationScroller(Context context) {
		super(context, EASE_OUT);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, DURATION);
	}

	/** Makes this the scroller of the pager's page turns. */
	public void initViewPagerScroll(WalkCloudsViewPager viewPager) {
		try {
			// The support ViewPager keeps its scroller private and offers no setter.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
