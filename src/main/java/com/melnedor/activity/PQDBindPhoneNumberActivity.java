/*
 * Binds a phone number to the logged-in user with an SMS verification code. onCreate loads the
 * cached user into MyApplication, wires the back, send-code and submit buttons, and keeps submit
 * unclickable while the code field is empty. Sending a code first checks the number, starts a
 * 60-second TimeCount that locks the send button, then calls postVerifyCode. Submit calls
 * postBindPhone and, on success, stores the number on the application's user info and closes. The
 * timer is cancelled in onDestroy.
 */
package com.melnedor.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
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
import com.melnedor.activity.utils.CacheManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PQDBindPhoneNumberActivity extends MyAppCompatActivity {
    EditText activity_forgot_password_layout_86Phone_EditText;
    EditText activity_forgot_password_layout_verification_EditText;
    Button activity_forgot_password_layout_verification_Button;
    Button activity_login_layout_submit_Button;
    ImageView activity_forgot_password_layout_back_ImageView;
    TextView activity_bind_phone_number_layout_Phone_TextView;
    /**
     * Created anew on each accepted send-code click and null before that, which is why onDestroy
     * checks it.
     */
    TimeCount time;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the code field is watched, so any non-empty code enables submit whatever the
            // phone field holds.
            if ("".equals(activity_forgot_password_layout_verification_EditText.getText().toString())) {
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
                activity_login_layout_submit_Button.setClickable(false);
            } else {
                activity_login_layout_submit_Button.setClickable(true);
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_number_layout);
        initView();
        MyApplication myApplication = (MyApplication) getApplicationContext();
        // Loaded here so that getUserinfo is already set when a successful bind writes the phone
        // onto it.
        myApplication.setUserinfo(CacheManager.getUserInfo(this));

        ColorStateList list = getResources().getColorStateList(R.color.white);
        activity_forgot_password_layout_verification_Button.setTextColor(list);

        activity_forgot_password_layout_verification_EditText.addTextChangedListener(textWatcher);

        activity_forgot_password_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        activity_forgot_password_layout_verification_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity_forgot_password_layout_verification_EditText.requestFocus();
                // Rejects input shorter than 11 characters before the digit and pattern checks
                // run.
                if (activity_forgot_password_layout_86Phone_EditText.getText().toString() == null
                        || activity_forgot_password_layout_86Phone_EditText.getText().toString() == ""
                        || activity_forgot_password_layout_86Phone_EditText.getText().toString().length() < 11) {
                    Toast.makeText(PQDBindPhoneNumberActivity.this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // the input must be all digits and match the mobile number pattern
                    if (!isNumeric(activity_forgot_password_layout_86Phone_EditText.getText().toString())
                            || !isMobileNO(activity_forgot_password_layout_86Phone_EditText.getText().toString())) {
                        Toast.makeText(PQDBindPhoneNumberActivity.this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        // Counts 60000 ms in 1000 ms steps, so the button shows a countdown and
                        // unlocks after one minute; the timer starts before the request so further
                        // taps are blocked at once.
                        time = new TimeCount(60000, 1000);
                        time.start();
                        NetworkRequestSendMessage();
                    }
                }
            }
        });

        activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locks submit and shows a progress label until a callback restores it, so one tap
                // sends one bind request.
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
                activity_login_layout_submit_Button.setText("正在绑定");
                activity_login_layout_submit_Button.setClickable(false);
                NetworkRequest();
            }
        });

        // Starts locked because the code field begins empty; the text watcher unlocks it.
        activity_login_layout_submit_Button.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        activity_forgot_password_layout_86Phone_EditText = (EditText) findViewById(R.id.activity_forgot_password_layout_86Phone_EditText);
        activity_forgot_password_layout_verification_EditText = (EditText) findViewById(R.id.activity_bind_phone_number_layout_verification_EditText);
        activity_forgot_password_layout_verification_Button = (Button) findViewById(R.id.activity_bind_phone_number_layout_verification_Button);
        activity_login_layout_submit_Button = (Button) findViewById(R.id.activity_login_layout_submit_Button);
        activity_forgot_password_layout_back_ImageView = (ImageView) findViewById(R.id.back);
        activity_bind_phone_number_layout_Phone_TextView = (TextView) findViewById(R.id.activity_bind_phone_number_layout_Phone_TextView);
    }

    protected void NetworkRequest() {
        OK.postBindPhone(this, activity_forgot_password_layout_86Phone_EditText.getText().toString(), activity_forgot_password_layout_verification_EditText.getText().toString(), new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // Both branches restore the submit button the same way and differ only in the
                // toast.
                if (id == 500) {
                    activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                    activity_login_layout_submit_Button.setText("下一步");
                    activity_login_layout_submit_Button.setClickable(true);
                    Toast.makeText(PQDBindPhoneNumberActivity.this, "Error 500", Toast.LENGTH_SHORT).show();
                } else {
                    activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                    activity_login_layout_submit_Button.setText("下一步");
                    activity_login_layout_submit_Button.setClickable(true);
                    Toast.makeText(PQDBindPhoneNumberActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(Object response) {
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                activity_login_layout_submit_Button.setText("绑定成功");
                activity_login_layout_submit_Button.setClickable(true);
                MyApplication myApplication = (MyApplication) getApplicationContext();
                // Writes the bound number onto the in-memory user that onCreate loaded.
                myApplication.getUserinfo().setPhone(activity_forgot_password_layout_86Phone_EditText.getText().toString());
                finish();
            }
        });
    }

    protected void NetworkRequestSendMessage() {
        OK.postVerifyCode(this, activity_forgot_password_layout_86Phone_EditText.getText().toString(), "2", new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                if (id == 500) {
                    activity_forgot_password_layout_verification_Button.setBackgroundResource(R.drawable.button_bule_bg);
                    activity_forgot_password_layout_verification_Button.setText("绑定");
                    activity_forgot_password_layout_verification_Button.setClickable(true);
                    Toast.makeText(PQDBindPhoneNumberActivity.this, "error 500", Toast.LENGTH_SHORT).show();
                    // Calling onFinish directly restores the send button at once, and cancel stops
                    // further ticks that would lock it again.
                    time.onFinish();
                    time.cancel();
                } else {
                    Toast.makeText(PQDBindPhoneNumberActivity.this, "error" + id, Toast.LENGTH_SHORT).show();
                    time.onFinish();
                    time.cancel();
                }
            }

            @Override
            public void onResponse(Object response) {
                activity_forgot_password_layout_verification_Button.setBackgroundResource(R.drawable.button_bule_bg);
                Toast.makeText(PQDBindPhoneNumberActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Drives the send-code button: each tick keeps it unclickable and shows the seconds left, and
     * finishing restores its label and makes it clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            activity_forgot_password_layout_verification_Button.setText("获取验证码");
            activity_forgot_password_layout_verification_Button.setClickable(true);
            activity_forgot_password_layout_verification_Button.setBackgroundResource(R.drawable.button_bule_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            activity_forgot_password_layout_verification_Button.setClickable(false);
            // Whole seconds by integer division; for example 59400 ms left shows 59.
            activity_forgot_password_layout_verification_Button.setText("重新发送 (" + millisUntilFinished / 1000 + ")");
            activity_forgot_password_layout_verification_Button.setBackgroundResource(R.drawable.button_login_gray);
        }
    }


    /**
     * The pattern also accepts zero digits, so an empty string counts as numeric here.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits: a prefix of 13, 17 or 18 followed by any digit, or 15
        // followed by a digit other than 4, then eight more digits.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
