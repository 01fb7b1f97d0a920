/*
 * Hosts a two-page ViewPager for one news item, with the article detail fragment on page 0 and its
 * comment list on page 1. onCreate reads the intent extras, binds the pager, then builds the
 * adapter and hands the news id to both fragments before attaching it. setpager and
 * removeCommentPager are public entry points for switching pages or dropping the comment page, and
 * both need initdata to have run first.
 */
package com.melnedor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.melnedor.activity.adapter.PQDCommonViewPagerAdapter;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.fragment.PQDCommentListFragment;
import com.melnedor.activity.fragment.PQDNewsDetialFragment;

public class PQDNewsDetialActivity extends MyAppCompatActivity {
    /**
     * Kept as a decimal string and passed to both fragments in initdata.
     */
    public String NEWS_ID;
    public String FROM_ACTIVITY;
    /**
     * Read from the intent in onCreate; nothing else in this class reads it.
     */
    public boolean RMOVE_HEAD_IMG = false;
    ViewPager news_detial_viewpager;

    private String packageName = "com.melnedor.activity";

    PQDCommonViewPagerAdapter adapter = null;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detial_layout);

        // permitAll lets the main thread do disk and network work without StrictMode objecting; a
        // failure to set the policy is only logged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            try {
                StrictMode.setThreadPolicy(policy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent i = getIntent();
        // The extra is an int with a fallback of 51 that is turned into a string, so 120 becomes
        // "120" and a missing extra becomes "51".
        NEWS_ID = i.getIntExtra("NEWS_ID", 51) + "";
        RMOVE_HEAD_IMG = i.getBooleanExtra("RMOVE_HEAD_IMG", false);
        FROM_ACTIVITY = i.getStringExtra("FROM_ACTIVITY");
        if (NEWS_ID == null) {
            NEWS_ID = "51";
        }

        // initview must come first because initdata dereferences news_detial_viewpager.
        initview();
        initdata();
    }

    private void initview() {
        news_detial_viewpager = (ViewPager) findViewById(R.id.news_detial_viewpager);
    }

    public void setpager(int position) {
        news_detial_viewpager.setCurrentItem(position);
        // Going to page 0 also refreshes the detail fragment's comment count; adapter is only set
        // in initdata, so this must not run before onCreate has finished.
        if (position == 0 && adapter.getItem(0) != null) {
            PQDNewsDetialFragment fra = (PQDNewsDetialFragment) adapter.getItem(0);
            fra.uptCommentCount();
        }
    }

    public void removeCommentPager() {
        // Drops only the comment tab, which sits at index 1, and only when the pager has more than
        // one child view; notifyDataSetChanged makes the pager reread the shortened list.
        if (news_detial_viewpager.getChildCount() > 1) {
            adapter.getList().remove(1);
            adapter.notifyDataSetChanged();
        }
    }

    private void initdata() {
        // The order of addTab fixes the indices, 0 for detail and 1 for comments, and setpager and
        // removeCommentPager rely on them.
        adapter = new PQDCommonViewPagerAdapter(getSupportFragmentManager(), PQDNewsDetialActivity.this, false);
        adapter.addTab(PQDNewsDetialFragment.class, null);
        adapter.addTab(PQDCommentListFragment.class, null);

        // Fields are set on the instance that getItem returns, before the adapter is attached; a
        // failed cast or null is only logged and leaves that fragment without an id.
        try {
            ((PQDNewsDetialFragment) adapter.getItem(0)).NEWS_ID = NEWS_ID;
            ((PQDNewsDetialFragment) adapter.getItem(0)).FROM_ACTIVITY = FROM_ACTIVITY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // COMMENT_TYPE 1 is the same value PQDNewsDetialActivityV2 passes when it opens the
        // comment list.
        try {
            ((PQDCommentListFragment) adapter.getItem(1)).ArticleID = NEWS_ID;
            ((PQDCommentListFragment) adapter.getItem(1)).COMMENT_TYPE = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        news_detial_viewpager.setAdapter(adapter);
        news_detial_viewpager.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed by returning true, and every other key gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
