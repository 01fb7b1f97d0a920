/*
 * Shows news slides in a pager with a title line and a row of indicator dots. The constructors
 * call init, which inflates the layout, stops auto-scrolling and, only when screen metrics are
 * given, sets the pager height from the screen width. setData stores the list in _list, creates
 * the adapter on the first call and reloads it on later ones, swaps the page listener and rebuilds
 * one dot per slide. On each page selection the listener reads that slide's title from _list and
 * marks the dot at the same position blue and all others white.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.melnedor.activity.R;
import com.melnedor.activity.adapter.NewsSliderAdapter;
import com.melnedor.activity.model.PQDNewsSliders;

import java.util.ArrayList;
import java.util.List;

public class NewsSlider extends RelativeLayout {
    AutoScrollViewPager pager;
    Context context;
    int nowIdx = 0;
    LinearLayout ptContent;
    TextView title;
    private NewsSliderAdapter adapter;
    RelativeLayout.LayoutParams params;
    private List<ImageView> ptViewList = new ArrayList<ImageView>();
    List<PQDNewsSliders> _list = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageListener;

    /**
     * 布局初始化
     * @param context
     */
    public NewsSlider(Context context) {
        super(context);
        init(context,null);
    }

    /**
     * 布局初始化
     * @param context
     * @param attrs
     */
    public NewsSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs goes only to the superclass; init gets null metrics, so the pager keeps the height
        // from the inflated layout.
        init(context,null);
    }

    /**
     * 布局初始化
     * @param context
     * @param attrs
     * @param defStyle
     */
    public NewsSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,null);
    }

    public NewsSlider(Context context,DisplayMetrics screen){
        super(context);
        init(context,screen);
    }

    private void init(Context context,DisplayMetrics dm) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.customview_news_slider, this,true);
        pager = (AutoScrollViewPager) view.findViewById(R.id.sliderPager);
        ptContent = (LinearLayout) view.findViewById(R.id.slider_points);
        title = (TextView)view.findViewById(R.id.slider_title);
        pager.stopAutoScroll();
        if(dm != null) {
            // Height is width divided by 1.9, truncated: a 1080-pixel-wide screen gives (int)
            // 568.42 = 568 pixels.
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (dm.widthPixels / 1.9));
            pager.setLayoutParams(params);
        }
    }

    /**
     * 设置新闻数据
     */
    public void setData(List<PQDNewsSliders> list) {
        // A null or empty list returns early, leaving the previous slides, dots and title in
        // place.
        if (list == null || list.size() == 0) {
            return;
        }
        // _list must be the same list the adapter shows, because gettitle looks up titles by pager
        // position in it.
        _list = list;
        //设置指示点的图标
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(10, 10);
        mParams.setMargins(4, 0, 4, 0);
        // The first call creates and attaches the adapter; later calls reuse it, reload the list
        // and notify the pager so its pages refresh.
        if(adapter == null){
            adapter = new NewsSliderAdapter(context, list);
            pager.setAdapter(adapter);
        }else{
            adapter.reloadData(list);
            adapter.notifyDataSetChanged();
        }


        if (pageListener != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                title.setText(gettitle(position));
                nowIdx = position;
                // Dot i stands for slide i, since ptViewList is filled in list order below.
                for (int i = 0; i < ptViewList.size(); i++) {
                    if (i == position) {
                        ptViewList.get(i).setBackgroundResource(R.drawable.view_oval_bule);
                    } else {
                        ptViewList.get(i).setBackgroundResource(R.drawable.view_oval_white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.addOnPageChangeListener(pageListener);

        //添加指示点
        nowIdx = pager.getCurrentItem();
        // Clearing both the dot list and the container before adding keeps dots in step with the
        // new slide count; three slides give three dots.
        ptViewList.clear();
        ptContent.removeAllViews();
        final int count = list.size();
        ImageView imgPt;
        for (int i = 0; i < count; i++) {
            imgPt = new ImageView(context);
            imgPt.setLayoutParams(mParams);
            if (i == nowIdx) {
                imgPt.setBackgroundResource(R.drawable.view_oval_bule);
            } else {
                imgPt.setBackgroundResource(R.drawable.view_oval_white);
            }
            ptViewList.add(imgPt);
            ptContent.addView(imgPt);
        }
        // The title is set here because onPageSelected fires only on a later page change.
        title.setText(list.get(nowIdx).getTitle());
    }

    private String gettitle(int position) {
        // Throws IndexOutOfBoundsException when position is outside _list.
        return _list.get(position).getTitle();
    }
}
