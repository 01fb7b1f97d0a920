/*
 * Parses a headline JSON string in the background and shows it in a refresh list. The adapter is
 * cached in the static SQDConstant.SQDHeaDLineadapter, so the state carries over between task
 * instances. The first successful load creates the adapter and attaches it. Later loads pass the
 * cached adapter and the new model to SQDRefreshListAsyLogical.DispalyListView. A failed parse
 * only shows a toast.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDHeadLineAdapter;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDHeadlineOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDHeadLineAsyncTask extends
		AsyncTask<Void, Void, String> {
	public String moduleName;
	public Gson gson = new Gson();
	public String InterfaceUrlString;
	public WalkCloudsRefreshListView refreshListView;
	SQDHeadlineOneModel oneLayerModel;
	String[] homePagelayoutLocationMessage;
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	public Context mContext;
	SQDHeadLineAdapter adapter;
	/**
	 * 构造函数
	 * @param mContext
	 * @param refreshListView
	 * @param InterfaceUrlString
	 */
	public SQDHeadLineAsyncTask(final Context mContext,final WalkCloudsRefreshListView refreshListView,
			final String InterfaceUrlString,final RelativeLayout layout_default_process,final Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = refreshListView;
		this.mContext = mContext;
		execute();
	}
	@Override
	protected String doInBackground(final Void... arg0) {
		try{
			 // A parse exception is ignored and leaves oneLayerModel null, which sends
			 // onPostExecute to the toast branch.
			 oneLayerModel = gson.fromJson(InterfaceUrlString, SQDHeadlineOneModel.class);
		}catch(Exception e){
		}
		return InterfaceUrlString;
	}

	@Override
	protected void onPostExecute(final String result) {
			// The adapter is created here only if the static slot is empty. Once set it is reused
			// by every later task, so clearing SQDConstant.SQDHeaDLineadapter is what makes the
			// next load build a new adapter.
			if(oneLayerModel != null && SQDConstant.SQDHeaDLineadapter == null){
				adapter = new SQDHeadLineAdapter(this.mContext,oneLayerModel);
				SQDConstant.SQDHeaDLineadapter = adapter;
				refreshListView.setAdapter(SQDConstant.SQDHeaDLineadapter);
			}else if(oneLayerModel != null && SQDConstant.SQDHeaDLineadapter != null){
					 SQDRefreshListAsyLogical.DispalyListView(SQDConstant.SQDHeaDLineadapter, refreshListView, this.mContext,oneLayerModel);
			}else{
				Toast.makeText(this.mContext, "网络数据异常，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
			}
		
	}

}
