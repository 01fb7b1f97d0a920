/*
 * Second step of a forgotten password, where a new password is set. The screen is titled and the
 * back image shown, and clicks for the back image and the save button are registered through
 * SQDViewSetOnClickReflection. The save button is handed the phone and password fields in that
 * order.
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
 * <p>文件描述：<p> 忘记密码-重新设置
 */
public class SQDForgetPasswordSaveActivity extends SQDBaseActivity
{
    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;//title

    @ViewInject(id = R.id.activity_title_layout_backimg)
    ImageView activity_title_layout_backimg;//返回

    /**
     * The layout ids here are spelled "activtiy" and must match the layout as written.
     */
    @ViewInject(id = R.id.activtiy_forget_password_save_layout_tel_EditText)
    EditText activtiy_forget_password_save_layout_tel_EditText;//手机号

    @ViewInject(id = R.id.activtiy_forget_password_save_layout_password_EditText)
    EditText activtiy_forget_password_save_layout_password_EditText;//密码

    @ViewInject(id = R.id.activtiy_forget_password_save_layout_next_button)
    Button activtiy_forget_password_save_layout_next_button;//保存

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_save_layout);
        SQDActivityManager.getInstance().addActivity(SQDForgetPasswordSaveActivity.this);
        // 动态修改标题
        activity_title_layout_titlename.setText("忘记密码");
        activity_title_layout_backimg.setVisibility(View.VISIBLE);

        // Constructed only for its effect, since the reference is never read. The listener class
        // is named by a string the compiler does not check.
        SQDViewSetOnClickReflection sqdViewSetOnClickReflection = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_title_layout_backimg,SQDForgetPasswordSaveActivity.this);

        // Phone field first, then password field; the listener receives them in this argument
        // order.
        SQDViewSetOnClickReflection sqdViewSetOnClickReflection2 = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activtiy_forget_password_save_layout_next_button,SQDForgetPasswordSaveActivity.this,activtiy_forget_password_save_layout_tel_EditText,activtiy_forget_password_save_layout_password_EditText);

    }
}
