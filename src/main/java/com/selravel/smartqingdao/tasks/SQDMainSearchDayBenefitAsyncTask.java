/*
 * Parses day-benefit search JSON in the background and updates a refresh list. The adapter is
 * cached in the static SQDConstant.sqdMainSearchDayBenefitAdapter across task instances. The first
 * load with data creates the adapter, and later loads go through
 * SQDRefreshListAsyLogical.DispalyListView. The constructor calls execute, so the task starts when
 * it is built.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDMainSearchDayBenefitAdapter;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDMainSearchDayBenefitModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDMainSearchDayBenefitAsyncTask extends
		AsyncTask<Void, Void, String> {
	public Gson gson = new Gson();
	public String InterfaceUrlString;
	public WalkCloudsRefreshListView refreshListView;
	SQDMainSearchDayBenefitModel oneLayerModel;
	String[] homePagelayoutLocationMessage;
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	public Context mContext;
	SQDMainSearchDayBenefitAdapter adapter;
	public String moduleName;
	public SQDMainSearchDayBenefitAsyncTask(final Context mContext,final WalkCloudsRefreshListView refreshListView,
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
			 // Parse exceptions are ignored and leave oneLayerModel null, which ends in the last
			 // branch below.
			 oneLayerModel = gson.fromJson(InterfaceUrlString, SQDMainSearchDayBenefitModel.class);
		}catch(Exception e){
		}
		return InterfaceUrlString;
	}

	@Override
	protected void onPostExecute(final String result) {
		// Error code "101" is checked first, so such a response only stops the refresh indicator,
		// even if it also carries data.
		if(oneLayerModel != null && oneLayerModel.getErrcode() != null && oneLayerModel.getErrcode().equals("101")){
			refreshListView.onRefreshComplete();
		}else if(oneLayerModel != null && oneLayerModel.getData() != null && SQDConstant.sqdMainSearchDayBenefitAdapter == null){
			adapter = new SQDMainSearchDayBenefitAdapter(this.mContext,oneLayerModel);
			SQDConstant.sqdMainSearchDayBenefitAdapter = adapter;
			refreshListView.setAdapter(SQDConstant.sqdMainSearchDayBenefitAdapter);
		}else if(oneLayerModel != null && oneLayerModel.getData() != null && SQDConstant.sqdMainSearchDayBenefitAdapter != null){
					 SQDRefreshListAsyLogical.DispalyListView(SQDConstant.sqdMainSearchDayBenefitAdapter, refreshListView, this.mContext,oneLayerModel);
		}else{
			// The refresh indicator is stopped before the toast, so a failed load does not leave
			// the list in its refreshing state.
			refreshListView.onRefreshComplete();
			Toast.makeText(this.mContext, "网络数据异常，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
		}
		
	}

}
