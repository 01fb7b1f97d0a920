/*
 * Loads a comment list the same way as the received-comment task, but keeps its adapter in
 * SQDConstant.SQDSendCommentAdapter. It also switches an edit button held by SQDApplication:
 * visible when there is data, gone when the list is empty. Parsing runs off the main thread.
 * onPostExecute then creates the adapter, refreshes it through
 * SQDRefreshListAsyLogical.DispalyListView, shows the empty state, or, when the model is null,
 * shows a toast.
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
import com.selravel.smartqingdao.adapters.SQDSendCommentAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDMyCommentOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDSendCommentAsyncTask extends AsyncTask<Void, Void, String> {
	public Context mContext;
	public String moduleName;
	public String InterfaceUrlString;
	public Gson gson = new Gson();
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	String[] homePagelayoutLocationMessage;
	public WalkCloudsRefreshListView refreshListView;
	SQDMyCommentOneModel oneLayerModel;
	SQDSendCommentAdapter adapter;

	SQDApplication app;

	public SQDSendCommentAsyncTask(Context context,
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
			// Any exception in this block, whether from parsing or from the visibility calls
			// below, is swallowed. oneLayerModel keeps whatever was last assigned to it before the
			// exception.
			oneLayerModel = gson.fromJson(InterfaceUrlString,
					SQDMyCommentOneModel.class);
			if (oneLayerModel.getData().size() == 0) {
				app.getActivity_my_post_edit_button()
						.setVisibility(View.GONE);
			} else {
				app.getActivity_my_post_edit_button().setVisibility(
						View.VISIBLE);
			}
		} catch (Exception e) {
		}
		return InterfaceUrlString;
	}

	@Override
	protected void onPostExecute(String result) {

		// app is assigned here on the main thread, after doInBackground has already run. The cast
		// requires the application object to be an SQDApplication.
		app = (SQDApplication) mContext.getApplicationContext();

		// First non-empty result while the static slot is null: create, publish and attach the
		// adapter, then stop the refresh.
		if (oneLayerModel != null && SQDConstant.SQDSendCommentAdapter == null
				&& oneLayerModel.getData().size() != 0) {
			app.getActivity_my_post_edit_button().setVisibility(View.VISIBLE);
			adapter = new SQDSendCommentAdapter(mContext, oneLayerModel);
			SQDConstant.SQDSendCommentAdapter = adapter;
			refreshListView.setAdapter(SQDConstant.SQDSendCommentAdapter);
			refreshListView.onRefreshComplete();
		} else if (oneLayerModel != null && SQDConstant.SQDSendCommentAdapter != null
				&& oneLayerModel.getData().size() != 0) {
			app.getActivity_my_post_edit_button().setVisibility(View.VISIBLE);
			// An adapter already exists, so the shared helper refreshes it with the new model.
			SQDRefreshListAsyLogical.DispalyListView(SQDConstant.SQDSendCommentAdapter, refreshListView,
					mContext, oneLayerModel);
		} else if (oneLayerModel != null && oneLayerModel.getData().size() == 0) {
			app.getActivity_my_post_edit_button().setVisibility(View.GONE);
			layout_failure_Button.setVisibility(Button.VISIBLE);
			layout_failure_Button.setBackgroundResource(R.drawable.pinglun_none);
			refreshListView.onRefreshComplete();
			// Unlike the received-comment task, the empty case still publishes an adapter without
			// attaching it. A later non-empty result therefore goes to the DispalyListView branch
			// with that adapter rather than to the first branch.
			adapter = new SQDSendCommentAdapter(mContext, oneLayerModel);
			SQDConstant.SQDSendCommentAdapter = adapter;
		} else {
			// Reached only when the model is null.
			Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
