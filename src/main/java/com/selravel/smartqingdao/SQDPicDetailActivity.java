/*
 * Shows the image URLs held in the application's web view image list as a swipeable full-screen
 * pager, starting at the position passed in the launching intent's "imagePosition" extra. onCreate
 * reads that extra, binds views, then builds the pager, whose adapter inflates one page per URL
 * with an "n/total" label and loads the image through SQDConstant.finalBitmap. The adapter is
 * static and works only through static fields (mContext, app, tv_save_imageView, mNetImageView,
 * pageIndex, post_tuji_position) that the activity fills in, so those must be set before pages are
 * instantiated. The page listener keeps post_tuji_position at the selected page, which the save
 * button reads; tapping an image, or Back, closes the screen.
 */
package com.selravel.smartqingdao;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.views.NetImageView;
import com.pelleRio.afinal.annotation.view.ViewInject;

public class SQDPicDetailActivity extends SQDBaseActivity {
    /**
     * Set by the adapter's constructor to the activity; used to inflate pages and to finish the
     * activity from a page tap, and compared in onDestroy.
     */
    private static Context mContext;
    private ViewPager mViewPager;
    private AnimationDrawable animationDrawable;
    private static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/SQD/";
    private static Bitmap mBitmap;
    /**
     * Holds the NetImageView of whichever page was instantiated most recently, since every
     * instantiateItem call overwrites it.
     */
    private static NetImageView mNetImageView;
    private static int current_page;
    /**
     * Selected page as a decimal string: filled from the intent, updated on every page change, and
     * parsed with Integer.valueOf both for the starting page and by the save button.
     */
    private static String post_tuji_position = "0";
    private static String error_tip;

    @ViewInject(id = R.id.tv_back_imageView)
    ImageView tv_back_imageView;

    private String json_str;

    private static String mFileName;

    private static String mSaveMessage;

    static ImageView shareImageView;

    private static ImageView tv_save_imageView;

    private static TextView pageIndex;

    private static String titlename;

    static ImageView downloadImageView;

    static SQDApplication app;

    private static String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        SQDActivityManager.getInstance().addActivity(this);
        // Order matters: receiveParam sets the starting position and findViewById sets app, and
        // initViewPager needs both because the adapter's getCount reads app's image list.
        receiveParam();
        findViewById();
        initViewPager();

        // The back arrow's click handling is wired through the reflection helper, which is given
        // the listener class by its fully qualified name.
        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",tv_back_imageView, this);
    }

    private void findViewById() {
        mViewPager = (ViewPager) findViewById(R.id.vp_photo);
        tv_save_imageView = (ImageView) findViewById(R.id.tv_save_imageView);
        app = (SQDApplication) getApplication();
    }



    private void initViewPager() {
        mViewPager.setAdapter(new ViewPagerAdapter(this));
        // setCurrentItem comes after setAdapter so the position is checked against the adapter's
        // count; for example "imagePosition" "2" opens on the third image.
        mViewPager.setCurrentItem(Integer.valueOf(post_tuji_position).intValue());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected page for the save button, which reads this rather than the
                // position of the page it was bound on.
                post_tuji_position = String.valueOf(position);


            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        mViewPager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.v("SHANG", "CLICK");
                finish();

            }
        });
    }

    static class ViewPagerAdapter extends PagerAdapter {

        /**
         * Only stores the context in the static mContext; the data comes from app, which
         * findViewById has already set.
         */
        public ViewPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // The page count is the size of the application's image URL list; an empty list gives
            // a pager with no pages.
            return app.getWebViewImageUrlList().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and added to the container below, and the same view
            // is returned so the identity check in isViewFromObject matches it and destroyItem can
            // remove it.
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_pic_detail_item, container, false);

            try {
                ImageView photoView = (ImageView) view
                        .findViewById(R.id.iv_pic_detail);
                TextView photoDesc = (TextView) view
                        .findViewById(R.id.tv_pic_desc);
                mNetImageView = (NetImageView) view
                        .findViewById(R.id.niv_test);
                pageIndex = (TextView) view.findViewById(R.id.tv_page_index);

                photoDesc.setMovementMethod(ScrollingMovementMethod
                        .getInstance());

                // The label is 1-based: position 0 of 5 URLs shows "1/5".
                pageIndex.setText(position + 1 + "/"
                        + app.getWebViewImageUrlList().size());

                SQDConstant.finalBitmap.display(photoView,
                        app.getWebViewImageUrlList().get(position));

                // Every instantiated page rebinds the one shared save button, so only the listener
                // from the latest page stays; it looks up the URL by post_tuji_position, so it
                // still targets the selected page, and hands it to mNetImageView with mContext.
                tv_save_imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        imgUrl = app.getWebViewImageUrlList().get(Integer.valueOf(post_tuji_position));
                        mNetImageView.setImageUrl(imgUrl, mContext);


                    }
                });


                photoView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Activity at = (Activity) mContext;
                        at.finish();
                    }
                });

                /*thumb initDisk*/
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // Points the bitmap loader's disk cache below the SD card path, only when
                    // external storage is mounted; this runs again for every page instantiated.
                    SQDConstant.finalBitmap.configDiskCachePath(CommonUtils.getSDPath()
                            + "qdqss_down_file");
                }
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {

            }

            return view;
        }

    }

    private void receiveParam() {
        // A missing or empty extra falls back to "0", the first image; the extra has to be a
        // String for the cast, and a non-numeric value would make Integer.valueOf throw in
        // initViewPager.
        post_tuji_position = (String) this.getIntent().getExtras()
                .get("imagePosition");


        if (post_tuji_position == null || "".equals(post_tuji_position)) {
            post_tuji_position = "0";
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret = false;
        switch (keyCode) {

            // Back finishes directly and reports the key as handled; Menu is swallowed with no
            // action, and every other key gets the default handling.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                ret = true;
                break;
            case KeyEvent.KEYCODE_MENU:

                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }

        return ret;

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have set these; only this instance's references are cleared.
        if (mContext != this) {
            return;
        }
        // post_tuji_position, imgUrl and app stay set; the next instance overwrites
        // post_tuji_position in receiveParam and app in findViewById.
        mContext = null;
        mBitmap = null;
        mNetImageView = null;
        shareImageView = null;
        tv_save_imageView = null;
        pageIndex = null;
        downloadImageView = null;
    }


}
