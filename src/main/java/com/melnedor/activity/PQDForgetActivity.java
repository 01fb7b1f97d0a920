/*
 * Checks a phone number's form, asks the server to text a recovery code to it with verify type
 * "3", and starts a 60-second countdown that locks the send button. The next button stays
 * unclickable until a code is typed; pressing it locks it and asks the server to check number and
 * code together. On success both go into Values, the submit screen opens and this one closes; on
 * failure the button is restored.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.Values;

import java.util.regex.Pattern;

/**
 * First step of password recovery: an SMS code proves the phone number, then
 * PQDForgetSubmitActivity takes the new password with the number and code held in Values.
 */
public class PQDForgetActivity extends MyAppCompatActivity {
    /** Verify-code type of password recovery (1 is registration, 2 binding a phone). */
    static final String VERIFY_TYPE_FORGET = "3";

    EditText activity_forgot_password_layout_86Phone_EditText;
    EditText activity_forgot_password_layout_verification_EditText;
    Button activity_forgot_password_layout_verification_Button;
    Button activity_login_layout_submit_Button;
    ImageView activity_forgot_password_layout_back_ImageView;
    /**
     * Countdown for the send button, created anew by each send and cancelled in onDestroy.
     */
    TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        activity_forgot_password_layout_86Phone_EditText = (EditText) findViewById(R.id.activity_forgot_password_layout_86Phone_EditText);
        activity_forgot_password_layout_verification_EditText = (EditText) findViewById(R.id.activity_forgot_password_layout_verification_EditText);
        activity_forgot_password_layout_verification_Button = (Button) findViewById(R.id.activity_forgot_password_layout_verification_Button);
        activity_login_layout_submit_Button = (Button) findViewById(R.id.activity_login_layout_submit_Button);
        activity_forgot_password_layout_back_ImageView = (ImageView) findViewById(R.id.activity_forgot_password_layout_back_ImageView);

        // Watches only the code field; the phone field never toggles the submit button.
        activity_forgot_password_layout_verification_EditText.addTextChangedListener(textWatcher);
        activity_forgot_password_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activity_forgot_password_layout_verification_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the code field even when the number is then rejected.
                activity_forgot_password_layout_verification_EditText.requestFocus();
                String phone = activity_forgot_password_layout_86Phone_EditText.getText().toString();
                // Length is checked first so a wrong-length number gets its own message; an
                // 11-digit number must then pass isMobileNO.
                if (phone.length() != 11) {
                    Toast.makeText(PQDForgetActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                } else if (!isMobileNO(phone)) {
                    Toast.makeText(PQDForgetActivity.this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    NetworkRequestSendMessage();
                }
            }
        });
        activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked while the check runs so a second tap cannot send another check; the error
                // callback unlocks it.
                activity_login_layout_submit_Button.setClickable(false);
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
                activity_login_layout_submit_Button.setText("正在验证");
                NetworkRequestCheckSendMessage();
            }
        });
        // After setOnClickListener, which makes the button clickable; a typed code enables it.
        activity_login_layout_submit_Button.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent.
        if (time != null) {
            // Stops further ticks from reaching the button after the screen is gone.
            time.cancel();
        }
        super.onDestroy();
    }

    //  发送短信
    protected void NetworkRequestSendMessage() {
        // The number is read again from the field; it is the text the click handler just
        // validated.
        OK.postVerifyCode(this, activity_forgot_password_layout_86Phone_EditText.getText().toString(), VERIFY_TYPE_FORGET, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                Toast.makeText(PQDForgetActivity.this, id == 500 ? "验证码发送失败" : "" + id, Toast.LENGTH_SHORT).show();
                // Resets the send button at once instead of waiting out the minute, then cancels
                // the timer so no later tick or finish arrives.
                time.onFinish();
                time.cancel();
            }

            @Override
            public void onResponse(Object response) {
                Toast.makeText(PQDForgetActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            }
        });
        // Started right after the request is posted, not on its reply, so the button locks before
        // the server answers; 60000 ms in 1000 ms steps.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    //  校验验证码
    protected void NetworkRequestCheckSendMessage() {
        // Held as final locals so the success callback stores exactly the values that were
        // checked, even if the fields change meanwhile.
        final String phone = activity_forgot_password_layout_86Phone_EditText.getText().toString();
        final String sms = activity_forgot_password_layout_verification_EditText.getText().toString();
        OK.postVerifyCodeCheck(this, phone, sms, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // Restores the clickability, background and label that the submit click changed.
                activity_login_layout_submit_Button.setClickable(true);
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                activity_login_layout_submit_Button.setText("下一步");
                Toast.makeText(PQDForgetActivity.this, id == 500 ? "" + id : "验证码认证失效", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Object response) {
                // PQDForgetSubmitActivity posts the new password with these two values.
                Values.PhoneNumber = phone;
                Values.SMS = sms;
                AcJump.openForgetSubmitActivity(PQDForgetActivity.this);
                // Closed so that going back from the submit screen does not return here.
                finish();
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any character counts, so a one-digit code already enables the button; clearing the
            // field disables it again.
            boolean typed = s.length() > 0;
            activity_login_layout_submit_Button.setClickable(typed);
            activity_login_layout_submit_Button.setBackgroundResource(typed ? R.drawable.button_bule_bg : R.drawable.button_low_bule_bg);
        }
    };

    /**
     * 手机格式的验证
     */
    public boolean isMobileNO(String mobiles) {
        // Exactly 11 digits starting 13, 15, 17 or 18, with any digit but 4 after 15: 13812345678
        // passes, 15412345678 fails on the 4, 12812345678 fails on the prefix.
        return Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$").matcher(mobiles).matches();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores label, clickability and colour so another code can be asked for.
            activity_forgot_password_layout_verification_Button.setText("获取验证码");
            activity_forgot_password_layout_verification_Button.setClickable(true);
            activity_forgot_password_layout_verification_Button.setBackgroundResource(R.drawable.button_bule_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is forced off on every tick, so the button stays locked for the whole
            // minute.
            activity_forgot_password_layout_verification_Button.setClickable(false);
            // Whole seconds by integer division: 42500 ms left shows 42.
            activity_forgot_password_layout_verification_Button.setText("重新发送 (" + millisUntilFinished / 1000 + ")");
            activity_forgot_password_layout_verification_Button.setBackgroundResource(R.drawable.button_login_gray);
        }
    }
}
