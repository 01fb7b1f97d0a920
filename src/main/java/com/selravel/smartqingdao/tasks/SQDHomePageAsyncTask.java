package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDHomePageAdapter;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.NewBean;
import com.selravel.smartqingdao.models.SQDHomePageAllModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.util.List;

/**
 * Parses home-page JSON in the background into SQDHomePageAllModel and passes it to
 * SQDRefreshListAsyLogical.DispalyListView. Both constructors assign their fields and then call
 * execute, so the task starts when it is built. The second constructor also keeps a news list.
 * SQDHomePageLocationSortAsyncTask extends this class and replaces both background work and
 * display. Because it reuses these constructors, execute runs before the subclass constructor
 * body.
 */
public class SQDHomePageAsyncTask extends
		AsyncTask<Void, Void, String> {
	public String moduleName;
	public int page = 1;
	public Gson gson = new Gson();
	public String InterfaceUrlString;
	public WalkCloudsRefreshListView refreshListView;
	SQDHomePageAllModel oneLayerModel;
	String[] homePagelayoutLocationMessage;
	RelativeLayout layout_default_process;
	Button layout_failure_Button;
	public Context mContext;
	SQDHomePageAdapter adapter;
	
	/**
	 * Set only by the second constructor; the methods below do not read it.
	 */
	List<NewBean> news;
	
	/**
	 * 构造函数
	 * @param mContext
	 * @param refreshListView
	 * @param InterfaceUrlString
	 */
	public SQDHomePageAsyncTask(final Context mContext,final WalkCloudsRefreshListView refreshListView,
			final String InterfaceUrlString,final RelativeLayout layout_default_process,final Button layout_failure_Button) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = refreshListView;
		this.mContext = mContext;
		execute();
	}
	
	/**
	 * 构造函数
	 * @param mContext
	 * @param refreshListView
	 * @param InterfaceUrlString
	 * @param news
	 */
	public SQDHomePageAsyncTask(final Context mContext,final WalkCloudsRefreshListView refreshListView,
			final String InterfaceUrlString,final RelativeLayout layout_default_process,
			final Button layout_failure_Button,List<NewBean> news) {
		this.InterfaceUrlString = InterfaceUrlString;
		this.layout_default_process = layout_default_process;
		this.layout_failure_Button = layout_failure_Button;
		this.refreshListView = refreshListView;
		this.mContext = mContext;
		this.news = news;
		execute();
	}
	
	@Override
	protected String doInBackground(final Void... arg0) {
		try{
			// Any parse exception is ignored, which leaves oneLayerModel null and leads to the
			// toast in onPostExecute.
			oneLayerModel = gson.fromJson(InterfaceUrlString, SQDHomePageAllModel.class);
		}catch(Exception e){
		}
		return InterfaceUrlString;
	}

	@Override
	protected void onPostExecute(final String result) {
		if(oneLayerModel != null){
        	// The adapter field is passed as it stands; this class itself never assigns it, so
        	// creating and updating the list rests with DispalyListView.
        	SQDRefreshListAsyLogical.DispalyListView(adapter,refreshListView,this.mContext,oneLayerModel);
        }else {
			Toast.makeText(this.mContext, "网络数据异常，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
		}
		
	}

}
