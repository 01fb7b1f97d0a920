/*
 * Parses a JSON string into an SQDServiceAllModel on a background thread. On the main thread it
 * then attaches a new SQDFragmentServiceAdapter for that model to the given ListView. No adapter
 * is shared or reused: each successful run replaces the list's adapter.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selravel.smartqingdao.adapters.SQDFragmentServiceAdapter;
import com.selravel.smartqingdao.models.SQDServiceAllModel;

public class SQDServiceCommentAsyncTask extends
		AsyncTask<Void, Void, String> {
	public Context mContext;
	public String moduleName;
	public String InterfaceUrlString;
	public int page = 1;
	public Gson gson = new Gson();
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	String[] homePagelayoutLocationMessage;
	public ListView listView;
	SQDServiceAllModel oneLayerModel;

	public SQDServiceCommentAsyncTask(Context context, ListView listView,
			String InterfaceUrlString, RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.listView = listView;
		this.mContext = context;
		// Starting the task in the constructor means each load needs a new task instance.
		this.execute();
	}

	@Override
	protected String doInBackground(Void... params) {

		// Parse exceptions are caught here. Malformed input leaves a null model.
		try {
			oneLayerModel = gson.fromJson(InterfaceUrlString,
					SQDServiceAllModel.class);
		} catch (JsonParseException e) {
			oneLayerModel = null;
		}

		return InterfaceUrlString;
	}

	@Override
	protected void onPostExecute(String result) {

		// A null model (malformed input) leaves the list as it is; the adapter needs a model.
		if (oneLayerModel != null) {
			// A new adapter is built for every result, replacing the one the list held before.
			listView.setAdapter(new SQDFragmentServiceAdapter(mContext,oneLayerModel));
		}

	}

}
