/*
 * Parses a subject thread's post list in the background and fills a pull-to-refresh list on the UI
 * thread; the constructor starts the task. The adapter is kept in the static
 * SQDConstant.SQDPostBarSubjectThreadAdapter. It is created only from a model whose data and lists
 * are both present. Once it exists, any non-null model goes to
 * SQDRefreshListAsyLogical.DispalyListView, and everything else ends in a network-error toast.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selravel.smartqingdao.adapters.SQDPostBarSubjectThreadAdapter;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDPostBarDetailsListOneModel;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDPostBarSubjectThreadAsyncTask extends AsyncTask<Void, Void, String>{
	
	public String moduleName;
	/**
	 * Holds the JSON text to parse, not an address.
	 */
	public String InterfaceUrlString;
	SQDPostBarSubjectThreadAdapter adapter;
	public Gson gson = new Gson();
	public WalkCloudsRefreshListView refreshListView;
	SQDPostBarDetailsListOneModel oneLayerModel;
	public Context mContext;
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	/**
	 * Returned but never read; results flow through oneLayerModel.
	 */
	public String InterfaceReturnString = "";
	public int page = 1;

	public SQDPostBarSubjectThreadAsyncTask(Context context,
			WalkCloudsRefreshListView walkCloudsRefreshListView,
			String InterFaceString, RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		this.InterfaceUrlString = InterFaceString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = walkCloudsRefreshListView;
		this.mContext = context;
		SQDHttpUtils chttp = new SQDHttpUtils();
		// Each instance runs once, since an AsyncTask cannot be executed twice.
		this.execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		// Malformed JSON leaves the model null, so the toast branch runs.
		try {
			oneLayerModel = gson.fromJson(InterfaceUrlString,
					SQDPostBarDetailsListOneModel.class);
		} catch (JsonParseException e) {
			oneLayerModel = null;
		}

		return InterfaceReturnString;

	};

	@Override
	protected void onPostExecute(String result) {
		// The data and lists checks guard only creation. For example, with no adapter yet, a model
		// whose getData() is null fails both this test and the next, so it shows the toast and no
		// adapter is made; a later reply that has lists then creates it.
		if (oneLayerModel != null
				&& SQDConstant.SQDPostBarSubjectThreadAdapter == null && oneLayerModel.getData()!=null && oneLayerModel.getData().getLists()!=null) {
			adapter = new SQDPostBarSubjectThreadAdapter(mContext, oneLayerModel);
			SQDConstant.SQDPostBarSubjectThreadAdapter = adapter;
			refreshListView.setAdapter(SQDConstant.SQDPostBarSubjectThreadAdapter);

		} else if (oneLayerModel != null
				&& SQDConstant.SQDPostBarSubjectThreadAdapter != null) {
			SQDRefreshListAsyLogical.DispalyListView(
					SQDConstant.SQDPostBarSubjectThreadAdapter, refreshListView,
					mContext, oneLayerModel);

		}

		else {

			// Reached for a null model, or for an incomplete model before any adapter exists.
			Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！", Toast.LENGTH_SHORT)
					.show();

		}

	}

}
