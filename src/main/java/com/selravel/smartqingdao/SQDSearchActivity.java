/*
 * Runs a search screen: a search box in the title bar, a list of saved history keywords, a
 * hot-keyword cloud, and a tabbed results panel that replaces the history and hot panel once a
 * search runs. onCreate binds the views and fills the history list from stored words, then wires
 * the listeners. Tapping a history row, or pressing Enter in the box, reaches dosearch; Enter
 * first saves the typed word to history. dosearch stores the keyword on the application object and
 * attaches the result adapter to the tab strip and pager. The hot-keyword request is sent from
 * initview and again from every onResume, with the same panels, tab strip, pager and edit text
 * that dosearch uses.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.adapters.SQDMainSearchHistoryListAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDFragmentBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.selravel.smartqingdao.utils.SQDMainSearchHistoryKeyManager;
import com.selravel.smartqingdao.views.WalkCloudsTabStrip;
import com.selravel.smartqingdao.views.XCFlowLayout;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

public class SQDSearchActivity extends SQDFragmentBaseActivity {

	
	
	/**
	 * Title-bar views; in this screen the title text is hidden and the search box and cancel
	 * button are shown in its place.
	 */
	TextView activity_title_layout_titlename;
	Button activity_receiving_address_layout_newaddress_button; 
	RelativeLayout activity_title_layout_default_process;
	Button layout_failure_Button;
	
	ImageView activity_title_layout_backimg;
	
	
	/**
	 * Search box, its clear icon and cancel button, then the hot-keyword cloud and the history
	 * panel with its label and list.
	 */
	RelativeLayout activity_title_layout_search_box;
	EditText activity_search_title_etxt;
	ImageView search_box_input_close_icon;
	Button activity_search_cancel_btn;
	XCFlowLayout activity_main_search_cloud_tip_panel;
	LinearLayout activity_main_search_his_and_hot_panel;
	TextView activity_main_search_his_txt;
	ListView activity_main_search_hiskey_list;
	
	/**
	 * Results panel: the tab strip and pager that dosearch fills, and the no-network tip.
	 */
	LinearLayout activity_main_search_res_panel;
	RelativeLayout activity_main_search_no_net_tip;
	WalkCloudsTabStrip activity_main_search_layout_tabs;
	ViewPager activity_main_search_layout_pager; 
	
	
	
	/**
	 * Application object that dosearch writes the current keyword into.
	 */
	SQDApplication app;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_search_layout);
		SQDActivityManager.getInstance().addActivity(this);
		
		initview();
	}
	
	private void initview(){

		activity_title_layout_titlename = (TextView) findViewById(R.id.activity_title_layout_titlename);
		activity_title_layout_backimg = (ImageView) findViewById(R.id.activity_title_layout_backimg);
		activity_receiving_address_layout_newaddress_button = (Button) findViewById(R.id.activity_receiving_address_layout_newaddress_button);
		
		activity_title_layout_search_box = (RelativeLayout) findViewById(R.id.activity_title_layout_search_box);
		activity_search_title_etxt = (EditText) findViewById(R.id.activity_search_title_etxt);
		
		search_box_input_close_icon = (ImageView) findViewById(R.id.search_box_input_close_icon);
		
		activity_search_cancel_btn = (Button) findViewById(R.id.activity_search_cancel_btn);
		
		activity_main_search_cloud_tip_panel = (XCFlowLayout) findViewById(R.id.activity_main_search_cloud_tip_panel);
		activity_main_search_his_txt = (TextView) findViewById(R.id.activity_main_search_his_txt);
		activity_main_search_hiskey_list = (ListView) findViewById(R.id.activity_main_search_hiskey_list);
		
		activity_main_search_res_panel = (LinearLayout) findViewById(R.id.activity_main_search_res_panel);
		activity_main_search_layout_tabs = (WalkCloudsTabStrip) findViewById(R.id.activity_main_search_layout_tabs);
		activity_main_search_layout_pager = (ViewPager) findViewById(R.id.activity_main_search_layout_pager);
		activity_main_search_his_and_hot_panel = (LinearLayout) findViewById(R.id.activity_main_search_his_and_hot_panel);
		
		activity_main_search_no_net_tip = (RelativeLayout) findViewById(R.id.activity_main_search_no_net_tip);
	
		
		// The application context is cast to SQDApplication, so the application class must be that
		// type or this throws ClassCastException.
		app = (SQDApplication) getApplicationContext();
		// The search box and cancel button are shown and the title text is removed from the
		// layout.
		activity_title_layout_search_box.setVisibility(View.VISIBLE);
		activity_search_cancel_btn.setVisibility(View.VISIBLE);
		activity_title_layout_titlename.setVisibility(View.GONE);
		activity_title_layout_default_process = (RelativeLayout) findViewById(R.id.activity_title_layout_default_process);
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		
		// The back image's click handling is attached through a listener class named by string and
		// loaded by reflection.
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_title_layout_backimg, this);
		
		// History is read once here; the list and adapter built below keep this same ArrayList.
		ArrayList<String> hiswords = SQDMainSearchHistoryKeyManager.gethiswords(this);
	
		// With null or empty history, the label and list keep their layout visibility and get no
		// click listener.
		if(hiswords!=null && hiswords.size() >0){
			activity_main_search_his_txt.setVisibility(View.VISIBLE);
			activity_main_search_hiskey_list.setVisibility(View.VISIBLE);
			// The adapter deletes rows from the same list that the click handler indexes.
			SQDMainSearchHistoryListAdapter adapter = new SQDMainSearchHistoryListAdapter(this,activity_main_search_his_txt,hiswords);
			activity_main_search_hiskey_list.setAdapter(adapter);
			activity_main_search_hiskey_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The row position indexes hiswords directly, so row 2 searches
					// hiswords.get(2).
					dosearch(hiswords.get(position));
				}
			});
		}
		
		
		// Cancel closes the screen without searching.
		activity_search_cancel_btn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				SQDSearchActivity.this.finish();
			}
		});
		
		activity_search_title_etxt.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View arg0, int keycode, KeyEvent event) {
				// Enter sends both a down and an up event; checking ACTION_DOWN runs the save and
				// search only once per key press.
				if (keycode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// The soft keyboard is hidden before the results panel appears.
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
					
					Log.v("HISTORY", "SAVE OK");
					// The word is saved to history before the search runs, using the box's current
					// text.
					SQDMainSearchHistoryKeyManager.addword(activity_search_title_etxt.getText().toString(), SQDSearchActivity.this);
						
					dosearch(activity_search_title_etxt.getText().toString());
				}
				// Returning false leaves the key event unconsumed, so the edit text still gets its
				// default handling.
				return false;
			}	
		});
		
		
		activity_search_title_etxt.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				// The close icon is made visible, and its click listener set, only when it is GONE
				// and the text is non-empty. Emptying the text hides it again.
				if(search_box_input_close_icon.getVisibility() == View.GONE){
					if(s.length()>0){
						search_box_input_close_icon.setVisibility(View.VISIBLE);
						
						search_box_input_close_icon.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								// Clearing the text re-enters onTextChanged with length 0, which
								// hides the icon.
								activity_search_title_etxt.setText("");
							}
						});
					}
				}else if(s.length()==0){
					search_box_input_close_icon.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		
		});
		
		
		activity_search_title_etxt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Tapping the box swaps the cancel button for the back image and gives the search
				// box new layout params.
				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_search_cancel_btn.setVisibility(View.GONE);
				
				RelativeLayout.LayoutParams rlparam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				rlparam.leftMargin = CommonUtils.dip2px(SQDSearchActivity.this, 60);
				rlparam.rightMargin = CommonUtils.dip2px(SQDSearchActivity.this, 10);
				// setMargins sets all four margins, overriding the two lines above: 60dp left, 5dp
				// top, 10dp right, 5dp bottom, each converted with dip2px.
				rlparam.setMargins(CommonUtils.dip2px(SQDSearchActivity.this, 60), CommonUtils.dip2px(SQDSearchActivity.this, 5), CommonUtils.dip2px(
						SQDSearchActivity.this, 10), CommonUtils
						.dip2px(SQDSearchActivity.this, 5));
				activity_title_layout_search_box.setLayoutParams(rlparam);
				
				
			}
		});
		
	
		// Fetches the hot-keyword list asynchronously for the cloud panel.
		SQDHttpUtils.asynGetHotKeyList(SQDInterFaceConstant.SQDMainSearchCloudTipInterface,
				activity_main_search_cloud_tip_panel,this,activity_main_search_his_and_hot_panel,activity_main_search_res_panel,activity_main_search_layout_tabs,activity_main_search_layout_pager,activity_search_title_etxt);
		
		
		
	}
	
	
	/**
	 * Sends the same request on every return to the foreground, including directly after onCreate.
	 */
	protected void onResume() {
		SQDHttpUtils.asynGetHotKeyList(SQDInterFaceConstant.SQDMainSearchCloudTipInterface,
				activity_main_search_cloud_tip_panel,this,activity_main_search_his_and_hot_panel,activity_main_search_res_panel,activity_main_search_layout_tabs,activity_main_search_layout_pager,activity_search_title_etxt);
		Log.v("SHANG", "onResume");
		super.onResume();
	}
	
	
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// After state is restored, the screen hands off to the welcome activity; any exception
			// from that call is ignored.
			SQDActivityJumpLogical.welcomeDoAcivity(SQDSearchActivity.this, SQDWelcomeActivity.class);
		} catch (Exception e) {
			
		}
	}
	
	
	private void dosearch(String key){
		
		Log.v("SHANG", "key:" + key);
		
		// The keyword is put on the shared application object first, because the adapter call
		// below is not given the keyword.
		app.setSearchKeyWord(key);
		// Hides history and hot keywords and shows the results panel before its adapter is
		// attached.
		activity_main_search_his_and_hot_panel.setVisibility(View.GONE);
		activity_main_search_res_panel.setVisibility(View.VISIBLE);
		
		setPOQDMainSearchResAdapter(activity_main_search_layout_tabs,activity_main_search_layout_pager,SQDConstant.sqdMainSearchResAdapter);
	
	}
}
