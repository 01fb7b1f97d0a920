/*
 * Shows advertisement images in an auto-scrolling pager. Every constructor goes through init,
 * which inflates the layout, sets the scroll interval, starts scrolling and, only when screen
 * metrics are given, sets the pager height from the screen width. setData then builds a fresh
 * adapter for the given advertisement and replaces any earlier page listener with one that records
 * the selected page in nowIdx. getScreen reads an activity's display metrics so a caller can pass
 * them to the metrics constructor.
 */
package com.melnedor.activity.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.melnedor.activity.R;
import com.melnedor.activity.adapter.NewsAdSliderAdapter;
import com.melnedor.activity.model.PQDNewsAdvertisement;

import java.util.ArrayList;
import java.util.List;

public class NewsAdSlider extends RelativeLayout {
    AutoScrollViewPager pager;
    Context context;
    int nowIdx = 0;
    private NewsAdSliderAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    RelativeLayout.LayoutParams params;
    private List<ImageView> ptViewList = new ArrayList<ImageView>();

    /**
     * 布局初始化
     * @param context
     */
    public NewsAdSlider(Context context) {
        super(context);
        init(context,null);
    }

    /**
     * 布局初始化
     * @param context
     * @param attrs
     */
    public NewsAdSlider(Context context, AttributeSet attrs) {
        // attrs goes only to the superclass; init gets null metrics, so the pager keeps the height
        // from the inflated layout.
        super(context, attrs);
        init(context,null);
    }

    /**
     * 布局初始化
     * @param context
     * @param attrs
     * @param defStyle
     */
    public NewsAdSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,null);
    }

    public NewsAdSlider(Context context,DisplayMetrics screen){
        super(context);
        init(context,screen);
    }

    private void init(Context context,DisplayMetrics dm) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.customview_news_ad_slider, this,true);
        pager = view.findViewById(R.id.ad_slider_pager);
        // The interval is in milliseconds, so pages turn every five seconds; scrolling is started
        // before any adapter exists.
        pager.setInterval(5000);
        pager.startAutoScroll();
        if(dm != null) {
            // Height is width divided by 5.6, truncated: a 1080-pixel-wide screen gives (int)
            // 192.857 = 192 pixels.
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(dm.widthPixels / 5.6));
            pager.setLayoutParams(params);
        }
    }

    /**
     * 设置广告数据
     */
    public void setData(PQDNewsAdvertisement adrs) {
        // A null advertisement, null image, or null or empty image list returns early and leaves
        // the current adapter and listener as they were.
        if (adrs == null || adrs.getImage() == null || adrs.getImage().getList() == null || adrs.getImage().getList().size() == 0) {
            return;
        }
        //设置指示点的图标
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(10, 10);
        mParams.setMargins(4, 0, 4, 0);
        // Every non-empty call builds a new adapter and passes the new data to the pager.
        adapter = new NewsAdSliderAdapter(context, adrs);
        pager.setAdapter(adapter);


        // Removing the previous listener first keeps exactly one listener from this class on the
        // pager across repeated setData calls.
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                nowIdx = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

    }



    /**
     * Fills a new DisplayMetrics from the activity's default display; passing the result to the
     * metrics constructor lets init size the pager from the screen width.
     */
    public DisplayMetrics getScreen(Activity context){
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return  outMetrics;
    }
}
