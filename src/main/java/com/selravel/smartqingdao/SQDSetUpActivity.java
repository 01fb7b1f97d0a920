/*
 * Shows the settings screen: a list filled by SQDSetUpListAdapter, a back image, and a logout
 * button shown only when the application holds a login model. The list item clicks and both button
 * clicks are attached by reflection to listener classes named by string. Back finishes the
 * activity and menu is consumed with no action.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.adapters.SQDSetUpListAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDTabhostBaseActivity;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.pelleRio.afinal.annotation.view.ViewInject;

public class SQDSetUpActivity extends SQDTabhostBaseActivity {
	/**
	 * These views are injected from their annotated ids, so they are used directly after
	 * setContentView.
	 */
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_setup_layout_listview)
	ListView activity_setup_layout_listview;
	/**
	 * The field shares its type's name; after new, the name is read as the type.
	 */
	SQDSetUpListAdapter SQDSetUpListAdapter;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_more_share)
	ImageView activity_title_layout_more_share;
	@ViewInject(id = R.id.activity_user_layout_user_logined)
	RelativeLayout activity_user_layout_user_logined;
	@ViewInject(id = R.id.activity_setup_layout_exitLogin_button)
	Button activity_setup_layout_exitLogin_button;
	SQDApplication app;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_layout);
		SQDActivityManager.getInstance().addActivity(SQDSetUpActivity.this);
		activity_title_layout_titlename.setText("设置");

		SQDSetUpListAdapter = new SQDSetUpListAdapter(this);

		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_setup_layout_listview.setAdapter(SQDSetUpListAdapter);
		app = ((SQDApplication) getApplicationContext());
		// Login state is checked once, here; the button keeps this visibility while the screen is
		// open.
		if (app.getSQDLoginOneModel() == null) {
			activity_setup_layout_exitLogin_button.setVisibility(View.GONE);
		} else {
			activity_setup_layout_exitLogin_button.setVisibility(View.VISIBLE);
		}
		// Item clicks on the list go to the reflected listener class, along with the value 1.
		new SQDListViewSetOnItemClickReflection(
				"com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener",
				SQDSetUpActivity.this, activity_setup_layout_listview, 1);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, this);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_setup_layout_exitLogin_button, this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			SQDActivityJumpLogical.welcomeDoAcivity(SQDSetUpActivity.this, SQDWelcomeActivity.class);
		} catch (Exception e) {
			
		}
	}
	

	/**
	 * Returns true for back and menu, so both are consumed; menu does nothing and back finishes
	 * the activity. Other keys return whatever the superclass returns.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			SQDSetUpActivity.this.finish();

			break;
		case KeyEvent.KEYCODE_MENU:

			break;
		default:
			bool = super.onKeyDown(keyCode, event);
			break;
		}
		return bool;
	}

}
