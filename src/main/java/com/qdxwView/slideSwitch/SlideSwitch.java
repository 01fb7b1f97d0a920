/*
 * A SlideSwitch keeps its settled state in isOpen and a drag position in dragPosition, and onDraw
 * draws from whichever one applies. onTouchEvent turns the finger's sideways distance into a drag
 * position. On release it picks the new state and passes it to changeState. Only changeState
 * compares the new state with the old one, so the listener fires only on a real change and only
 * from touch.
 */
package com.qdxwView.slideSwitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with a white knob the user
 * taps or slides to the other end. A change made by the user tells the SlideListener (open or
 * close); {@link #setState(boolean)} sets the state from code without telling it.
 */
public class SlideSwitch extends View {

	public interface SlideListener {
		void open();

		void close();
	}

	private static final int COLOR_ON = Color.rgb(76, 217, 100);
	private static final int COLOR_OFF = Color.rgb(204, 204, 204);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean isOpen;
	private SlideListener listener;
	/** Knob position from 0 (off) to 1 (on) while it is dragged; -1 when not dragged. */
	private float dragPosition = -1;
	/**
	 * The x of the touch-down; every move measures its distance dx from here.
	 */
	private float downX;
	/**
	 * Set once the finger strays more than 3 px from downX; on release it tells a slide from a
	 * tap.
	 */
	private boolean moved;

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlideListener(SlideListener listener) {
		this.listener = listener;
	}

	public void setState(boolean isOpen) {
		this.isOpen = isOpen;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is 50 dp and the height 3/5 of that. At density 2 this is 100 by 60 px plus
		// padding, and resolveSize lets an exact or at-most parent spec override it.
		int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(w * 3 / 5 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft(), top = getPaddingTop();
		float width = getWidth() - getPaddingRight() - left, height = getHeight() - getPaddingBottom() - top;
		if (width <= 0 || height <= 0) {
			return;
		}
		// The dragged position wins; otherwise the knob sits at 1 or 0 according to isOpen.
		float position = dragPosition >= 0 ? dragPosition : (isOpen ? 1 : 0);
		paint.setColor(position >= 0.5f ? COLOR_ON : COLOR_OFF);
		rect.set(left, top, left + width, top + height);
		canvas.drawRoundRect(rect, height / 2, height / 2, paint);
		float radius = height / 2 - 2;
		// The knob centre runs from height/2 to width-height/2. For example, with width 100 and
		// height 60 it goes from 30 to 70, and its radius of 28 leaves a 2 px rim.
		float cx = left + height / 2 + position * (width - height);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, top + height / 2, radius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// The knob's travel is the track width minus its height, kept at least 1 so dx / travel
		// never divides by zero.
		float travel = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight()
				- (getHeight() - getPaddingTop() - getPaddingBottom()));
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			moved = false;
			// This stops a scrolling parent from taking the gesture away mid-drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (Math.abs(dx) > 3) {
				moved = true;
			}
			if (moved) {
				// The position is counted from the starting state. For example, open with dx -20
				// and travel 40 gives 1 - 0.5 = 0.5, clamped to 0..1.
				dragPosition = Math.max(0, Math.min(1, (isOpen ? 1 : 0) + dx / travel));
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			// A tap flips the state, while a slide settles on whichever side of halfway it ended.
			// For example, 0.5 counts as on.
			boolean open = moved ? dragPosition >= 0.5f : !isOpen;
			// The drag is cleared before changeState, whose setState redraws from isOpen.
			dragPosition = -1;
			if (!moved) {
				performClick();
			}
			changeState(open);
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture only redraws the settled state, with no state change and no
			// listener call.
			dragPosition = -1;
			invalidate();
			return true;
		default:
			return true;
		}
	}

	private void changeState(boolean open) {
		// The comparison happens before setState overwrites isOpen, so sliding back to the same
		// side calls neither open nor close.
		boolean changed = open != isOpen;
		setState(open);
		if (changed && listener != null) {
			if (open) {
				listener.open();
			} else {
				listener.close();
			}
		}
	}
}
