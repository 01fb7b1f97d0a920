/*
 * Supplies the pull-to-refresh header for a SpringView container. It inflates the header layout,
 * then changes its status text and runs an endlessly spinning progress image as the container
 * reports drag, release and finish events. The view fields are only filled in getView, so every
 * other method that touches them needs getView to have run first. Besides refreshing, the header
 * can swap the refresh frame for a count label, play a grow animation on that label, and enlarge
 * the spring height by an ad height set from outside.
 */
package com.melnedor.activity.SpringView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;
import com.melnedor.activity.R;
import com.melnedor.activity.http.OK;

public class NewsListHeader extends BaseHeader {
    private TextView headerTitle, tv_count;
    private ImageView headerArrow, headerLogo, headerProgressbar;
    private View frame;
    private int arrowSrc;
    private int rotationSrc;
    private int logoSrc;
    private boolean isShowText;
    private final int ROTATE_ANIM_DURATION = 180;
    /**
     * Extra pixels added to the spring height only; the drag limit ignores it.
     */
    private int adsHeight = 0;
    private Context context;
    private RotateAnimation mRotateUpAnim;
    private RotateAnimation mRotateDownAnim;
    private final RotateAnimation mProgressAnim;

    public NewsListHeader(Context context) {
        // The shorter constructors all pass the default rotate image as the arrow and 0 for the
        // progress image. Unless given, they also pass 0 for the logo and hide the text.
        this(context, 0, R.mipmap.default_ptr_rotate, 0, false);
    }

    public NewsListHeader(Context context, boolean isShowText) {
        this(context, 0, R.mipmap.default_ptr_rotate, 0, isShowText);
    }

    public NewsListHeader(Context context, int logoSrc) {
        this(context, 0, R.mipmap.default_ptr_rotate, logoSrc, false);
    }

    public NewsListHeader(Context context, int logoSrc, boolean isShowText) {
        this(context, 0, R.mipmap.default_ptr_rotate, logoSrc, isShowText);
    }

    public NewsListHeader(Context context, int rotationSrc, int arrowSrc, int logoSrc, boolean isShowText) {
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


        mProgressAnim = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 800 ms, repeated without end and at constant speed because of the
        // linear interpolator. onStartAnim starts it and the other status callbacks cancel it.
        mProgressAnim.setDuration(800);
        mProgressAnim.setRepeatCount(RotateAnimation.INFINITE);
        LinearInterpolator lir = new LinearInterpolator();
        mProgressAnim.setInterpolator(lir);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true, the layout is added straight into viewGroup and viewGroup itself
        // is returned; the child lookups below still find the views inside it.
        View view = inflater.inflate(R.layout.springview_header, viewGroup, true);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        headerTitle = (TextView) view.findViewById(R.id.header_text);
        headerArrow = (ImageView) view.findViewById(R.id.header_arrow);
        headerLogo = (ImageView) view.findViewById(R.id.header_pic);
        headerProgressbar = (ImageView) view.findViewById(R.id.header_progressbar);
        frame = view.findViewById(R.id.frame);

        // A resource id of 0 keeps whatever image the layout defines. arrowSrc has no such check
        // and is always applied.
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
        // With a frame measured at 60 px and adsHeight 200, the container gets 260 here and 60 as
        // the drag limit. Both values are 0 before the frame has been measured.
        return frame.getMeasuredHeight() + adsHeight;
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
        // false shows the release-to-refresh prompt and true shows the pull-down prompt; both
        // branches cancel the spinner.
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
        headerTitle.setText("正在刷新");
        mProgressAnim.start();
    }

    @Override
    public void onFinishAnim() {
        headerTitle.setText("下拉刷新");
        mProgressAnim.cancel();
    }

    public void setAdsHeight(int adsHeight) {
        this.adsHeight = adsHeight;
    }

    /**
     * Swaps the refresh frame for the count label; hideCount undoes the swap.
     */
    public void showCount() {
        tv_count.setVisibility(View.VISIBLE);
        frame.setVisibility(View.GONE);
    }

    public void hideCount() {
        tv_count.setVisibility(View.GONE);
        frame.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the count label's measured height, not the height of the whole header.
     */
    public int getHeight() {
        return tv_count.getMeasuredHeight();
    }

    public void startCountAnimation() {
        // Grows the label from 80% to full size around its center over 200 ms. The listener clears
        // the animation when it ends, so the fill-after transform does not stay attached to the
        // label.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        tv_count.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_count.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.start();
    }
}
