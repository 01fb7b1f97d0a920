/*
 * The indicator calls onEnter and onLeave with a 0 to 1 fraction while a page is being swiped, and
 * onSelected or onDeselected once it settles. The swipe calls blend the text colour between the
 * normal and selected colours and scale the title between 0.8 and 1, and the settled calls snap
 * the scale to either end. Both axes are scaled together.
 */
package com.melnedor.activity.views;

import android.animation.ArgbEvaluator;
import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A channel title that grows and takes the selected colour as its page comes in, and shrinks back
 * to the normal colour as the page goes out.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    private static final float MIN_SCALE = 0.8f;

    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // A new title starts at the unselected size.
        setScale(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(MIN_SCALE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // At enterPercent 0.5 the colour is halfway between normal and selected and the scale is
        // 0.8 + 0.2 × 0.5 = 0.9.
        setTextColor((Integer) evaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
        setScale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) evaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
        // At leavePercent 0.25 the scale is 1 − 0.2 × 0.25 = 0.95, shrinking to 0.8 at 1.
        setScale(1f + (MIN_SCALE - 1f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
