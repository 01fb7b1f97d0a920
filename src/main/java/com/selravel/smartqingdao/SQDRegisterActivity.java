/*
 * Registration screen. onCreate sets the title, shows the back button, then wires three click
 * targets through the reflection helper, naming the listener class as a string. The targets are
 * the back image, the verification-code button, which is given the phone field, and the register
 * button, which is given the phone, verification code, password, confirm-password and invitation
 * fields.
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

/******************************************************************************************
 * 文件名称 : SQDRegisterActivity.java
 * 功能说明 : 注册界面
 ******************************************************************************************/
public class SQDRegisterActivity extends SQDBaseActivity {
	@ViewInject(id = R.id.activity_fregistered_layout_registered_button)
	Button activity_fregistered_layout_registered_button;
	@ViewInject(id = R.id.activity_registered_layout_confirm_password_EditText)
	EditText activity_registered_layout_confirm_password_EditText;
	@ViewInject(id = R.id.activity_registered_layout_Invitation_EditText)
	EditText activity_registered_layout_Invitation_EditText;
	@ViewInject(id = R.id.activity_registered_layout_login_password_EditText)
	EditText  activity_registered_layout_login_password_EditText;
	@ViewInject(id = R.id.activity_registered_layout_tel_EditText)
	EditText activity_registered_layout_tel_EditText;
	@ViewInject(id = R.id.activity_registered_layout_verification_button)
	Button activity_registered_layout_verification_button;
	@ViewInject(id = R.id.activity_registered_layout_verification_EditText)
	EditText activity_registered_layout_verification_EditText;
	@ViewInject(id = R.id.activity_title_layout_forget_password_imageView)
	Button  activity_title_layout_forget_password_imageView;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered_layout);
		SQDActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("注册");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, SQDRegisterActivity.this);
		
		// The verification button is given just the phone field.
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_registered_layout_verification_button, 
				SQDRegisterActivity.this, activity_registered_layout_tel_EditText);
		// The register button gets the five input fields in a fixed order: phone, verification
		// code, login password, confirm password, invitation.
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_fregistered_layout_registered_button, 
				SQDRegisterActivity.this, activity_registered_layout_tel_EditText, activity_registered_layout_verification_EditText, activity_registered_layout_login_password_EditText, activity_registered_layout_confirm_password_EditText,activity_registered_layout_Invitation_EditText);
	}

}
