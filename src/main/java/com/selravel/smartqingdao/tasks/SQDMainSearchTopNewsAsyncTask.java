/*
 * Turns a JSON response string into a top-news model on a background thread, then updates a
 * pull-to-refresh list on the UI thread. The constructor starts the task, so creating an instance
 * is the whole call. onPostExecute reads the model field set in doInBackground, not the returned
 * string. The adapter lives in the static SQDConstant.sqdMainSearchTopNewsAdapter, which every
 * instance shares. The first response that has data and no errcode "101" creates and installs that
 * adapter, and later responses pass their model to SQDRefreshListAsyLogical.DispalyListView
 * against the same adapter.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDMainSearchTopNewsAdapter;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDMainSearchTopNewsModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDMainSearchTopNewsAsyncTask extends
		AsyncTask<Void, Void, String> {

	public String moduleName;
	/**
	 * Holds the JSON text that doInBackground parses, not an address; nothing is fetched by this
	 * class.
	 */
	public String InterfaceUrlString;
	SQDMainSearchTopNewsAdapter adapter;
	public Gson gson = new Gson();
	public WalkCloudsRefreshListView refreshListView;
	SQDMainSearchTopNewsModel model;
	public Context mContext;
	String[] homePagelayoutLocationMessage;
	RelativeLayout layout_default_process;
	Button layout_failure_Button;

	public SQDMainSearchTopNewsAsyncTask(Context context,
			WalkCloudsRefreshListView walkCloudsRefreshListView,
			String InterfaceUrlString,
			RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = walkCloudsRefreshListView;
		this.mContext = context;
		
		// Starting in the constructor means each instance handles exactly one response; an
		// AsyncTask cannot be executed twice, so each refresh needs a new instance.
		this.execute();
	}

	@Override
	protected String doInBackground(Void... params) {

		try {
			// Any parse exception is swallowed and leaves model null, which falls through to the
			// toast branch in onPostExecute.
			model = gson.fromJson(InterfaceUrlString,
					SQDMainSearchTopNewsModel.class);
		} catch (Exception e) {
		}
		Log.i("张三", InterfaceUrlString);
		return InterfaceUrlString;

	};

	@Override
	protected void onPostExecute(String result) {
		// An errcode of "101" only ends the refresh animation; the list and the adapter are left
		// as they are.
		if (model != null && model.getErrcode() != null && model.getErrcode().equals("101")) {
			refreshListView.onRefreshComplete();
		}

		else if (model != null && model.getData() != null
				&& SQDConstant.sqdMainSearchTopNewsAdapter == null) {
			adapter = new SQDMainSearchTopNewsAdapter(mContext, model);
			SQDConstant.sqdMainSearchTopNewsAdapter = adapter;
			refreshListView.setAdapter(SQDConstant.sqdMainSearchTopNewsAdapter);

		} else if (model != null
				&& SQDConstant.sqdMainSearchTopNewsAdapter != null) {
			// Unlike the creation branch above, this update path does not check getData.
			SQDRefreshListAsyLogical.DispalyListView(
					SQDConstant.sqdMainSearchTopNewsAdapter, refreshListView,
					mContext, model);

		}

		else {
			// Reached when model is null, or when no adapter exists yet and the model has no data
			// and an errcode other than "101".
			refreshListView.onRefreshComplete();
			Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！", Toast.LENGTH_SHORT)
					.show();

		}

	}

}
