/*
 * Searches bus lines by typed text and shows the matches in a list, with the cached history of
 * earlier picks shown before any search. onCreate runs initView, which reads the application
 * object and fills the list from the history cache, then initListener, which wires the input box,
 * search button and list. Pressing Enter (on key-up) or the search button clears the list and
 * calls showBusList, which posts the query and fills the list from the Gson-parsed reply. Tapping
 * a bus row saves it to the history cache and opens the detail screen with it.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.RealBusAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.BusListModel;
import com.selravel.smartqingdao.models.RealBusModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDRealBusCashManager;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import java.io.Serializable;

public class SQDRealBusSearchActivity extends SQDBaseActivity {
	
	@ViewInject(id=R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id=R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	
	@ViewInject(id=R.id.activity_realbus_search_btn)
	TextView activity_realbus_search_btn;

	@ViewInject(id=R.id.activity_realbus_search_no_net_tip)
	RelativeLayout activity_realbus_search_no_net_tip;
	
	@ViewInject(id=R.id.activity_realbus_search_etxt)
	EditText activity_realbus_search_etxt;
	@ViewInject(id=R.id.activity_realbus_default_process)
	RelativeLayout activity_realbus_default_process;
	@ViewInject(id=R.id.activity_realbus_search_close_icon)
	ImageView activity_realbus_search_close_icon;
	@ViewInject(id=R.id.activity_realbus_search_norecord_tip)
	TextView activity_realbus_search_norecord_tip;
	
	@ViewInject(id=R.id.activity_realbus_search_list)
	ListView activity_realbus_search_list;
	@ViewInject(id=R.id.activity_realbus_search_box)
	RelativeLayout activity_realbus_search_box;
	
	
	/**
	 * Set in initView and read by showBusList for the login token and device id, so initView must
	 * run before any search.
	 */
	SQDApplication sqdApplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SQDActivityManager.getInstance().addActivity(this);//将activity添加到栈内以备清除栈stack
		setContentView(R.layout.activity_realbus_search_layout);
		this.initView();
		this.initListener();
		// Together with clearFocus on the input box in initView, this puts the starting focus on
		// the search button rather than the text field.
		activity_realbus_search_btn.requestFocus();
	}
	
	@SuppressWarnings("deprecation")
	private void initView(){
		sqdApplication = (SQDApplication) this.getApplicationContext();
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_title_layout_titlename.setText("实时公交");
		activity_realbus_search_etxt.clearFocus();
		
		
		/**
		 * 初始化查询列表
		 */
		if(SQDRealBusCashManager.getRealBusModellist(this).size()>0){
			RealBusAdapter adapter = new RealBusAdapter(SQDRealBusCashManager.getRealBusModellist(this), SQDRealBusSearchActivity.this,true);
			activity_realbus_search_list.setAdapter(adapter);
		}
	}
	private void initListener(){
		// The back image's click handling is bound by reflection from the named listener class
		// name, with this activity passed in.
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_title_layout_backimg, this);
		
		//为输入框添加字符监听事件
		activity_realbus_search_etxt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.v("SHANG", "onTextChanged");
				
				// The search button appears once the text is non-empty and is hidden again in the
				// else branch below when the text is cleared.
				if(activity_realbus_search_btn.getVisibility() == View.GONE&&s.length()>0){
					activity_realbus_search_btn.setVisibility(View.VISIBLE);
				}
				
				if(s.length()>0){
					activity_realbus_search_close_icon.setVisibility(View.VISIBLE);
					// A new listener is set on each text change and replaces the last one; setting
					// the text to "" fires onTextChanged again with length 0, which hides both the
					// icon and the button.
					activity_realbus_search_close_icon.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							activity_realbus_search_etxt.setText("");
						}
					});
				}else{
					activity_realbus_search_close_icon.setVisibility(View.GONE);
					activity_realbus_search_btn.setVisibility(View.GONE);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		//为输入框添加回车键监听事件
		activity_realbus_search_etxt.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				Log.v("SHANG", "setOnKeyListener");
				//检测当列键为回车键且回车键弹起时
				if(keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction() == KeyEvent.ACTION_UP){
					InputMethodManager imm = (InputMethodManager)getSystemService(SQDRealBusSearchActivity.INPUT_METHOD_SERVICE);   
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
					// The old list (history or earlier results) is removed before the request so
					// it is not shown while the new search is loading.
					activity_realbus_search_list.setAdapter(null);
					showBusList(activity_realbus_search_etxt.getText().toString());
				}
				return false;
			}
		});
		
		/**
		 * 按钮监听事件
		 */
		activity_realbus_search_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.v("SHANG", "setOnClickListener");
				// Same steps as the Enter key path, without hiding the soft keyboard.
				activity_realbus_search_list.setAdapter(null);
				showBusList(activity_realbus_search_etxt.getText().toString());
			}
		});
		
		/**
		 * 为list添加监听器 
		 * 点击的项为TextView时将清空历史记录
		 */
		activity_realbus_search_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView list = (ListView)parent;
				list.getAdapter().getCount();
				// Bus rows are not TextViews and open the detail screen; a row that is a TextView
				// clears the history cache and empties the list.
				if(!(view instanceof TextView)){
			    	final RealBusAdapter adapter = (RealBusAdapter)list.getAdapter();
			    	// Saving the chosen model here is what makes it appear in the history list the
			    	// next time this screen opens via initView.
			    	SQDRealBusCashManager.addRealBusModel(adapter.getList().get(position),SQDRealBusSearchActivity.this);
			    	Bundle bundle = new Bundle();  // 传Bundle 值
			    	// The detail activity receives the model under the key "RealBusModel", so that
			    	// key must match what it reads.
			    	bundle.putSerializable("RealBusModel", (Serializable)adapter.getList().get(position));
			    	Intent intent = new Intent(SQDRealBusSearchActivity.this,SQDRealTimeBusDetailActivity.class);
			    	intent.putExtras(bundle);
			        startActivity(intent);
			    }else{
			    	SQDRealBusCashManager.clearRealBusModellist(SQDRealBusSearchActivity.this);
			    	activity_realbus_search_list.setAdapter(null);
			    }
			}
			
		});
	}
	
	/**
	 * 接口调用 读取公交列表并显示
	 */
	private void showBusList(String para){
		// The loading indicator is hidden again at the start of both onSuccess and onFailure.
		activity_realbus_default_process.setVisibility(View.VISIBLE);
		String gltoken = null;
		if (sqdApplication.getSQDLoginOneModel()!=null) {
			gltoken = sqdApplication.getSQDLoginOneModel().getToken();
		}
		FinalHttp finalhttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// The query goes as "q"; "token" is added only when a login model exists, while "squuid"
		// is always sent.
		params.put("q", para);
		if (gltoken!=null) {
			 params.put("token", gltoken);
		}
		params.put("squuid", sqdApplication.getSQDUUID(this));
		finalhttp.post(SQDInterFaceConstant.SQDRealBusSearchInterface, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Log.v("SHANG-BusSearch",t.toString());
				activity_realbus_default_process.setVisibility(View.GONE);
				Gson gson = new Gson();
				BusListModel model = new BusListModel();
				try {
					// A parse exception shows a toast and returns; the loading indicator was
					// already hidden above.
					model = gson.fromJson(t, BusListModel.class);	
				} catch (Exception e) {
					Toast.makeText(SQDRealBusSearchActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
					return;
				}
				//成功返回
				if(model != null&& model.getData()!=null&& model.getData().size()>0){
					
					RealBusAdapter adapter = new RealBusAdapter(model.getData(), SQDRealBusSearchActivity.this,false);
					activity_realbus_search_list.setAdapter(adapter);
					activity_realbus_search_norecord_tip.setVisibility(View.GONE);
					
					super.onSuccess(t);
				}else if(model != null&& model.getData()!=null&& model.getData().size()==0){  //显示无记录
					activity_realbus_search_norecord_tip.setVisibility(View.VISIBLE);
				}else if(model != null&& model.getResult().equals("0")){
					if(model.getErrcode()!=null&&model.getErrcode().equals("101")){  //显示无记录
						activity_realbus_search_norecord_tip.setVisibility(View.VISIBLE);
					}else if(model.getErrcode()!=null&&model.getErrcode().equals("408")){  //提示参数缺失
						Toast.makeText(SQDRealBusSearchActivity.this, "参数缺失", Toast.LENGTH_SHORT).show();
					}
				}else{  //若无上面情况，当做无结果
					activity_realbus_search_norecord_tip.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On a network failure the loading indicator and the no-network tip are hidden and
				// a toast asks the user to check the network.
				activity_realbus_default_process.setVisibility(View.GONE);
				activity_realbus_search_no_net_tip.setVisibility(View.GONE);
				Toast.makeText(SQDRealBusSearchActivity.this, "网络访问失败，请检查网络", Toast.LENGTH_SHORT).show();
				super.onFailure(t, errorNo, strMsg);
			}
		});
		
	
	}
	

	@Override 
	protected void onResume(){
		super.onResume();
	}

	
	
}
