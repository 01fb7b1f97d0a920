/*
 * Hosts a two-page message center: a ViewPager holding two SQDMsgCenterFragment pages, told apart
 * by a "type" argument, with two tab labels and a red cursor image that slides under the selected
 * tab. onCreate runs initview, initdata and initlistener in that order. initdata loads the two
 * saved latest times as ints, which the public getters expose, and builds the pages; its call to
 * initcursorloc sets offset and curimgwidth before initlistener reads them. Selecting the second
 * page animates the cursor and shows a login prompt when no token is held.
 */
package com.selravel.smartqingdao;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.adapters.SQDViewPagerAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.dialogs.SimpleContentYesDialog;
import com.selravel.smartqingdao.fragments.SQDMsgCenterFragment;
import com.selravel.smartqingdao.listeners.SQDActivityBackOnClickListener;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;

/**
 * 消息中心
 */
public class SQDMsgCenterActivity extends FragmentActivity {
    ViewPager activity_msg_center_viewpager;
    SQDViewPagerAdapter adapter;
    SQDApplication app;
    TextView msg_center_tab_one,msg_center_tab_two;
    ImageView msg_center_red_img_cursor;
    /**
     * Left margin, in pixels, that centers the cursor under the first tab; set in initcursorloc.
     */
    private int offset = 0;
    /**
     * tabindex records the page last selected; curimgwidth is the cursor image width in pixels.
     */
    private int tabindex=0,curimgwidth=0;
    TextView activity_title_layout_titlename;
    ImageView activity_title_layout_backimg;
    /**
     * Integer.parseInt throws NumberFormatException if a stored value is not an integer, which
     * would fail onCreate.
     */
    private int uptTimeForSys = 0;//系统推送
    private int uptTimeForUser = 0;//用户推送

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_msg_center_layout);
        app = (SQDApplication) getApplicationContext();
        // Runs first because initdata and initlistener dereference the views it looks up.
        initview();
        initdata();
        initlistener();
    }

    private void initview() {
        activity_msg_center_viewpager = (ViewPager)findViewById(R.id.activity_msg_center_viewpager);
        msg_center_tab_one = (TextView) findViewById(R.id.msg_center_tab_one);
        msg_center_tab_two = (TextView)findViewById(R.id.msg_center_tab_two);
        msg_center_red_img_cursor = (ImageView)findViewById(R.id.msg_center_red_img_cursor);
        activity_title_layout_titlename = (TextView)findViewById(R.id.activity_title_layout_titlename);
        activity_title_layout_backimg = (ImageView)findViewById(R.id.activity_title_layout_backimg);
    }

    /**
     * Returns 0 until initdata has loaded the stored value.
     */
    public int getUptTimeForSys() {
        return uptTimeForSys;
    }

    public int getUptTimeForUser() {
        return uptTimeForUser;
    }

    private void initdata() {
        SharedPrefernecesUtil.setMsgCountData_MsgIsRead(this);
        activity_title_layout_titlename.setText("消息中心");
        activity_title_layout_backimg.setVisibility(View.VISIBLE);
        activity_title_layout_backimg.setOnClickListener(new SQDActivityBackOnClickListener(this,null));
        uptTimeForSys = Integer.parseInt(SharedPrefernecesUtil.getRecentTime_MsgCenter_systemMsg(this));//系统推送
        uptTimeForUser = Integer.parseInt(SharedPrefernecesUtil.getRecentTime_MsgCenter_userMsg(this));//用户推送
        // The two tabs are added before setAdapter, so the pager sees both pages at once.
        adapter = new SQDViewPagerAdapter(getSupportFragmentManager(), this, true);
        Bundle bundle;
        bundle = new Bundle();
        // Page 0 gets type 1 and page 1 gets type 2; both pages share one fragment class, so this
        // argument is what tells them apart.
        bundle.putInt("type", 1);
        adapter.addTab(SQDMsgCenterFragment.class, bundle);

        bundle = new Bundle();
        bundle.putInt("type", 2);
        adapter.addTab(SQDMsgCenterFragment.class, bundle);
        activity_msg_center_viewpager.setAdapter(adapter);
        // Must run before initlistener, whose listener reads offset and curimgwidth once, when it
        // is created.
        initcursorloc();
    }
    private void showLoginDialog(){
        // An empty token stands for "not logged in", whether the login model is absent or holds an
        // empty token.
        String token = app.getSQDLoginOneModel()==null?"":app.getSQDLoginOneModel().getToken();
        if("".equals(token)){
            final SimpleContentYesDialog dialog = new SimpleContentYesDialog(this,"提示：请先登陆","确定");
            dialog.setClicklistener(new SimpleContentYesDialog.ClickListenerInterface() {
                @Override
                public void doYes() {
                    // Switching back to page 0 fires onPageSelected(0), which slides the cursor
                    // back under the first tab.
                    activity_msg_center_viewpager.setCurrentItem(0);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    private void initlistener() {
        activity_msg_center_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Distance between the two cursor positions, computed once. With a 1080px screen and a
            // 100px image, offset is 220, so offone is 2*220+100 = 540, half the screen width.
            int offone = offset*2+curimgwidth;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                Animation animation = null;
                // The adapter holds exactly two tabs, so position is 0 or 1.
                switch (position) {
                    case 0:
                        // TranslateAnimation deltas are relative to the view's laid-out place, so
                        // this moves the cursor from offone back to 0.
                        animation = new TranslateAnimation(offone, 0, 0, 0);
                        break;
                    case 1:
                        animation = new TranslateAnimation(0, offone, 0, 0);
                        // The dialog appears only when there is no token; its button returns the
                        // pager to page 0.
                        showLoginDialog();
                        break;
                }
                // Fill-after keeps the cursor drawn at the end point, because the view itself is
                // never moved; without it the cursor would snap back under the first tab.
                animation.setFillAfter(true);
                animation.setDuration(300);
                msg_center_red_img_cursor.startAnimation(animation);
                tabindex = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The indices match page positions, so a tap goes through the same onPageSelected path as
        // a swipe.
        msg_center_tab_one.setOnClickListener(new clicklistener(0));
        msg_center_tab_two.setOnClickListener(new clicklistener(1));

    }
    private void initcursorloc(){
        // Decoding the drawable gives its pixel width at the device's density, which is used as
        // the cursor width.
        curimgwidth = BitmapFactory.decodeResource(getResources(),R.drawable.detail_line).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // With screenW 720 and a 60px image, offset is (360-60)/2 = 150, centering the image
        // within the left half.
        offset = (screenW/2-curimgwidth)/2;//居中显示
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        // Sets the cursor's resting place; later moves are animations relative to this matrix
        // position.
        msg_center_red_img_cursor.setImageMatrix(matrix);
    }
    /**
     * Moves the pager to a fixed page; the pager's listener then animates the cursor.
     */
    class clicklistener implements View.OnClickListener{
        int type = 0;
        public clicklistener(int type){
            this.type = type;
        }
        @Override
        public void onClick(View v) {
            activity_msg_center_viewpager.setCurrentItem(type);
        }
    }
}
