/*
 * Provides a pull-to-refresh header for a SpringView container with the same layout, status texts
 * and spinner as NewsListHeader, but without the count label or the ad height. getView inflates
 * the layout and caches its child views, which the status callbacks and setAdPic then use, so
 * getView must run before them. The spinner runs while a refresh is in progress. It is cancelled
 * when the drag crosses the limit or when the refresh finishes.
 */
package com.melnedor.activity.SpringView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;
import com.melnedor.activity.R;
import com.melnedor.activity.http.OK;

public class SurroundListHeader extends BaseHeader {
    private TextView headerTitle;
    private ImageView headerArrow, headerLogo, headerProgressbar;
    private View frame;
    private int arrowSrc;
    private int rotationSrc;
    private int logoSrc;
    private boolean isShowText;
    private final int ROTATE_ANIM_DURATION = 180;
    private Context context;
    private RotateAnimation mRotateUpAnim;
    private RotateAnimation mRotateDownAnim;
    private final RotateAnimation mProgressAnim;

    public SurroundListHeader(Context context) {
        // The shorter constructors all pass the default rotate image as the arrow and 0 for the
        // progress image; unless given, they also pass 0 for the logo and hide the text.
        this(context, 0, R.mipmap.default_ptr_rotate, 0, false);
    }

    public SurroundListHeader(Context context, boolean isShowText) {
        this(context, 0, R.mipmap.default_ptr_rotate, 0, isShowText);
    }

    public SurroundListHeader(Context context, int logoSrc) {
        this(context, 0, R.mipmap.default_ptr_rotate, logoSrc, false);
    }

    public SurroundListHeader(Context context, int logoSrc, boolean isShowText) {
        this(context, 0, R.mipmap.default_ptr_rotate, logoSrc, isShowText);
    }

    public SurroundListHeader(Context context, int rotationSrc, int arrowSrc, int logoSrc, boolean isShowText) {
        this.context = context;
        this.rotationSrc = rotationSrc;
        this.arrowSrc = arrowSrc;
        this.logoSrc = logoSrc;
        this.isShowText = isShowText;

        mRotateUpAnim = new RotateAnimation(0f, -180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180f, 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);


        // A linear, endlessly repeating 800 ms full turn, so the progress image spins at constant
        // speed until cancelled.
        mProgressAnim = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mProgressAnim.setDuration(800);
        mProgressAnim.setRepeatCount(RotateAnimation.INFINITE);
        LinearInterpolator lir = new LinearInterpolator();
        mProgressAnim.setInterpolator(lir);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true, the layout is added into viewGroup and viewGroup itself is
        // returned and searched for the children.
        View view = inflater.inflate(R.layout.springview_header, viewGroup, true);
        headerTitle = (TextView) view.findViewById(R.id.header_text);
        headerArrow = (ImageView) view.findViewById(R.id.header_arrow);
        headerLogo = (ImageView) view.findViewById(R.id.header_pic);
        headerProgressbar = (ImageView) view.findViewById(R.id.header_progressbar);
        frame = view.findViewById(R.id.frame);

        // A resource id of 0 keeps the layout's own image; arrowSrc is always applied.
        if (logoSrc != 0) {
            headerLogo.setImageResource(logoSrc);
        }
        if (!isShowText) {
            headerTitle.setVisibility(View.GONE);
        }
        if (rotationSrc != 0) {
            headerProgressbar.setImageResource(rotationSrc);
        }
        headerProgressbar.setAnimation(mProgressAnim);
        headerArrow.setImageResource(arrowSrc);
        return view;
    }

    public void setAdPic(String url) {
        OK.displayImg(headerLogo, url);
    }

    @Override
    public int getDragSpringHeight(View v) {
        // Spring height and limit height are both the frame's measured height, e.g. 60 px each.
        // Before the frame is measured, both are 0.
        return frame.getMeasuredHeight();
    }

    @Override
    public int getDragLimitHeight(View contentView) {
        return frame.getMeasuredHeight();
    }

    @Override
    public void onPreDrag(View rootView) {

    }

    @Override
    public void onDropAnim(View contentView, int dragHeight) {

    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // false shows the release-to-refresh prompt and true shows the pull-down prompt; each
        // branch cancels the spinner.
        if (!upORdown) {
            headerTitle.setText("松开刷新");
            mProgressAnim.cancel();
        } else {
            headerTitle.setText("下拉刷新");
            mProgressAnim.cancel();
        }
    }

    @Override
    public void onStartAnim() {
        // Shows the refreshing text and spins the progress image until onLimitDes or onFinishAnim
        // cancels it.
        headerTitle.setText("正在刷新");
        mProgressAnim.start();
    }

    @Override
    public void onFinishAnim() {
        // Restores the pull-down prompt and stops the spinner when the refresh ends.
        headerTitle.setText("下拉刷新");
        mProgressAnim.cancel();
    }
}
