/*
 * Builds the footer in code instead of inflating a layout and keeps its spinner and hint text in
 * fields. As SpringView reports drag and load events, only those two views change. getView must
 * therefore run before any callback, since each callback dereferences them.
 */
package com.melnedor.activity.SpringView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseFooter;

/**
 * Pull-to-load-more footer for SpringView: a spinner that turns while the next page loads, with a
 * hint text beside it when isShowText is set.
 */
public class NewsListFooter extends BaseFooter {
    private final Context context;
    private final boolean isShowText;
    private ProgressBar footerProgressbar;
    private TextView footerTitle;

    public NewsListFooter(Context context, boolean isShowText) {
        this.context = context;
        this.isShowText = isShowText;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // 50dp in pixels for the screen's density, e.g. 100 px at density 2.0; it is both the
        // footer's height and the base of the text's left padding.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        LinearLayout frame = new LinearLayout(context);
        frame.setGravity(Gravity.CENTER);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        footerProgressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // INVISIBLE, not GONE, so the spinner keeps its space and the centred text does not shift
        // when loading starts.
        footerProgressbar.setVisibility(View.INVISIBLE);
        frame.addView(footerProgressbar);
        footerTitle = new TextView(context);
        footerTitle.setText("上拉加载更多");
        // A fifth of the height, 20 px in the 100 px example, separates spinner and text.
        footerTitle.setPadding(height / 5, 0, 0, 0);
        // GONE rather than INVISIBLE when text is off, so the spinner alone sits in the centre.
        footerTitle.setVisibility(isShowText ? View.VISIBLE : View.GONE);
        frame.addView(footerTitle);
        return frame;
    }

    /**
     * Both limits equal the footer's own measured height, the 50dp set in getView.
     */
    @Override
    public int getDragLimitHeight(View rootView) {
        return rootView.getMeasuredHeight();
    }

    @Override
    public int getDragSpringHeight(View rootView) {
        return rootView.getMeasuredHeight();
    }

    @Override
    public void onPreDrag(View rootView) {
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    /**
     * Only the text changes: true gives the pull-up hint, false the release-to-load hint.
     */
    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        footerTitle.setText(upORdown ? "上拉加载更多" : "松开加载");
    }

    @Override
    public void onStartAnim() {
        footerTitle.setText("正在加载");
        footerProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        footerTitle.setText("上拉加载更多");
        footerProgressbar.setVisibility(View.INVISIBLE);
    }
}
