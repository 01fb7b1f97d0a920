/*
 * Drives paging for pull-to-refresh lists. It registers itself on a WalkCloudsRefreshListView. On
 * a pull-down (onRefresh) or when the last row shows (onLastItemVisible), it builds a request URL
 * for the page kind held in QDMA and hands it, with the list, progress layout and failure button,
 * to SQDHttpUtils.asynGet. The current page number for each kind lives in the application's page
 * map, keyed by QDMA: onRefresh resets it to 1, onLastItemVisible increments it, and each URL
 * reads the number back from that map. The personal, collection and comment kinds append the
 * logged-in user's token, and most kinds append the app's squuid.
 */
package com.selravel.smartqingdao.listeners;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selravel.smartqingdao.SQDPostBarSubjectThreadActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class SQDListViewSetOnRefreshListener implements
PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
	


	/**
	 * Shared URL slot for kinds 0, 2 and 3; the other kinds build their URL in a local variable
	 * instead.
	 */
	String url;
	/**
	 * Page-kind code chosen by the caller; it selects the switch branch and is the key into the
	 * application page map, and the four-argument constructor leaves it at 0.
	 */
	public int QDMA = 0;// 页面类别的标识
	/**
	 * Mirror of the last page number written to the page map; onRefresh sets it to 1 and turnPage
	 * overwrites it.
	 */
	public int page = 1;// 页数刷新
	public List<String> getSubscribeList = new ArrayList<String>();// 获得订阅的数据
	private WalkCloudsRefreshListView mlistView;// 使用刷新的ListView
    String strUrlString = "";
	private Context context; 
//初始化进度条
	RelativeLayout activity_title_layout_default_process;
//初始化失败布局刷新按钮
	Button layout_failure_Button;
//初始化app
	SQDApplication app;

	/**
	 * Full setup for a list with a page kind: it limits the list to pull-down refresh, so further
	 * pages come only through the last-item callback, and registers this object for both events.
	 */
	public SQDListViewSetOnRefreshListener(Context context,
			 WalkCloudsRefreshListView listView, int listmessage,RelativeLayout activity_title_layout_default_process
			 , Button layout_failure_Button) {
		this.context = context;// 上下文
		this.mlistView = listView;// 实例化ListView
		this.QDMA = listmessage;// 实例化页面类别的标识
		this.activity_title_layout_default_process=activity_title_layout_default_process;//实例化进度条
		this.layout_failure_Button=layout_failure_Button;//实例化失败布局刷新按钮
		app = (SQDApplication) context.getApplicationContext();
		mlistView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		mlistView.setOnLastItemVisibleListener(this);
		mlistView.setOnRefreshListener(this);
		

	}

	/**
	 * Setup without a page kind: QDMA stays 0 and the list mode is left as it was, so a bottom hit
	 * only sets the refresh flag and a pull-down requests the fixed kind-0 URL.
	 */
	public SQDListViewSetOnRefreshListener(Context context,  WalkCloudsRefreshListView listView,RelativeLayout activity_title_layout_default_process
			, Button layout_failure_Button) {
		app = (SQDApplication) context.getApplicationContext();
		this.context = context;// 上下文
		this.mlistView = listView;// 实例化ListView
		this.activity_title_layout_default_process=activity_title_layout_default_process;//实例化进度条
		this.layout_failure_Button=layout_failure_Button;//实例化失败布局刷新按钮
		mlistView.setOnLastItemVisibleListener(this);
		mlistView.setOnRefreshListener(this);

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        //获取系统的时间，格式化更新时间
		String label = DateUtils.formatDateTime(context.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// Reset to the first page and store it before the switch, because every URL below reads
		// the page from the map rather than from the field; for example, a list that had reached
		// page 4 is stored back as 1 and its URL carries 1.
		page = 1;
		app.getPageHashMap().put(QDMA, page);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		switch (QDMA) {
		
		// 重点新闻下拉刷新
		case 0:
			// Kind 0 puts no page number in its URL, so every refresh fetches the same address.
			url = SQDInterFaceConstant.SQDHomePageNewsInterFaceUrl;
			SQDHttpUtils.asynGet(context, url, 1, mlistView,activity_title_layout_default_process
					,layout_failure_Button);
			break;
		case 2:// 新闻时间线下拉刷新

			url = SQDInterFaceConstant.SQDHeadLineOneInterface
					+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
					))+ SQDInterFaceConstant.SQDHeadLinetThreeInterface;
			SQDHttpUtils.asynGet(context, url, 2, mlistView,activity_title_layout_default_process
					,layout_failure_Button);
			break;
			
			
		case 3:// 日报时间线下拉刷新
			
			// Daily timeline URL: the prefix parts, then the page number from the map, then the
			// suffix, then the app squuid as a query parameter.
			url = SQDInterFaceConstant.SQDDailyBenefitOneInterface+SQDInterFaceConstant.SQDDailyBenefitTwoInterface
					+String.valueOf(app.getPageHashMap().get(QDMA
			))+SQDInterFaceConstant.SQDDailyBenefitThreeInterface+"&squuid="+app.getSQDUUID(context);
			SQDHttpUtils.asynGet(context, url, 3, mlistView,activity_title_layout_default_process
					,layout_failure_Button);
			
			break;
		case 4: {// 发贴吧列表页面下拉刷新
			String url;
			// Logged-in users get their token inserted between the page number and the squuid;
			// anonymous requests leave it out.
			if (app.getSQDLoginOneModel() != null) {

				url = SQDInterFaceConstant.SQDPostBarListOneInterface+String.valueOf(app.getPageHashMap().get(QDMA
				))+SQDInterFaceConstant.SQDPostBarListTwoInterface+app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
			} else {
				url =SQDInterFaceConstant.SQDPostBarListOneInterface+String.valueOf(app.getPageHashMap().get(QDMA
				))+"&squuid="+app.getSQDUUID(context);
			}
			// Clears the stored post-bar home position before the list is reloaded.
			app.setPostBarHomePagePosition(null);
			SQDHttpUtils.asynGet(context, url, 4, mlistView,activity_title_layout_default_process
					,layout_failure_Button);
			break;
		}
			case 5: {//回复细节页面下拉刷新
				// Reply list for the thread whose id is held in
				// SQDPostBarSubjectThreadActivity.ID, so that activity must have set the id before
				// this refresh runs.
				String InterfaceUrl;
				if(app.getSQDLoginOneModel()!=null){
	
					InterfaceUrl=SQDInterFaceConstant.SQDPostBarReplyListOneInterface
	    					+String.valueOf(app.getPageHashMap().get(QDMA
	    			))+SQDInterFaceConstant.SQDPostBarReplyListTwoInterface+SQDPostBarSubjectThreadActivity.ID+
	    			SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
				}else{
	    			InterfaceUrl=SQDInterFaceConstant.SQDPostBarReplyListOneInterface
	    					+String.valueOf(app.getPageHashMap().get(QDMA
	    			))+SQDInterFaceConstant.SQDPostBarReplyListTwoInterface+SQDPostBarSubjectThreadActivity.ID+"&squuid="+app.getSQDUUID(context);
	    			
	    		}
				SQDHttpUtils.asynGet(context, InterfaceUrl, 5, mlistView,activity_title_layout_default_process
						,layout_failure_Button);
				Log.v("SHANG", "PAGE:"+page);
				break;	
			}
			case 6: {// 我的帖子下拉刷新
				// Kinds 6, 7, 8 and 10 read the login model without a null check, so they must
				// only run while a user is logged in. They call the asynGet overload that takes
				// the number first, and that number (1 to 5) is not the QDMA value.
				String SQDInterfaceUrl=SQDInterFaceConstant.SQDMyPostInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
				))+SQDInterFaceConstant.SQDHeadLinetThreeInterface+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+
				app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
				SQDHttpUtils.asynGet(1, context, SQDInterfaceUrl, mlistView,activity_title_layout_default_process
						,layout_failure_Button);
				break;
			}
			case 7: {// 新闻收藏下拉刷新
				String SQDCollectNewInterfaceUrl=SQDInterFaceConstant.SQDNewsCollectInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
				))+SQDInterFaceConstant.SQDHeadLinetThreeInterface+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+
		    			app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
					
				SQDHttpUtils.asynGet(2, context, SQDCollectNewInterfaceUrl, mlistView,activity_title_layout_default_process
						,layout_failure_Button);
				break;
			}
			case 8: {// 日报收藏下拉刷新
				String SQDCollectDailyBenefitDetailsInterfaceUrl=SQDInterFaceConstant.SQDDailyBenefitCollectInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
			))
					+SQDInterFaceConstant.SQDHeadLinetThreeInterface+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+
					app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
				SQDHttpUtils.asynGet(3, context, SQDCollectDailyBenefitDetailsInterfaceUrl, mlistView,activity_title_layout_default_process
						,layout_failure_Button);
				break;
			}
			case 9:// 待发评论下拉刷新
				// Pending comments are fetched only when both a login model and its token exist;
				// otherwise no request is sent.
				if(app.getSQDLoginOneModel()!=null&&app.getSQDLoginOneModel().getToken()!=null){
				String SQDSendCommentInterfaceUrl=SQDInterFaceConstant.SQDSendCommentInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
						))+SQDInterFaceConstant.SQDHeadLinetThreeInterface+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+
						app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
						SQDHttpUtils.asynGet(4, context, SQDSendCommentInterfaceUrl, mlistView,activity_title_layout_default_process
						   ,layout_failure_Button);
				}
				break;
			case 10: {// 收到的评论下拉刷新
				String SQDReceivedCommentInterfaceUrl=SQDInterFaceConstant.SQDReceivedCommentInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
						))+SQDInterFaceConstant.SQDHeadLinetThreeInterface+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+
						app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
						SQDHttpUtils.asynGet(5, context, SQDReceivedCommentInterfaceUrl, mlistView,activity_title_layout_default_process
						    ,layout_failure_Button);
				break;
			}
			case 15://新闻搜索
				// Search URL: the keyword stored on the application, the page number from the map,
				// and a fixed page size of 15.
				String SQDMainSearchTopNewInterfaceUrl=SQDInterFaceConstant.SQDMainSearchTopNewsInterface+"?q="+app.getSearchKeyWord()+
				"&page="+app.getPageHashMap().get(QDMA
				)+"&pagesieze=15"+"&squuid="+app.getSQDUUID(context);
						SQDHttpUtils.asynGet(15, context, SQDMainSearchTopNewInterfaceUrl, mlistView,activity_title_layout_default_process
						    ,layout_failure_Button);
				break;
			case 16://日报搜索
				// The daily search keyword is percent-encoded with Uri.encode before it is placed
				// in the query.
				String SQDMainSearchDayBenefitInterfaceUrl=SQDInterFaceConstant.SQDMainSearchdayBenefitInterface+"?q="+Uri.encode(app.getSearchKeyWord())+
				"&page="+app.getPageHashMap().get(QDMA
				)+"&pagesieze=15"+"&squuid="+app.getSQDUUID(context);
						SQDHttpUtils.asynGet(16, context, SQDMainSearchDayBenefitInterfaceUrl, mlistView,activity_title_layout_default_process
						    ,layout_failure_Button);
				break;
		default:
			break;
	
		}

	}

	@Override
	public void onLastItemVisible() {

		// Set on every bottom hit, including kind 0, which requests nothing further.
		SQDConstant.AsyncTaskRefresh=true;
		// Kind 0 is never paged. For every other kind the page map must already hold an entry,
		// since unboxing a missing value throws NullPointerException.
		if (QDMA != 0) {
			// Read, increment and store the page so the URL below picks up the new value; for
			// example, a stored 3 becomes 4 and the request asks for page 4.
			page=app.getPageHashMap().get(QDMA);
			page = turnPage(page);// 页数加一
			app.getPageHashMap().put(QDMA, page);
			switch (QDMA) {
		

			case 0:
				url = SQDInterFaceConstant.SQDHomePageNewsInterFaceUrl;
				SQDHttpUtils.asynGet(context, url, 1, mlistView,activity_title_layout_default_process
						,layout_failure_Button);
				break;
			case 2:// 新闻时间线分页刷新
				url = SQDInterFaceConstant.SQDHeadLineOneInterface
						+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
						))+SQDInterFaceConstant.SQDHeadLinetThreeInterface;

				SQDHttpUtils.asynGet(context, url, 2, mlistView,activity_title_layout_default_process
						,layout_failure_Button);

				break;
				
			case 3:// 日报时间线分页刷新

				url = SQDInterFaceConstant.SQDDailyBenefitOneInterface+SQDInterFaceConstant.SQDDailyBenefitTwoInterface
						+String.valueOf(app.getPageHashMap().get(QDMA
				))+SQDInterFaceConstant.SQDDailyBenefitThreeInterface+
				"&squuid="+app.getSQDUUID(context);
				SQDHttpUtils.asynGet(context, url, 3, mlistView,activity_title_layout_default_process
						,layout_failure_Button);

				break;
			case 4: {//发帖列表页面刷新
				
				String url;
    		// Same token-or-anonymous choice as in the pull-down branch, now using the incremented
    		// page.
    		if(app.getSQDLoginOneModel()!=null){
			
			url=SQDInterFaceConstant.SQDPostBarListOneInterface+String.valueOf(app.getPageHashMap().get(QDMA
				))+SQDInterFaceConstant.SQDPostBarListTwoInterface+app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
		}else{
			url=SQDInterFaceConstant.SQDPostBarListOneInterface+String.valueOf(app.getPageHashMap().get(QDMA
			))+"&squuid="+app.getSQDUUID(context);
		}
		app.setPostBarHomePagePosition(null);
		SQDHttpUtils.asynGet(context, url, 4, mlistView,activity_title_layout_default_process
				,layout_failure_Button);
		
				break;
			}
			// Requests the next reply page for the thread id held in
			// SQDPostBarSubjectThreadActivity.ID.
			case 5: {//回复
				String InterfaceUrl;
				if(app.getSQDLoginOneModel()!=null){
	
					InterfaceUrl=SQDInterFaceConstant.SQDPostBarReplyListOneInterface
	    					+String.valueOf(app.getPageHashMap().get(QDMA
	    			))+SQDInterFaceConstant.SQDPostBarReplyListTwoInterface+SQDPostBarSubjectThreadActivity.ID+
	    			SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
				}else{
	    			InterfaceUrl=SQDInterFaceConstant.SQDPostBarReplyListOneInterface
	    					+String.valueOf(app.getPageHashMap().get(QDMA
	    			))+SQDInterFaceConstant.SQDPostBarReplyListTwoInterface+SQDPostBarSubjectThreadActivity.ID+"&squuid="+app.getSQDUUID(context);
	    			
	    		}
				SQDHttpUtils.asynGet(context, InterfaceUrl, 5, mlistView,activity_title_layout_default_process
						,layout_failure_Button);
				Log.v("SHANG", "PAGE:"+page);
				break;
			}
			case 6: {// 我的帖子分页刷新 
				String SQDInterfaceUrl=SQDInterFaceConstant.SQDMyPostInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
				))+SQDInterFaceConstant.SQDHeadLinetThreeInterface+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+
				app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
				SQDHttpUtils.asynGet(1, context, SQDInterfaceUrl, mlistView,activity_title_layout_default_process
						,layout_failure_Button);
				break;
			}
			case 7: {// 新闻收藏分页刷新
				String SQDCollectNewInterfaceUrl=SQDInterFaceConstant.SQDNewsCollectInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
				))+SQDInterFaceConstant.SQDHeadLinetThreeInterface+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+
		    			app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
					
				SQDHttpUtils.asynGet(2, context, SQDCollectNewInterfaceUrl, mlistView,activity_title_layout_default_process
						,layout_failure_Button);
				break;
			}
			case 8: {// 日报收藏分页刷新
				String SQDCollectDailyBenefitDetailsInterfaceUrl=SQDInterFaceConstant.SQDDailyBenefitCollectInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
			))
					+SQDInterFaceConstant.SQDHeadLinetThreeInterface+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+
					app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
				SQDHttpUtils.asynGet(3, context, SQDCollectDailyBenefitDetailsInterfaceUrl, mlistView,activity_title_layout_default_process
						,layout_failure_Button);

				break;
			}
			case 9:// 待发评论分页刷新
				// Without a user or token no request is sent, and the page map keeps the
				// incremented value.
				if(app.getSQDLoginOneModel()!=null&&app.getSQDLoginOneModel().getToken()!=null){
				String SQDSendCommentInterfaceUrl=SQDInterFaceConstant.SQDSendCommentInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
						))+SQDInterFaceConstant.SQDHeadLinetThreeInterface+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+
						app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
						SQDHttpUtils.asynGet(4, context, SQDSendCommentInterfaceUrl, mlistView,activity_title_layout_default_process
						   ,layout_failure_Button);
				}
				break;
			case 10: {// 收到的评论分页刷新
				String SQDReceivedCommentInterfaceUrl=SQDInterFaceConstant.SQDReceivedCommentInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+String.valueOf(app.getPageHashMap().get(QDMA
						))+SQDInterFaceConstant.SQDHeadLinetThreeInterface+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+
						app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(context);
						SQDHttpUtils.asynGet(5, context, SQDReceivedCommentInterfaceUrl, mlistView,activity_title_layout_default_process
						    ,layout_failure_Button);
				break;
			}
			case 15://新闻搜索
			String SQDMainSearchTopNewInterfaceUrl=SQDInterFaceConstant.SQDMainSearchTopNewsInterface+"?q="+app.getSearchKeyWord()+
			"&page="+app.getPageHashMap().get(QDMA
			)+"&pagesieze=15"+"&squuid="+app.getSQDUUID(context);
					SQDHttpUtils.asynGet(15, context, SQDMainSearchTopNewInterfaceUrl, mlistView,activity_title_layout_default_process
					    ,layout_failure_Button);
			break;
			
			case 16://日报搜索
				String SQDMainSearchDayBenefitInterfaceUrl=SQDInterFaceConstant.SQDMainSearchdayBenefitInterface+"?q="+Uri.encode(app.getSearchKeyWord())+
				"&page="+app.getPageHashMap().get(QDMA
				)+"&pagesieze=15"+"&squuid="+app.getSQDUUID(context);
						SQDHttpUtils.asynGet(16, context, SQDMainSearchDayBenefitInterfaceUrl, mlistView,activity_title_layout_default_process
						    ,layout_failure_Button);
			break;
			default:
				break;
			}

		}

	}

	// 页数加一
	private int turnPage(int listPage) {
		// Writes the new value to the page field as well as returning it, so the two stay equal;
		// no upper bound is checked.
		page = listPage + 1;
		return page;
	}

}
