/*
 * Runs the home tab of a tab host: it fetches an "RM" news list, hands it to the main news request
 * that fills a pull-to-refresh list, and shows a chain of guide images, each only once. Data goes
 * from getRMData through getRMList to getMainData, and a pull-down reruns the same chain. Each
 * guide image is gated by its own counter in the "tipcount" preferences, and while one is visible
 * a back view in the tab host activity is shown. onResume writes the application's footprint list
 * to preferences, then either reuses the adapter cached on the application object or reloads the
 * feed.
 */
package com.selravel.smartqingdao;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDTabhostBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.listeners.SQDListViewSetOnRefreshListener;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.NewBean;
import com.selravel.smartqingdao.models.RMRoot;
import com.selravel.smartqingdao.models.SQDHomePageAllModel;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.tasks.SQDGetSignActivteUrlTask;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.utils.GsonEx;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.zxing.client.android.CaptureActivity;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

import java.util.List;

/**
 * Implements the pull-to-refresh listener, so a pull-down on refreshListView calls onRefresh,
 * which repeats the RM-then-news request chain.
 */
public class SQDHomePageActivity extends SQDTabhostBaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	/** refreshListView: 展示数据 */
	public WalkCloudsRefreshListView refreshListView;
	private static final String TAG = "SQDHomePageActivity";

	/** layout_failure_Button: 重試 */
	Button layout_failure_Button;
	/** 整個數據請求異常的標誌 */
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;
	/** 搜索 */
	@ViewInject(id = R.id.main_title_search_box)
	RelativeLayout activity_title_layout_search;
	/** 扫描 */
	@ViewInject(id = R.id.open2DCode)
	ImageView activity_title_layout_saomiao;

	@ViewInject(id = R.id.activity_home_page_usertip)
	ImageView activity_home_page_usertip;
	@ViewInject(id = R.id.activity_tip_panel)
	RelativeLayout activity_tip_panel;

	/**
	 * Application object holding shared state: the cached home-page adapter, footprint list, login
	 * model and string flags; assigned in onCreate and again in onResume.
	 */
	SQDApplication app;

	private boolean isShowedTipForTopNews = false;
	private boolean isShowedTipForMeiRiHui = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homepage_layout);
		SQDActivityManager.getInstance().addActivity(this);
		app = (SQDApplication) getApplicationContext();
		// The shared bitmap loader is a static and is replaced each time this activity is created.
		SQDConstant.finalBitmap = FinalBitmap.create(getApplicationContext());

		String InterfaceUrlString = SQDInterFaceConstant.SQDHomePageNewsInterFaceUrl;
		
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		refreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);

		activity_title_layout_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳轉搜索
				SQDActivityJumpLogical.doActivity(SQDHomePageActivity.this,
						SQDSearchActivity.class);
			}
		});

		activity_title_layout_saomiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SQDActivityJumpLogical.doActivity(SQDHomePageActivity.this,
						CaptureActivity.class);

			}
		});
		// The request chain starts before the refresh listener is attached; the list is filled
		// later through the callbacks in getRMData.
		getRMData();

		refreshListView.setOnRefreshListener(this);
		// Only the constructor call matters, since the object is not kept; it is given a listener
		// class by full name, this activity, the list and the number 3.
		@SuppressWarnings("unused")
		SQDListViewSetOnItemClickReflection sqdListViewSetOnItemClickReflection = new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener", SQDHomePageActivity.this, refreshListView, 3);
		refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				switch (scrollState) {

				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

					// 判断滚动到底部
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						if (!isShowedTipForMeiRiHui)
							showtipForMeiRiHui();
					}
					break;

				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;

				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});

		// The Top-8 tip is the first link of the tip chain; tapping it moves on to the top-news
		// tip.
		showtipForTop8();
	}
	
	private void getRMData() {
		// The RM list is fetched first and handed to the main news request. If this request fails,
		// the main request is made without the RM list.
		SQDHttpUtils.RMmainPage(this, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				Log.v(TAG, t);
				// A null or empty body, or JSON that parses to null, yields a null list, so the
				// news request then runs just as it does on failure.
				List<NewBean> list = getRMList(t);
				getMainData(list);
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				getMainData(null);
				
			}
		});
	}
	
	/**
	 * Always requests page 1, passing the progress layout and retry button so the helper can show
	 * loading and failure states alongside the list.
	 */
	private void getMainData(List<NewBean> list) {
		SQDHttpUtils
				.asynGet(this,
						SQDInterFaceConstant.SQDHomePageNewsInterFaceUrl,
						1,
						refreshListView,
						activity_title_layout_default_process,
						layout_failure_Button,
						list);
	}

	private List<NewBean> getRMList(String t) {
		List<NewBean> newBeanList = null;
		// TextUtils.isEmpty already returns true for null, so a null body returns here without
		// reaching the parser.
		if(TextUtils.isEmpty(t)||(t.isEmpty())){
			return null;
		}else{
			RMRoot rmRoot = GsonEx.fromJson(t, RMRoot.class);
			if(rmRoot!=null){
				newBeanList = rmRoot.getResult_list();
			}
		}
		return newBeanList;
	}

	/**
	 * Shown only while the "MEIRIHUI" counter is 0; the counter is then stored as 1, so later
	 * calls, including every later scroll to the bottom, do nothing.
	 */
	private void showtipForMeiRiHui() {
		SharedPreferences sp = getSharedPreferences("tipcount", MODE_PRIVATE);
		int count = sp.getInt("MEIRIHUI", 0);
		if (count == 0) {
			activity_tip_panel.setVisibility(View.VISIBLE);
			// Clears the Top-8 or top-news listener that may still be on the shared image before
			// setting one that only hides the panel.
			activity_home_page_usertip.setOnClickListener(null);
			activity_home_page_usertip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity_tip_panel.setVisibility(View.GONE);
					setTabHostBackView(false);
				}
			});

			// Fixed 330 dp height aligned to the bottom of the parent; at density 3.0 that is 990
			// px.
			int h = CommonUtils.dip2px(this, 330.0F);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, h);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			activity_home_page_usertip.setLayoutParams(layoutParams);

			activity_home_page_usertip
					.setImageResource(R.drawable.user_tip_meirihui);
			activity_home_page_usertip.setScaleType(ImageView.ScaleType.FIT_START);

			count++;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("MEIRIHUI", count);
			editor.commit();
			setTabHostBackView(true);
		}
	}

	/**
	 * Unlike the other tips, its click does not hide the panel; showtipForTopNews replaces the
	 * image and listener, and if TOP_NEWS was already shown the panel stays until a later tip
	 * hides it.
	 */
	private void showtipForTop8() {
		SharedPreferences sp = getSharedPreferences("tipcount", MODE_PRIVATE);
		int count = sp.getInt("TOP_8_SERVICE", 0);
		if (count == 0) {
			activity_tip_panel.setVisibility(View.VISIBLE);
			activity_home_page_usertip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showtipForTopNews();
				}
			});
			activity_home_page_usertip
					.setImageResource(R.drawable.user_tip_top8_service);
			activity_home_page_usertip.setScaleType(ImageView.ScaleType.FIT_START);

			count++;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("TOP_8_SERVICE", count);
			editor.commit();
			setTabHostBackView(true);
		}
	}

	/**
	 * Runs the sign-activity task: a non-empty result is recorded in preferences and loaded as
	 * HTML content, not as an address, into a WebView owned by the tab host activity; a fault
	 * hides that WebView.
	 */
	private void showDialogWebView() {
		if(app.getSQDLoginOneModel()!=null)
			app.getSQDLoginOneModel().getToken();

		SQDGetSignActivteUrlTask task = new SQDGetSignActivteUrlTask(
				new SQDGetSignActivteUrlTask.MyInterface() {

					@Override
					public void onsuccess(String url) {
						Log.v("SHANG", "URL:" + url);
						// A null or empty result leaves the WebView as it was and saves nothing.
						if (url == null || "".equals(url))
							return;
						SharedPrefernecesUtil.saveBool_isShowSignActive(
								SQDHomePageActivity.this, true);
						WebView wv = (WebView) SQDTabHostActivity.tabactivity
								.findViewById(R.id.wv_for_active);
						wv.setVisibility(View.VISIBLE);
						wv.loadDataWithBaseURL(null, url, "text/html", "utf-8",
								null);
						Log.v("SHANG", "load webview for dialog huodong");
					}

					@Override
					public void onfault(String errcode, String msg) {
						WebView wv = (WebView) SQDTabHostActivity.tabactivity
								.findViewById(R.id.wv_for_active);
						wv.setVisibility(View.GONE);
					}

				});
		task.excute();
		
	}

	/**
	 * Shown only while the "TOP_NEWS" counter is 0; the image height is built from which home-page
	 * sections have content so the bottom-aligned picture lines up below them.
	 */
	private void showtipForTopNews() {
		SharedPreferences sp = getSharedPreferences("tipcount", MODE_PRIVATE);
		int count = sp.getInt("TOP_NEWS", 0);
		if (count == 0) {
			activity_tip_panel.setVisibility(View.VISIBLE);
			activity_home_page_usertip.setOnClickListener(null);
			activity_home_page_usertip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity_tip_panel.setVisibility(View.GONE);
					setTabHostBackView(false);
					showDialogWebView();
				}
			});
			// Without the application's cached adapter or its model, the layout params are left
			// unchanged and only the image is swapped.
			if (app == null || app.getHomePageAdapter() == null) {
			} else {
				SQDHomePageAllModel model = app.getHomePageAdapter().oneLayerModel;
				if (model == null) {
				} else {
					int h ;
					h = 0;
					// Worked example at density 3.0 on a 1920 px screen with all sections present:
					// ad 1920/6 = 320, column 134 dp = 402, notice 36 dp = 108, extra 50 dp = 150,
					// total 980 px.
					if (model.getAd().getLists() == null
							|| model.getAd().getLists().size() <= 0) {

					} else {
						Point pt = new Point();
						h += (getWindowManager().getDefaultDisplay()
								.getHeight() / 6);
						Log.v("SHANG", "广告 "
								+ getWindowManager().getDefaultDisplay()
										.getHeight() / 6);
					}
					if (model.getColumn() == null
							|| model.getColumn().getLists().size() <= 0) {

					} else {
						h += (CommonUtils.dip2px(this, 88 + 46));
						Log.v("SHANG", "八大服务 "
								+ (CommonUtils.dip2px(this, 88 + 46)));
					}
					if (model.getNotice() == null
							|| model.getNotice().getLists().size() <= 0) {

					} else {
						h += CommonUtils.dip2px(this, 36.0F);

						Log.v("SHANG", "activity_home_page_usertip setPadding "
								+ (h));
					}

					// The 50 dp is added whether or not any section contributed.
					h += CommonUtils.dip2px(this, 50.0F);// 加50
					activity_home_page_usertip
							.setLayoutParams(new RelativeLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT, h));
					Log.v("SHANG", "" + "getHeight "
							+ getWindowManager().getDefaultDisplay()
									.getHeight());
					Log.v("SHANG", "activity_home_page_usertip setPadding " + h);
				}
			}

			activity_home_page_usertip
					.setImageResource(R.drawable.user_tip_today_top);
			// FIT_END scales the picture into the computed box and aligns it to the bottom edge.
			activity_home_page_usertip.setScaleType(ImageView.ScaleType.FIT_END);

			count++;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("TOP_NEWS", count);
			editor.commit();
			setTabHostBackView(true);
		}
	}

	/**
	 * Any exception, such as a null tab host reference or a missing view, is caught and printed,
	 * so toggling never breaks the tip flow.
	 */
	private void setTabHostBackView(boolean isToVisible) {
		try {
			View view = SQDTabHostActivity.tabactivity
					.findViewById(R.id.tabhost_backview);
			if (isToVisible)
				view.setVisibility(View.VISIBLE);
			else
				view.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 设置、存历史记录数据
	 */
	private void setUserData() {
		SharedPreferences sharedpreferences = getSharedPreferences(
				"sqd_myponint_info", MODE_PRIVATE);
		// Clearing first drops entries from a longer earlier list that would otherwise remain.
		sharedpreferences.edit().clear().commit();
		for (int i = app.getMyFootPrintList().size()-1; i >=0; i--) {
			
			sharedpreferences
					.edit()
					.putString(String.valueOf(app.getMyFootPrintList().size()-i),
							app.getMyFootPrintList().get(i).getColumnname())
					.commit();
			sharedpreferences
					.edit()
					.putString(String.valueOf(app.getMyFootPrintList().size()-i) + String.valueOf(app.getMyFootPrintList().size()-i),
							app.getMyFootPrintList().get(i).getTypeid())
					.commit();
			sharedpreferences
					.edit()
					.putString(String.valueOf(app.getMyFootPrintList().size()-i) + String.valueOf(app.getMyFootPrintList().size()-i) + String.valueOf(app.getMyFootPrintList().size()-i),
							app.getMyFootPrintList().get(i).getUrl())
					.commit();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The whole body sits in a try with an empty catch, so any failure here, for example a
			// null flag string, skips the rest of the resume work silently.
			app = (SQDApplication) getApplicationContext();
			setUserData();
			// When the flag is "1" it is reset to "0" and the list is left untouched for this
			// resume.
			if (app.getHomepage_listview_onClickMessageString().equals("1")) {
				app.setHomepage_listview_onClickMessageString("0");
			} else {
				// A cached adapter is refreshed and reattached instead of making a new request.
				if (app.getHomePageAdapter() != null) {
					app.getHomePageAdapter().notifyDataSetChanged();
					refreshListView.setAdapter(app.getHomePageAdapter());
				} else {
					// With no cached adapter, the feed is reloaded only when this activity's
					// network value is "0", through an asynGet call that takes no RM list, and the
					// refresh and item-click helpers are built again.
					if (app.getAPPLinkNetworkValue().get("SQDHomePageActivity")
							.equals("0")) {
						String InterfaceUrlString = SQDInterFaceConstant.SQDHomePageNewsInterFaceUrl;
						SQDHttpUtils
								.asynGet(this,
										InterfaceUrlString,
										1,
										refreshListView,
										activity_title_layout_default_process,
										layout_failure_Button);
						@SuppressWarnings("unused")
						SQDListViewSetOnRefreshListener sqdListViewSetOnRefreshListener = new SQDListViewSetOnRefreshListener(SQDHomePageActivity.this, refreshListView, activity_title_layout_default_process, layout_failure_Button);
						@SuppressWarnings("unused")
						SQDListViewSetOnItemClickReflection sqdListViewSetOnItemClickReflection = new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener", SQDHomePageActivity.this, refreshListView, 3);
					}
				}
			}

		} catch (Exception e) {
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		getRMData();
	}
	
}
