/*
 * First step of a forgotten password. The screen is titled, the back image is shown, and click
 * handling for three views is registered through SQDViewSetOnClickReflection, which names the
 * shared listener class by string. The verification-code button is passed the phone field, and the
 * next button gets both the phone and the code fields.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.pelleRio.afinal.annotation.view.ViewInject;

/**
 * <p>文件描述：<p> 忘记密码
 */
public class SQDForgetPasswordActivity extends SQDBaseActivity
{
    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;//title

    @ViewInject(id = R.id.activity_title_layout_backimg)
    ImageView activity_title_layout_backimg;//返回

    @ViewInject(id = R.id.activity_forget_password_layout_tel_EditText)
    EditText activity_forget_password_layout_tel_EditText;//手机号

    @ViewInject(id = R.id.activity_forget_password_layout_verification_EditText)
    EditText activity_forget_password_layout_verification_EditText;//验证码

    @ViewInject(id = R.id.activity_forget_password_layout_verification_button)
    Button activity_forget_password_layout_verification_button;//验证码button

    @ViewInject(id = R.id.activity_forget_password_layout_next_button)
    Button activity_forget_password_layout_next_button;//下一步button

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_layout);
        SQDActivityManager.getInstance().addActivity(SQDForgetPasswordActivity.this);
        // 动态修改标题
        activity_title_layout_titlename.setText("忘记密码");
        activity_title_layout_backimg.setVisibility(View.VISIBLE);

        // The instance is discarded, so its constructor does all the wiring. The class name is a
        // plain string, so renaming the listener class is not checked by the compiler.
        SQDViewSetOnClickReflection sqdViewSetOnClickReflection = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_title_layout_backimg, SQDForgetPasswordActivity.this);

        // Only the phone field is passed with the code button.
        SQDViewSetOnClickReflection sqdViewSetOnClickReflection2 = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_forget_password_layout_verification_button, SQDForgetPasswordActivity.this,activity_forget_password_layout_tel_EditText);

        // The next button gets both fields, in phone then code order.
        SQDViewSetOnClickReflection sqdViewSetOnClickReflection3 = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_forget_password_layout_next_button, SQDForgetPasswordActivity.this,activity_forget_password_layout_tel_EditText,activity_forget_password_layout_verification_EditText);

    }
}
