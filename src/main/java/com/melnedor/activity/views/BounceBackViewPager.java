package com.melnedor.activity.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that can be pulled a little past its first and last page, with resistance, and
 * springs back when released.
 */
public class BounceBackViewPager extends ViewPager {

    /** A pull past the edge moves the pages this fraction of the finger's travel. */
    private static final float RESISTANCE = 0.35f;

    private float lastX;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getRawX();
            animate().cancel();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float x = ev.getRawX();
                float dx = x - lastX;
                lastX = x;
                float pulled = getTranslationX();
                if (pulled != 0 || (dx > 0 && !canScrollHorizontally(-1)) || (dx < 0 && !canScrollHorizontally(1))) {
                    float next = pulled + dx * RESISTANCE;
                    // Pulling back past the rest position hands the drag to the pager again.
                    if ((pulled > 0 && next < 0) || (pulled < 0 && next > 0)) {
                        next = 0;
                    }
                    setTranslationX(next);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getTranslationX() != 0) {
                    animate().translationX(0).setDuration(250).start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
