/*
 * Parses a favorites JSON string into a collection model off the UI thread, then rebuilds the
 * favorites list from it. Each run replaces the adapter kept on the SQDApplication object with a
 * new SQDMyCollectionAdapter and sets it on the SwipeListView, so code that reads
 * app.getMyCollectionAdapter sees the latest data. The id passed to the six-argument constructor
 * only decides whether a deletion toast is shown. Both constructors start the task themselves.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDMyCollectionAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.models.SQDMyCollectionOneModel;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.qdxwView.swipelistview.SwipeListView;

public class SQDMyCollectionAsynTask extends AsyncTask<Void, Void, String> {
	public String moduleName;
	/**
	 * Returned unchanged from doInBackground; onPostExecute ignores it and reads oneLayerModel
	 * instead.
	 */
	public String InterfaceReturnString = "";
	public int page = 1;
	public Gson gson = new Gson();
	public String InterfaceUrlString;
	public SwipeListView listView;
	SQDMyCollectionOneModel oneLayerModel;
	public Context mContext;
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	SQDApplication app;
	/**
	 * Defaults to 0 with the five-argument constructor, so only a caller that passes 1 gets the
	 * toast.
	 */
	int id;

	public SQDMyCollectionAsynTask(Context context, SwipeListView listView,
			String InterfaceUrlString,
			RelativeLayout layout_default_process, Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.listView = listView;
		this.mContext = context;
		SQDHttpUtils chttp = new SQDHttpUtils();
		this.execute();
	}
	
	public SQDMyCollectionAsynTask(Context context, SwipeListView listView,
			String InterfaceUrlString,
			RelativeLayout layout_default_process, Button layout_failure_Button,int id) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.listView = listView;
		this.mContext = context;
		SQDHttpUtils chttp = new SQDHttpUtils();
		// id is set before execute, so it is in place before onPostExecute reads it.
		this.id=id;
		this.execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			oneLayerModel = gson.fromJson(InterfaceUrlString,
					SQDMyCollectionOneModel.class);
		} catch (Exception e) {
			// A malformed string gives an empty model instead of null. For an empty or null string
			// Gson returns null without throwing, and that null model is what reaches the adapter.
			oneLayerModel = new SQDMyCollectionOneModel();
		}

		return InterfaceReturnString;
	};

	@Override
	protected void onPostExecute(String result) {
		// The cast requires SQDApplication to be the app's Application class.
		app = ((SQDApplication) mContext.getApplicationContext());
		// Both branches install a fresh adapter; id 1 adds only the deletion-success toast.
		if (id == 1) {
			app.setMyCollectionAdapter(new SQDMyCollectionAdapter(mContext,oneLayerModel));
			listView.setAdapter(app.getMyCollectionAdapter());
			Toast.makeText(mContext, "删除成功",	Toast.LENGTH_SHORT).show();
		}else {
			app.setMyCollectionAdapter(new SQDMyCollectionAdapter(mContext,oneLayerModel));
			listView.setAdapter(app.getMyCollectionAdapter());
		}
	
	}

}
