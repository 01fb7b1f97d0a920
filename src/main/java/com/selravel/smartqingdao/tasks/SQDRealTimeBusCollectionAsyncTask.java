/*
 * Parses a JSON string passed to the constructor into a BusListModel on a background thread, then
 * fills a pull-to-refresh list on the main thread. The list adapter lives in a static SQDConstant
 * slot that outlives this task. The first successful result creates and publishes it. Later
 * results pass the new model, with that same adapter, to SQDRefreshListAsyLogical.DispalyListView.
 * A failed parse shows a failure button instead and hides an image view held by the application
 * object.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDRealTimeBusCollectionAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.BusListModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDRealTimeBusCollectionAsyncTask extends AsyncTask<Void, Void, String> {
	public Context mContext;
	public String moduleName;
	public String InterfaceUrlString;
	public Gson gson = new Gson();
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	String[] homePagelayoutLocationMessage;
	public WalkCloudsRefreshListView refreshListView;
	BusListModel oneLayerModel;
	SQDRealTimeBusCollectionAdapter adapter;
	SQDApplication app;

	public SQDRealTimeBusCollectionAsyncTask(Context context,
			WalkCloudsRefreshListView refreshListView,
			String InterfaceUrlString, RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = refreshListView;
		this.mContext = context;
		// The task starts itself, so constructing it is enough. An AsyncTask runs only once, so
		// each load needs a new instance, created on the main thread.
		this.execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// InterfaceUrlString is treated as JSON text here, not fetched. Any exception leaves
			// oneLayerModel null, which selects the failure branch below.
			oneLayerModel = gson.fromJson(InterfaceUrlString,
					BusListModel.class);
		} catch (Exception e) {
		}
		return InterfaceUrlString;
	}

	@Override
	protected void onPostExecute(String result) {
		// The cast requires the application object to be an SQDApplication. The branches below use
		// it to reach the shared image view.
		app = (SQDApplication) mContext.getApplicationContext();

		// First result while the static slot is still null: build the adapter, publish it in
		// SQDConstant so later tasks reuse it, then attach it and end the refresh.
		if (oneLayerModel != null && SQDConstant.SQDRealTimeBusCollectionAdapter == null
				&& oneLayerModel != null) {
			app.getActivity_my_post_edit_imageview().setVisibility(
					View.VISIBLE);
			adapter = new SQDRealTimeBusCollectionAdapter(mContext, oneLayerModel);
			SQDConstant.SQDRealTimeBusCollectionAdapter = adapter;
			refreshListView.setAdapter(SQDConstant.SQDRealTimeBusCollectionAdapter);
			refreshListView.onRefreshComplete();
		} else if (oneLayerModel != null && SQDConstant.SQDRealTimeBusCollectionAdapter != null
				&& oneLayerModel != null) {
			app.getActivity_my_post_edit_imageview().setVisibility(
					View.VISIBLE);
			// An adapter already exists, so the new model goes through the shared refresh helper
			// instead of replacing the adapter.
			SQDRefreshListAsyLogical.DispalyListView(SQDConstant.SQDRealTimeBusCollectionAdapter, refreshListView,
					mContext, oneLayerModel);
		} else if (oneLayerModel == null) {
			// Parse failed: the image view is hidden and the failure button shows the
			// shoucang_none background.
			app.getActivity_my_post_edit_imageview().setVisibility(View.GONE);
			layout_failure_Button.setVisibility(Button.VISIBLE);
			layout_failure_Button.setBackgroundResource(R.drawable.shoucang_none);
		} else {
			Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
