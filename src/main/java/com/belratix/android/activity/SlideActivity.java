package com.belratix.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The base of the detail screens: a quick swipe from left to right, wider than it is high,
 * goes back (finishes the screen).
 */
public class SlideActivity extends Activity {
	private GestureDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final float minDistance = 100 * getResources().getDisplayMetrics().density;
		detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = Math.abs(e2.getY() - e1.getY());
				if (dx > minDistance && dx > 2 * dy) {
					finish();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (detector != null && detector.onTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
