/*
 * Starts an AsyncTask on construction whose completion puts a new SQDRealTimeBusSearchAdapter,
 * built from the context alone, on the given ListView. The background step only returns
 * InterfaceReturnString, so what the list shows does not depend on that string or on
 * InterfaceUrlString.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDRealTimeBusSearchAdapter;
import com.selravel.smartqingdao.models.SQDHomePageOneModel;
import com.selravel.smartqingdao.utils.SQDHttpUtils;

public class SQDRealTimeBusSearchAsyncTask extends
		AsyncTask<Void, Void, String> {
	public Context mContext;
	public String moduleName;
	public String InterfaceReturnString = "";
	public int page = 1;
	public String InterfaceUrlString;
	public Gson gson = new Gson();
	RelativeLayout layout_default_process;
	Button layout_failure_Button;

	public ListView listView;
	SQDHomePageOneModel oneLayerModel;

	public SQDRealTimeBusSearchAsyncTask(Context context, ListView listView,
			String InterfaceUrlString, RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.listView = listView;
		this.mContext = context;
		@SuppressWarnings("unused")
		SQDHttpUtils utils = new SQDHttpUtils();
		// Construction and execution are one step. Build the task on the main thread, and build a
		// new one for each search, since an AsyncTask runs once.
		this.execute();

	}

	@Override
	protected String doInBackground(Void... params) {
		return InterfaceReturnString;
	}

	@Override
	protected void onPostExecute(String result) {
		oneLayerModel = new SQDHomePageOneModel();
		// A fresh adapter is set on every completion, replacing whatever adapter the list had
		// before.
		listView.setAdapter(new SQDRealTimeBusSearchAdapter(mContext));

	}

}
