/*
 * Shows the form for a new receiving address and fills it from optional intent extras. "urlValue",
 * "titleName", "Visibility" and "styleValue" go into the nickname, phone, region and
 * detail-address fields in that order. The nickname, phone and detail-address values are also
 * copied to the application object. The back image and the new-address button get the same
 * reflectively loaded click listener class, and the button's listener is also given all four edit
 * fields.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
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

public class SQDNewReceivingAddressActivity extends SQDBaseActivity{
	
	@ViewInject(id = R.id.activity_new_receiving_address_layout_newaddress_button)
	Button activity_new_receiving_address_layout_newaddress_button;// 新建地址
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;// 后退按钮
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;// 标题显示

	@ViewInject(id = R.id.activity_new_receiving_address_layout_Nickname_EditText)
	EditText activity_new_receiving_address_layout_Nickname_EditText;// 昵称
	@ViewInject(id = R.id.activity_new_receiving_address_layout_tel_EditText)
	EditText activity_new_receiving_address_layout_tel_EditText;// 手机号码
	@ViewInject(id = R.id.activity_new_receiving_address_layout_location_TextView)
	EditText activity_new_receiving_address_layout_location_TextView;// 省市区
	@ViewInject(id = R.id.activity_new_receiving_address_layout_address_TextView)
	EditText activity_new_receiving_address_layout_address_TextView;// 详细地址
	SQDApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_receiving_address_layout);
		SQDActivityManager.getInstance().addActivity(this);
		app = (SQDApplication) getApplication();
		activity_title_layout_titlename.setText(SQDNewReceivingAddressActivity.this.getResources().getString(R.string.new_address));
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras every field stays empty and the application object is left unchanged.
		if (bundle != null) {
			
			String urlValue = bundle.getString("urlValue");
			// 输入框
			if (urlValue != null) {
				activity_new_receiving_address_layout_Nickname_EditText.setText(urlValue);
				app.setActivity_new_receiving_address_layout_Nickname_EditText(urlValue);
			}

			String titleName = bundle.getString("titleName");
			if (titleName != null) {
				activity_new_receiving_address_layout_tel_EditText.setText(titleName);
				app.setActivity_new_receiving_address_layout_tel_EditText(titleName);
			}

			String Visibility = bundle.getString("Visibility");
			if (Visibility != null) {
				// Unlike the other three values, the region value is only shown and is not copied
				// to the application object.
				activity_new_receiving_address_layout_location_TextView.setText(Visibility);
			}
			
			String styleValue = bundle.getString("styleValue");
			if (styleValue != null) {
				activity_new_receiving_address_layout_address_TextView.setText(styleValue);
				app.setActivity_new_receiving_address_layout_address_TextView(styleValue);
			}
			
		}
		
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, SQDNewReceivingAddressActivity.this);

		// This instance also gets the four edit fields, so the listener can read the entries as
		// they are when the button is tapped.
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_new_receiving_address_layout_newaddress_button, 
				SQDNewReceivingAddressActivity.this, 
				activity_new_receiving_address_layout_Nickname_EditText,
				activity_new_receiving_address_layout_tel_EditText,
				activity_new_receiving_address_layout_location_TextView,
				activity_new_receiving_address_layout_address_TextView);

	}
}
