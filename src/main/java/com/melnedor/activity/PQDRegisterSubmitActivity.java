/*
 * Second step of sign-up: the user picks a username and password, and the app registers the
 * account with the phone number and SMS code that PQDRegisterActivity left in Values. Submit runs
 * NetworkRequest only when the name is non-empty and the password has at least six characters; a
 * toggle switches the password field between masked and visible input. On success the reply's data
 * is copied into a MoUserInfo stored on MyApplication, and Values.PQDRegisteredMessage is set when
 * the reply's bind flag is 1. The next screen then opens and this one closes.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.model.PQDRegisterRoot;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.Values;

//注册提交
public class PQDRegisterSubmitActivity extends MyAppCompatActivity {
    Button activity_login_layout_submit_Button;
    EditText activity_forgot_password_layout_name_EditText;
    EditText activity_forgot_password_layout_password_EditText;
    ImageView activity_forgot_password_layout_back_ImageView;
    ImageView activity_login_layout_password_display_ImageView;
    TextView activity_forgot_password_layout_Phone_TextView;
    PQDRegisterRoot iPQDRegisterRoot;

    /**
     * True while the password is masked; the eye icon flips this flag and the field's input type
     * together.
     */
    Boolean display = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_submit_layout);
        initView();

        activity_login_layout_submit_Button.setClickable(false);
        // Only the password field is watched, so submit can become tappable with an empty
        // username; the click handler then rejects it.
        activity_forgot_password_layout_password_EditText.addTextChangedListener(textWatcher);     //添加监听器

        activity_forgot_password_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //提交
        activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the name "a" with the password "12345" fails the six-character minimum,
                // so only a toast appears and no request is sent.
                if (activity_forgot_password_layout_name_EditText.getText().toString().length() > 0 && activity_forgot_password_layout_password_EditText.getText().toString().length() >= 6) {
                    // The button is locked during the request, and both callbacks unlock it.
                    activity_login_layout_submit_Button.setClickable(false);
                    activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
                    activity_login_layout_submit_Button.setText("正在提交");
                    NetworkRequest();
                } else {
                    Toast.makeText(PQDRegisterSubmitActivity.this, "请输入正确的用户名或者密码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //密码显示、不显示
        activity_login_layout_password_display_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (display) {
                    display = false;
                    activity_login_layout_password_display_ImageView.setBackgroundResource(R.mipmap.register_display2);
                    // TYPE_CLASS_TEXT is combined with the variation because a variation alone
                    // defines no input class.
                    activity_forgot_password_layout_password_EditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    display = true;
                    activity_login_layout_password_display_ImageView.setBackgroundResource(R.mipmap.register_display1);
                    activity_forgot_password_layout_password_EditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    private void initView() {
        activity_forgot_password_layout_name_EditText = (EditText) findViewById(R.id.activity_forgot_password_layout_name_EditText);
        activity_forgot_password_layout_password_EditText = (EditText) findViewById(R.id.activity_forgot_password_layout_password_EditText);
        activity_login_layout_password_display_ImageView = (ImageView) findViewById(R.id.activity_login_layout_password_display_ImageView);
        activity_login_layout_submit_Button = (Button) findViewById(R.id.activity_login_layout_submit_Button);
        activity_forgot_password_layout_back_ImageView = (ImageView) findViewById(R.id.activity_forgot_password_layout_back_ImageView);
        activity_forgot_password_layout_Phone_TextView = (TextView) findViewById(R.id.activity_forgot_password_layout_Phone_TextView);
    }

    private boolean resetText = false;
    private int cursorPos;
    private String tmp;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {      //最后监听的是这个方法
            // An empty password disables submit; any character enables it, which leaves the
            // six-character rule to the click handler.
            if (activity_forgot_password_layout_password_EditText.getText().toString().equals("")) {
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
                activity_login_layout_submit_Button.setClickable(false);
            } else {
                activity_login_layout_submit_Button.setClickable(true);
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
            }
        }
    };

    // 用户注册
    protected void NetworkRequest() {
        // The phone number and code come from the static Values set by PQDRegisterActivity after a
        // successful code check; the name and password are read from the fields.
        OK.postRegister(this, Values.PhoneNumber, activity_forgot_password_layout_password_EditText.getText().toString(), activity_forgot_password_layout_name_EditText.getText().toString(), Values.SMS, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                activity_login_layout_submit_Button.setClickable(true);
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                activity_login_layout_submit_Button.setText("提  交");
                // On any failure the server's message text is shown and submit becomes usable
                // again.
                Toast.makeText(PQDRegisterSubmitActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Object response) {
                // The callback hands back a plain Object; this cast relies on the register call
                // yielding a PQDRegisterRoot.
                PQDRegisterRoot iPQDRegisterRoot = (PQDRegisterRoot) response;
                activity_login_layout_submit_Button.setClickable(true);
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                activity_login_layout_submit_Button.setText("提交成功");
                // A bind value of 1 leaves a message in the shared Values; registration goes on
                // either way.
                if (iPQDRegisterRoot.getData().getBind() == 1) {
                    Values.PQDRegisteredMessage = "用户已注册";
                }
                // 存储用户信息
                MyApplication application = (MyApplication) getApplicationContext();
                // Each field of the reply's data is copied into a new MoUserInfo, which is then
                // stored on the application object, putting the new user's id and token in
                // MyApplication.
                MoUserInfo userInfo = new MoUserInfo();
                userInfo.setUserid(iPQDRegisterRoot.getData().getUserid());
                userInfo.setUser_token(iPQDRegisterRoot.getData().getUser_token());
                userInfo.setPhoto(iPQDRegisterRoot.getData().getPhoto());
                userInfo.setUsername(iPQDRegisterRoot.getData().getUsername());
                userInfo.setPhone(iPQDRegisterRoot.getData().getPhone());
                userInfo.setNickname(iPQDRegisterRoot.getData().getNickname());
                userInfo.setSex(iPQDRegisterRoot.getData().getSex());
                userInfo.setInvitation_code(iPQDRegisterRoot.getData().getInvitation_code());
                userInfo.setTimeout(iPQDRegisterRoot.getData().getTimeout());
                userInfo.setBind_code(iPQDRegisterRoot.getData().getBind_code());
                application.setUserinfo(userInfo);
                // Opens the next screen and finishes this one, so pressing back does not return to
                // the registration form.
                AcJump.openCompleteMaterialActivity(PQDRegisterSubmitActivity.this);
                finish();
            }
        });
    }
}
