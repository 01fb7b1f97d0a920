/*
 * Shows a list of posts that loads page by page in a pull-to-refresh list. One GetPostBarListTask
 * handles every request. On success it moves pagenum forward and passes the page to uptlist, which
 * either builds the adapter or appends to it. It then keeps the last item id in preid, which is
 * sent with the next request. Scrolling to the last row loads the next page, and pulling down
 * starts again from page 1.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.smartqingdao.adapters.SQDPostBarJingPinListAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.listeners.SQDActivityBackOnClickListener;
import com.selravel.smartqingdao.models.GetPostBarResultModel;
import com.selravel.smartqingdao.tasks.GetPostBarListTask;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.socialize.utils.Log;

/*版块精髓*/
public class SQDPostBarJingPinActivity extends SQDBaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;

	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;

	@ViewInject(id = R.id.activity_post_bar_jingpin_layout_refresh_list)
	WalkCloudsRefreshListView activity_post_bar_jingpin_layout_refresh_list;
	
	@ViewInject(id=R.id.activity_live_layout_default_Button)
	Button activity_live_layout_default_Button;

	SQDPostBarJingPinListAdapter adapter = null;
	SQDApplication app;
	GetPostBarResultModel datalist = null;

	GetPostBarListTask task;

	/**
	 * Id of the last item of the latest non-empty page, sent as the cursor for the next page;
	 * first-page requests send an empty string instead.
	 */
	String preid = "";
	/**
	 * Number of the page to request next; the success callback raises it before uptlist runs, so
	 * it reads 2 once page 1 has arrived.
	 */
	int pagenum = 1;
	int pagesize = 15;
	/**
	 * Set while a scroll-triggered request is running and cleared by both callbacks, so a second
	 * request cannot start meanwhile.
	 */
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_bar_jingpin_list_layout);

		initview();
		initdata();
		initlistener();
	}

	private void initview() {

		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_title_layout_titlename.setText("精品区");

		// Only pull-down is enabled; later pages come from onLastItemVisible, which is why
		// onPullUpToRefresh is empty.
		activity_post_bar_jingpin_layout_refresh_list
				.setMode(com.qdxwView.pulltorefresh.lib.PullToRefreshBase.Mode.PULL_FROM_START);

		activity_post_bar_jingpin_layout_refresh_list
				.setOnLastItemVisibleListener(this);

		activity_post_bar_jingpin_layout_refresh_list.setOnRefreshListener(this);
	}

	private void initdata() {

		task = new GetPostBarListTask(this,
				new GetPostBarListTask.PostbarlistInterface() {

					@Override
					public void onsucess(GetPostBarResultModel data) {
						loading = false;
						// Raised before uptlist so that uptlist can tell a first page (pagenum now
						// 2) from a later one (3 or more).
						pagenum++;
						activity_post_bar_jingpin_layout_refresh_list
								.onRefreshComplete();
						uptlist(data);
						if (data.getData() != null && data.getData().size() > 0) {
							preid = data.getData().get(data.getData().size() - 1).getId();
							Log.v("SHANG-preid",preid);
						}
					}

					@Override
					public void onfault(String code, String msg) {
						// pagenum stays as it is on failure, so the next scroll to the bottom asks
						// for the same page again.
						loading = false;
						activity_post_bar_jingpin_layout_refresh_list
								.onRefreshComplete();
						Toast.makeText(SQDPostBarJingPinActivity.this,
								msg, Toast.LENGTH_SHORT).show();
					}
				});

		task.excute("", pagenum, pagesize,"", 2,"");

	}

	private void initlistener() {
		activity_title_layout_backimg.setOnClickListener(new SQDActivityBackOnClickListener(this, null));
	}

	private void uptlist(GetPostBarResultModel data) {

		// Page 1 has just arrived, either at start or after a pull-down, so the list is replaced
		// with a new adapter.
		if (2 == pagenum) {
			this.datalist = data;
			adapter = new SQDPostBarJingPinListAdapter(this, this.datalist);
			activity_post_bar_jingpin_layout_refresh_list.setAdapter(adapter);
		} else if (pagenum > 2) {
			// Example: page 2 arrives, pagenum is now 3, and its items are added after the page-1
			// rows already shown.
			if (this.datalist != null) {
				this.datalist.getData().addAll(data.getData());
			} else {
				this.datalist = data;
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLastItemVisible() {
		// One request at a time, so the same page is not asked for and appended twice.
		if (loading) {
			return;
		}
		loading = true;
		task.excute(preid, pagenum, pagesize,"", 2,"");
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to 1 means the next success sets pagenum to 2, so uptlist replaces the list
		// instead of appending.
		pagenum = 1;
		task.excute("", pagenum, pagesize,"", 2,"");

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

}
