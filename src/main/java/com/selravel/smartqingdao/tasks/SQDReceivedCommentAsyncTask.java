/*
 * Parses a JSON string into an SQDMyCommentOneModel on a background thread and fills a
 * pull-to-refresh list with it. The adapter is kept in the static
 * SQDConstant.SQDReceivedCommentAdapter slot. The first non-empty result creates it, and later
 * non-empty results go through SQDRefreshListAsyLogical.DispalyListView. An empty data list shows
 * a failure button, and a parse failure shows a network toast.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDReceivedCommentAdapter;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDMyCommentOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDReceivedCommentAsyncTask extends AsyncTask<Void, Void, String> {
	public Context mContext;
	public String moduleName;
	public String InterfaceUrlString;
	public Gson gson = new Gson();
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	String[] homePagelayoutLocationMessage;
	public WalkCloudsRefreshListView refreshListView;
	SQDMyCommentOneModel oneLayerModel;
	SQDReceivedCommentAdapter adapter;

	public SQDReceivedCommentAsyncTask(Context context,
			WalkCloudsRefreshListView refreshListView,
			String InterfaceUrlString, RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = refreshListView;
		this.mContext = context;
		this.execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// Any parsing exception is swallowed and leaves oneLayerModel null, which routes
			// onPostExecute to the toast.
			oneLayerModel = gson.fromJson(InterfaceUrlString,
					SQDMyCommentOneModel.class);
		} catch (Exception e) {
		}
		return InterfaceUrlString;
	}

	@Override
	protected void onPostExecute(String result) {

		// The data must be non-empty. Short-circuit evaluation makes the size check run only after
		// the null check.
		if (oneLayerModel != null && SQDConstant.SQDReceivedCommentAdapter == null
				&& oneLayerModel.getData().size() != 0) {
			adapter = new SQDReceivedCommentAdapter(mContext, oneLayerModel);
			SQDConstant.SQDReceivedCommentAdapter = adapter;
			refreshListView.setAdapter(SQDConstant.SQDReceivedCommentAdapter);
			refreshListView.onRefreshComplete();
		} else if (oneLayerModel != null && SQDConstant.SQDReceivedCommentAdapter != null
				&& oneLayerModel.getData().size() != 0) {
			SQDRefreshListAsyLogical.DispalyListView(SQDConstant.SQDReceivedCommentAdapter, refreshListView,
					mContext, oneLayerModel);
		} else if (oneLayerModel != null && oneLayerModel.getData().size() == 0) {
			
			// Empty data: no adapter is created, so the static slot keeps its old value. The next
			// non-empty result then takes whichever of the first two branches matches that slot.
			// The refresh is completed so the pull indicator stops.
			layout_failure_Button.setVisibility(Button.VISIBLE);
			layout_failure_Button.setBackgroundResource(R.drawable.pinglun_none);
			refreshListView.onRefreshComplete();
		} else {
			// Reached only when the model is null, meaning the parse failed.
			Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
