// Stand-in for LoopView (com.weigan.loopview): a wheel picker. It draws its items in rows around the selected one;
// a vertical drag turns it, and on release it settles on the nearest item and tells the listener.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ROWS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selected;
    /** Drag distance in pixels since the touch went down; up is positive. */
    private float dragOffset;
    private float downY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        rowHeight = 36 * density;
    }

    public void setItems(List<String> items) {
        this.items = items != null ? items : new ArrayList<String>();
        selected = Math.max(0, Math.min(selected, this.items.size() - 1));
        invalidate();
    }

    public void setInitPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selected = position;
            invalidate();
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float shift = dragOffset % rowHeight;
        int center = selected + (int) (dragOffset / rowHeight);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int i = center + row;
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centerY + row * rowHeight - shift;
            paint.setColor(Math.abs(y - centerY) < rowHeight / 2 ? Color.DKGRAY : Color.GRAY);
            canvas.drawText(items.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = downY - event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = selected + Math.round(dragOffset / rowHeight);
                if (dragOffset == 0 || Math.abs(downY - event.getY()) < 1) {
                    // a tap picks the row under the finger
                    target = selected + Math.round((event.getY() - getHeight() / 2f) / rowHeight);
                }
                dragOffset = 0;
                settle(target);
                return true;
            default:
                return true;
        }
    }

    private void settle(int target) {
        if (items.isEmpty()) {
            return;
        }
        // The wheel stops at the first and last item and has no fling; the LoopView library's
        // wheel wraps past the ends unless setNotLoop is called, and it keeps turning after a
        // fling.
        selected = Math.max(0, Math.min(target, items.size() - 1));
        invalidate();
        if (listener != null) {
            final int index = selected;
            post(() -> listener.onItemSelected(index));
        }
    }
}
