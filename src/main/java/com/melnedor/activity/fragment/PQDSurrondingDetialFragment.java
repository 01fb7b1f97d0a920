/*
 * Shows one surrounding-area detail page. onCreateView binds the views, then initdata requests the
 * item for NEWS_ID through OK.getSurrondContent. A successful response fills the web view, both
 * comment counters and the static share fields in Values; a failure shows a retry tip. Touches on
 * the scroll view drive two things at once: showMenuByDy slides the bottom menu in or out, and
 * while the scroll view sits at the top the header is stretched, with replyImage easing it back on
 * release. MENU_IS_SHOW is shared by the web view scroll callback, showMenuByDy and showmenupanel.
 */
package com.melnedor.activity.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDSurroundDetialInfoRootModel;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.CustomToast;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.PQDTBSCommonWebView;

public class PQDSurrondingDetialFragment extends Fragment {
    /**
     * Holds the last successful response; stays null until the first onResponse, and updateinfo
     * reads it.
     */
    PQDSurroundDetialInfoRootModel newsdata;

    PQDTBSCommonWebView news_webview;
    /**
     * Starts true and is changed only right before a matching showmenupanel call, so it reflects
     * the last direction the menu was animated.
     */
    boolean MENU_IS_SHOW = true;
    RelativeLayout news_bottom_menu;
    RelativeLayout news_bottom_menu_s;
    PQDShareView share_panel;
    RelativeLayout news_share;
    RelativeLayout news_share_s;
    RelativeLayout news_back;
    RelativeLayout news_back_s;
    RelativeLayout news_next;
    /**
     * Read by initdata each time a request is sent, so a new value must be set before onCreateView
     * or before a retry to take effect.
     */
    public  String NEWS_ID="100";
    RelativeLayout news_favrite;
    RelativeLayout news_favrite_s;
    RelativeLayout news_comment;
    RelativeLayout news_comment_s;
    TextView news_review_num;
    TextView news_review_num_s;
    ImageView news_favrite_icon;
    RelativeLayout default_img;
    View tip_server_error;
    ImageView news_favrite_icon_s;
    RelativeLayout header_content;
    ImageView header_img;
    ScrollView news_detial_scrol;
    /**
     * Touch Y at which the current header stretch began; only reset while the scroll view is at
     * scroll position 0.
     */
    private float mFirstPosition = 0;
    private Boolean mScaling = false;
    private DisplayMetrics metric;
    private String packageName="com.melnedor.activity";
    TextView header_title;

    public PQDSurrondingDetialFragment(){

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview=initview(inflater);
        initdata();
        initlistener();
        // Filled only after the listeners are attached; the header sizing in the touch listener
        // and in replyImage reads its widthPixels.
        metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        return rootview;
    }

    private View initview(LayoutInflater inflater){
        // Inflated without a parent, so the view is not attached here; the fragment attaches the
        // returned root.
        View rootview=inflater.inflate(R.layout.fragment_news_detial,null);
        news_webview=(PQDTBSCommonWebView)rootview.findViewById(R.id.news_webview);
        news_bottom_menu=(RelativeLayout)rootview.findViewById(R.id.news_bottom_menu);
        news_bottom_menu_s=(RelativeLayout)rootview.findViewById(R.id.news_bottom_menu_s);
        news_back=(RelativeLayout)rootview.findViewById(R.id.news_back);
        news_back_s=(RelativeLayout)rootview.findViewById(R.id.news_back_s);
        news_next=(RelativeLayout)rootview.findViewById(R.id.news_next);
        news_share=(RelativeLayout)rootview.findViewById(R.id.news_share);
        news_share_s=(RelativeLayout)rootview.findViewById(R.id.news_share_s);
        share_panel=(PQDShareView)rootview.findViewById(R.id.share_panel);
        news_comment=(RelativeLayout)rootview.findViewById(R.id.news_comment);
        news_comment_s=(RelativeLayout)rootview.findViewById(R.id.news_comment_s);
        news_favrite=(RelativeLayout)rootview.findViewById(R.id.news_favrite);
        news_favrite_s=(RelativeLayout)rootview.findViewById(R.id.news_favrite_s);
        news_review_num=(TextView)rootview.findViewById(R.id.news_review_num);
        news_review_num_s=(TextView)rootview.findViewById(R.id.news_review_num_s);

        news_favrite_icon=(ImageView)rootview.findViewById(R.id.news_favrite_icon);
        news_favrite_icon_s=(ImageView)rootview.findViewById(R.id.news_favrite_icon_s);
        default_img=(RelativeLayout)rootview.findViewById(R.id.default_img);
        header_content=(RelativeLayout)rootview.findViewById(R.id.header_content);
        header_img=(ImageView)rootview.findViewById(R.id.header_img);
        header_title=(TextView)rootview.findViewById(R.id.header_title);
        news_detial_scrol=(ScrollView)rootview.findViewById(R.id.news_detial_scrol);
        tip_server_error=rootview.findViewById(R.id.tip_server_error);

        // Comment buttons are shown and favourite buttons hidden; INVISIBLE keeps their space in
        // the menu layout.
        news_comment.setVisibility(View.VISIBLE);
        news_comment_s.setVisibility(View.VISIBLE);
        news_favrite.setVisibility(View.INVISIBLE);
        news_favrite_s.setVisibility(View.INVISIBLE);
      return rootview;
    }
    private void initdata(){
        // When the loaded page is shorter than the scroll view there is nothing to scroll, so the
        // secondary menu is hidden; the touch listener shows it again if the page later becomes
        // taller.
        news_webview.setOnLoadFinishedS(new PQDTBSCommonWebView.onLoadFinishedS() {
            @Override
            public void onok(int webviewheight) {
                if (webviewheight < news_detial_scrol.getHeight()) {
                    news_bottom_menu_s.setVisibility(View.INVISIBLE);
                }
            }
        });
        OK.getSurrondContent(  getContext(), NEWS_ID, new MyCallBack(){
            @Override
            public void onError(int id, String msg) {
                tip_server_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Object response) {
                // The callback result is cast to the model type, so any other response type throws
                // ClassCastException here.
                PQDSurroundDetialInfoRootModel data=( PQDSurroundDetialInfoRootModel)response;
                newsdata=data;
                // A flag of 1 shows a toast before the page is filled.
                if (newsdata.getData().getFlag() == 1) {
                    CustomToast.showToast("赚取积分", getActivity());
                }
                updateinfo();
            }
        });
    }
    private void initlistener(){
        // Tapping the tip hides it and repeats the request.
        tip_server_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tip_server_error.setVisibility(View.INVISIBLE);
                initdata();
            }
        });

        news_detial_scrol.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Undoes the hide from the load callback once the web view is taller than the
                // scroll view.
                if (news_bottom_menu_s.getVisibility() != View.VISIBLE && (  news_webview.getHeight()>news_detial_scrol.getHeight())) {
                    news_bottom_menu_s.setVisibility(View.VISIBLE);
                }

                // dy is measured from old_t, which is set on ACTION_DOWN and refreshed on the first
                // move after an ACTION_UP. canSetOldVal starts false, so moves before the first
                // ACTION_UP do not refresh it.
                if(event.getAction()==MotionEvent.ACTION_UP){
                    // Release: dy is release Y minus old_t. Down at 400 and up at 400 gives 0,
                    // which toggles the menu as a tap; up at 480 gives 80 and shows it; up at 350
                    // gives -50 and hides it.
                    showMenuByDy((int)event.getY()-old_t);
                    canSetOldVal=true;
                }
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    old_l=(int)event.getX();
                    old_t=(int)event.getY();
                }

                if(event.getAction()==MotionEvent.ACTION_MOVE){
                    if(canSetOldVal){
                        old_l=(int)event.getX();
                        old_t=(int)event.getY();
                        canSetOldVal=false;
                    }
                    // Movements of 60 px or less do nothing, so showMenuByDy never gets 0 here and
                    // a drag never toggles. Example: old_t 300, finger at 370, dy 70 shows a
                    // hidden menu.
                    if(Math.abs(event.getY()-old_t)>60){
                        showMenuByDy((int)event.getY()-old_t);
                    }
                }




                // Second pass over the same event: header stretching, independent of the menu
                // logic above.
                ViewGroup.LayoutParams lp = header_content
                        .getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // A stretch may only begin while the scroll view is at its top; the
                        // current Y becomes the baseline.
                        if (!mScaling) {
                            if (  news_detial_scrol.getScrollY() == 0) {
                                mFirstPosition = event.getY();
                            } else {
                                break;
                            }
                        }
                        // Example: widthPixels 1080 and finger 200 px below the baseline gives
                        // distance 120, so height = (1080+120)*9/16 = 675 versus the resting 607.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);// 滚动距离乘以一个系数
                        // Finger above the baseline leaves the header alone and falls through to
                        // return false, so the scroll view scrolls normally.
                        if (distance < 0) {
                            break;
                        }
                        mScaling = true;

                        // 处理放大
                        lp.width = metric.widthPixels ;
                        lp.height = (metric.widthPixels + distance) * 9 / 16;


                        header_content.setLayoutParams(lp);
                        // Consuming the move keeps the scroll view from scrolling while the header
                        // grows.
                        return true;
                    // On release both blocks run: the menu was already updated above, and here the
                    // stretch ends and the header animates back.
                    case MotionEvent.ACTION_UP:
                        mScaling = false;
                        replyImage();

                        break;
                    default:
                        break;
                }
                // Returning false lets the ScrollView handle the event itself.
                return false;
            }
        });
        // Both back buttons close the host activity.
        View.OnClickListener news_backOnClickListener=new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        };
        news_back.setOnClickListener(news_backOnClickListener);
        news_back_s.setOnClickListener(news_backOnClickListener);
        View.OnClickListener news_shareOnClickListener=new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                share_panel.showpanel();
            }
        };
        news_share.setOnClickListener(news_shareOnClickListener);
        news_share_s.setOnClickListener(news_shareOnClickListener);


        // Scroll callback from the web view: a step above 50 shows the menu, any step of 0 or less
        // hides it. Unlike showMenuByDy, 0 hides instead of toggling.
        news_webview.setOnScrollChangedCallback(new   PQDTBSCommonWebView.OnScrollChangedCallback(){
            @Override
            public void onScroll(int dx, int dy) {
                if (dy > 50 && MENU_IS_SHOW == false) {
                    MENU_IS_SHOW = true;
                    showmenupanel(true);
                }
                if (dy <= 0 && MENU_IS_SHOW) {
                    MENU_IS_SHOW = false;
                    showmenupanel(false);
                }
            }
        });

        // Both comment buttons switch the host's pager to page 1; this casts the activity, so
        // hosting the fragment in another activity throws ClassCastException.
        View.OnClickListener news_commentOnClickListener=new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((PQDSurrondDetialActivity)getActivity()).setpager(1);
            }
        };
        news_comment.setOnClickListener(news_commentOnClickListener);
        news_comment_s.setOnClickListener(news_commentOnClickListener);
    }

    int old_l=0;
    int old_t=0;
    boolean canSetOldVal=false;

    /**
     * Above 50 shows the menu if hidden, below 0 hides it if shown, exactly 0 toggles it, and 1 to
     * 50 changes nothing. The flag guards keep a second animation from starting in the same
     * direction.
     */
    public void showMenuByDy(int dy){
        if (dy > 50 && MENU_IS_SHOW == false) {
            MENU_IS_SHOW = true;
            showmenupanel(true);
        }
        if (dy < 0&& MENU_IS_SHOW) {
            MENU_IS_SHOW = false;
            showmenupanel(false);
        }
        if(dy==0){
            if (MENU_IS_SHOW) {
                MENU_IS_SHOW = false;
                showmenupanel(false);
            }
            else {
                MENU_IS_SHOW = true;
                showmenupanel(true);
            }
        }
    }
    /**
     * Animates the header from its current height h to the resting 16:9 height over 200 ms,
     * setting the width to the screen width each frame. Example: h 675, newH 607; at cVal 0.5 the
     * height is 675 - 68*0.5 = 641.
     */
    public void replyImage(){
        final ViewGroup.LayoutParams lp = header_content.getLayoutParams();
        final float f = header_content.getLayoutParams().width;
        final float h = header_content.getLayoutParams().height;

        final float newW = metric.widthPixels;
        // widthPixels is an int, so this divides in integers: 1080*9/16 = 607.
        final float newH = metric.widthPixels*9/16;

        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F)
                .setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                lp.width = (int) (newW );
                lp.height = (int) (h - (h - newH) * cVal);
                header_content.setLayoutParams(lp);
            }
        });

        anim.start();

    }

    /**
     * Fills the page from newsdata. The header is hidden and the placeholder image removed once
     * the HTML body is handed to the web view. Both comment counters get the same value. The share
     * fields are static, so they hold this item until another page writes them, and the image URL
     * is only replaced when the response has one.
     */
    private void updateinfo(){
       if(news_bottom_menu.getVisibility()!=View.VISIBLE){
           news_bottom_menu.setVisibility(View.VISIBLE);
       }


       header_content.setVisibility(View.GONE);
       news_webview.loadDataWithBaseURL(null, newsdata.getData().getBody(), "text/html", "utf-8", null);
       default_img.setVisibility(View.INVISIBLE);
       news_review_num.setText(newsdata.getData().getComment_count());
       news_review_num_s.setText(newsdata.getData().getComment_count());
       if(newsdata.getData().getImage()!=null){
           Values.ShareImageUrl=newsdata.getData().getImage();
       }

       Values.ShareTitleString=newsdata.getData().getTitle();
       Values.ShareContent =newsdata.getData().getDescription();
       Values.ShareLinkUrl=newsdata.getData().getShare_url();
    }


    /**
     * Looks the package up; getPackageInfo throws when it is not installed, which the catch
     * prints, so nothing is launched. Otherwise it starts the named activity in that package with
     * the VIEW action as an explicit intent.
     */
    public void startAnotherApp(String packageName) {
        try {
            PackageInfo packageInfo = getActivity().getPackageManager()
                    .getPackageInfo(packageName, 0);

            if (packageInfo != null) {
                ComponentName componentname = new ComponentName(packageName,
                        "com.melnedor.activity.PQDWelcomeTestActivity");
                Intent intent = new Intent();
                intent.setComponent(componentname);
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true slides the menu up from one own height below into place over 500 ms and makes it
     * visible as the slide starts; false slides it down by its own height and makes it invisible
     * when finished.
     */
    private void showmenupanel(boolean bool) {
        if (bool) {
            TranslateAnimation tani = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f);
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
                    int left = news_bottom_menu.getLeft();
                    int top = news_bottom_menu.getTop();
                    int width = news_bottom_menu.getWidth();
                    int height = news_bottom_menu.getHeight();
                    // After clearing the animation, the menu is laid out again at its current
                    // bounds so it rests in its final place.
                    news_bottom_menu.clearAnimation();
                    news_bottom_menu.layout(left, top, left + width, top + height);
                }
            });
        } else {
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF,
                    1.0f);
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
                    // Hiding only at the end lets the downward slide stay visible while it runs.
                    news_bottom_menu.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

}
