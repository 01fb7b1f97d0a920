/*
 * Turns an address-list JSON string into a list adapter. The string passed as InterfaceUrlString
 * is parsed as JSON on the background thread, and the result is shown in onPostExecute. Both
 * constructors call execute, so the task starts as soon as it is built. AsyncTask requires that
 * call on the UI thread, so the task must be created there.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDReceivingAddressAdapter;
import com.selravel.smartqingdao.models.SQDGeUserAddressOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 收货地址列表
 *
 */
public class SQDGetUserAddressAsyncTask extends
		AsyncTask<Void, Void, String> {
	public String moduleName;
	public int page = 1;
	public Gson gson = new Gson();
	public String InterfaceUrlString;
	public WalkCloudsRefreshListView refreshListView;
	/**
	 * Written in doInBackground and read in onPostExecute; stays null when parsing fails.
	 */
	SQDGeUserAddressOneModel oneLayerModel;
	public Context mContext;
	
	//常规、操作失败显示
	RelativeLayout activity_title_layout_default_process;
	//layout_failure_Button失败后，重新加载按钮
	Button layout_failure_Button;
	
	/**
	 * 构造函数
	 * @param mContext
	 * @param refreshListView
	 * @param InterfaceUrlString
	 */
	public SQDGetUserAddressAsyncTask(final Context mContext,
			final WalkCloudsRefreshListView refreshListView,
			final String InterfaceUrlString) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.refreshListView = refreshListView;
		this.mContext = mContext;
		execute();
	}
	
	/**
	 * 构造函数
	 * @param mContext
	 * @param refreshListView
	 * @param InterfaceUrlString
	 * @param activity_title_layout_default_process
	 * @param layout_failure_Button
	 */
	public SQDGetUserAddressAsyncTask(
			final Context mContext,
			final WalkCloudsRefreshListView refreshListView,
			final String InterfaceUrlString,
			RelativeLayout activity_title_layout_default_process,
			Button layout_failure_Button
			) {
		// This constructor also takes the failure button, which switches onPostExecute to the path
		// that checks for an empty list.
		this.InterfaceUrlString = InterfaceUrlString;
		this.refreshListView = refreshListView;
		this.mContext = mContext;
		this.activity_title_layout_default_process = activity_title_layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		execute();
	}
	
	@Override
	protected String doInBackground(final Void... arg0) {
		try{
			// Exceptions are swallowed, so a malformed string leaves oneLayerModel null instead of
			// failing the task.
			oneLayerModel = gson.fromJson(InterfaceUrlString, SQDGeUserAddressOneModel.class);
		}catch(Exception e){
			
		}
		return InterfaceUrlString;
	}

	@Override
	protected void onPostExecute(final String result) {
			// Without a failure button the adapter is always set, even when the model is null.
			// With one, a null model, null data or an empty list shows the "add_none" placeholder
			// instead.
			if(this.layout_failure_Button != null){
				if(oneLayerModel == null || oneLayerModel.getData() == null || oneLayerModel.getData().size() == 0){
					layout_failure_Button.setVisibility(View.VISIBLE);
					layout_failure_Button.setBackgroundResource(R.drawable.add_none);
				}else{
					layout_failure_Button.setVisibility(View.GONE);
					refreshListView.setAdapter(
							new SQDReceivingAddressAdapter(this.mContext,oneLayerModel));
				}
			}else{
				refreshListView.setAdapter(
						new SQDReceivingAddressAdapter(this.mContext,oneLayerModel));
			}
		
	}

}
