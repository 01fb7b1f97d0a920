/*
 * Full-screen image viewer that pages through the image URL list held by MyApplication, starting
 * from the index in the "imagePosition" extra. onCreate runs receiveParam, findViewById and
 * initViewPager in that order, then posts message 2 to show the starting number and total. Page
 * labels and closing go through mHandler messages, and a tap on an image, a tap on the pager or
 * the back key closes the screen. The save button hands the selected page's URL to a
 * PQDNetImageView.
 */
package com.melnedor.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.views.PQDNetImageView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

public class PQDPicDetailActivity extends MyAppCompatActivity {
    private ViewPager mViewPager;
    private Context mContext;
    /**
     * Zero-based index of the shown image as a string; set from the intent, updated on each page
     * change and read by the save button.
     */
    private String post_tuji_position;
    private String imgUrl;
    /**
     * One-based number shown at startup, so an "imagePosition" of "3" gives 4.
     */
    public int post_tuji_position_int;
    private PQDNetImageView mNetImageView;
    private TextView pageIndex, pic_page_now, pic_page_all;
    private ImageView tv_save_imageView;
    /**
     * One-based number of the page selected by a swipe; stays 0 until the first page change.
     */
    public int current_page;
    RelativeLayout root_panel;

    /**
     * Static and assigned in findViewById; the adapter and handler read the URL list through it,
     * so findViewById must run before initViewPager and message 2.
     */
    static MyApplication app;

    /**
     * Accumulates the touch action codes seen by the pager's touch listener.
     */
    String action_r = "";
    public Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            // 1 follows a page change, 2 is sent once from onCreate to show the start number and
            // total, and 3 closes. The Handler is created on the main thread, so these run there.
            switch (msg.what) {
                case 1: {
                    pic_page_now.setText("" + current_page);
                }
                break;
                case 2: {
                    pic_page_now.setText("" + post_tuji_position_int);
                    pic_page_all.setText("/" + app.getWebViewImageUrlList().size());

                }
                break;
                case 3: {
                    finish();
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pic_detail);

        // receiveParam sets the start index initViewPager uses, and findViewById sets app and the
        // views that the adapter and handler read.
        receiveParam();
        findViewById();
        initViewPager();

        Message msg = new Message();
        msg.what = 2;
        mHandler.sendMessage(msg);
    }

    private void findViewById() {
        mViewPager = (ViewPager) findViewById(R.id.vp_photo);
        tv_save_imageView = (ImageView) findViewById(R.id.tv_save_imageView);

        pic_page_now = (TextView) findViewById(R.id.pic_page_now);
        pic_page_all = (TextView) findViewById(R.id.pic_page_all);
        root_panel = (RelativeLayout) findViewById(R.id.root_panel);

        app = (MyApplication) getApplicationContext();

    }

    private void initViewPager() {
        mViewPager.setAdapter(new ViewPagerAdapter(this));
        mViewPager.setCurrentItem(Integer.valueOf(post_tuji_position));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so swiping to the third image stores "2" and shows 3.
                post_tuji_position = String.valueOf(position);
                current_page = position + 1;
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A tap (down followed by up) closes the viewer
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each event appends its action code (0 down, 1 up, 2 move), so a still tap ends
                // in "01" while a drag ends in "21" and does not close. Returning false lets the
                // pager still handle swipes.
                action_r += event.getAction();
                if (action_r.length() >= 2 && "01".equals(action_r.substring(action_r.length() - 2, action_r.length()))) {
                    action_r = "";
                    finish();
                }

                return false;
            }
        });

    }

    class ViewPagerAdapter extends PagerAdapter {
        public ViewPagerAdapter(Context context) {
            // Writes the outer mContext, which is used for inflation and by the save button.
            mContext = context;
        }

        @Override
        public int getCount() {
            // The count is read from the app's list each time it is asked for.
            return app.getWebViewImageUrlList().size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_pic_detail_item, container, false);
            try {
                final SimpleDraweeViewEx photoView = (SimpleDraweeViewEx) view. findViewById(R.id.iv_pic_detail);
                TextView photoDesc = (TextView) view.findViewById(R.id.tv_pic_desc);
                mNetImageView = (PQDNetImageView) view
                        .findViewById(R.id.niv_test);
                pageIndex = (TextView) view.findViewById(R.id.tv_page_index);
                photoDesc.setMovementMethod(ScrollingMovementMethod
                        .getInstance());
                // Per-page label, so position 0 of 5 images reads "1/5".
                pageIndex.setText((position + 1) + "/"
                        + app.getWebViewImageUrlList().size());
                photoView.getHierarchy().setPlaceholderImage(null);
                photoView.setUrl(app.getWebViewImageUrlList().get(position));
                // The listener is replaced whenever a page is instantiated. On a click it reads
                // post_tuji_position, so the URL is the selected page's, while mNetImageView is
                // the one found in the most recently instantiated page view.
                tv_save_imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgUrl = app.getWebViewImageUrlList().get(Integer.valueOf(post_tuji_position));
                        mNetImageView.setImageUrl(imgUrl, mContext);
                    }
                });
                // Sends message 3 so finish runs through the handler.
                photoView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 点击图片后关闭图片浏览界面
                        Message msg = new Message();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }
                });

                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                }
                // Any exception while binding is only logged, and the view is then returned
                // without having been added to the container.
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }
    }

    private void receiveParam() {
        // imagePosition must be a String extra holding integer text; missing extras or non-numeric
        // text throw here.
        post_tuji_position = (String) getIntent().getExtras().get(
                "imagePosition");
        post_tuji_position_int = Integer.parseInt(post_tuji_position) + 1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen explicitly, and the menu key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
