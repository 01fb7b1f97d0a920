/*
 * Shows one reading article inside a fragment. It fetches the article by READ_ID, renders its HTML
 * body in an embedded web view, fills in the comment counts and the global share fields, and wires
 * up the back, share and comment buttons. onCreateView looks up the views, starts the request and
 * attaches the listeners, then records the screen metrics that the touch and animation code read
 * later. A touch listener on the scroll view toggles the bottom menu by vertical drag, and while
 * the view is pulled down at its top it stretches the header, which springs back on release.
 * MENU_IS_SHOW is shared by the touch handler and the web view scroll callback, so the slide
 * animation runs only when the state changes.
 */
package com.melnedor.activity.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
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

import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDReadingArticleBodyRootModel;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.CustomToast;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.PQDTBSCommonWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PQDReadingDetialFragment extends Fragment {

    RelativeLayout header_content;
    ImageView header_img;
    TextView header_title;
    ScrollView news_detial_scrol;

    LinearLayout tip_server_error;

    RelativeLayout default_img;
    /**
     * True while the bottom menu is meant to be shown. showMenuByDy and the web view scroll
     * callback both flip it before calling showmenupanel, so repeated signals in the same
     * direction start no new animation.
     */
    boolean MENU_IS_SHOW = true;
    PQDReadingArticleBodyRootModel newsdata;
    TextView news_review_num, news_review_num_s;
    ImageView news_favrite_icon, news_favrite_icon_s;

    /**
     * Article id sent with each content request, including retries from the error tip. The default
     * is "100".
     */
    public String READ_ID="100";
    RelativeLayout news_bottom_menu, news_bottom_menu_s;
    RelativeLayout news_back, news_back_s;
    RelativeLayout news_next;
    RelativeLayout news_share, news_share_s;
    RelativeLayout news_comment, news_comment_s;
    RelativeLayout news_favrite, news_favrite_s;
    PQDTBSCommonWebView news_webview;
    private DisplayMetrics metric;

    /**
     * Y of the touch that starts the header stretch. It is reset on every move while not scaling
     * with the scroll view at its top, then held fixed once scaling begins.
     */
    private float mFirstPosition = 0;
    /**
     * Set once a stretch has begun, so later moves measure from the held mFirstPosition. It is
     * cleared on finger up.
     */
    private Boolean mScaling = false;
    private String packageName = "com.melnedor.activity";
    PQDShareView share_panel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = null;
        // Views must be looked up before doRequest and initlistener run, since both use those
        // fields. metric is filled afterwards because it is only read inside touch and animation
        // callbacks.
        rootview = initview(inflater);
        doRequest();
        initlistener();
        metric=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        return rootview;
    }

    private View initview(LayoutInflater inflater) {
        View rootview = inflater.inflate(R.layout.fragment_news_detial, null);

        news_webview=(PQDTBSCommonWebView) rootview.findViewById(R.id.news_webview);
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
        default_img=(RelativeLayout) rootview.findViewById(R.id.default_img);
        header_content = (RelativeLayout) rootview.findViewById(R.id.header_content);
        header_img = (ImageView) rootview.findViewById(R.id.header_img);
        header_title = (TextView) rootview.findViewById(R.id.header_title);
        news_detial_scrol = (ScrollView) rootview.findViewById(R.id.news_detial_scrol);
        share_panel=(PQDShareView) rootview.findViewById(R.id.share_panel);
        tip_server_error=(LinearLayout) rootview.findViewById(R.id.tip_server_error);


        // Comment buttons in both menus are shown, while favourite buttons are hidden with
        // INVISIBLE, which keeps their space in the layout.
        news_comment.setVisibility(View.VISIBLE);
        news_comment_s.setVisibility(View.VISIBLE);

        news_favrite.setVisibility(View.INVISIBLE);
        news_favrite_s.setVisibility(View.INVISIBLE);
        return rootview;
    }

    private void doRequest() {
        // The callback decides the screen state: an error with id -2 reveals the retry tip, any
        // other error id changes nothing, and a response hides the tip and renders the article.
        OK.getReadingArticleContent(getContext(), READ_ID, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                if("-2".equals(String.valueOf(id))){
                    if(tip_server_error.getVisibility()!=View.VISIBLE){
                        tip_server_error.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                if(tip_server_error.getVisibility()==View.VISIBLE){
                    tip_server_error.setVisibility(View.INVISIBLE);
                }
                // The model is kept in newsdata, which onPageFinished later reads for its flag.
                newsdata = (PQDReadingArticleBodyRootModel) response;
                updateinfo();
            }
        });

    }

    private void initlistener() {

        // Tapping the error tip hides it and repeats the request with the current READ_ID.
        tip_server_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tip_server_error.setVisibility(View.INVISIBLE);
                doRequest();
            }
        });

        news_detial_scrol.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The secondary menu appears on the first touch of the scroll view, and this
                // listener never hides it again.
                if(news_bottom_menu_s.getVisibility()!=View.VISIBLE){
                    news_bottom_menu_s.setVisibility(View.VISIBLE);
                }
                // On finger up, the gesture's vertical travel decides the menu. For example, down
                // at y 400 and up at y 400 gives dy 0 and toggles it, while up at y 480 gives 80
                // and shows it.
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    showMenuByDy((int)motionEvent.getY()-old_t);
                    canSetOldVal=true;
                }
                // Touch down records the anchor and stops the move branch from overwriting it.
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    old_l= (int) motionEvent.getX();
                    old_t= (int) motionEvent.getY();
                    canSetOldVal=false;
                }
                if(motionEvent.getAction()==MotionEvent.ACTION_MOVE){

                    // The anchor is taken on touch down, or on the first move of a gesture whose
                    // down event did not arrive here.
                    if(canSetOldVal){
                        old_l= (int) motionEvent.getX();
                        old_t= (int) motionEvent.getY();
                        canSetOldVal=false;
                    }

                    // During a move the menu changes only once the finger is more than 60 px from
                    // the anchor, so small jitters do not slide it.
                    if(Math.abs(motionEvent.getY()-old_t)>60){
                        showMenuByDy((int)motionEvent.getY()-old_t);
                    }
                }

                // This second pass over the same event handles the pull-to-stretch header, editing
                // the header's layout params object in place.
                ViewGroup.LayoutParams lp = header_content.getLayoutParams();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        //恢复图片
                        mScaling = false;
                        replyImage();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 根据手指的滑动距离计算头部的高度
                        if (mScaling) {
                        } else {
                            // Stretching only starts when the scroll view is at its very top;
                            // elsewhere the move is left to normal scrolling.
                            if (news_detial_scrol.getScrollY() == 0) {
                                // 记录当前按下的位置
                                mFirstPosition = motionEvent.getY();
                            } else {
                                break;
                            }
                        }
                        // The drag is damped to 60 percent, and upward drags are ignored. On a
                        // 1080 px wide screen with the finger 100 px below the start, distance is
                        // 60 and the height becomes (1080+60)*9/16 = 641 in integer math, against
                        // 607 at rest.
                        int distance = (int) ((motionEvent.getY() - mFirstPosition) * 0.6);
                        if (distance < 0) {
                            break;
                        }
                        mScaling = true;
                        // 改变高度
                        lp.width = metric.widthPixels;
                        lp.height = (metric.widthPixels+ distance)*9/16;
                        header_content.setLayoutParams(lp);
                        // Returning true consumes the move, so the scroll view does not scroll
                        // while the header is being stretched.
                        return true;
                }
                return false;
            }
        });

        View.OnClickListener news_backOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web view is paused before the host activity finishes.
                news_webview.onPause();
                getActivity().finish();
            }
        };
        news_back.setOnClickListener(news_backOnClickListener);
        news_back_s.setOnClickListener(news_backOnClickListener);

        View.OnClickListener news_shareOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_panel.showpanel();
            }
        };
        news_share.setOnClickListener(news_shareOnClickListener);
        news_share_s.setOnClickListener(news_shareOnClickListener);

        news_webview.setOnScrollChangedCallback(new PQDTBSCommonWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int x, int y) {
                // The web view's own scroll offset also drives the menu: past 50 px it is shown,
                // at 0 or below it is hidden, and offsets from 1 to 50 leave it as it is.
                if (y > 50) {
                    if (!MENU_IS_SHOW) {
                        MENU_IS_SHOW = true;
                        showmenupanel(true);
                    }
                }
                if (y <= 0) {
                    if (MENU_IS_SHOW) {
                        MENU_IS_SHOW = false;
                        showmenupanel(false);
                    }
                }
            }
        });

        news_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Shows the points toast after the page loads, when the article data carries flag
                // 1.
                if (newsdata.getData().getFlag() == 1) {
                    CustomToast.showToast("赚取积分",getActivity());
                }
            }
        });

        View.OnClickListener news_commentOnClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either known host activity is switched to its page index 1; with any other host
                // the comment button does nothing.
                if(getActivity() instanceof PQDNewsDetialActivity){
                    PQDNewsDetialActivity ac=(PQDNewsDetialActivity)getActivity();
                    ac.setpager(1);
                }
                if(getActivity() instanceof PQDReadingArticleDetailActivity){
                    PQDReadingArticleDetailActivity ac=(PQDReadingArticleDetailActivity)getActivity();
                    ac.setpager(1);
                }
            }
        };
        news_comment.setOnClickListener(news_commentOnClickListener);
        news_comment_s.setOnClickListener(news_commentOnClickListener);
    }

    /**
     * Anchor of the current touch gesture, set by the touch listener. old_t is the y that drag
     * offsets are measured from.
     */
    int old_l=0;
    int old_t=0;
    /**
     * True when the next move event should take a fresh anchor. It is set on finger up and cleared
     * once an anchor is stored.
     */
    boolean canSetOldVal=true;
    /**
     * Maps a vertical finger offset to the menu state: above 50 shows it, negative hides it,
     * exactly 0 (a tap without travel) toggles it, and 1 to 50 changes nothing. Each branch checks
     * MENU_IS_SHOW first, so an animation starts only on a real change.
     */
    public void showMenuByDy(int dy){

        if(dy>50){
            if(!MENU_IS_SHOW){
                MENU_IS_SHOW=true;
                showmenupanel(true);
            }
        }

        if(dy<0){
            if(MENU_IS_SHOW){
                MENU_IS_SHOW=false;
                showmenupanel(false);
            }
        }

        if(dy==0){
            if(MENU_IS_SHOW){
                MENU_IS_SHOW=false;
                showmenupanel(false);
            }else{
                MENU_IS_SHOW=true;
                showmenupanel(true);
            }
        }
    }

    /***
     * 图片的伸缩动画
     *
     */
    public void replyImage() {

        // Animates the header back to its resting 16:9 height over 200 ms. Each frame interpolates
        // from the height at release, h, toward newH by the animated fraction, while the width
        // stays pinned to the screen width.
        final ViewGroup.LayoutParams lp = header_content
                .getLayoutParams();
        final float f = header_content.getLayoutParams().width;
        final float h = header_content.getLayoutParams().height;

        final float newW=metric.widthPixels;
        // The product is computed in int before widening, so 1080 px gives 9720/16 = 607, not
        // 607.5. At cVal 0.5, a header released at 641 is drawn at 641 - 34*0.5 = 624.
        final float newH=metric.widthPixels*9/16;

        ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(
                200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                lp.width = (int) (newW);
                lp.height = (int) (h - (h-newH) * cVal);
                header_content.setLayoutParams(lp);
            }
        });
        anim.start();
    }

    private void updateinfo() {
        // Once content arrives, the stretchable header is hidden and the placeholder image is made
        // invisible as the HTML body loads.
        header_content.setVisibility(View.GONE);
        // The body string is loaded as HTML in UTF-8, with no base URL or history URL.
        news_webview.loadDataWithBaseURL(null, newsdata.getData().getBody(), "text/html", "utf-8", null);
        default_img.setVisibility(View.INVISIBLE);
        news_review_num.setText(newsdata.getData().getComment_count());
        news_review_num_s.setText(newsdata.getData().getComment_count());
        // The share fields are static in Values. The image is replaced only when the article has
        // one, otherwise the stored value is kept, while title, description and link are always
        // overwritten.
        if (newsdata.getData().getImage() != null) {
            Values.ShareImageUrl = newsdata.getData().getImage();
        }
        Values.ShareTitleString = newsdata.getData().getTitle();
        Values.ShareContent = newsdata.getData().getDescription();
        Values.ShareLinkUrl = newsdata.getData().getShare_url();

        // The bottom menu is shown here without animation, and MENU_IS_SHOW starts true to match.
        if(news_bottom_menu.getVisibility()!=View.VISIBLE){
            news_bottom_menu.setVisibility(View.VISIBLE);
        }
    }

    private void showmenupanel(boolean isshow) {
        if (isshow) {
            // Slides the menu up over 500 ms from one full height below its place. Visibility is
            // set when the animation starts, so the menu is visible while it moves in.
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            tani.setDuration(500);
            news_bottom_menu.startAnimation(tani);

            tani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    news_bottom_menu.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the animation ends it is cleared and the view is laid out again at its
                    // current bounds, so it stays in its final position.
                    int left = news_bottom_menu.getLeft();
                    int top = news_bottom_menu.getTop();
                    int width = news_bottom_menu.getWidth();
                    int height = news_bottom_menu.getHeight();
                    news_bottom_menu.clearAnimation();// 清除动画
                    news_bottom_menu.layout(left, top, left + width, top
                            + height);
                }
            });
        } else {
            // Hiding slides the menu down by its own height, then sets it GONE so it no longer
            // takes space or touches.
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);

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
     * Launches a fixed activity class in the given package with the VIEW action. If the package is
     * not installed, getPackageInfo throws NameNotFoundException; that, and any failure to start
     * the activity, is caught and only printed.
     */
    public void startAnotherApp(String packageName){
        try {
            //查看是否安装了某个应用程序
            if(getActivity().getPackageManager().getPackageInfo(packageName, 0)!=null){
                //展示APP的类名
                ComponentName componentName = new ComponentName(packageName, "com.melnedor.activity.PQDWelcomeTestActivity");
                //创建Intent
                Intent intent = new Intent();
                //将组件装载到Intent中
                intent.setComponent(componentName);
                //设置Action,要和intent-filter里的参数对应
                intent.setAction("android.intent.action.VIEW");
                //跳转
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
