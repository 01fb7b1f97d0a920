/*
 * Shows one news article: on view creation it fetches the article by NEWS_ID, then fills a header
 * image and title, loads the HTML body into the web view, sets the favorite and comment controls,
 * and publishes share fields into Values. Touches on the scroll view drive two things. Vertical
 * drag distance shows or hides the bottom menu. A downward pull while the view is at the top
 * stretches the header, and replyImage animates it back to 16:9 on release. MENU_IS_SHOW is the
 * shared flag for the menu's state, and favorite clicks go to the server with the reply applied by
 * callBack.
 */
package com.melnedor.activity.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDFavoriteDataRoot;
import com.melnedor.activity.model.PQDNewsDetialInfoRoot;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.PQDNewsWebView;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.orhanobut.logger.Logger;

public class PQDNewsDetialFragment extends Fragment {
    /**
     * Each bottom-menu control exists twice, a plain one and an "_s" one; both copies get the same
     * listener and have their icons and counts updated together.
     */
    RelativeLayout news_bottom_menu, news_bottom_menu_s;
    RelativeLayout news_back, news_back_s;
    RelativeLayout news_next;
    RelativeLayout news_share, news_share_s;
    RelativeLayout news_comment, news_comment_s;
    RelativeLayout news_favrite, news_favrite_s;
    TextView news_review_num, news_review_num_s;
    ImageView news_favrite_icon, news_favrite_icon_s;
    RelativeLayout default_img;
    ScrollView news_detial_scrol;
    PQDNewsWebView news_webview;
    RelativeLayout header_content;
    SimpleDraweeViewEx header_img;
    TextView header_title;
    LinearLayout tip_server_error, news_detial_scrol_content;
    PQDNewsDetialInfoRoot newsdata;
    PQDShareView share_panel;
    /**
     * Tracks whether the bottom menu is shown; each show or hide path flips it before animating,
     * so repeated events in the same direction don't replay the animation.
     */
    boolean MENU_IS_SHOW = true;
    /**
     * Article id sent by getArticle and uptCommentCount; it is public so it can be set before
     * onCreateView starts the first fetch, otherwise the default is requested.
     */
    public String NEWS_ID = "100";
    /**
     * Screen metrics filled in onCreateView; the header zoom and replyImage size the header from
     * widthPixels.
     */
    private DisplayMetrics metric;
    /**
     * Finger Y recorded when a zoom begins at the top of the scroll view; the stretch distance is
     * measured from it.
     */
    private float mFirstPosition = 0;
    /**
     * True while a pull-to-zoom is in progress; set on the first qualifying move and cleared on
     * ACTION_UP.
     */
    private Boolean mScaling = false;
    private String packageName = "com.melnedor.activity";
    public String FROM_ACTIVITY;

    /**
     * Shared reply handler for favorite requests: the favorite flag returned by the server, not
     * the requested action, decides the state stored in newsdata and shown by both icons.
     */
    MyCallBack callBack = new MyCallBack() {
        @Override
        public void onResponse(Object response) {
            PQDFavoriteDataRoot data = (PQDFavoriteDataRoot) response;
            // Updating newsdata here makes the next favorite click send the opposite request.
            if (data.getData().getFavorite() == 1) {
                newsdata.getData().setFavorite(1);
                news_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites_hover);
                news_favrite_icon_s.setBackgroundResource(R.mipmap.bottom_favorites_hover);
                // getActivity() is null if the reply arrives after the fragment is detached, so
                // the toast is skipped then.
                if (getActivity() != null) Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                newsdata.getData().setFavorite(0);
                news_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites);
                news_favrite_icon_s.setBackgroundResource(R.mipmap.bottom_favorites);
                if (getActivity() != null) Toast.makeText(getActivity(), "取消收藏", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(int id, String msg) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be found before initdata starts the fetch whose callback writes to them, and
        // before initlistener attaches listeners to them.
        View rootview = initview(inflater);
        initdata();
        initlistener();
        // Metrics are filled before the view is returned, so they are ready before any touch
        // reaches the zoom code.
        metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        return rootview;
    }

    private View initview(LayoutInflater inflater) {
        View rootview = inflater.inflate(R.layout.fragment_pqd_news_detial, null);
        news_webview = (PQDNewsWebView) rootview.findViewById(R.id.news_webview);
        news_bottom_menu = (RelativeLayout) rootview.findViewById(R.id.news_bottom_menu);
        news_bottom_menu_s = (RelativeLayout) rootview.findViewById(R.id.news_bottom_menu_s);
        news_back = (RelativeLayout) rootview.findViewById(R.id.news_back);
        news_back_s = (RelativeLayout) rootview.findViewById(R.id.news_back_s);
        news_next = (RelativeLayout) rootview.findViewById(R.id.news_next);
        news_share = (RelativeLayout) rootview.findViewById(R.id.news_share);
        news_share_s = (RelativeLayout) rootview.findViewById(R.id.news_share_s);
        news_comment = (RelativeLayout) rootview.findViewById(R.id.news_comment);
        news_comment_s = (RelativeLayout) rootview.findViewById(R.id.news_comment_s);
        news_favrite = (RelativeLayout) rootview.findViewById(R.id.news_favrite);
        news_favrite_s = (RelativeLayout) rootview.findViewById(R.id.news_favrite_s);
        news_review_num = (TextView) rootview.findViewById(R.id.news_review_num);
        news_review_num_s = (TextView) rootview.findViewById(R.id.news_review_num_s);
        news_favrite_icon = (ImageView) rootview.findViewById(R.id.news_favrite_icon);
        news_favrite_icon_s = (ImageView) rootview.findViewById(R.id.news_favrite_icon_s);
        default_img = (RelativeLayout) rootview.findViewById(R.id.default_img);
        header_content = (RelativeLayout) rootview.findViewById(R.id.header_content);
        header_img = (SimpleDraweeViewEx) rootview.findViewById(R.id.header_img);
        header_title = (TextView) rootview.findViewById(R.id.header_title);
        news_detial_scrol = (ScrollView) rootview.findViewById(R.id.news_detial_scrol);
        share_panel = (PQDShareView) rootview.findViewById(R.id.share_panel);
        tip_server_error = (LinearLayout) rootview.findViewById(R.id.tip_server_error);
        news_detial_scrol_content = (LinearLayout) rootview.findViewById(R.id.news_detial_scrol_content);
        return rootview;
    }

    private void initdata() {
        getArticle();
    }

    /**
     * On success it hides the error tip, reveals the bottom menu, stores the parsed root in
     * newsdata and renders it; on failure it shows the tappable error tip.
     */
    private void getArticle() {
        OK.getNewsArticleContent(getContext(), NEWS_ID, new MyCallBack() {
            @Override
            public void onResponse(Object object) {
                if (news_bottom_menu.getVisibility() != View.VISIBLE) {
                    news_bottom_menu.setVisibility(View.VISIBLE);
                }
                if (tip_server_error.getVisibility() == View.VISIBLE) {
                    tip_server_error.setVisibility(View.INVISIBLE);
                }
                // Logs the whole response by re-serializing it to JSON with Gson.
                Logger.json(new Gson().toJson(object));
                // newsdata must be set before updateinfo, which reads only this field.
                newsdata = (PQDNewsDetialInfoRoot) object;
                updateinfo();
            }

            @Override
            public void onError(int id, String msg) {
                if (tip_server_error.getVisibility() != View.VISIBLE) {
                    tip_server_error.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initlistener() {
        // Tapping the error tip hides it and retries the same request.
        tip_server_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tip_server_error.setVisibility(View.INVISIBLE);
                getArticle();
            }
        });
        // One listener handles menu toggling and the header zoom; it returns true only while
        // stretching the header, so the scroll view does not also scroll during the stretch.
        news_detial_scrol.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams lp;
                // The secondary menu is revealed once the scroll content is wider than the scroll
                // view itself.
                if (news_bottom_menu_s.getVisibility() != View.VISIBLE) {
                    int wp = news_detial_scrol.getWidth();
                    int wc = news_detial_scrol_content.getWidth();
                    if (wc > wp) {
                        news_bottom_menu_s.setVisibility(View.VISIBLE);
                    }
                }
                // On release, the vertical travel since the recorded anchor is passed to
                // showMenuByDy, and the anchor is marked to be re-recorded on the next move.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showMenuByDy((int) event.getY() - old_t);
                    canSetOldVal = true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The first move after a release records the anchor; later moves in the same
                    // gesture are measured against it.
                    if (canSetOldVal) {
                        old_l = (int) event.getX();
                        old_t = (int) event.getY();
                        canSetOldVal = false;
                    }
                    // More than 60 pixels of vertical travel already triggers the menu mid-drag,
                    // e.g. anchor 300 and finger at 380 gives dy 80, which shows a hidden menu.
                    if (Math.abs(event.getY() - old_t) > 60) {
                        showMenuByDy((int) event.getY() - old_t);
                    }
                }
                lp = header_content.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (!mScaling) {
                            // A zoom can start only when the scroll view is at scrollY 0; the
                            // first such move anchors mFirstPosition, yields distance 0 and enters
                            // scaling.
                            if (news_detial_scrol.getScrollY() == 0) {
                                mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }
                        // Example: a finger 100 px below the anchor gives distance 60; on a
                        // 1080-px-wide screen the header height becomes (1080+60)*9/16 = 641.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘上一个系数
                        // Moving above the anchor leaves the header size unchanged and lets the
                        // scroll view handle the event, while mScaling stays set.
                        if (distance < 0) { // 当前位置比记录位置要小，正常返回
                            break;
                        }

                        mScaling = true; // 正在放大
                        lp.width = metric.widthPixels;
                        // Width is pinned to the screen width and only the height grows,
                        // stretching the 16:9 box by the drag distance.
                        lp.height = (metric.widthPixels + distance) * 9 / 16;
                        header_content.setLayoutParams(lp);
                        return true;

                    // Releasing ends the zoom and animates the header back to its resting height.
                    case MotionEvent.ACTION_UP:
                        mScaling = false;
                        replyImage();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Both back buttons finish the host activity.
        View.OnClickListener news_backOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        };
        news_back.setOnClickListener(news_backOnClickListener);
        news_back_s.setOnClickListener(news_backOnClickListener);
        // The share fields in Values are refreshed from the article before the panel opens; if no
        // article has loaded, the panel opens with whatever Values already holds.
        View.OnClickListener news_shareOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsdata != null) {
                    Values.ShareImageUrl = newsdata.getData().getImage();
                    Values.ShareTitleString = newsdata.getData().getTitle();
                    Values.ShareContent = newsdata.getData().getDescription();
                    Values.ShareLinkUrl = newsdata.getData().getShare_url();
                }
                share_panel.showpanel();
            }
        };
        news_share.setOnClickListener(news_shareOnClickListener);
        news_share_s.setOnClickListener(news_shareOnClickListener);
        // A scroll delta over 50 shows the menu, and a delta of zero or less hides it; deltas from
        // 1 to 50 change nothing.
        news_webview.setOnScrollChangedCallback(new PQDNewsWebView.OnScrollChangedCallback() {

            @Override
            public void onScroll(int dx, int dy) {
                if (dy > 50 && !MENU_IS_SHOW) {
                    MENU_IS_SHOW = true;
                    showmenupanel(true);
                }
                if (dy <= 0 && MENU_IS_SHOW) {
                    MENU_IS_SHOW = false;
                    showmenupanel(false);
                }
            }
        });
        // Both comment buttons ask the host activity to switch to page index 1.
        View.OnClickListener news_commentOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PQDNewsDetialActivity) getActivity()).setpager(1);
            }
        };
        news_comment.setOnClickListener(news_commentOnClickListener);
        news_comment_s.setOnClickListener(news_commentOnClickListener);
        View.OnClickListener news_favriteOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs only for a logged-in user with a loaded article; it requests the
                // opposite of the current favorite flag, and callBack applies the result.
                if (CommonUtils.checkLogin(getActivity())) {
                    if (newsdata != null) {
                        if (newsdata.getData().getFavorite() == 1) {
                            OK.setNewsArticleFavor(getContext(), false, newsdata.getData().getContentid() + "", callBack);
                            // The content id is added to MY_COLLECT_CHANGE when un-favoriting and
                            // removed from it when favoriting.
                            Values.MY_COLLECT_CHANGE.add(newsdata.getData().getContentid() + "");
                        } else {
                            OK.setNewsArticleFavor(getContext(), true, newsdata.getData().getContentid() + "", callBack);
                            Values.MY_COLLECT_CHANGE.remove(newsdata.getData().getContentid() + "");
                        }
                    }
                }
            }
        };
        news_favrite.setOnClickListener(news_favriteOnClickListener);
        news_favrite_s.setOnClickListener(news_favriteOnClickListener);

    }

    /**
     * Shows the menu for dy above 50, hides it for negative dy, and toggles it for exactly 0; dy
     * from 1 to 50 leaves it alone. MENU_IS_SHOW guards each branch, so an animation runs only on
     * an actual change.
     */
    public void showMenuByDy(int dy) {
        if (dy > 50 && !MENU_IS_SHOW) {
            MENU_IS_SHOW = true;
            showmenupanel(true);
        }
        if (dy < 0 && MENU_IS_SHOW) {
            MENU_IS_SHOW = false;
            showmenupanel(false);
        }
        if (dy == 0) {
            if (MENU_IS_SHOW) {
                MENU_IS_SHOW = false;
                showmenupanel(false);
            } else {
                MENU_IS_SHOW = true;
                showmenupanel(true);
            }
        }
    }

    /**
     * Anchor of the current drag, set on the first ACTION_MOVE after canSetOldVal is raised; only
     * old_t is read afterwards.
     */
    int old_l = 0;
    int old_t = 0;
    /**
     * Raised on ACTION_UP so the next gesture's first move records a fresh anchor; starts false.
     */
    boolean canSetOldVal = false;

    /**
     * Animates the header's height over 200 ms from its current value back to widthPixels*9/16,
     * keeping the width at the screen width throughout.
     */
    public void replyImage() {
        final ViewGroup.LayoutParams lp = header_content.getLayoutParams();
        final float w = header_content.getLayoutParams().width;
        final float h = header_content.getLayoutParams().height;
        final float newW = metric.widthPixels;
        // The arithmetic is integer before conversion, so a width of 1080 gives 1080*9/16 = 607,
        // not 607.5.
        final float newH = metric.widthPixels * 9 / 16;
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f)
                .setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (float) animation.getAnimatedValue();
                lp.width = (int) (newW);
                // cVal runs from 0 to 1, so the height moves linearly from h to newH; e.g. h 641
                // and newH 607 at cVal 0.5 give 624.
                lp.height = (int) (h - (h - newH) * cVal);
                header_content.setLayoutParams(lp);
            }
        });
        anim.start();
    }

    /**
     * The header is shown only when an image URL is non-null and non-empty. The HTML body goes
     * into the web view and the placeholder is hidden. The favorite icons and comment controls
     * follow the server flags, and the share fields in Values are set.
     */
    private void updateinfo() {
        if (newsdata.getData().getImage() == null || newsdata.getData().getImage().equals("")) {
            header_content.setVisibility(View.GONE);
        } else {
            header_content.setVisibility(View.VISIBLE);
            header_img.setUrl(newsdata.getData().getImage());
            Values.ShareImageUrl = newsdata.getData().getImage();
            Values.ShareContent = newsdata.getData().getDescription();
            Values.ShareLinkUrl = newsdata.getData().getShare_url();
            Values.ShareTitleString = newsdata.getData().getTitle();
            header_title.setText(newsdata.getData().getTitle());
            // Called with true only when the native header is shown.
            news_webview.removeNewsHeader(true);
        }
        // Both the base URL and the history URL are null, and the body is loaded as UTF-8 HTML.
        news_webview.loadDataWithBaseURL(null, newsdata.getData().getBody(),
                "text/html", "utf-8", null);
        default_img.setVisibility(View.INVISIBLE);
        if (newsdata.getData().getFavorite() == 1) {
            news_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites_hover);
            news_favrite_icon_s.setBackgroundResource(R.mipmap.bottom_favorites_hover);
        } else {
            news_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites);
            news_favrite_icon_s.setBackgroundResource(R.mipmap.bottom_favorites);
        }
        if (newsdata.getData().getComment_status() == 1) {
            news_comment.setVisibility(View.VISIBLE);
            news_comment_s.setVisibility(View.VISIBLE);
            // The comment count is passed to setText as returned; uptCommentCount checks the same
            // value for null before using it.
            news_review_num.setText(newsdata.getData().getComment_count());
            news_review_num_s.setText(newsdata.getData().getComment_count());
        } else {
            news_comment.setVisibility(View.INVISIBLE);
            news_comment_s.setVisibility(View.INVISIBLE);
            // With comments off, the host's comment page is removed, but only when the host is
            // PQDNewsDetialActivity.
            if (getActivity() instanceof PQDNewsDetialActivity)
                ((PQDNewsDetialActivity) getActivity()).removeCommentPager();
        }
        // The share fields are set again outside the image branch, so the title, description and
        // link are published even without a header image; the image URL is overwritten only when
        // non-null.
        if (newsdata.getData().getImage() != null)
            Values.ShareImageUrl = newsdata.getData().getImage();
        Values.ShareTitleString = newsdata.getData().getTitle();
        Values.ShareContent = newsdata.getData().getDescription();
        Values.ShareLinkUrl = newsdata.getData().getShare_url();
    }

    /**
     * Slides the primary bottom menu by its own height over 500 ms, up from below for true or down
     * out of view for false.
     */
    private void showmenupanel(boolean bool) {
        if (bool) {
            TranslateAnimation tani = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            tani.setDuration(500);
            news_bottom_menu.startAnimation(tani);
            tani.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // The menu is made visible at animation start so the slide-in is seen even
                    // when it was GONE.
                    news_bottom_menu.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the slide-in, the animation is cleared and the menu is laid out again
                    // at its current bounds.
                    int left = news_bottom_menu.getLeft();
                    int top = news_bottom_menu.getTop();
                    int width = news_bottom_menu.getWidth();
                    int height = news_bottom_menu.getHeight();
                    news_bottom_menu.clearAnimation();
                    news_bottom_menu.layout(left, top, left + width, top + height);
                }
            });

        } else {
            TranslateAnimation tani = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
            tani.setDuration(500);
            news_bottom_menu.startAnimation(tani);
            tani.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After sliding out, the menu is set GONE, so it takes no space and receives
                    // no touches.
                    news_bottom_menu.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser || news_webview == null) {
        }
    }

    /**
     * Refetches the article only to refresh both comment counters and record the count in
     * COUNT_NUM_NEWS, keyed by content id; newsdata and the rest of the page are unchanged.
     */
    public void uptCommentCount() {
        OK.getNewsArticleContent(getContext(), NEWS_ID, new MyCallBack() {
            @Override
            public void onResponse(Object object) {
                PQDNewsDetialInfoRoot data = (PQDNewsDetialInfoRoot) object;
                if (data != null && data.getData() != null)
                    if (data.getData().getComment_count() != null) {
                        news_review_num.setText(data.getData().getComment_count());
                        news_review_num_s.setText(data.getData().getComment_count());
                        Values.COUNT_NUM_NEWS.put("" + data.getData().getContentid(), data.getData().getComment_count());
                    }
            }

            @Override
            public void onError(int id, String msg) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view is resumed and paused along with the fragment; onPause checks it for null
        // first.
        news_webview.onResume();
    }

    @Override
    public void onPause() {
        if (news_webview != null) {
            news_webview.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the fragment's own teardown runs.
        news_webview.destroy();
        super.onDestroy();
    }
}
