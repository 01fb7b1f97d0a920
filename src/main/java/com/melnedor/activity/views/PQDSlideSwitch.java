package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The settings screen's push switch: a rounded track, blue with the knob at the right when on,
 * grey with the knob at the left when off. It only shows the state set by setState; taps go to
 * the row under it, which changes the setting.
 */
public class PQDSlideSwitch extends View {

    private static final int COLOR_ON = Color.rgb(42, 123, 228);
    private static final int COLOR_OFF = Color.rgb(204, 204, 204);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean isOpen;

    public PQDSlideSwitch(Context context) {
        super(context);
    }

    public PQDSlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        paint.setColor(isOpen ? COLOR_ON : COLOR_OFF);
        track.set(0, 0, width, height);
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        float cx = isOpen ? width - height / 2 : height / 2;
        canvas.drawCircle(cx, height / 2, height / 2 - 2, paint);
    }
}
