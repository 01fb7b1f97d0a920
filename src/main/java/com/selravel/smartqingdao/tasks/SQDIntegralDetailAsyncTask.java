/*
 * Parses points-detail JSON in the background and always attaches a new SQDIntegralDetailAdapter
 * to the plain ListView. The constructor calls execute, so building the task starts it. There is
 * no empty-state handling; the adapter receives whatever model parsing produced.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDIntegralDetailAdapter;
import com.selravel.smartqingdao.models.SQDIntegralDetailOneModel;

public class SQDIntegralDetailAsyncTask extends
		AsyncTask<Void, Void, String> {
	public String moduleName;
	public int page = 1;
	public Gson gson = new Gson();
	public String InterfaceUrlString;
	public ListView listView;
	SQDIntegralDetailOneModel oneLayerModel;
	String[] homePagelayoutLocationMessage;
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	public Context mContext;
	
	/**
	 * 构造函数
	 * @param mContext
	 * @param listView
	 * @param InterfaceUrlString
	 */
	public SQDIntegralDetailAsyncTask(final Context mContext,final ListView listView,
			final String InterfaceUrlString,final RelativeLayout layout_default_process,
			final Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.listView = listView;
		this.mContext = mContext;
		execute();
	}
	
	@Override
	protected String doInBackground(final Void... arg0) {
		try{
			oneLayerModel = gson.fromJson(InterfaceUrlString, SQDIntegralDetailOneModel.class);
		}catch(Exception e){
			// When parsing throws, an empty model is used so the adapter gets an object. Gson
			// returns null for a blank string without throwing, though, so that case still passes
			// null on.
			oneLayerModel = new SQDIntegralDetailOneModel();
		}
		return InterfaceUrlString;
	}

	@Override
	protected void onPostExecute(final String result) {
		listView.setAdapter(new SQDIntegralDetailAdapter(this.mContext,oneLayerModel));
	}

}
