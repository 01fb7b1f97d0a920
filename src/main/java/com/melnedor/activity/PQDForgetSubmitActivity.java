/*
 * Lets the user set a new password as the last step of a reset. The typed password is sent
 * together with a phone number and a code held in Values; on success the login screen opens and
 * this one closes. A text watcher makes the submit button clickable only while the field is
 * non-empty, the click handler rejects input shorter than six characters, and an eye icon toggles
 * masking. The submitting flag ties these together: it is set when the request starts, cleared in
 * both callbacks, and while it is set the watcher leaves the button alone.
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

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.Values;

public class PQDForgetSubmitActivity extends MyAppCompatActivity {
    Button activity_login_layout_submit_Button;
    EditText activity_forgot_password_layout_verification_EditText;
    ImageView activity_forgot_password_layout_back_ImageView;
    ImageView activity_forgot_password_layout_verification_Display;
    TextView activity_forgot_password_layout_Phone_TextView;
    /**
     * True while the password is masked; the eye icon handler flips it and swaps the icon and
     * input type together so the three stay in step.
     */
    Boolean display = true;
    /** True while the submit request is pending. */
    boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_submit);
        initView();
        activity_login_layout_submit_Button.setClickable(false);
        // The watcher is a field initializer, so it already exists when onCreate runs and can be
        // attached here.
        activity_forgot_password_layout_verification_EditText.addTextChangedListener(textWatcher);
        activity_forgot_password_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PQDForgetSubmitActivity.this.finish();
            }
        });
        activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is counted on the raw text: "12345" (5) only shows a toast, while
                // "123456" (6) goes on to the request.
                if (activity_forgot_password_layout_verification_EditText.getText().toString().length() <6){

                    Toast.makeText(PQDForgetSubmitActivity.this,"请输入正确的用户名或者密码",Toast.LENGTH_SHORT).show();
                }else{
                    // Dim the button, show a busy label and block clicks before the request
                    // starts, so repeated presses do not send again while one is pending.
                    activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
                    activity_login_layout_submit_Button.setText("正在保存");
                    activity_login_layout_submit_Button.setClickable(false);
                    // Set before NetworkRequest so that edits to the field during the request
                    // cannot make the button clickable again through the watcher.
                    submitting = true;
                    NetworkRequest();
                }
            }
        });

        activity_forgot_password_layout_verification_Display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(display){
                    display = false;
                    activity_forgot_password_layout_verification_Display.setBackgroundResource(R.mipmap.register_display2);
                    activity_forgot_password_layout_verification_EditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    display = true;
                    activity_forgot_password_layout_verification_Display.setBackgroundResource(R.mipmap.register_display1);
                    activity_forgot_password_layout_verification_EditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    private void initView(){
        activity_forgot_password_layout_verification_EditText = (EditText)findViewById(R.id.activity_forgot_password_layout_verification_EditText);
        activity_login_layout_submit_Button = (Button)findViewById(R.id.activity_login_layout_submit_Button);
        activity_forgot_password_layout_verification_Display = (ImageView)findViewById(R.id.activity_forgot_password_layout_verification_Display);
        activity_forgot_password_layout_back_ImageView = (ImageView)findViewById(R.id.activity_forgot_password_layout_back_ImageView);
        activity_forgot_password_layout_Phone_TextView = (TextView) findViewById(R.id.activity_forgot_password_layout_Phone_TextView);
    }

    protected void NetworkRequest() {
        // The phone number and code come from static fields of Values, not from this screen; only
        // the new password is read from the field.
        OK.postEditPassword(this, Values.PhoneNumber, activity_forgot_password_layout_verification_EditText.getText().toString(), Values.SMS, new MyCallBack() {
            @Override
            public void onResponse(Object response) {
                // Both callbacks clear the flag first, so the watcher takes back control of the
                // button once the request is over.
                submitting = false;
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                activity_login_layout_submit_Button.setText("提交成功");
                activity_login_layout_submit_Button.setClickable(true);
                // Open the login screen before finishing this one, so the user lands there to sign
                // in with the new password.
                AcJump.openLoginActivity(PQDForgetSubmitActivity.this);
                finish();
            }

            @Override
            public void onError(int id, String msg) {
                submitting = false;
                // Either branch restores the normal background, the submit label and clickability,
                // then toasts the numeric id as text, e.g. id 500 shows "500".
                switch (id){
                    case 500:
                        activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                        activity_login_layout_submit_Button.setText("提  交");
                        activity_login_layout_submit_Button.setClickable(true);
                        Toast.makeText(PQDForgetSubmitActivity.this,id+"",Toast.LENGTH_SHORT).show();
                    break;
                    default:
                        activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
                        activity_login_layout_submit_Button.setText("提  交");
                        activity_login_layout_submit_Button.setClickable(true);
                        Toast.makeText(PQDForgetSubmitActivity.this,id+"",Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        });
    }

    //监听输入框状态
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skip while a request is pending; otherwise typing would make the dimmed button
            // clickable again mid-request.
            if (submitting) {
                return;
            }
            // Only emptiness matters here; the six-character minimum is checked on click, so a
            // one-character entry still enables the button.
            if ("".equals(activity_forgot_password_layout_verification_EditText.getText().toString())) {
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
                activity_login_layout_submit_Button.setClickable(false);
            } else {
                activity_login_layout_submit_Button.setClickable(true);
                activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
            }
        }
    };

}
