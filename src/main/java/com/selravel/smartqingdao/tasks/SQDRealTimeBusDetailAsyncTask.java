/*
 * Runs an AsyncTask as soon as it is constructed. The background step returns the
 * InterfaceReturnString field, which starts empty. The completion step stores a freshly
 * constructed SQDHomePageOneModel.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selravel.smartqingdao.models.SQDHomePageOneModel;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.selravel.smartqingdao.views.WalkCloudsHorizontalListView;

public class SQDRealTimeBusDetailAsyncTask extends
		AsyncTask<Void, Void, String> {
	public Context mContext;
	public String moduleName;
	public String InterfaceReturnString = "";
	public int page = 1;
	public String InterfaceUrlString;
	public Gson gson = new Gson();
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	WalkCloudsHorizontalListView horizon_listview;

	SQDHomePageOneModel oneLayerModel;

	public SQDRealTimeBusDetailAsyncTask(Context context, WalkCloudsHorizontalListView horizon_listview,
			String InterfaceUrlString, RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.horizon_listview = horizon_listview;
		this.mContext = context;
		@SuppressWarnings("unused")
		SQDHttpUtils utils = new SQDHttpUtils();
		// Because execute() is called inside the constructor, a value a caller assigns to
		// InterfaceReturnString after construction may not be seen by doInBackground.
		this.execute();

	}

	@Override
	protected String doInBackground(Void... params) {
		return InterfaceReturnString;
	}

	@Override
	protected void onPostExecute(String result) {
		// The result string is not read here. Each completion replaces oneLayerModel with a new,
		// default-constructed model.
		oneLayerModel = new SQDHomePageOneModel();
	}
}
