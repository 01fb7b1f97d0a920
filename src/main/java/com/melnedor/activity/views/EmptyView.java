package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnedor.activity.R;

/**
 * Lies over a list until its first data arrives. It starts visible and loading, covering the
 * list and taking its touches; hide() removes it. resetAndShowTip shows it again with a message
 * (a failed first load), and a click listener set by the screen then retries.
 */
public class EmptyView extends FrameLayout {

    private static final String LOADING = "正在加载…";

    private ProgressBar progress;
    private TextView tip;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_empty_view, this, true);
        progress = (ProgressBar) findViewById(R.id.empty_view_progress);
        tip = (TextView) findViewById(R.id.empty_view_tip);
        setBackgroundColor(getResources().getColor(R.color.page_bg));
        setClickable(true);
    }

    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
        tip.setText(LOADING);
        setVisibility(View.VISIBLE);
    }

    public void resetAndShowTip(String message) {
        progress.setVisibility(View.GONE);
        tip.setText(message);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
