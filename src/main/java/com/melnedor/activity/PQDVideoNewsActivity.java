/*
 * Shows one news item, picked by the NEWS_ID int extra, as pages in a ViewPager. onCreate reads
 * the id, binds the pager and passes a callback to OK. That callback fills the adapter with a
 * video page and, when comments are enabled, a comment page, then attaches the adapter to the
 * pager. Videos are released on pause, and the player handles the back key before the activity
 * does.
 */
package com.melnedor.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;

import com.melnedor.activity.adapter.PQDCommonViewPagerAdapter;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.fragment.PQDCommentListFragment;
import com.melnedor.activity.fragment.PQDVideoNewsFragment;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.MoVideoNewsRoot;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.views.CustomToast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class PQDVideoNewsActivity extends MyAppCompatActivity {

    PQDCommonViewPagerAdapter adapter = null;
    public int NEWS_ID;
    ViewPager news_detial_viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detial_layout);

        adapter = new PQDCommonViewPagerAdapter(getSupportFragmentManager(), this, false);

        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            try {
                StrictMode.setThreadPolicy(policy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        NEWS_ID = this.getIntent().getIntExtra("NEWS_ID", 0);
        LogEx.L("获取到的新闻ID是：" + NEWS_ID);
        // 0 is the default given to getIntExtra, so it means the extra was absent; then neither
        // initView nor initData runs, the pager field stays null and nothing is loaded.
        if (NEWS_ID == 0) {
            LogEx.L("未获取到新闻id，进行页面显示处理");
        } else {
            initView();
            initData();
        }
    }

    private void initData() {
        OK.getNewsVideoDetialContent(this, "" + NEWS_ID, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }

            @Override
            public void onResponse(Object response) {
                MoVideoNewsRoot data = (MoVideoNewsRoot) response;
                // The video page is added first so that it sits at index 0, which the cast on the
                // next line relies on.
                adapter.addTab(PQDVideoNewsFragment.class, null);
                ((PQDVideoNewsFragment) adapter.getItem(0)).jsonData = data;

                if (data.getData().getFlag() == 1) {
                    CustomToast.showToast("赚取积分", PQDVideoNewsActivity.this);
                }

                // The comment page is added at index 1 only when comment_status is 1; otherwise
                // the pager holds a single page.
                if (data.getData().getComment_status() == 1) {
                    adapter.addTab(PQDCommentListFragment.class, null);
                    ((PQDCommentListFragment) adapter.getItem(1)).ArticleID = NEWS_ID + "";
                    ((PQDCommentListFragment) adapter.getItem(1)).COMMENT_TYPE = 1;
                }
                // The adapter is attached only after every page is added, so the pager sees the
                // final page count.
                news_detial_viewpager.setAdapter(adapter);
                news_detial_viewpager.setCurrentItem(0);
            }
        });
    }

    private void initView() {
        news_detial_viewpager = (ViewPager) findViewById(R.id.news_detial_viewpager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player takes the key itself, the activity is not finished.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Needs initView to have run, which happens only for a non-zero NEWS_ID.
     */
    public void setpager(int index) {
        news_detial_viewpager.setCurrentItem(index);
    }
}
