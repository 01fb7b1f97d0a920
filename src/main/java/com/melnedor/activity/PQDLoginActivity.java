/*
 * Signs a user in either with a username and password or through a WeChat, QQ or Sina Weibo
 * account authorized via the Umeng social SDK. The password path posts both fields with
 * OK.postLogin. The third-party path authorizes, fetches the platform profile, maps it into a
 * MoThirdLoginUserInfo and posts it with OK.postThirdLogin. Both server paths end in
 * saveAppUserInfo, which stores the user in MyApplication and replaces the request headers, and
 * then the screen finishes. onActivityResult hands results on to UMShareAPI, and onResume closes
 * the screen whenever CommonUtils reports a login.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.MoThirdLoginUserInfo;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.model.PQDLoginRoot;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.Values;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PQDLoginActivity extends MyAppCompatActivity {
    EditText    activity_login_layout_user_EditText,
                activity_login_layout_password_EditText;
    ImageView   activity_login_layout_password_display_ImageView,
                activity_login_layout_close_ImageView;
    Button      activity_login_layout_register_Button,
                activity_login_layout_submit_Button,
                activity_login_layout_forget_button;
    /**
     * Containers for the three third-party options; onCreate hides each one whose client app is
     * not installed, so its click handler can never fire.
     */
    LinearLayout wxBtn,qqBtn,sinaBtn;

    TextView    activity_login_layout_weixin_TextView,
                activity_login_layout_qq_TextView,
                activity_login_layout_weibo_TextView,
                activity_login_layout_third_TextView;
    /**
     * True while the password is masked; each tap on the eye icon flips it along with the icon and
     * the input type.
     */
    Boolean display = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        //微信未安装时隐藏微信登录按钮
        if (!CommonUtils.isWeixinAvilible(this)){
            wxBtn.setVisibility(View.GONE);
        }
        //Q-Q未安装时隐藏qq登录按钮
        if (!CommonUtils.isQQClientAvailable(this)){
            qqBtn.setVisibility(View.GONE);
        }
        //新浪微博未安装时隐藏微博登录按钮
        if (!CommonUtils.isSinaWeiboAvailable(this)){
            sinaBtn.setVisibility(View.GONE);
        }
        //点击关闭按钮，直接关闭界面
        activity_login_layout_close_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击用户注册跳转到注册界面
        activity_login_layout_register_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The register screen opens on top without finishing this one, so onResume runs
                // here again on return and can close this screen if a login now exists.
                AcJump.openRegisterActivity(PQDLoginActivity.this);
            }
        });
        //点击忘记密码
        activity_login_layout_forget_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcJump.openForgetActivity(PQDLoginActivity.this);
            }
        });

        //点击密码明文显示/密文显示
        activity_login_layout_password_display_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(display){
                    display = false;
                    activity_login_layout_password_display_ImageView.setBackgroundResource(R.mipmap.register_display2);
                    activity_login_layout_password_EditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    display = true;
                    activity_login_layout_password_display_ImageView.setBackgroundResource(R.mipmap.register_display1);
                    activity_login_layout_password_EditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        //提交登录信息
        activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Username is checked before password, so with both empty only the username prompt
                // shows; only an exactly empty string is rejected, so whitespace-only input
                // passes.
                if ("".equals(activity_login_layout_user_EditText.getText().toString())){
                    Toast.makeText(PQDLoginActivity.this,"请输入用户名",Toast.LENGTH_SHORT).show();
                }else if ("".equals(activity_login_layout_password_EditText.getText().toString())){
                    Toast.makeText(PQDLoginActivity.this,"请输入密码",Toast.LENGTH_SHORT).show();
                }else{
                    // Dim the button, show a busy label and block clicks; the callbacks in login
                    // restore it.
                    activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
                    activity_login_layout_submit_Button.setText("正在登录");
                    activity_login_layout_submit_Button.setClickable(false);
                    login();
                }
            }
        });
        //微信登录
        wxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doThirdLogin(SHARE_MEDIA.WEIXIN);
            }
        });
        //QQ登录
        qqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doThirdLogin(SHARE_MEDIA.QQ);
            }
        });
        //微博登录
        sinaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doThirdLogin(SHARE_MEDIA.SINA);
            }
        });
    }
    //三方登录
    private void doThirdLogin(final SHARE_MEDIA shareMedia){
        LogEx.L("doThirdLogin");
        // Held in a final local so the nested callback can reuse the same instance for the profile
        // fetch.
        final UMShareAPI mShareAPI = UMShareAPI.get(this);

        // Two stages: authorize first, and fetch the profile only after authorization succeeds.
        // Authorization errors and cancels show a toast, while the profile fetch's error and
        // cancel callbacks do nothing, so the flow simply stops there.
        mShareAPI.doOauthVerify(this, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogEx.L("doThirdLogin 登陆成功");
                // This toast marks authorization only; the server login still follows in
                // postLogin.
                Toast.makeText(PQDLoginActivity.this, "登录完成", Toast.LENGTH_SHORT).show();

                //获取用户资料
                mShareAPI.getPlatformInfo(PQDLoginActivity.this, shareMedia, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        MoThirdLoginUserInfo userInfo = new MoThirdLoginUserInfo();
                        // The platform becomes the numeric type the server receives: QQ 1, WeChat
                        // 2, Sina 3; any other platform leaves the object's default value.
                        if (platform == SHARE_MEDIA.QQ){
                            userInfo.setLoginType(1);
                        }else if (platform == SHARE_MEDIA.WEIXIN){
                            userInfo.setLoginType(2);
                        }else if (platform == SHARE_MEDIA.SINA){
                            userInfo.setLoginType(3);
                        }

                        Set<String> keys = data.keySet();
                        // Both uid and openid fill the uid field, so if both keys are present,
                        // whichever the key set yields later overwrites the other; keys not listed
                        // here are ignored.
                        for (String key : keys){
                            if (key.equals("uid")){
                                userInfo.setUid(data.get(key));
                            }else if (key.equals("openid")){
                                userInfo.setUid(data.get(key));
                            }else if (key.equals("screen_name")){
                                userInfo.setScreen_name(data.get(key));
                            }else if (key.equals("profile_image_url")){
                                userInfo.setProfile_image_url(data.get(key));
                            }
                        }
                        postLogin(userInfo);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogEx.L("doThirdLogin 登陆错误"+t.getMessage());
                Toast.makeText(PQDLoginActivity.this, "登录错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogEx.L("doThirdLogin 登陆取消");
                Toast.makeText(PQDLoginActivity.this, "登录取消", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void postLogin(MoThirdLoginUserInfo userInfo) {
        // The login type is sent as text through string concatenation, e.g. WeChat's 2 becomes
        // "2".
        OK.postThirdLogin(this,
                userInfo.getUid(),
                userInfo.getLoginType() + "",
                userInfo.getScreen_name(),
                userInfo.getProfile_image_url(), new MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The session is stored before the screen finishes, so the user object and
                        // headers are in place when earlier screens resume.
                        saveAppUserInfo(response);
                        Toast.makeText(PQDLoginActivity.this,"登录成功",Toast.LENGTH_SHORT).show();
                        finish();

                    }

                    @Override
                    public void onError(int id, String msg) {
                        // Failure keeps the screen open and appends the numeric id to the toast
                        // text.
                        Toast.makeText(PQDLoginActivity.this,"登陆失败:"+id,Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void initView(){
        activity_login_layout_user_EditText = (EditText)findViewById(R.id.activity_login_layout_user_EditText);
        activity_login_layout_password_EditText = (EditText)findViewById(R.id.activity_login_layout_password_EditText);
        activity_login_layout_password_display_ImageView = (ImageView)findViewById(R.id.activity_login_layout_password_display_ImageView);
        activity_login_layout_register_Button = (Button)findViewById(R.id.activity_login_layout_register_Button);
        activity_login_layout_submit_Button = (Button)findViewById(R.id.activity_login_layout_submit_Button);
        activity_login_layout_forget_button = (Button)findViewById(R.id.activity_login_layout_forget_button);
        wxBtn = (LinearLayout)findViewById(R.id.activity_login_layout_weixin_LinearLayout);
        qqBtn = (LinearLayout)findViewById(R.id.activity_login_layout_qq_LinearLayout);
        sinaBtn = (LinearLayout)findViewById(R.id.activity_login_layout_weibo_LinearLayout);
        activity_login_layout_close_ImageView = (ImageView)findViewById(R.id.activity_login_layout_close_ImageView);
        activity_login_layout_weixin_TextView = (TextView)findViewById(R.id.activity_login_layout_weixin_TextView);
        activity_login_layout_qq_TextView = (TextView)findViewById(R.id.activity_login_layout_qq_TextView);
        activity_login_layout_weibo_TextView = (TextView)findViewById(R.id.activity_login_layout_weibo_TextView);
        activity_login_layout_third_TextView = (TextView)findViewById(R.id.activity_login_layout_third_TextView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including returns from the register or reset screens opened
        // here, so an existing login closes this screen at once.
        if (CommonUtils.isLogin(this)){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //授权返回时调用
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    protected void login(){
        // Sends the raw field text; the click handler has already made sure neither field is
        // empty.
        OK.postLogin(this, activity_login_layout_user_EditText.getText().toString(), activity_login_layout_password_EditText.getText().toString(), new MyCallBack() {
            @Override
            public void onResponse(Object response) {
                // Success restores clickability and sets the success label, saves the session,
                // then closes the screen.
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                activity_login_layout_submit_Button.setText("登录成功");
                activity_login_layout_submit_Button.setClickable(true);
                saveAppUserInfo(response);
                Toast.makeText(PQDLoginActivity.this,"登录成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int id, String msg) {
                // Ids 457 and 459 show the server's own message, 500 shows a fixed failure text,
                // and any other id shows that text plus the id, e.g. 404 appends "404". Every
                // branch restores the normal background, the login label and clickability so the
                // user can try again.
                switch (id){
                    case 457:
                    case 459:
                        activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                        activity_login_layout_submit_Button.setText("登  录");
                        activity_login_layout_submit_Button.setClickable(true);
                        Toast.makeText(PQDLoginActivity.this,msg,Toast.LENGTH_SHORT).show();
                        break;
                    case 500:
                        activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                        activity_login_layout_submit_Button.setText("登  录");
                        activity_login_layout_submit_Button.setClickable(true);
                        Toast.makeText(PQDLoginActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                        activity_login_layout_submit_Button.setText("登  录");
                        activity_login_layout_submit_Button.setClickable(true);
                        Toast.makeText(PQDLoginActivity.this,"请求失败"+id,Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });
    }
    private void saveAppUserInfo(Object response){
        // Responses from both postLogin and postThirdLogin arrive here, so each must be a
        // PQDLoginRoot whose data is non-null, or the cast or the getters throw.
        PQDLoginRoot root = (PQDLoginRoot)response;
        // This cast requires the application context to be a MyApplication instance.
        MyApplication app = (MyApplication)getApplicationContext();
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
        // The user object is stored application-wide first, then the same id and token become the
        // request headers.
        app.setUserinfo(userInfo);
        HashMap<String,String> header = new HashMap<>();
        // The id is turned into text by concatenation, e.g. 42 becomes "42"; the token is passed
        // as is.
        header.put(Values.HEADER_KEY_USER_ID, userInfo.getUserid()+"");
        header.put(Values.HEADER_KEY_AUTHORIZATION, userInfo.getUser_token());
        // uptHeader receives a new map holding only these two entries.
        OK.uptHeader(header);
    }
}
