package com.melnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.melnedor.activity.adapter.PQDCommonViewPagerAdapter;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.fragment.PQDCommentListFragment;
import com.melnedor.activity.fragment.PQDReadingDetialFragment;

/**
 * A reading article in a two-page ViewPager: page 0 is the article, page 1 its comments, both
 * keyed by the READ_ID extra (an int).
 */
public class PQDReadingArticleDetailActivity extends MyAppCompatActivity {
    /** Comment type of reading articles in OK.getCommentList (1 news, 2 reading, 3 surround). */
    private static final int COMMENT_TYPE_READING = 2;

    public String READ_ID;
    ViewPager news_detial_viewpager;
    PQDCommonViewPagerAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detial_layout);
        Intent i = getIntent();
        READ_ID = i.getIntExtra("READ_ID", 0) + "";
        news_detial_viewpager = (ViewPager) findViewById(R.id.news_detial_viewpager);
        initdata();
    }

    /**
     * 0 shows the article, 1 its comments.
     */
    public void setpager(int position) {
        news_detial_viewpager.setCurrentItem(position);
    }

    private void initdata() {
        adapter = new PQDCommonViewPagerAdapter(getSupportFragmentManager(), this, false);
        adapter.addTab(PQDReadingDetialFragment.class, null);
        adapter.addTab(PQDCommentListFragment.class, null);
        ((PQDReadingDetialFragment) adapter.getItem(0)).READ_ID = READ_ID;
        PQDCommentListFragment comments = (PQDCommentListFragment) adapter.getItem(1);
        comments.ArticleID = READ_ID;
        comments.COMMENT_TYPE = COMMENT_TYPE_READING;
        news_detial_viewpager.setAdapter(adapter);
        news_detial_viewpager.setCurrentItem(0);
    }
}
