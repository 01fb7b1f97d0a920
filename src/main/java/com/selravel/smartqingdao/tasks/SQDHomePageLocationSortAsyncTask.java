/*
 * Reuses the home-page task only for its threading. InterfaceUrlString is treated as a
 * comma-separated list, split into an ArrayList, and stored on the SQDApplication. onPostExecute
 * is emptied so the parent's toast and list display never run.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selravel.smartqingdao.application.SQDApplication;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.util.ArrayList;

public class SQDHomePageLocationSortAsyncTask extends
		SQDHomePageAsyncTask      {
	
	public SQDHomePageLocationSortAsyncTask(Context mContext,
			WalkCloudsRefreshListView refreshListView,
			String InterfaceUrlString,
			RelativeLayout layout_default_process,
			Button layout_failure_Button) {
		// the super constructor already starts the task
		super(mContext, refreshListView, InterfaceUrlString,
				layout_default_process, layout_failure_Button);
		// These lines repeat what the super constructor already assigned, so the running task sees
		// the same values either way.
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = refreshListView;
		this.mContext = mContext;
	}

	@Override
	protected String doInBackground(final Void... arg0) {
		// For example, "a,b,c" gives three entries. Java's split drops trailing empty strings, so
		// "a,b," gives two, and a null string throws here.
		homePagelayoutLocationMessage = InterfaceUrlString.split(",");
		SQDApplication application = (SQDApplication)mContext.getApplicationContext();
		ArrayList<String> homepageLocationMesshomepage = new ArrayList<String>();
		for(int i=0;i<homePagelayoutLocationMessage.length;i++){
			homepageLocationMesshomepage.add(homePagelayoutLocationMessage[i]);
		}
		// The list replaces the application's stored value; it is not merged with earlier values.
		application.setHomepageLocationMesshomepage(homepageLocationMesshomepage);
		return null;
	}

	@Override
	protected void onPostExecute(final String result) {
		// The locations are kept in the application; there is no news model to show.
	}

}
