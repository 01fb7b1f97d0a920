/*
 * Hosts a two-page ViewPager for one surrounding item: page 0 is a PQDSurrondingDetialFragment for
 * the item itself, and page 1 is a PQDCommentListFragment for its comments. The item id arrives as
 * an int extra, is kept as a string in SURROND_ID, and is copied into both fragments before the
 * adapter is attached to the pager.
 */
package com.melnedor.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.melnedor.activity.adapter.PQDCommonViewPagerAdapter;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.fragment.PQDCommentListFragment;
import com.melnedor.activity.fragment.PQDSurrondingDetialFragment;
import com.orhanobut.logger.Logger;

public class PQDSurrondDetialActivity extends MyAppCompatActivity {

    /**
     * String form of the item id, read from the SURROND_ID int extra; it falls back to "51".
     */
    public String SURROND_ID;
    ViewPager news_detial_viewpager;

    public boolean RMOVE_HEAD_IMG = false;

    private String packageName = "com.melnedor.activity";

    PQDCommonViewPagerAdapter adapter = null;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detial_layout);
        // Relaxes the main-thread StrictMode policy to permit all operations on API levels above
        // 9.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            try {
                StrictMode.setThreadPolicy(policy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        // With no extras, bundle is null and getInt throws; the catch leaves SURROND_ID null, and
        // the check below replaces it with "51". A bundle lacking the key yields getInt's default
        // of 51 instead, so both paths end at the same id.
        try {
            SURROND_ID = "" + bundle.getInt("SURROND_ID", 51);
            RMOVE_HEAD_IMG = bundle.getBoolean("RMOVE_HEAD_IMG", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SURROND_ID == null) {
            SURROND_ID = "51";//默认是51
        }
        initview();
        initdata();
    }

    private void initview() {
        news_detial_viewpager = (ViewPager) findViewById(R.id.news_detial_viewpager);
    }

    /**
     * Public entry for other code to move the pager; for example, setpager(1) shows the comment
     * page.
     */
    public void setpager(int position) {
        news_detial_viewpager.setCurrentItem(position);
        if (position == 0 && (PQDSurrondingDetialFragment) adapter.getItem(0) != null) {
            PQDSurrondingDetialFragment cnewsDetailsFragment = (PQDSurrondingDetialFragment) adapter.getItem(0);
        }
    }

    private void initdata() {
        adapter = new PQDCommonViewPagerAdapter(getSupportFragmentManager(), this, false);
        adapter.addTab(PQDSurrondingDetialFragment.class, null);
        adapter.addTab(PQDCommentListFragment.class, null);
        // Ids are pushed into the fragment instances that getItem returns. Each block has its own
        // try, so a failed cast in one does not skip the other.
        try {
            (((PQDSurrondingDetialFragment) adapter.getItem(0))).NEWS_ID = SURROND_ID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PQDCommentListFragment cnewsCommentFragment = (PQDCommentListFragment) adapter.getItem(1);
            cnewsCommentFragment.ArticleID = SURROND_ID;
            cnewsCommentFragment.COMMENT_TYPE = 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        news_detial_viewpager.setAdapter(adapter);
        news_detial_viewpager.setCurrentItem(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            // Back logs, finishes and also passes the key to the superclass; Menu is consumed with
            // no action.
            case KeyEvent.KEYCODE_BACK:
                Logger.d("KEYCODE_BACK");
                finish();
                result = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts PQDWelcomeTestActivity inside the given package with the VIEW action, but only if the
     * package manager knows that package; an unknown package makes getPackageInfo throw, which is
     * caught and printed, so nothing starts.
     */
    public void startAnotherApp(String packageName) {
        try {
            PackageInfo packageInfo;
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                //设置我们要启动的Activity的包名和类名
                ComponentName comp = new ComponentName(packageName, "com.melnedor.activity.PQDWelcomeTestActivity");
                Intent intent = new Intent();
                intent.setComponent(comp);
                intent.setAction("android.intent.action.VIEW");
                this.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
