/*
 * Inflates the title and description layout into this LinearLayout and keeps its two TextViews,
 * which setData fills.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.R;

/**
 * 视频详情 标题和描述
 */
public class PQDTitleDesView extends LinearLayout {

    TextView title;
    TextView des;

    public PQDTitleDesView(Context context) {
        this(context, null);
    }

    public PQDTitleDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.customview_title_des_layout, this, true);
        title = (TextView) view.findViewById(R.id.title_des_title);
        des = (TextView) view.findViewById(R.id.title_des_des);
    }

    /**
     * A missing description hides its line, so the title is not followed by an empty gap.
     */
    public void setData(String titleText, String desText) {
        title.setText(titleText);
        des.setText(desText);
        // For example, setData("A", "") or setData("A", null) shows only the title; any non-empty
        // text shows both lines.
        des.setVisibility(desText == null || desText.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
