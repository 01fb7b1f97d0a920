/*
 * Draws a circular countdown: a translucent filled disc with an orange arc over it that grows
 * clockwise from the top (start angle -90) to a full circle. run starts a ValueAnimator from 0 to
 * 360 whose updates write sweepAngle and fire the TimeListener callbacks, while onDraw reads that
 * shared sweepAngle and keeps calling invalidate until it reaches 360. onLayout records the size,
 * and nothing is drawn until both width and height are positive.
 */
package com.melnedor.activity.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melnedor.activity.utils.CommonUtils;

/**
 * 环形环绕进度条
 */

public class CircleBar extends View {
    Context context;

    //背景圆画笔
    Paint bkCirclePaint;

    //前景圆画笔
    Paint fkArcPaint;

    //控件高宽
    private int height;
    private int width;

    //绘制前景圆所需要的矩形
    private RectF oval = new RectF(0, 0, 0, 0);

    //绘制前景圆的运动圆心角
    private float sweepAngle = 0;

    //圆环的宽度
    private float strokeWidth = 3f;


    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    TimeListener timeListener;

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {

        bkCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bkCirclePaint.setColor(Color.parseColor("#66000000"));//背景
        bkCirclePaint.setStyle(Paint.Style.FILL);//实心
        bkCirclePaint.setAntiAlias(true);

        fkArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fkArcPaint.setAntiAlias(true);
        fkArcPaint.setColor(Color.parseColor("#f85208"));//前景
        fkArcPaint.setStyle(Paint.Style.STROKE);
        fkArcPaint.setStrokeWidth(CommonUtils.dip2px(context, strokeWidth));
    }

    /**
     * Replaced on each run call; beforeEndSent lives in each new update listener, so onBeforeEnd
     * can fire once per run.
     */
    ValueAnimator vani;

    public void run(final int second) {
        vani = ValueAnimator.ofInt(0, 360);
        // Duration is in milliseconds, so run(5) sweeps from 0 to 360 over 5000 ms.
        vani.setDuration(second * 1000);
        vani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean beforeEndSent;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = CommonUtils.getInt(animation.getAnimatedValue().toString());
                sweepAngle = val;
                // This is the angle reached 50 ms before the end, using integer division. For
                // second = 3 it is 2950 * 360 / 3000 = 354. onBeforeEnd fires once, on the first
                // frame at or past this value. second = 0 divides by zero here.
                int beforeVal = (second * 1000 - 50) * 360 / (second * 1000);
                if (!beforeEndSent && val >= beforeVal && timeListener != null) {
                    beforeEndSent = true;
                    timeListener.onBeforeEnd();
                }

                // The animator's final frame carries the end value 360, which is when onEnd fires.
                if (val == 360 && timeListener != null)
                    timeListener.onEnd();
            }
        });
        vani.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and height stay zero until onLayout has run, so draws before layout are skipped.
        if (height > 0 && width > 0) {
            // 设置抗锯齿和位图过滤
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // This is half the stroke in pixels. The arc's bounding rect is inset by r so the
            // stroke, centred on the arc path, stays inside the view: if dip2px gives 6, r is 3,
            // and a 100 px view gets an oval from 3 to 97 whose stroke covers 0 to 100. The disc
            // is inset by 2r so its edge meets the ring's inner edge.
            float r = CommonUtils.dip2px(context, strokeWidth) / 2;
            //设置前景圆弧的显示区域
            oval.set(0 + r, 0 + r, width - r, height - r);

            // 绘制背景圆
            canvas.drawArc(new RectF(0 + 2 * r, 0 + 2 * r, width - 2 * r, height - 2 * r), -90, 360, false, bkCirclePaint);
            // 绘制前景圆
            //第一个参数：oval为RectF类型，即圆弧显示区域
            //startAngle和sweepAngle均为float类型，分别表示圆弧起始角度和圆弧度数
            //useCenter参数：如果为true，将会显示一个扇形；这里设置为false，显示一个弧形
            //paint参数为Paint类型，即绘制圆弧的画板属性（如：颜色，款式等）
            canvas.drawArc(oval, -90, sweepAngle, false, fkArcPaint);

            //当没有达到最大值继续invalidate(不停的绘制)
            if (sweepAngle < 360) {
                //不断调用onDraw方法，实现绘制动画
                invalidate();
            }
        }
    }

    /**
     * Stores the laid-out size for onDraw; the oval is recomputed from it on every frame, so a
     * resize is picked up.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height = getHeight();
        width = getWidth();
    }

    public interface TimeListener {
        void onEnd();

        void onBeforeEnd();
    }
}
