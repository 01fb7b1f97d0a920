/*
 * First step of sign-up: the user enters a phone number, asks for an SMS code, types it and
 * submits it for checking. The code button checks the number locally and then calls
 * NetworkRequestSendMessage, which posts the request and starts a 60-second TimeCount; the
 * countdown relabels and locks the button until it ends or the request fails. textWatcher enables
 * the submit button only while the code field has text. NetworkRequestCheckSendMessage posts the
 * number and code; on success it stores both in the static Values fields for
 * PQDRegisterSubmitActivity, opens that screen and closes this one.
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
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.Values;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//注册
public class PQDRegisterActivity extends MyAppCompatActivity {
    TextView activity_bind_phone_number_layout_Phone_TextView;
    EditText activity_bind_phone_number_layout_phone_EditText;
    EditText activity_bind_phone_number_layout_verification_EditText;
    Button activity_bind_phone_number_layout_verification_Button;
    Button activity_login_layout_submit_Button;
    ImageView activity_bind_phone_number_layout_back_ImageView;
    /**
     * Countdown for the code button; it stays null until the first code request, which is why
     * onDestroy checks it before cancelling.
     */
    TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_layout);

        initView();

        // Drives the submit button's enabled state from the code field's content.
        activity_bind_phone_number_layout_verification_EditText.addTextChangedListener(textWatcher);     //添加监听器

        activity_bind_phone_number_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取验证码
        activity_bind_phone_number_layout_verification_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the code field first, so the user can type the code as soon as it
                // arrives.
                activity_bind_phone_number_layout_verification_EditText.requestFocus();
                // The two bounds together demand exactly 11 characters; a 10-digit entry, for
                // example, falls to the else branch.
                if (activity_bind_phone_number_layout_phone_EditText.getText().toString().length() >= 11 && activity_bind_phone_number_layout_phone_EditText.getText().toString().length() <= 11) {
                    // isMobileNO accepts only 11 digits that begin with 13, 15 (but not 154), 17
                    // or 18, so a number such as 14012345678 shows the format error.
                    if (!isNumeric(activity_bind_phone_number_layout_phone_EditText.getText().toString())||!isMobileNO(activity_bind_phone_number_layout_phone_EditText.getText().toString())){
                        Toast.makeText(PQDRegisterActivity.this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                    }else {
                        NetworkRequestSendMessage();
                    }

                } else {
                    Toast.makeText(PQDRegisterActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //提交
        activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks the button and shows a pending label so a second tap cannot send another
                // check; every callback path below restores it.
                activity_login_layout_submit_Button.setClickable(false);
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
                activity_login_layout_submit_Button.setText("正在验证");

                NetworkRequestCheckSendMessage();
            }
        });

        // This runs after setOnClickListener because attaching a click listener makes a view
        // clickable again; the button stays disabled until textWatcher sees a code.
        activity_login_layout_submit_Button.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer touch this activity's views once it is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        activity_bind_phone_number_layout_phone_EditText = (EditText) findViewById(R.id.activity_bind_phone_number_layout_phone_EditText);
        activity_bind_phone_number_layout_verification_EditText = (EditText) findViewById(R.id.activity_bind_phone_number_layout_verification_EditText);
        activity_bind_phone_number_layout_verification_Button = (Button) findViewById(R.id.activity_bind_phone_number_layout_verification_Button);
        activity_login_layout_submit_Button = (Button) findViewById(R.id.activity_login_layout_submit_Button);
        activity_bind_phone_number_layout_back_ImageView = (ImageView) findViewById(R.id.back);
        activity_bind_phone_number_layout_Phone_TextView = (TextView) findViewById(R.id.activity_bind_phone_number_layout_Phone_TextView);
    }

    //  校验验证码
    protected void NetworkRequestCheckSendMessage() {
        // Sends the number and the typed code; onResponse reads both fields again, so it stores
        // whatever they hold when the reply arrives.
        OK.postVerifyCodeCheck(this, activity_bind_phone_number_layout_phone_EditText.getText().toString(), activity_bind_phone_number_layout_verification_EditText.getText().toString(), new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // Both branches put the submit button back in its ready state; a 500 shows the raw
                // id, and any other id shows the expired-code message.
                if (id == 500) {
                    activity_login_layout_submit_Button.setClickable(true);
                    activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                    activity_login_layout_submit_Button.setText("下一步");
                    Toast.makeText(PQDRegisterActivity.this, "" + id, Toast.LENGTH_SHORT).show();
                } else {
                    activity_login_layout_submit_Button.setClickable(true);
                    activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                    activity_login_layout_submit_Button.setText("下一步");
                    Toast.makeText(PQDRegisterActivity.this, "验证码认证失效", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(Object response) {
                activity_login_layout_submit_Button.setClickable(true);
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                activity_login_layout_submit_Button.setText("验证成功");
                // Static handoff: PQDRegisterSubmitActivity reads these two values when it posts
                // the registration.
                Values.PhoneNumber = activity_bind_phone_number_layout_phone_EditText.getText().toString();
                Values.SMS = activity_bind_phone_number_layout_verification_EditText.getText().toString();
                // Finishing after opening the next screen removes this step from the back stack.
                AcJump.openRegisterSubmitActivity(PQDRegisterActivity.this);
                finish();
            }
        });
    }

    //  发送短信
    protected void NetworkRequestSendMessage() {
        OK.postVerifyCode(this, activity_bind_phone_number_layout_phone_EditText.getText().toString(), "1", new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // Maps 500 to a send failure and 451 to an already-bound number; any other id is
                // shown as its number.
                if (id == 500) {
                    Toast.makeText(PQDRegisterActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                } else if (id == 451) {
                    Toast.makeText(PQDRegisterActivity.this, "该手机已绑定过", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PQDRegisterActivity.this, "" + id, Toast.LENGTH_SHORT).show();
                }
                // Calling onFinish directly restores the code button's label and clickability at
                // once, and cancel stops any later ticks, so the user can ask again right away.
                time.onFinish();
                time.cancel();
            }

            @Override
            public void onResponse(Object response) {
                Toast.makeText(PQDRegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            }
        });
        // The countdown starts as soon as the request is issued, not on success: 60000 ms in total
        // with a tick every 1000 ms, and each new TimeCount replaces the one held in time.
        time = new TimeCount(60000, 1000);
        time.start();
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {      //最后监听的是这个方法
            // An empty code field greys out and disables submit; any text enables it, with no
            // check on its length.
            if (activity_bind_phone_number_layout_verification_EditText.getText().toString().equals("")) {
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
                activity_login_layout_submit_Button.setClickable(false);
            } else {
                activity_login_layout_submit_Button.setClickable(true);
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
            }
        }
    };

    /**
     * The pattern uses *, so an empty string also matches; the 11-character check in the click
     * handler rules that case out.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
    /**
     * 手机格式的验证
     */
    public boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    // 定义一个倒计时的内部类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);     // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {        // 计时完毕时触发
            activity_bind_phone_number_layout_verification_Button.setText("获取验证码");
            activity_bind_phone_number_layout_verification_Button.setClickable(true);
            activity_bind_phone_number_layout_verification_Button.setBackgroundResource(R.drawable.button_bule_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {      // 计时过程显示
            // The button is locked again on every tick so it stays unclickable for the whole
            // countdown.
            activity_bind_phone_number_layout_verification_Button.setClickable(false);
            activity_bind_phone_number_layout_verification_Button.setText("重新发送 (" + millisUntilFinished / 1000 + ")");
            activity_bind_phone_number_layout_verification_Button.setBackgroundResource(R.drawable.button_login_gray);
        }
    }

}
