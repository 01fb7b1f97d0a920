/*
 * Shows one picture-gallery news item. onCreate binds the views, requests the gallery content for
 * the id passed in the launching Intent, and attaches the button listeners. When the response
 * holds at least one image, the content is kept in pdata, a ViewPager adapter is built over
 * pdata's image list, the counters, caption, comment count and favorite icon are filled, and share
 * text and URLs are copied into static Values fields. Paging updates the counters and caption, and
 * a tap on the pager or the caption area fades the caption panel in or out.
 */
package com.melnedor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDFavoriteDataRoot;
import com.melnedor.activity.model.PQDImageUnit;
import com.melnedor.activity.model.PQDPicContentData;
import com.melnedor.activity.model.PQDPicContentDataRoot;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.BounceBackViewPager;
import com.melnedor.activity.views.CustomToast;
import com.melnedor.activity.views.PQDNetImageView;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

/**
 * 图集详情
 */
public class PQDPicNewsDetialActivity extends MyAppCompatActivity {
    private ImageView tv_save_imageView;
    private BounceBackViewPager mViewPager;
    private Context mContext;
    private String packageName = "com.melnedor.activity";
    private TextView pic_page_all, pic_page_now;
    private TextView pic_page_all_bottom, pic_page_now_bottom;
    ViewPagerAdapter adapter;
    RelativeLayout ani_panel;
    LinearLayout pic_page_panel, pic_page_panel_bottom;
    /**
     * Both animations are created anew on every showdes call; aani drives the caption panel and
     * aani2 the bottom page counter.
     */
    AlphaAnimation aani, aani2;
    RelativeLayout pics_back, pics_share, pics_favrite, pics_comment;
    ImageView pics_favrite_icon;

    PQDShareView share_panel;
    TextView pics_des_txt;
    RelativeLayout pics_menu;
    ScrollView pics_des;

    /**
     * Null until the first successful response; the adapter, page listener, save button and
     * favorite toggle all read it.
     */
    PQDPicContentData pdata;

    /**
     * String form of the int extra, sent both to the content request and to the comment list
     * screen.
     */
    String NEWS_ID = "1";
    /**
     * Whether the caption panel is shown; starts true and is flipped only by showdes.
     */
    boolean b_SHOW_DES = true;
    /**
     * Each string collects MotionEvent action codes as digits, action_r for the pager and
     * action_r2 for the caption area, so taps on the two areas are tracked apart.
     */
    String action_r = "", action_r2 = "";
    ImageView logo_img_pics;
    TextView comment_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_news_detial_layout);
        // getIntExtra falls back to 1 when the extra is absent; appending "" turns the int into
        // the id string, e.g. 42 becomes "42".
        NEWS_ID = getIntent().getIntExtra("NEWS_ID", 1) + "";
        if (NEWS_ID == null) {
            NEWS_ID = "1";
        }
        // Views must be bound first, because the listeners and the async callback both write to
        // these fields.
        findViewById();
        inittask();
        initlistener();
    }

    private void inittask() {
        OK.getNewsPicsDetialContent(PQDPicNewsDetialActivity.this, NEWS_ID, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // Only the numeric error id is shown; the message text is not used.
                Toast.makeText(PQDPicNewsDetialActivity.this, id + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Object response) {
                PQDPicContentDataRoot data = (PQDPicContentDataRoot) response;
                pdata = data.getData();
                if (pdata != null) {
                    // A flag of 1 shows a points-earned toast.
                    if (pdata.getFlag() == 1) {
                        CustomToast.showToast("赚取积分", PQDPicNewsDetialActivity.this);
                    }
                    // Everything below, including building the pager, runs only when at least one
                    // image came back; otherwise pdata is set but no adapter exists.
                    if (data.getData().getImages() != null && data.getData().getImages().size() > 0) {
                        initViewPager();
                        // The share image prefers the gallery cover and falls back to the first
                        // picture when the cover is null or empty.
                        if (data.getData().getImage() != null && !"".equals(data.getData().getImage())) {
                            Values.ShareImageUrl = data.getData().getImage();
                        } else {
                            Values.ShareImageUrl = (data.getData().getImages().get(0)).getImage();
                        }
                        // Share text is the description, else the first picture's note, else the
                        // title; an empty note is still used because only null is checked there.
                        if (data.getData().getDescription() != null && !"".equals(data.getData().getDescription())) {
                            Values.ShareContent = data.getData().getDescription();
                        } else {
                            if ((data.getData().getImages().get(0)).getNote() != null) {
                                Values.ShareContent = (data.getData().getImages().get(0)).getNote();
                            } else {
                                Values.ShareContent = data.getData().getTitle();
                            }
                        }
                        Values.ShareLinkUrl = data.getData().getShare_url();
                        Values.ShareTitleString = data.getData().getTitle();

                        // Counters start on page 1; with 5 images both panels show "1" and "/5".
                        pic_page_now.setText("1");
                        pic_page_now_bottom.setText("1");
                        pic_page_all.setText("/" + data.getData().getImages().size());
                        pic_page_all_bottom.setText("/" + data.getData().getImages().size());
                        pics_des_txt.setText((data.getData().getImages().get(0)).getNote());
                        comment_txt.setText(data.getData().getComment_count());
                        if (data.getData().getFavorite() == 1) {
                            pics_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites_hover);
                        } else {
                            pics_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites_white);
                        }
                        // Hides the logo image once content is shown.
                        if (logo_img_pics.getVisibility() == View.VISIBLE) {
                            logo_img_pics.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a favorite (true) or unfavorite (false) request for the content id. The favorite value
     * returned by the server, not the requested one, sets pdata's flag, the icon and the toast, so
     * the next tap sends the opposite request. Errors are ignored and leave the state as it was.
     */
    private void doFavor(boolean isFavor, String id) {
        OK.setNewsArticleFavor(PQDPicNewsDetialActivity.this, isFavor, id, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }

            @Override
            public void onResponse(Object response) {
                PQDFavoriteDataRoot data = (PQDFavoriteDataRoot) response;
                if (data.getData().getFavorite() == 1) {
                    pdata.setFavorite(1);
                    pics_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites_hover);
                    Toast.makeText(PQDPicNewsDetialActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    pdata.setFavorite(0);
                    pics_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites_white);
                    Toast.makeText(PQDPicNewsDetialActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initlistener() {
        tv_save_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Having images in pdata means initViewPager has run, so the adapter has already
                // set mContext; the URL comes from the pager's current index.
                if (pdata != null && pdata.getImages() != null && !pdata.getImages().isEmpty()) {
                    imgUrl = pdata.getImages().get(mViewPager.getCurrentItem()).getImage();
                    mNetImageView.setImageUrl(imgUrl, mContext);
                } else {
                    Toast.makeText(PQDPicNewsDetialActivity.this, "没数据啊,网络还好么?", Toast.LENGTH_SHORT).show();
                }

            }
        });
        pics_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pics_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share_panel.showpanel();
            }
        });
        pics_favrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens here unless checkLogin returns true.
                if (CommonUtils.checkLogin(PQDPicNewsDetialActivity.this)) {
                    if (pdata != null) {
                        // The current flag picks the request direction; the id is added to
                        // MY_COLLECT_CHANGE when unfavoriting and removed when favoriting, before
                        // the server replies.
                        if (pdata.getFavorite() == 1) {
                            doFavor(false, pdata.getContentid() + "");
                            Values.MY_COLLECT_CHANGE.add(pdata.getContentid() + "");
                        } else {
                            doFavor(true, pdata.getContentid() + "");
                            Values.MY_COLLECT_CHANGE.remove(pdata.getContentid() + "");
                        }
                    }
                }
            }
        });
        pics_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PQDPicNewsDetialActivity.this, PQDCommentListActivity.class);
                // The comment list gets the string id as ArticleID with COMMENT_TYPE 1.
                intent.putExtra("ArticleID", NEWS_ID);
                intent.putExtra("COMMENT_TYPE", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds every view this screen uses; all later methods assume these fields are non-null.
     */
    private void findViewById() {
        mViewPager = (BounceBackViewPager) findViewById(R.id.vp_picsnews);
        tv_save_imageView = (ImageView) findViewById(R.id.tv_save_imageView);
        pic_page_now = (TextView) findViewById(R.id.pic_page_now);
        pic_page_all = (TextView) findViewById(R.id.pic_page_all);
        pic_page_now_bottom = (TextView) findViewById(R.id.pic_page_now_bottom);
        pic_page_all_bottom = (TextView) findViewById(R.id.pic_page_all_bottom);
        pics_back = (RelativeLayout) findViewById(R.id.pics_back);
        pics_share = (RelativeLayout) findViewById(R.id.pics_share);
        pics_favrite = (RelativeLayout) findViewById(R.id.pics_favrite);
        pics_favrite_icon = (ImageView) findViewById(R.id.pics_favrite_icon);
        pics_comment = (RelativeLayout) findViewById(R.id.pics_comment);
        share_panel = (PQDShareView) findViewById(R.id.share_panel);
        pics_des_txt = (TextView) findViewById(R.id.pics_des_txt);
        pics_menu = (RelativeLayout) findViewById(R.id.pics_menu);
        pics_des = (ScrollView) findViewById(R.id.pics_des);
        ani_panel = (RelativeLayout) findViewById(R.id.ani_panel);
        pic_page_panel = (LinearLayout) findViewById(R.id.pic_page_panel);
        pic_page_panel_bottom = (LinearLayout) findViewById(R.id.pic_page_panel_bottom);
        comment_txt = (TextView) findViewById(R.id.comment_txt);
        logo_img_pics = (ImageView) findViewById(R.id.logo_img_pics);
    }

    /**
     * Records the new state and runs two animations together: showing fades the caption panel in
     * over 500 ms while the bottom counter fades out over 200 ms; hiding fades the panel out over
     * 500 ms and fades the counter back in after a 500 ms offset, so the two never show at once.
     */
    private void showdes(final boolean bool) {
        b_SHOW_DES = bool;
        if (bool) {
            aani = new AlphaAnimation(0, 1);
            aani.setDuration(500);
            aani.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // The panel is made visible as the fade-in starts so it is drawn from alpha 0.
                    ani_panel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            ani_panel.startAnimation(aani);
            aani2 = new AlphaAnimation(1, 0);
            aani2.setDuration(200);
            // fillAfter keeps the bottom counter at alpha 0 after the fade, because its visibility
            // is never changed.
            aani2.setFillAfter(true);
            pic_page_panel_bottom.startAnimation(aani2);
        } else {
            aani = new AlphaAnimation(1, 0);
            aani.setDuration(500);
            aani.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Set to GONE only when the fade-out ends, so the panel stays drawn while it
                    // fades.
                    ani_panel.setVisibility(View.GONE);

                }
            });
            ani_panel.startAnimation(aani);
            aani2 = new AlphaAnimation(0, 1);
            aani2.setDuration(200);
            // The counter waits 500 ms, the panel's fade-out length, before reappearing.
            aani2.setStartOffset(500);
            aani2.setFillAfter(true);
            pic_page_panel_bottom.startAnimation(aani2);
        }

    }

    /**
     * Called only from the response handler after images are confirmed, so pdata and its image
     * list are non-null for the adapter and listeners built here.
     */
    private void initViewPager() {

        adapter = new ViewPagerAdapter(PQDPicNewsDetialActivity.this);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int currentPage) {
                // Page indexes are zero-based; selecting index 2 shows "3" and that image's note.
                pic_page_now.setText(currentPage + 1 + "");
                pic_page_now_bottom.setText(currentPage + 1 + "");
                pics_des_txt.setText((pdata.getImages().get(currentPage)).getNote());
            }

            @Override
            public void onPageScrolled(int currentScreen, float yScreen,
                                       int yScreenExtent) {
            }

            @Override
            public void onPageScrollStateChanged(int status) {
            }
        });
        // A tap (down followed by up, possibly with a few moves) toggles the description panel
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action codes are ACTION_DOWN 0, ACTION_UP 1 and ACTION_MOVE 2; down then up
                // gives "01", with one move "021", with two moves "0221". A match clears the
                // string and toggles the panel, and a single digit waits for more. A string with
                // no match is kept and keeps growing with later events.
                action_r = action_r + event.getAction();

                if (action_r.length() >= 2) {
                    if (action_r.contains("01") || action_r.contains("021") || action_r.contains("0221")) {
                        action_r = "";
                    } else {
                        return false;
                    }
                    if (b_SHOW_DES) {
                        showdes(false);
                    } else {
                        showdes(true);
                    }

                } else {
                    return false;
                }
                // Every branch returns false, so the event is never consumed and the pager still
                // handles swipes.
                return false;
            }
        });
        pics_des.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same matching as the pager listener, on its own string, so the caption area
                // toggles the panel the same way.
                action_r2 = action_r2 + event.getAction();

                if (action_r2.length() >= 2) {
                    if (action_r2.contains("01") || action_r2.contains("021") || action_r2.contains("0221")) {
                        action_r2 = "";
                    } else {
                        return false;
                    }
                    if (b_SHOW_DES) {
                        showdes(false);
                    } else {
                        showdes(true);
                    }

                } else {
                    return false;
                }
                return false;
            }
        });

    }

    // 使用PagerAdapter为ViewPager提供View
    class ViewPagerAdapter extends PagerAdapter {
        /**
         * Stores the context in the activity's mContext, which the save button also passes on.
         */
        public ViewPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            SimpleDraweeViewEx photoView = null;

            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_pic_detail_item, container, false);
            try {
                photoView = (SimpleDraweeViewEx) view.findViewById(R.id.iv_pic_detail);
                // Each call overwrites the activity field, so it refers to the network image view
                // of the most recently built page.
                mNetImageView = (PQDNetImageView) view.findViewById(R.id.niv_test);
                photoView.setUrl(pdata.getImages().get(position).getImage());

                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                }
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        @Override
        public int getCount() {
            // Reads pdata directly; the adapter is only created after pdata's image list was found
            // non-empty.
            return pdata.getImages().size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when the pager drops a position outside its kept range.
            container.removeView((View) object);
        }

    }

    private PQDNetImageView mNetImageView;
    private String imgUrl;

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and Menu is swallowed; both return true as handled, and other
        // keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
