/*
 * Runs the user profile screen, which shows either a logged-in panel or a login prompt depending
 * on the user info cached by CacheManager and held on the MyApplication object. onCreate loads
 * that cached user, binds views in initview and then wires click handlers in initListener. Each
 * time the screen returns, onResume reloads the cache, fills the profile and sets the shared
 * Values fields that ShareLogic and the copy action read. For a logged-in user, onResume also asks
 * the server through OK for fresh user info and points. getUserInfo then either saves the fresh
 * profile and request headers or clears the login and reruns onResume.
 */
package com.melnedor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.constant.RestApi;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.model.PQDLoginRoot;
import com.melnedor.activity.model.PointNow;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDFastBlurUtil;
import com.melnedor.activity.utils.ShareLogic;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youzan.sdk.YouzanSDK;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class PQDUserActivity extends MyAppCompatActivity
{
    //返回按钮
    ImageView back ;
    //用户姓名
    TextView nickName ;
    //邀请码
    TextView bindButton ;
    //分享邀请码
    TextView inviteCode ;
    //登陆后的视图
    RelativeLayout loginedPanel ;
    //我的收藏
    RelativeLayout listview_user_item_my_collection_code_RelativeLayout ;
    //系统设置
    RelativeLayout listview_user_item_setup_code_RelativeLayout ;
    /**
     * Row that opens the share-code screen, reached only when CommonUtils.checkLogin passes.
     */
    RelativeLayout shareCodeBar ;
    //未登陆的视图
    LinearLayout unloginPanel ;
    //用户头像
    SimpleDraweeViewEx	userHeadThumb ;

    /**
     * Points icon, made visible only after a points response arrives and hidden again in the
     * logged-out branch of onResume.
     */
    private  ImageView      img_point;

    /**
     * Holds the current points followed by a suffix once getPoints answers, or a prompt text while
     * logged out.
     */
    private TextView tv_integral;

    /**
     * Tapping this opens the points detail screen, gated by the login check.
     */
    LinearLayout ll_integral_mall;

    /**
     * Tapping this opens the points task screen, gated by the login check.
     */
    LinearLayout ll_integral_task;

    //分享面板
    RelativeLayout share_panel_RelativeLayout ;

    /**
     * Each share button passes its platform to ShareLogic.share; the title, text, image and link
     * come from the Values fields that onResume last wrote.
     */
    protected ImageView     share_weixin_circle ;
    //微信好友
    protected ImageView		share_weixin ;
    //qq
    protected ImageView		share_qq ;
    protected ImageView		share_qq_space ;
    //新浪
    protected ImageView		share_sina ;
    //复制
    protected ImageView		share_copy ;
    protected ImageView		share_sms ;
    protected ImageView		share_email ;
    /**
     * Hides the share panel by sliding it down through showsharepanel(false).
     */
    protected ImageView		share_close ;

    protected TextView share_weixin_circle_text ;
    protected TextView share_weixin_text ;
    protected TextView share_qq_text ;
    protected TextView share_qq_space_text ;
    protected TextView share_sina_text ;
    protected TextView share_copy_text ;
    protected TextView share_sms_text ;
    protected TextView share_email_text ;

    /**
     * Copies the user's invitation code; it is shown only when that code is non-empty, and both
     * initview and onResume decide this.
     */
    protected Button activity_login_layout_submit_Button ;

    /**
     * Background image that OK.displayImg fills from the user's photo in onResume.
     */
    ImageView userThumbBg ;

    /**
     * Set in onCreate; the copy button and getUserInfo's failure path read or change the user
     * through this reference.
     */
    private MyApplication application ;
    /**
     * Shows a QR image built by Create2DCode from RestApi.PQDShareInterface when the views are
     * bound.
     */
    ImageView share_slogon_panel_erweima ;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_layout);
        //取出application对象
        application = (MyApplication) getApplicationContext() ;
        // The cached user must be on the application before initview, because initview reads its
        // invitation code to decide whether the copy button is visible.
        application.setUserinfo(CacheManager.getUserInfo(this));
        // Views are looked up before listeners are attached, since initListener calls
        // setOnClickListener on fields that are null until initview has run.
        initview();
        initListener() ;
    }

    private void initListener()
    {
        // In the logged-out state this panel opens the login screen with a slide-up transition.
        unloginPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登陆
                Intent intent = new Intent();
                intent.setClass(PQDUserActivity.this, PQDLoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
            }
        });
        //点击头像进入设置页面
        userHeadThumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AcJump.openUserPerfectDataActivity(PQDUserActivity.this);
            }
        });
        //收藏
        listview_user_item_my_collection_code_RelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(CommonUtils.checkLogin(PQDUserActivity.this)){
                    AcJump.openMyCollectionActivity(PQDUserActivity.this);
                }
            }
        });

        //积分
        ll_integral_mall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(CommonUtils.checkLogin(PQDUserActivity.this)){
                    AcJump.openIntegralDetailsActivity(PQDUserActivity.this);
                }
            }
        });

        //积分
        ll_integral_task.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(CommonUtils.checkLogin(PQDUserActivity.this)){
                    AcJump.openIntegralTaskActivity(PQDUserActivity.this);
                }
            }
        });

        //邀请码
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own text stores the bind state: onResume sets "绑定" (Bind) when the
                // user has no bind code, and any other text, such as "已绑定" (Bound), only gives a
                // toast.
                if(bindButton.getText().toString().equals("绑定")){
                    if(CommonUtils.checkLogin(PQDUserActivity.this)){
                        BindDialog() ;
                    }
                }else{
                    Toast.makeText(PQDUserActivity.this, "已绑定邀请码", Toast.LENGTH_SHORT).show() ;
                }
            }
        });
        shareCodeBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(CommonUtils.checkLogin(PQDUserActivity.this)){
                    AcJump.openShareCodeActivity(PQDUserActivity.this);
                }
            }
        });
        //系统设置
        listview_user_item_setup_code_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcJump.openSetUpActivity(PQDUserActivity.this);
            }
        });
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PQDUserActivity.this.finish();
            }
        });

        share_weixin_circle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDUserActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        share_weixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDUserActivity.this, SHARE_MEDIA.WEIXIN);
            }
        });

        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDUserActivity.this, SHARE_MEDIA.QQ);
            }
        });

        share_qq_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDUserActivity.this, SHARE_MEDIA.QZONE);
            }
        });

        share_sina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDUserActivity.this, SHARE_MEDIA.SINA);
            }
        });

        share_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies whatever link the last onResume stored: the invitation link when logged
                // in, the general share link otherwise.
                CommonUtils.copytoClipBoard(PQDUserActivity.this, Values.ShareLinkUrl);
            }
        });

        share_sms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDUserActivity.this, SHARE_MEDIA.SMS);
            }
        });

        share_email.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDUserActivity.this, SHARE_MEDIA.EMAIL);
            }
        });

        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showsharepanel(false);
            }
        });

        activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Reads the invitation code from the application at click time, so it always
                // matches the user most recently loaded or saved.
                CommonUtils.copytoClipBoard(PQDUserActivity.this, application.getUserinfo().getInvitation_code());
            }
        });
    }

    private void initview()
    {
        share_weixin_circle = (ImageView) findViewById(R.id.share_weixin_circle);

        share_weixin = (ImageView) findViewById(R.id.share_weixin);

        share_qq = (ImageView) findViewById(R.id.share_qq);

        share_qq_space = (ImageView) findViewById(R.id.share_qq_space);

        share_sina = (ImageView) findViewById(R.id.share_sina);

        share_copy = (ImageView) findViewById(R.id.share_copy);

        share_sms = (ImageView) findViewById(R.id.share_sms);

        share_email = (ImageView) findViewById(R.id.share_email);

        share_panel_RelativeLayout = (RelativeLayout) findViewById(R.id.share_panel_RelativeLayout);

        share_close = (ImageView) findViewById(R.id.share_close);

        share_weixin_circle_text = (TextView) findViewById(R.id.share_weixin_circle_text);

        share_weixin_text = (TextView) findViewById(R.id.share_weixin_text);

        share_qq_text = (TextView) findViewById(R.id.share_qq_text);

        share_qq_space_text = (TextView) findViewById(R.id.share_qq_space_text);

        share_sina_text = (TextView) findViewById(R.id.share_sina_text);

        share_copy_text = (TextView) findViewById(R.id.share_copy_text);

        share_sms_text = (TextView) findViewById(R.id.share_sms_text);

        share_email_text = (TextView) findViewById(R.id.share_email_text);

        activity_login_layout_submit_Button = (Button) findViewById(R.id.activity_login_layout_submit_Button);

        //未登陆的视图
        unloginPanel = (LinearLayout) findViewById(R.id.activity_user_layout_unlogin_LinearLayout) ;
        //用户头像
        userHeadThumb = (SimpleDraweeViewEx) findViewById(R.id.login_user_thumb);
        //我的收藏
        listview_user_item_my_collection_code_RelativeLayout = (RelativeLayout) findViewById(R.id.listview_user_item_my_collection_code_RelativeLayout) ;
        //邀请码
        bindButton = (TextView) findViewById(R.id.listview_user_item_my_invitation_code_Button) ;
        //分享码
        shareCodeBar = (RelativeLayout) findViewById(R.id.listview_user_item_my_share_code_RelativeLayout) ;
        //系统设置
        listview_user_item_setup_code_RelativeLayout = (RelativeLayout) findViewById(R.id.listview_user_item_setup_code_RelativeLayout) ;
        //返回按钮
        back = (ImageView) findViewById(R.id.activity_user_layout_back_ImageView) ;
        //登陆后的视图
        loginedPanel = (RelativeLayout) findViewById(R.id.activity_user_layout_login_RelativeLayout) ;
        //名字
        nickName = (TextView) findViewById(R.id.activity_user_layout_login_name_TextView) ;
        //邀请码
        inviteCode = (TextView) findViewById(R.id.listview_user_item_my_share_code_TextView) ;
        //头像
        userThumbBg = (ImageView) findViewById(R.id.user_thumb_bg) ;
        //积分
        ll_integral_mall = (LinearLayout) findViewById(R.id.ll_integral_mall) ;
        //积分任务
        ll_integral_task = (LinearLayout) findViewById(R.id.ll_integral_task) ;
        //积分
        tv_integral = (TextView) findViewById(R.id.tv_integral) ;
        //积分图片
        img_point=(ImageView)findViewById(R.id.img_point);
        //判断登陆状态
        final MyApplication application = (MyApplication) getApplicationContext() ;
        // The copy button appears only when a user exists and its invitation code is neither null
        // nor ""; onResume checks this again on every return.
        if(application.getUserinfo()!=null&&application.getUserinfo().getInvitation_code()!=null
                &&!"".equals(application.getUserinfo().getInvitation_code())){
            //判断是否登陆成功，如果登陆成功，才出现复制邀请码
            activity_login_layout_submit_Button.setVisibility(View.VISIBLE) ;
            activity_login_layout_submit_Button.setText("复制邀请码 "+application.getUserinfo().getInvitation_code()+" 给好友") ;
        }else{
            activity_login_layout_submit_Button.setVisibility(View.GONE) ;
        }
        share_slogon_panel_erweima = (ImageView) findViewById(R.id.share_slogon_panel_erweima);
        // If ZXing cannot encode the string, the trace is printed and the QR view keeps whatever
        // image the layout gives it.
        try {
            share_slogon_panel_erweima.setImageBitmap(Create2DCode(RestApi.PQDShareInterface));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填写邀请码弹出框
     */
    public void BindDialog()
    {
        // The dialog is shown first, and its window then gets the custom layout through
        // setContentView, which replaces the AlertDialog's default content.
        final AlertDialog dlg = new AlertDialog.Builder(PQDUserActivity.this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        // Clearing these two flags lets the EditText in the custom layout take focus and receive
        // keyboard input, and SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open with the
        // dialog.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_inviting_layout);
        /**
         *定义dialog中各控件，用于响应事件设置
         */
        TextView view = (TextView) window.findViewById(R.id.dialog_title_texview);
        final EditText dialog_title_editText = (EditText) window .findViewById(R.id.dialog_title_editText);
        Button okButton = (Button) window.findViewById(R.id.dialog_btn_ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the input is checked, so after an empty entry the user
                // only sees the toast and must open the dialog again.
                dlg.cancel();
                // Any non-empty text is sent as typed with no trimming; for example a single space
                // has length 1 and goes to the server.
                if (dialog_title_editText.getText().toString().length() > 0) {
                        /*
                         * 发起网络请求
						 */
                    NetworkRequest(dialog_title_editText);
                }else{
                    Toast.makeText(PQDUserActivity.this, "请输入正确的邀请码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button cancelButton = (Button) window.findViewById(R.id.dialog_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    /**
     * 发起网络请求
     */
    protected void NetworkRequest(final EditText dialog_title_editText)
    {
        OK.postInvitationcode(PQDUserActivity.this,dialog_title_editText.getText().toString(), new MyCallBack() {
            @Override
            public void onResponse(Object response)
            {
                // On success the button is restyled as bound and the returned bind code is written
                // onto the in-memory user, so later reads of getBind_code see it.
                PQDLoginRoot root = (PQDLoginRoot) response;
                bindButton.setText("已绑定");
                ColorStateList csl1 = getResources().getColorStateList(R.color.gray);
                bindButton.setBackgroundResource(R.color.white);
                bindButton.setTextColor(csl1);
                MyApplication  application = (MyApplication) getApplicationContext();
                application.getUserinfo().setBind_code(root.getData().getBind_code());
                //清除输入框
                dialog_title_editText.setText("");
                Toast.makeText(PQDUserActivity.this, "绑定邀请码成功", Toast.LENGTH_SHORT).show() ;
            }

            @Override
            public void onError(int id, String msg) {
                // Only the numeric id is shown, prefixed with "E"; for example id 3 gives "E3",
                // and msg is not displayed.
                Toast.makeText(PQDUserActivity.this, "E"+ id, Toast.LENGTH_SHORT).show() ;
            }
        });
    }


    /**
     * 显示分享面板
     * @param show
     */
    private void showsharepanel(boolean show)
    {
        // With RELATIVE_TO_SELF, a Y value of 1.0 means an offset equal to the panel's own height,
        // so showing starts one panel-height below and slides up to 0 over 500 ms.
        if(show)
        {
            //从下向上移动
            TranslateAnimation tani = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            tani.setDuration(500);
            share_panel_RelativeLayout.startAnimation(tani);
            tani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Visibility is switched on when the animation starts, so the panel first
                    // appears at its offset start position rather than in place.
                    share_panel_RelativeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // getWidth and getHeight are added to left and top to rebuild right and
                    // bottom; after clearAnimation the panel is laid out again at its resting
                    // position.
                    int left = share_panel_RelativeLayout.getLeft();
                    int top = share_panel_RelativeLayout.getTop();
                    int right = share_panel_RelativeLayout.getWidth();
                    int bottom = share_panel_RelativeLayout.getHeight();
                    share_panel_RelativeLayout.clearAnimation();
                    share_panel_RelativeLayout.layout(left, top, left + right, top + bottom);
                }
            });
        }else
        {
            //从上向下移动
            TranslateAnimation tani = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
            tani.setDuration(500);
            share_panel_RelativeLayout.startAnimation(tani);
            tani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    share_panel_RelativeLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 获取积分
     */
    private void getPoints(){
        // Errors are ignored, so the points text keeps whatever onResume or an earlier response
        // set.
        OK.pointsNow(PQDUserActivity.this, new MyCallBack() {
            @Override
            public void onError(int errorNo, String strMsg) {
            }
            @Override
            public void onResponse(Object response) {
                //获取当前积分返回的结果
                PointNow pointNow = (PointNow) response;
                // The points value is concatenated with the "分" suffix; for example data 120 is
                // shown as "120分".
                tv_integral.setText((pointNow.getData()+"分"));
                img_point.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        OK.getUserInfo(PQDUserActivity.this, new MyCallBack() {
            @Override
            public void onError(int errorNo, String strMsg) {
            }
            @Override
            public void onResponse(Object response) {
                //获取用户信息返回的结果
                PQDLoginRoot root = (PQDLoginRoot) response;
                //错误，清除用户信息
                if (root.getStatus_code() != 200) {
                    application.clearUserInfo();
                    YouzanSDK.userLogout(PQDUserActivity.this);

                    onResume();
                } else { //正常，保存数据（最新数据）
                    // A 200 response replaces the in-memory user and the request headers with the
                    // server's latest values.
                    saveAppUserInfo(response);
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        //取出Application对象
        MyApplication application = (MyApplication) getApplicationContext() ;
        // The cache is reloaded on every resume, so changes made on the login or settings screens
        // appear when the user comes back here.
        application.setUserinfo(CacheManager.getUserInfo(this));
        // Logged in means a non-null user whose token is neither null nor "".
        if(application.getUserinfo()!=null&&application.getUserinfo().getUser_token()!=null
                &&!"".equals(application.getUserinfo().getUser_token())){
            back.setBackgroundResource(R.mipmap.bottom_back_white);
            // The share link is the share interface address with the invitation code appended, and
            // the share text repeats that same code.
            Values.ShareLinkUrl = RestApi.PQDShareInterface+application.getUserinfo().getInvitation_code();
            Values.ShareImageUrl = application.getUserinfo().getPhoto();
            Values.ShareTitleString = "我在『圈点』，等你来！";
            Values.ShareContent = "【邀请码：" + application.getUserinfo().getInvitation_code() + "】向你推荐『圈点』客户端，乐享本地化新闻资讯、生活服务！";
            //登陆
            unloginPanel.setVisibility(View.GONE) ;
            loginedPanel.setVisibility(View.VISIBLE) ;
            userHeadThumb.setUrl(application.getUserinfo().getPhoto());
            // The photo URL goes to OK.displayImg together with the background view and the head
            // view.
            OK.displayImg(userThumbBg, application.getUserinfo().getPhoto(), 0, this,userHeadThumb) ;
            nickName.setText(application.getUserinfo().getNickname()) ;
            inviteCode.setText(application.getUserinfo().getInvitation_code()) ;
            activity_login_layout_submit_Button.setText("复制邀请码 "+application.getUserinfo().getInvitation_code()+" 给好友") ;
            // The label is set even when the code is empty, but the button is then GONE, so that
            // text is never seen.
            activity_login_layout_submit_Button.setVisibility(TextUtils.isEmpty(application.getUserinfo().getInvitation_code()) ? View.GONE : View.VISIBLE) ;
            //取出是否绑定邀请码
            if(!TextUtils.isEmpty(application.getUserinfo().getBind_code()))
            {
                bindButton.setText("已绑定") ;
                ColorStateList csl1 = getResources().getColorStateList(R.color.gray);
                bindButton.setBackgroundResource(R.color.white);
                bindButton.setTextColor(csl1);
            }else{
                ColorStateList csl1 = getResources().getColorStateList(R.color.white);
                bindButton.setBackgroundResource(R.drawable.button_yellow_bg);
                bindButton.setText("绑定") ;
                bindButton.setTextColor(csl1);
            }
            // Both requests run on every resume while logged in, and their callbacks refresh the
            // profile and the points.
            getUserInfo();
            getPoints();
        }else{
            // In the logged-out branch the share fields are reset to general text and link, and
            // every profile field from the logged-in branch is cleared or hidden.
            back.setBackgroundResource(R.mipmap.bottom_back);
            Values.ShareImageUrl = "http://img.example/img/weixin.png";
            Values.ShareTitleString = "青岛人必备的神器『圈点』，快来下载吧！";
            Values.ShareContent = "『圈点』专注于本地化新闻资讯与生活服务。大家都在用，你还等什么？";
            Values.ShareLinkUrl = RestApi.PQDUnLoginShareInterface;
            //没登陆
            unloginPanel.setVisibility(View.VISIBLE) ;
            loginedPanel.setVisibility(View.GONE) ;
            activity_login_layout_submit_Button.setVisibility(View.GONE) ;
            ColorStateList csl1 = getResources().getColorStateList(R.color.white);
            bindButton.setBackgroundResource(R.drawable.button_yellow_bg);
            bindButton.setText("绑定") ;
            bindButton.setTextColor(csl1);
            nickName.setText("");
            inviteCode.setText("");
            tv_integral.setText("赚取积分惊喜不断");
            img_point.setVisibility(View.GONE);
        }
        if ("null".equals(OK.getHeader(this).getNetwork()))
        {
            String b = "10";
            int radius = 0;
            Bitmap srcBitap = null ;
            if(TextUtils.isEmpty(b)){
                radius = 0;
            }else{
                if(radius < 0){
                    radius = 10;
                }else{
                    radius = Integer.parseInt(b);
                }
            }
            Bitmap newBmap = null ;
            if(srcBitap==null){
                srcBitap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.head);
            }
            //获取需要设置高斯模糊的bitmap图片
            newBmap =PQDFastBlurUtil.toBlur(srcBitap, radius);
        }
    }

    /**
     * The size is given to the encoder, so the bitmap is never scaled afterwards; scaling would
     * blur the modules and make the code unreadable.
     */
    public static Bitmap Create2DCode(String str) throws WriterException
    {
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, 300, 300);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Only set modules become opaque black; every other entry keeps the array's
                // default 0, which in ARGB_8888 is fully transparent.
                if (matrix.get(x, y))
                {
                    pixels[y * width + x] = 0xff000000;
                }

            }
        }

        // ARGB_8888 keeps the alpha channel, so the unset cells stay transparent in the finished
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        //通过像素数组生成bitmap,具体参考api
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * Loads the bitmap from the url on a background thread, blurs it and sets it to the image view
     *
     * @param photo url address for bitmap
     */
    protected void GetUrlBitmap(final String photo, final ImageView imageView,final String pattern)
    {
        // Fetching and blurring run on a new thread; the result goes back through
        // MyApplication.runOnUIThread because views may be changed only on the main thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                //获取图片资源
                int radius = 0;
                // An empty pattern gives radius 0; otherwise the pattern is parsed, for example
                // "10" gives 10, and text that is not a number throws NumberFormatException on the
                // worker thread.
                if(TextUtils.isEmpty(pattern)){
                    radius = 0;
                }else{
                    if(radius < 0){
                        radius = 10;
                    }else{
                        radius = Integer.parseInt(pattern);
                    }
                }
                final Bitmap newBmap = PQDFastBlurUtil.GetUrlBitmap(photo, radius);
                MyApplication.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null view is skipped, and the blurred bitmap is simply dropped.
                        if(imageView != null){
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            //设置高斯模糊的图片
                            imageView.setImageBitmap(newBmap);
                        }
                    }
                });
            }
        }).start();
    }



    /**
     * 处理图片
     *
     * @param url
     * @param w
     * @param h
     * @return
     */
    public Bitmap returnBitMap(String url, int w, int h)
    {
        //options对象
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;

        try
        {
            // The connection is opened and read in the calling thread, so this method cannot run
            // on the main thread, where Android throws NetworkOnMainThreadException for network
            // access.
            URL myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            int width = opts.outWidth;
            int height = opts.outHeight;
            float scaleWidth = 0.f, scaleHeight = 0.f;
            //宽或高大于期望值时才进行缩放
            if (width > w || height > h)
            {
                //获取宽高缩放系数
                scaleWidth = ((float) width) / w;
                scaleHeight = ((float) height) / h;
            }
            opts.inJustDecodeBounds = false;

            //这里缩放处理一致
            float scale = Math.max(scaleWidth, scaleHeight);
            opts.inSampleSize = (int) scale;
            WeakReference<Bitmap> weak = new WeakReference<Bitmap>(
                    bitmap);
            //获取最终的图片--bitmap
            bitmap = Bitmap.createScaledBitmap(weak.get(), w, h, true);
        } catch (MalformedURLException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // The stream is closed and the connection dropped on every path, including after an
            // exception.
            if (is != null)
            {
                try
                {
                    is.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (conn != null)
            {
                conn.disconnect();
            }
        }

        return bitmap;
    }

    /**
     * 保存用户信息
     * @param response
     */
    private void saveAppUserInfo(Object response) {
        // Each field of the response data is copied into a new MoUserInfo, which then replaces the
        // application's user object.
        PQDLoginRoot root = (PQDLoginRoot) response;
        MyApplication application = (MyApplication) getApplicationContext();
        MoUserInfo userInfo = new MoUserInfo();
        userInfo.setUserid(root.getData().getUserid());
        userInfo.setUser_token(root.getData().getUser_token());
        userInfo.setPhoto(root.getData().getPhoto());
        userInfo.setUsername(root.getData().getUsername());
        userInfo.setPhone(root.getData().getPhone());
        userInfo.setNickname(root.getData().getNickname());
        userInfo.setSex(root.getData().getSex());
        userInfo.setInvitation_code(root.getData().getInvitation_code());
        userInfo.setTimeout(root.getData().getTimeout());
        userInfo.setBind_code(root.getData().getBind_code());
        application.setUserinfo(userInfo);
        //更新头部
        HashMap<String, String> map = new HashMap<>();
        map.put(Values.HEADER_KEY_USER_ID, "" + userInfo.getUserid());
        map.put(Values.HEADER_KEY_AUTHORIZATION, userInfo.getUser_token());
        OK.uptHeader(map);
    }
}
