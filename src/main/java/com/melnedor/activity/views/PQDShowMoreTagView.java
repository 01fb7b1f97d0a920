/*
 * A FrameLayout whose only content is the inflated footer layout, attached to itself; both
 * constructors end in the two-argument one.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melnedor.activity.R;

/**
 * 视频详情 评论列表底部的“查看更多评论”，点击由调用者处理
 */
public class PQDShowMoreTagView extends FrameLayout {

    public PQDShowMoreTagView(Context context) {
        this(context, null);
    }

    public PQDShowMoreTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_show_more_tag_layout, this, true);
    }
}
