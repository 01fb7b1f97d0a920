/*
 * Parses a post-bar list JSON string in the background and shows it in a pull-to-refresh list; the
 * constructor starts the task. On the UI thread, a non-null model creates the adapter stored in
 * the static SQDConstant.SQDPostBarHomePageAdapter when none exists yet. Otherwise the model is
 * handed, with that existing adapter, to SQDRefreshListAsyLogical.DispalyListView. Because the
 * adapter is static it outlives this task, and later instances only update it. A null model shows
 * a network-error toast.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selravel.smartqingdao.adapters.SQDPostBarHomePageAdapter;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDPostBarListOneModel;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDPostBarHomePageAsyncTask extends AsyncTask<Void, Void, String> {
	public String moduleName;
	/**
	 * Holds the JSON text to parse, not an address.
	 */
	public String InterfaceUrlString;
	SQDPostBarHomePageAdapter adapter;
	public Gson gson = new Gson();
	public WalkCloudsRefreshListView refreshListView;
	SQDPostBarListOneModel oneLayerModel;
	public Context mContext;
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	/**
	 * Returned from doInBackground but never read; onPostExecute works from oneLayerModel.
	 */
	public String InterfaceReturnString = "";
	public int page = 1;

	public SQDPostBarHomePageAsyncTask(Context context,
			WalkCloudsRefreshListView walkCloudsRefreshListView,
			String InterFaceString, RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		this.InterfaceUrlString = InterFaceString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = walkCloudsRefreshListView;
		this.mContext = context;
		SQDHttpUtils chttp = new SQDHttpUtils();
		// One run per instance, since an AsyncTask cannot be executed twice.
		this.execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		// Malformed JSON leaves the model null so that onPostExecute shows the error toast.
		try {
			oneLayerModel = gson.fromJson(InterfaceUrlString,
					SQDPostBarListOneModel.class);
		} catch (JsonParseException e) {
			oneLayerModel = null;
		}

		return InterfaceReturnString;

	};

	@Override
	protected void onPostExecute(String result) {
		// The model's contents are not checked before the adapter is created.
		if (oneLayerModel != null
				&& SQDConstant.SQDPostBarHomePageAdapter == null) {
			adapter = new SQDPostBarHomePageAdapter(mContext, oneLayerModel);
			SQDConstant.SQDPostBarHomePageAdapter = adapter;
			refreshListView.setAdapter(SQDConstant.SQDPostBarHomePageAdapter);

		} else if (oneLayerModel != null
				&& SQDConstant.SQDPostBarHomePageAdapter != null) {
			SQDRefreshListAsyLogical.DispalyListView(
					SQDConstant.SQDPostBarHomePageAdapter, refreshListView,
					mContext, oneLayerModel);

		}

		else {

			// Also reached for an empty or null string, for which Gson returns null without
			// throwing.
			Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！", Toast.LENGTH_SHORT)
					.show();

		}

	}

}
