/*
 * Item-click handler shared by many list screens. Each constructor stores the context, one list
 * widget and usually a mode code, then registers itself as that widget's item-click listener.
 * onItemClick branches on the code to act on the tapped row: it clears the image disk cache, opens
 * settings, news, daily-benefit, post-bar or bus screens, or prepares a reply. Many branches look
 * up row data in collections held by the application object at position minus one. They then copy
 * picture, title, description and link into static share fields of SQDConstant around starting the
 * target screen. The home-page code hands off to a helper that chooses the action from the row's
 * type string.
 */
package com.selravel.smartqingdao.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.selravel.smartqingdao.SQDAboutActivity;
import com.selravel.smartqingdao.SQDDailyBenefitDetailsActivtiy;
import com.selravel.smartqingdao.SQDFeedBackActivity;
import com.selravel.smartqingdao.SQDHeadLineActivity;
import com.selravel.smartqingdao.SQDPostBarSubjectThreadActivity;
import com.selravel.smartqingdao.SQDRealTimeBusDetailActivity;
import com.selravel.smartqingdao.SQDWebViewADStyleActivity;
import com.selravel.smartqingdao.SQDWebViewNewsStyleActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.PostBarListItemModel;
import com.selravel.smartqingdao.models.RealBusModel;
import com.selravel.smartqingdao.models.SQDPostBarDetailsListThreeModel;
import com.selravel.smartqingdao.parameters.SQDHomePageAdapterParameters;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.swipelistview.SwipeListView;

/**
 * <p>
 * </p>
 * <p>
 * SQDListViewSetOnItemClickListener
 * </p>
 * <p>
 * Function: ListView Item点击监听
 * </p>
 */
public class SQDListViewSetOnItemClickListener extends SQDBaseActivity implements AdapterView.OnItemClickListener {

	private Context context;
	/**
	 * Selects the branch in onItemClick. The default 0 matches no case, so clicks do nothing
	 * unless a constructor sets a code.
	 */
	private int listMessageCode = 0;
	private String listMessageString = "";
	ListView listView;
	SwipeListView swipeListView;
	private WalkCloudsRefreshListView refreshListView;
	ImageView imageView;
	/**
	 * Only read by mode 7 and only set by the constructor that takes a View, so mode 7 needs that
	 * constructor.
	 */
	View view;
	/**
	 * Reassigned from the context's application object inside each branch that needs it, not kept
	 * from construction.
	 */
	SQDApplication app;
	SQDHomePageAdapterParameters parameters;

	public SQDListViewSetOnItemClickListener(Context context, ListView listView, int listMessageCode) {
		super();
		this.context = context;
		this.listView = listView;
		this.listMessageCode = listMessageCode;
		// Registration happens after the fields are set. An AdapterView holds a single item-click
		// listener, so this replaces any earlier one on the list.
		this.listView.setOnItemClickListener(this);
	}

	public SQDListViewSetOnItemClickListener(Context context, ListView listView, int listMessageCode, String listMessageString) {
		super();
		this.context = context;
		this.listView = listView;
		this.listMessageCode = listMessageCode;
		this.listMessageString = listMessageString;
		this.listView.setOnItemClickListener(this);
	}

	/**
	 * This constructor sets no code, so listMessageCode stays 0 and every click falls through to
	 * the default branch.
	 */
	public SQDListViewSetOnItemClickListener(Context context, ListView listView, ImageView imageView) {
		super();
		this.context = context;
		this.listView = listView;
		this.imageView = imageView;
		this.listView.setOnItemClickListener(this);
	}

	public SQDListViewSetOnItemClickListener(Context context, WalkCloudsRefreshListView listView, int listMessageCode) {
		super();
		this.context = context;
		this.refreshListView = listView;
		this.listMessageCode = listMessageCode;
		this.refreshListView.setOnItemClickListener(this);
	}

	/**
	 * The only constructor that stores a View, which is the focus target used by mode 7.
	 */
	public SQDListViewSetOnItemClickListener(Context context, WalkCloudsRefreshListView listView, int listMessageCode,
			View view) {
		super();
		this.context = context;
		this.refreshListView = listView;
		this.listMessageCode = listMessageCode;
		this.view = view;
		this.refreshListView.setOnItemClickListener(this);
	}

	public SQDListViewSetOnItemClickListener(Context context, SwipeListView listView, int listMessageCode) {
		super();
		this.context = context;
		this.swipeListView = listView;
		this.listMessageCode = listMessageCode;
		this.swipeListView.setOnItemClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
		// position is the raw adapter position. Most branches index the application's collections
		// with position - 1, so tapping position 3 in mode 4 reads headline entry 2. Position 0 in
		// those branches looks up key -1.
		switch (listMessageCode) {
		case 1:
			// Mode 1 requires String adapter items; any other item type makes this cast throw
			// ClassCastException.
			final String ID = (String) parent.getItemAtPosition(position);
			// Entry 0 of SQDListSetUpItem is ignored. Entry 1 clears the cache, entry 2 opens
			// About and entry 3 opens Feedback. Any other string does nothing.
			if (!ID.equals(SQDConstant.SQDListSetUpItem[0])) {
				if (ID.equals(SQDConstant.SQDListSetUpItem[1])) {
					SQDConstant.finalBitmap.clearDiskCache();
					// The cache-size label is reset to "0B" directly instead of being measured
					// again after clearing.
					SQDConstant.SQDBufferTextView.setText("0B");
					Toast.makeText(context, "清除缓存成功", Toast.LENGTH_SHORT).show();
				} else if (ID.equals(SQDConstant.SQDListSetUpItem[2])) {
					SQDActivityJumpLogical.doActivity(context, SQDAboutActivity.class);
				} else if (ID.equals(SQDConstant.SQDListSetUpItem[3])) {
					SQDActivityJumpLogical.doActivity(context, SQDFeedBackActivity.class);
				}
			}
			break;
		case 2:
			// Opens the bus detail screen without passing any row data, unlike modes 10 and 11.
			SQDActivityJumpLogical.doActivity(context, SQDRealTimeBusDetailActivity.class);
			break;
		case 3:
			// Home-page rows are resolved by the helper below. It receives position - 1, so
			// position 1 becomes index 0.
			SQDActivityJumpLogicalMethod(position - 1);
			break;
		case 4:
			app = (SQDApplication) context.getApplicationContext();
			// The static share fields are overwritten on every such click, so they always describe
			// the most recently tapped item.
			SQDConstant.ShareImageUrl = app.getHeadLineIDHashMap().get(position - 1).getPicurl();
			SQDConstant.ShareTitleString = app.getHeadLineIDHashMap().get(position - 1).getTitle();
			SQDConstant.ShareContent = app.getHeadLineIDHashMap().get(position - 1).getDescription();
			SQDConstant.ShareLinkUrl = app.getHeadLineIDHashMap().get(position - 1).getUrl();
			SQDActivityJumpLogical.startActivityIntent(context, SQDWebViewNewsStyleActivity.class, app
					.getHeadLineIDHashMap().get(position - 1).getUrl(), app.getHeadLineIDHashMap().get(position - 1)
					.getID(), "1", "18");
			break;
		case 5:
			app = (SQDApplication) context.getApplicationContext();
			// Same pattern as mode 4 but on the daily-benefit collection. The model exposes getId
			// here where the headline model uses getID.
			SQDConstant.ShareImageUrl = app.getDailyBenefitIDHashMap().get(position - 1).getPicurl();
			SQDConstant.ShareTitleString = app.getDailyBenefitIDHashMap().get(position - 1).getTitle();
			SQDConstant.ShareContent = app.getDailyBenefitIDHashMap().get(position - 1).getDescription();
			SQDConstant.ShareLinkUrl = app.getDailyBenefitIDHashMap().get(position - 1).getUrl();
			SQDActivityJumpLogical.startActivityIntent(context, SQDDailyBenefitDetailsActivtiy.class, app
					.getDailyBenefitIDHashMap().get(position - 1).getUrl(), app.getDailyBenefitIDHashMap()
					.get(position - 1).getId(), "2", "20");
			break;
		// 自定义帖子列表
		case 6:
			app = (SQDApplication) context.getApplicationContext();
			// In mode 6 the adapter item is itself the post ID string passed to the thread screen.
			String parentID = (String) parent.getItemAtPosition(position);
			//保存首页跳转进来帖吧引流
			app.setPostBarHomePagePosition(String.valueOf(position - 1));
			SQDActivityJumpLogical.startActivityIntent(context, SQDPostBarSubjectThreadActivity.class, parentID);
			break;
		case 7:
			// Position 0 is skipped. Other positions store the tapped reply model on the
			// application object, then focus the stored view.
			if (position >= 1) {
				SQDPostBarDetailsListThreeModel PostBarDetailsListThreeModel = (SQDPostBarDetailsListThreeModel) parent
						.getItemAtPosition(position);
				app = (SQDApplication) context.getApplicationContext();
				app.setSQDPostBarDetailsListThreeModel(PostBarDetailsListThreeModel);
				view.requestFocus();
				view.requestFocusFromTouch();
				view.hasOnClickListeners();
				InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput shows the keyboard when hidden and hides it when shown, so a
				// second tap on a row can close it again.
				m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		// 新闻收藏列表
		case 8:
			app = (SQDApplication) context.getApplicationContext();
			// Collection lists follow the same pattern as modes 4 and 5 but pass one fewer
			// trailing argument to startActivityIntent.
			SQDConstant.ShareImageUrl = app.getNewsIDCollectHashMap().get(position - 1).getPicurl();
			SQDConstant.ShareTitleString = app.getNewsIDCollectHashMap().get(position - 1).getTitle();
			SQDConstant.ShareContent = app.getNewsIDCollectHashMap().get(position - 1).getDescription();
			SQDConstant.ShareLinkUrl = app.getNewsIDCollectHashMap().get(position - 1).getUrl();
			SQDActivityJumpLogical.startActivityIntent(context, SQDWebViewNewsStyleActivity.class,
					app.getNewsIDCollectHashMap().get(position - 1).getUrl(), app.getNewsIDCollectHashMap()
							.get(position - 1).getID(), "1");
			break;
		// 收藏列表 每日惠布局
		case 9:
			app = (SQDApplication) context.getApplicationContext();
			SQDConstant.ShareImageUrl = app.getDailyBenefitIDCollectHashMap().get(position - 1).getPicurl();
			SQDConstant.ShareTitleString = app.getDailyBenefitIDCollectHashMap().get(position - 1).getTitle();
			SQDConstant.ShareContent = app.getDailyBenefitIDCollectHashMap().get(position - 1).getDescription();
			SQDConstant.ShareLinkUrl = app.getDailyBenefitIDCollectHashMap().get(position - 1).getUrl();
			SQDActivityJumpLogical.startActivityIntent(context, SQDDailyBenefitDetailsActivtiy.class,
					app.getDailyBenefitIDCollectHashMap().get(position - 1).getUrl(), app.getDailyBenefitIDCollectHashMap()
							.get(position - 1).getId(), "2");
			break;
		// 首页实时路况查询列表
		case 10:
			app = (SQDApplication) context.getApplicationContext();
			// The row object is forwarded whole: it is put in a Bundle under the key
			// "RealBusModel", which the detail screen must read back with that same key.
			RealBusModel realBusModel = (RealBusModel) parent.getItemAtPosition(position);
			Bundle RealTimeBusBundle = new Bundle();
			RealTimeBusBundle.putSerializable("RealBusModel", realBusModel);
			Intent RealTimeBusIntent = new Intent(context, SQDRealTimeBusDetailActivity.class);
			RealTimeBusIntent.putExtras(RealTimeBusBundle);
			context.startActivity(RealTimeBusIntent);
			break;
		// 首页实时路况查询列表
		case 11:
			app = (SQDApplication) context.getApplicationContext();
			// Mode 11 repeats mode 10 step for step with a different list as the source of the
			// RealBusModel rows.
			RealBusModel RealTimeBusSurroundListModel = (RealBusModel) parent.getItemAtPosition(position);
			Bundle RealTimeBusSurroundListBundle = new Bundle();
			RealTimeBusSurroundListBundle.putSerializable("RealBusModel", RealTimeBusSurroundListModel);
			Intent RealTimeBusSurroundListIntent = new Intent(context, SQDRealTimeBusDetailActivity.class);
			RealTimeBusSurroundListIntent.putExtras(RealTimeBusSurroundListBundle);
			context.startActivity(RealTimeBusSurroundListIntent);
			break;
		
		// 帖吧我的帖子
		case 12:
			// Unlike mode 6, the adapter position is used without offset and no position is saved
			// on the application object.
			String parentPostID = (String) parent.getItemAtPosition(position);
			SQDActivityJumpLogical.startActivityIntent(context, SQDPostBarSubjectThreadActivity.class, parentPostID);
			break;
		
		// 搜索 新闻列表
		case 15:
			app = (SQDApplication) context.getApplicationContext();
			// Search results for news read the mainSearchTopNews collection at position - 1 and
			// open the news web view like mode 8.
			SQDConstant.ShareImageUrl = app.getMainSearchTopNewsHashMap().get(position - 1).getPicurl();
			SQDConstant.ShareTitleString = app.getMainSearchTopNewsHashMap().get(position - 1).getTitle();
			SQDConstant.ShareContent = app.getMainSearchTopNewsHashMap().get(position - 1).getDescription();
			SQDConstant.ShareLinkUrl = app.getMainSearchTopNewsHashMap().get(position - 1).getUrl();
			SQDActivityJumpLogical.startActivityIntent(context, SQDWebViewNewsStyleActivity.class,
					app.getMainSearchTopNewsHashMap().get(position - 1).getUrl(), app.getMainSearchTopNewsHashMap()
							.get(position - 1).getId(), "1");
			break;
		// 搜索 每日惠列表
		case 16:
			app = (SQDApplication) context.getApplicationContext();
			// Search results for daily benefits use the same steps as mode 9 on the
			// mainSearchDayBenefit collection.
			SQDConstant.ShareImageUrl = app.getMainSearchDayBenefitHashMap().get(position - 1).getPicurl();
			SQDConstant.ShareTitleString = app.getMainSearchDayBenefitHashMap().get(position - 1).getTitle();
			SQDConstant.ShareContent = app.getMainSearchDayBenefitHashMap().get(position - 1).getDescription();
			SQDConstant.ShareLinkUrl = app.getMainSearchDayBenefitHashMap().get(position - 1).getUrl();
			SQDActivityJumpLogical.startActivityIntent(context, SQDDailyBenefitDetailsActivtiy.class,
					app.getMainSearchDayBenefitHashMap().get(position - 1).getUrl(), app.getMainSearchDayBenefitHashMap()
							.get(position - 1).getId(), "2");
			break;
	

		// 帖吧首页跳转到子话题
		case 17:
			if (position > 0) {
				app = (SQDApplication) context.getApplicationContext();
				// The row is checked both for position > 0 and for a null model before the
				// position is saved and the thread is opened by the model's ID.
				PostBarListItemModel PostBarListItemModel = (PostBarListItemModel) parent.getItemAtPosition(position);

				if (PostBarListItemModel != null) {
					//保存帖吧首页跳转位置
					app.setPostBarHomePagePosition(String.valueOf(position - 1));
					SQDActivityJumpLogical
							.startActivityIntent(context, SQDPostBarSubjectThreadActivity.class, PostBarListItemModel.getId());
				}
			}
			break;

		// Codes 0, 13, 14 and any value not listed above fall here and ignore the click.
		default:
			break;
		}
	}

	/**
	 * Each branch starts by looking up the row's type string for the given index. A missing entry
	 * makes get return null and the equals call throw NullPointerException.
	 */
	private void SQDActivityJumpLogicalMethod(int position) {
		app = (SQDApplication) context.getApplicationContext();
		// For a "公告" row, the ad-style web view opens with the URL of the first item in that
		// notice's list. The list therefore must not be empty.
		if (app.getHomePagePositionHashMap().get(position).equals("公告")) {
			SQDActivityJumpLogical.startActivityIntent(context, SQDWebViewADStyleActivity.class, app
					.getHomePageNoticeHashMap().get(position).getLists().get(0).getUrl());
			Log.v("SHANG-GGurl",
					app.getHomePageNoticeHashMap().get(position).getLists().get(0).getUrl());
			SQDConstant.ShareImageUrl = app.getHomePageNoticeHashMap().get(position).getLists().get(0).getUrl();
			SQDConstant.ShareTitleString = app.getHomePageNoticeHashMap().get(position).getLists().get(0).getTitle();
			SQDConstant.ShareContent = app.getHomePageNoticeHashMap().get(position).getLists().get(0).getTitle();
			SQDConstant.ShareLinkUrl = app.getHomePageNoticeHashMap().get(position).getLists().get(0).getUrl();
		} else if (app.getHomePagePositionHashMap().get(position).equals("广告")) {
			// 广告项点击不做处理
		} else if (app.getHomePagePositionHashMap().get(position).equals("新闻列表")) {
			// Sets the home-page click marker to "1" before opening the news page. The share
			// fields are filled after startActivityIntent returns.
			app.setHomepage_listview_onClickMessageString("1");
			SQDActivityJumpLogical.startActivityIntent(context, SQDWebViewNewsStyleActivity.class,
					app.getHomePageHeadLineHashMap().get(position).getUrl(), app.getHomePageHeadLineHashMap().get(position)
							.getID(), "1", "18");
			SQDConstant.ShareImageUrl = app.getHomePageHeadLineHashMap().get(position).getPicurl();
			SQDConstant.ShareTitleString = app.getHomePageHeadLineHashMap().get(position).getTitle();
			SQDConstant.ShareContent = app.getHomePageHeadLineHashMap().get(position).getDescription();
			SQDConstant.ShareLinkUrl = app.getHomePageHeadLineHashMap().get(position).getUrl();
		} else if (app.getHomePagePositionHashMap().get(position).equals("新闻列表更多")) {
			// A "新闻列表更多" row carries no item data and just opens the full headline list.
			SQDActivityJumpLogical.doActivity(context, SQDHeadLineActivity.class);
		} else if (app.getHomePagePositionHashMap().get(position).equals("每日惠布局")) {
			// A "每日惠布局" row mirrors the news branch, using the home-page daily-benefit collection
			// and the arguments "2" and "20". A type string matching none of these branches does
			// nothing.
			app.setHomepage_listview_onClickMessageString("1");
			SQDActivityJumpLogical.startActivityIntent(context, SQDDailyBenefitDetailsActivtiy.class, app
					.getHomePageDailyBenefitHashMap().get(position).getUrl(), app.getHomePageDailyBenefitHashMap()
					.get(position).getId(), "2", "20");
			SQDConstant.ShareImageUrl = app.getHomePageDailyBenefitHashMap().get(position).getPicurl();
			SQDConstant.ShareTitleString = app.getHomePageDailyBenefitHashMap().get(position).getTitle();
			SQDConstant.ShareContent = app.getHomePageDailyBenefitHashMap().get(position).getDescription();
			SQDConstant.ShareLinkUrl = app.getHomePageDailyBenefitHashMap().get(position).getUrl();
		}

	}

}
