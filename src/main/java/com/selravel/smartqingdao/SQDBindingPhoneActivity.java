/*
 * Shows a phone-binding screen with a phone number field, a verification code field, a button to
 * request a code and a save button. Each clickable view is passed to SQDViewSetOnClickReflection
 * with the same listener class name and this activity. The verification button also receives the
 * phone field, and the save button receives both the phone and code fields. The back image is
 * shown with a close icon.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.pelleRio.afinal.annotation.view.ViewInject;

public class SQDBindingPhoneActivity extends SQDBaseActivity {
    SQDApplication app;
    @ViewInject(id = R.id.activity_binding_phone_layout_save_button)
    Button activity_binding_phone_layout_save_button;
    @ViewInject(id = R.id.activity_binding_phone_layout_verification_button)
    Button activity_binding_phone_layout_verification_button;
    @ViewInject(id = R.id.activity_binding_phone_layout_tel_EditText)
    EditText activity_binding_phone_layout_tel_EditText;
    @ViewInject(id = R.id.activity_binding_phone_layout_verification_EditText)
    EditText activity_binding_phone_layout_verification_EditText;
    @ViewInject(id = R.id.activity_title_layout_backimg)
    ImageView activity_title_layout_backimg;
    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone_layout);
        SQDActivityManager.getInstance().addActivity(this);
        activity_title_layout_titlename.setText("绑定手机号码");
        activity_title_layout_backimg.setVisibility(View.VISIBLE);
        // Replaces the back image's background with the close icon, so this screen shows a close
        // mark instead of the title layout's own image.
        activity_title_layout_backimg.setBackgroundResource(R.drawable.close_icon);
        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_title_layout_backimg, this);
        // The created reflection object is not kept in any field or variable.
        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_binding_phone_layout_verification_button, this, activity_binding_phone_layout_tel_EditText);
        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_binding_phone_layout_save_button, this, activity_binding_phone_layout_tel_EditText, activity_binding_phone_layout_verification_EditText);
    }
}
