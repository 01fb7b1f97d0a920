/*
 * Parses the invited-friends JSON string in the background, then either fills the ListView or
 * shows the "yaoqingren_none" placeholder on the failure button. The constructor calls execute, so
 * the task starts when it is built. Parsing results pass from doInBackground to onPostExecute
 * through the oneLayerModel field, not through the returned value.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDInvitedFriendsListAdapter;
import com.selravel.smartqingdao.models.SQDInvitedFriendsOneModel;
import com.selravel.smartqingdao.utils.SQDHttpUtils;

public class SQDInvitedFriendsAsynTask extends
		AsyncTask<Void, Void, String> {
	
	public String moduleName;
	public int page = 1;
	public Gson gson = new Gson();
	public String InterfaceUrlString,InterfaceReturnString = "";
	public ListView listView;
	SQDInvitedFriendsOneModel oneLayerModel;
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	public Context mContext;
	
	public SQDInvitedFriendsAsynTask(final Context mContext,final ListView listView,
			final String InterfaceUrlString,final RelativeLayout layout_default_process,
			final Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.listView = listView;
		this.mContext = mContext;
		new SQDHttpUtils();
		execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		try{
			oneLayerModel = gson.fromJson(InterfaceUrlString, SQDInvitedFriendsOneModel.class);
			// The input is logged only after a successful parse, because an exception skips this
			// line.
			Log.v("SHANG-INVITE", InterfaceUrlString);
		}catch(Exception e){
			
		}
		// Always returns the empty InterfaceReturnString; onPostExecute ignores its argument.
		return InterfaceReturnString;
	}
	
	@Override
	protected void onPostExecute(String result) {
		// A null model, null data or an empty list shows the placeholder. That path calls
		// layout_failure_Button directly, so the button passed in must be non-null.
		if(oneLayerModel == null || oneLayerModel.getData() == null || oneLayerModel.getData().size() < 1){
			layout_failure_Button.setVisibility(View.VISIBLE);
			layout_failure_Button.setBackgroundResource(R.drawable.yaoqingren_none);
		}else{
			listView.setAdapter(new SQDInvitedFriendsListAdapter(mContext,oneLayerModel));
		}
	}
	
	

}
