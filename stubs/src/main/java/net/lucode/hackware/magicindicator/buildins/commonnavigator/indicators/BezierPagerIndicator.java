// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a dot under the selected title that slides to
// the next one as the pager scrolls, in the colour given for that position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one dot, two radii above the bottom edge, moved from the current title's centre toward the
 * next one's by the pager offset, where the library draws two circles joined by bezier curves.
 */
public class BezierPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int[] colors = {Color.BLACK};
    private List<Rect> titles = new ArrayList<>();
    private int position;
    private float offset;

    public BezierPagerIndicator(Context context) {
        super(context);
        radius = 3.5f * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(int... colors) {
        if (colors.length > 0) {
            this.colors = colors;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || position >= titles.size()) {
            return;
        }
        float x = titles.get(position).exactCenterX();
        if (position + 1 < titles.size()) {
            x += (titles.get(position + 1).exactCenterX() - x) * offset;
        }
        // Here the colour switches at half the offset, where the library blends the two colours
        // smoothly.
        paint.setColor(colors[(offset < 0.5f ? position : position + 1) % colors.length]);
        canvas.drawCircle(x, getHeight() - radius * 2, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        titles = titleBounds;
        invalidate();
    }
}
