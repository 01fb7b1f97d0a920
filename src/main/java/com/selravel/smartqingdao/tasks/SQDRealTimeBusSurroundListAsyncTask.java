/*
 * Parses a JSON string into a BusListModel off the main thread and shows it in a pull-to-refresh
 * list. It follows the same steps as the collection task but keeps its adapter in the separate
 * static SQDConstant.SQDRealTimeBusSurroundListAdapter slot, so the two lists do not overwrite
 * each other's adapter. The first successful parse creates and publishes the adapter. Later ones
 * hand the model and the stored adapter to SQDRefreshListAsyLogical.DispalyListView.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDRealTimeBusCollectionAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.BusListModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDRealTimeBusSurroundListAsyncTask extends AsyncTask<Void, Void, String> {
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

	public SQDRealTimeBusSurroundListAsyncTask(Context context,
			WalkCloudsRefreshListView refreshListView,
			String InterfaceUrlString, RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = refreshListView;
		this.mContext = context;
		// The task runs itself on construction. A new instance is needed for each load, because an
		// AsyncTask executes only once.
		this.execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// A parse failure is swallowed. A null model reaches the error branch in onPostExecute,
			// which shows a message and completes the refresh.
			oneLayerModel = gson.fromJson(InterfaceUrlString,
					BusListModel.class);
		} catch (Exception e) {
		}
		return InterfaceUrlString;
	}

	@Override
	protected void onPostExecute(String result) {

		if (oneLayerModel != null && SQDConstant.SQDRealTimeBusSurroundListAdapter == null
				&& oneLayerModel != null) {

			// The collection adapter type is reused for this list. It is stored statically so
			// later refreshes find it instead of building another.
			adapter = new SQDRealTimeBusCollectionAdapter(mContext, oneLayerModel);
			SQDConstant.SQDRealTimeBusSurroundListAdapter = adapter;
			refreshListView.setAdapter(SQDConstant.SQDRealTimeBusSurroundListAdapter);
			refreshListView.onRefreshComplete();
		} else if (oneLayerModel != null && SQDConstant.SQDRealTimeBusSurroundListAdapter != null
				&& oneLayerModel != null) {

			// With an adapter already published, refreshing is left to the shared helper, which
			// receives the adapter, the list, the context and the new model.
			SQDRefreshListAsyLogical.DispalyListView(SQDConstant.SQDRealTimeBusSurroundListAdapter, refreshListView,
					mContext, oneLayerModel);
		} else {
			Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！",
					Toast.LENGTH_SHORT).show();
			refreshListView.onRefreshComplete();
		}
	}
}
