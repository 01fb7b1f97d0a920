/*
 * Parses the user's posts JSON in the background. On the UI thread it then creates the shared list
 * adapter, refreshes it, shows an empty state or shows a network-error toast. The adapter is held
 * in the static SQDConstant.SQDMyPostdapter, so it outlives each task instance and decides which
 * branch later responses take. The edit icon reached through SQDApplication is shown whenever a
 * list is displayed and hidden in the empty state. The constructor runs the task itself.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDMyPostAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDMyPostOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDMyPostAsyncTask extends AsyncTask<Void, Void, String> {
	public String moduleName;
	public String InterfaceUrlString;
	SQDMyPostAdapter adapter;
	public Gson gson = new Gson();
	public WalkCloudsRefreshListView refreshListView;
	SQDMyPostOneModel oneLayerModel;
	public Context mContext;
	String[] homePagelayoutLocationMessage;
	SQDApplication app;
	RelativeLayout layout_default_process;
	Button layout_failure_Button;

	public SQDMyPostAsyncTask(Context context,
			WalkCloudsRefreshListView walkCloudsRefreshListView,
			String InterfaceUrlString, RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		Log.i("张三", InterfaceUrlString);
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = walkCloudsRefreshListView;
		this.mContext = context;
		// Each instance runs once, since an AsyncTask cannot be executed again.
		this.execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		// Exceptions are swallowed, so bad JSON leaves oneLayerModel null.
		try {
			oneLayerModel = gson.fromJson(InterfaceUrlString,
					SQDMyPostOneModel.class);
		} catch (Exception e) {
		}
		// The returned string is ignored; onPostExecute works from oneLayerModel.
		return InterfaceUrlString;

	};

	@Override
	protected void onPostExecute(String result) {
		// The cast requires SQDApplication to be the app's Application class.
		app = (SQDApplication) mContext.getApplicationContext();
		// Branch order matters. Once SQDMyPostdapter exists, the second branch takes every
		// response except one with a non-null model and null lists, which goes to the no-posts
		// branch.
		if (oneLayerModel != null && SQDConstant.SQDMyPostdapter == null
				&& oneLayerModel.getLists() != null) {
			app.getActivity_my_post_edit_imageview().setVisibility(View.VISIBLE);
			adapter = new SQDMyPostAdapter(mContext, oneLayerModel);
			SQDConstant.SQDMyPostdapter = adapter;
			refreshListView.setAdapter(SQDConstant.SQDMyPostdapter);
			// The update branch below does not call onRefreshComplete itself; this creating branch
			// does.
			refreshListView.onRefreshComplete();

		} else if (SQDConstant.SQDMyPostdapter != null
				&& (oneLayerModel == null || oneLayerModel.getLists() != null)) {
			app.getActivity_my_post_edit_imageview().setVisibility(View.VISIBLE);
			// oneLayerModel may be null here: once an adapter exists, a failed parse still takes
			// this branch.
			SQDRefreshListAsyLogical.DispalyListView(
					SQDConstant.SQDMyPostdapter, refreshListView, mContext,
					oneLayerModel);

		} else if (oneLayerModel != null && oneLayerModel.getLists() == null) 
		{
			// Here the model parsed but has no lists, meaning no posts. The shared adapter may
			// still exist from an earlier response, so its list is emptied and redrawn to drop the
			// stale posts.
			if (SQDConstant.SQDMyPostdapter != null) {
				SQDConstant.SQDMyPostdapter.getPostBarListArrayList().getLists().clear();
				SQDConstant.SQDMyPostdapter.notifyDataSetChanged();
			}
			
			app.getActivity_my_post_edit_imageview().setVisibility(View.GONE);
			// The failure button doubles as the empty-state picture by switching its background to
			// fatie_none.
			layout_failure_Button.setVisibility(View.VISIBLE);
			layout_failure_Button.setBackgroundResource(R.drawable.fatie_none);
			refreshListView.onRefreshComplete();
		} else {
			
			// Only reached when oneLayerModel is null and no adapter exists yet; once any adapter
			// exists, a null model goes to the second branch instead.
			Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！",Toast.LENGTH_SHORT).show();

		}

	}

}
