/*
 * Holds process-wide mutable state in one Application object: onCreate reads the saved push
 * preference and turns Umeng push on or off, and everything else is fields with plain accessors.
 * Collections are created when the application is and handed out by reference, so every caller
 * that gets one reads and changes the same instance. View, model and context fields hold whatever
 * a caller last registered and start out null. Several String flags start at "0" and a few at "",
 * so a reader comparing them with equals gets a value before any setter runs. No access here is
 * synchronized.
 */
package com.selravel.smartqingdao.application;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.scrollView.WalkCloudsZoomScrollView;
import com.qdxwView.swipelistview.SwipeListView;
import com.selravel.smartqingdao.adapters.SQDHomePageAdapter;
import com.selravel.smartqingdao.adapters.SQDMyCollectionAdapter;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.PhoneRechargeParamsModel;
import com.selravel.smartqingdao.models.SQDHomePageHeadlineTwoModel;
import com.selravel.smartqingdao.models.SQDHomePageNoticeOneModel;
import com.selravel.smartqingdao.models.SQDHomePageSpecialTwoModel;
import com.selravel.smartqingdao.models.SQDLoginOneModel;
import com.selravel.smartqingdao.models.SQDMainSearchDayBenefitDataModel;
import com.selravel.smartqingdao.models.SQDMainSearchTopNewsDataModel;
import com.selravel.smartqingdao.models.SQDPostBarDetailsListThreeModel;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;
import com.selravel.smartqingdao.parameters.SQDUserLoginParameters;
import com.selravel.smartqingdao.utils.UUID;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's Application (the manifest names it): the state that screens, adapters and the HTTP
 * helpers hand to each other. It holds the login, the per-list id and position maps the list
 * clicks read back, the edit-mode flags and delete selections of the "my" lists, the paging
 * counters, views one screen registers for another, and the bus-transfer search results.
 * Everything lives in memory only; the saved login is restored by the tab screens.
 */
public class SQDApplication extends Application {

	/** Umeng push, switched on and off from the settings screen. */
	public static PushAgent mPushAgent;

	/** Service pages whose URL holds this host get the share button and the share bridge. */
	public static final String WAP_SERVICE_URL_TAG = SQDInterFaceConstant.service.replace("http://", "");

	/** What the pay screens are paying for (PayGoodsType). */
	public int PlayGoodsType;
	/** The phone recharge order being paid. */
	public PhoneRechargeParamsModel phoneRechargeParams;

	/** Start and end of the bus transfer search, and its results by preference. */
	public PoiItem realbus_poi_start;
	/**
	 * The two endpoints and the three results are public fields with no accessors. They start null
	 * and keep the last value written until something overwrites them, so a screen that reads them
	 * before any search has run gets null.
	 */
	public PoiItem realbus_poi_end;
	/**
	 * Each of the three results is written on its own. Storing one leaves the other two as they
	 * were, and those may still belong to an earlier start and end.
	 */
	public BusRouteResult buspathsDefaultResult;
	public BusRouteResult buspathsLessWalkResult;
	public BusRouteResult buspathsLessStopResult;
	/** The route chosen in the transfer list, drawn by the transfer map. */
	public BusPath buspathToMap;

	/** The search screen, for the hot-word buttons built by the HTTP helper. */
	public Context context_SQDSearchActivity;

	/**
	 * Android runs this once per process before any activity is created, so the static push agent
	 * and the switch value it sets are in place by the time a screen reads them.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Push stays as the settings switch left it ("user_push_first"/"push", "0" is off); the
		// switch shows the same state.
		mPushAgent = PushAgent.getInstance(this);
		// A key that was never written returns the "" default rather than null. That value is not
		// "0", so an install that has never touched the switch falls through to enable and push
		// starts on.
		String push = getSharedPreferences("user_push_first", Context.MODE_PRIVATE).getString("push", "");
		// The raw string is stored as read, including the "" default. Anything reading this static
		// sees "", "0" or another string, not a boolean, and must make the same comparison.
		SQDConstant.SlideSwitchPushValueString = push;
		// push cannot be null here, because a missing key yields the non-null default, so this
		// equals call never meets null. Only the exact string "0" disables push; any other stored
		// text enables it.
		if (push.equals("0")) {
			mPushAgent.disable();
		} else {
			mPushAgent.enable();
		}
	}

	/** The install's id, sent as "squuid" with every request. */
	public String getSQDUUID(Context context) {
		// Each call is passed straight to UUID.getValue with the caller's context. This class
		// keeps no copy of the id.
		return UUID.getValue(context);
	}

	/**
	 * The map is created with the application and has no setter, so the getter always returns this
	 * one instance. Callers fill and read it in place, and nothing here clears it, so its entries
	 * last as long as the process.
	 */
	private HashMap<String, String> appLinkNetworkValue = new HashMap<String, String>();

	public HashMap<String, String> getAPPLinkNetworkValue() {
		return appLinkNetworkValue;
	}

	/**
	 * A view held here outlives the screen that registered it until someone sets another view or
	 * null. A reader therefore gets null before any registration and possibly a view from a
	 * finished screen afterwards.
	 */
	private TextView activity_integral_detail_layout_total_score;

	public TextView getActivity_integral_detail_layout_total_score() {
		return activity_integral_detail_layout_total_score;
	}

	public void setActivity_integral_detail_layout_total_score(TextView activity_integral_detail_layout_total_score) {
		this.activity_integral_detail_layout_total_score = activity_integral_detail_layout_total_score;
	}

	/**
	 * Like the other view fields, this starts null and is only changed through the setter below.
	 */
	private Button activity_my_post_edit_button;

	public Button getActivity_my_post_edit_button() {
		return activity_my_post_edit_button;
	}

	public void setActivity_my_post_edit_button(Button activity_my_post_edit_button) {
		this.activity_my_post_edit_button = activity_my_post_edit_button;
	}

	/**
	 * The field, getter and setter are all typed Button, so a caller must pass a Button here,
	 * whatever the name suggests.
	 */
	private Button activity_my_post_edit_imageview;

	public Button getActivity_my_post_edit_imageview() {
		return activity_my_post_edit_imageview;
	}

	public void setActivity_my_post_edit_imageview(Button activity_my_post_edit_imageview) {
		this.activity_my_post_edit_imageview = activity_my_post_edit_imageview;
	}

	/**
	 * This holds a String rather than a view, so the text stays readable after the view it came
	 * from is gone. It starts null until the setter runs.
	 */
	private String activity_new_receiving_address_layout_Nickname_EditText;

	public String getActivity_new_receiving_address_layout_Nickname_EditText() {
		return activity_new_receiving_address_layout_Nickname_EditText;
	}

	public void setActivity_new_receiving_address_layout_Nickname_EditText(String activity_new_receiving_address_layout_Nickname_EditText) {
		this.activity_new_receiving_address_layout_Nickname_EditText = activity_new_receiving_address_layout_Nickname_EditText;
	}

	/**
	 * This is a plain String like the field above, so it starts null and a reader has to handle
	 * null before anything is stored.
	 */
	private String activity_new_receiving_address_layout_address_TextView;

	public String getActivity_new_receiving_address_layout_address_TextView() {
		return activity_new_receiving_address_layout_address_TextView;
	}

	public void setActivity_new_receiving_address_layout_address_TextView(String activity_new_receiving_address_layout_address_TextView) {
		this.activity_new_receiving_address_layout_address_TextView = activity_new_receiving_address_layout_address_TextView;
	}

	/**
	 * This is another String of the same kind. The three address values are separate fields, so
	 * setting one leaves the others with whatever they held before.
	 */
	private String activity_new_receiving_address_layout_tel_EditText;

	public String getActivity_new_receiving_address_layout_tel_EditText() {
		return activity_new_receiving_address_layout_tel_EditText;
	}

	public void setActivity_new_receiving_address_layout_tel_EditText(String activity_new_receiving_address_layout_tel_EditText) {
		this.activity_new_receiving_address_layout_tel_EditText = activity_new_receiving_address_layout_tel_EditText;
	}

	/**
	 * This is one of several post-bar subject views, each stored in its own field. Registering one
	 * does not touch the others.
	 */
	private LinearLayout activity_post_bar_subject_thread_layout_List_layout;

	public LinearLayout getActivity_post_bar_subject_thread_layout_List_layout() {
		return activity_post_bar_subject_thread_layout_List_layout;
	}

	public void setActivity_post_bar_subject_thread_layout_List_layout(LinearLayout activity_post_bar_subject_thread_layout_List_layout) {
		this.activity_post_bar_subject_thread_layout_List_layout = activity_post_bar_subject_thread_layout_List_layout;
	}

	/**
	 * This is typed RelativeLayout, so only a RelativeLayout can be stored, and a caller gets it
	 * back without a cast.
	 */
	private RelativeLayout activity_post_bar_subject_thread_layout_location_layout;

	public RelativeLayout getActivity_post_bar_subject_thread_layout_location_layout() {
		return activity_post_bar_subject_thread_layout_location_layout;
	}

	public void setActivity_post_bar_subject_thread_layout_location_layout(RelativeLayout activity_post_bar_subject_thread_layout_location_layout) {
		this.activity_post_bar_subject_thread_layout_location_layout = activity_post_bar_subject_thread_layout_location_layout;
	}

	/**
	 * A GridView is stored here by reference. Adapter changes made through it show wherever that
	 * same view is displayed.
	 */
	private GridView activity_post_bar_subject_thread_layout_pic_grid;

	public GridView getActivity_post_bar_subject_thread_layout_pic_grid() {
		return activity_post_bar_subject_thread_layout_pic_grid;
	}

	public void setActivity_post_bar_subject_thread_layout_pic_grid(GridView activity_post_bar_subject_thread_layout_pic_grid) {
		this.activity_post_bar_subject_thread_layout_pic_grid = activity_post_bar_subject_thread_layout_pic_grid;
	}

	private WalkCloudsRefreshListView activity_post_bar_subject_thread_layout_refresh_list;

	public void setActivity_post_bar_subject_thread_layout_refresh_list(WalkCloudsRefreshListView activity_post_bar_subject_thread_layout_refresh_list) {
		this.activity_post_bar_subject_thread_layout_refresh_list = activity_post_bar_subject_thread_layout_refresh_list;
	}

	/**
	 * This holds the refresh list for the address screen. Whatever was set last is returned, or
	 * null if nothing was set.
	 */
	private WalkCloudsRefreshListView activity_receiving_address_layout_listview;

	public WalkCloudsRefreshListView getActivity_receiving_address_layout_listview() {
		return activity_receiving_address_layout_listview;
	}

	public void setActivity_receiving_address_layout_listview(WalkCloudsRefreshListView activity_receiving_address_layout_listview) {
		this.activity_receiving_address_layout_listview = activity_receiving_address_layout_listview;
	}

	/**
	 * This is typed RelativeLayout. It shares the same lifecycle as the other view fields: null at
	 * start and kept until it is replaced.
	 */
	private RelativeLayout activity_title_layout_RelativeLayout;

	public RelativeLayout getActivity_title_layout_RelativeLayout() {
		return activity_title_layout_RelativeLayout;
	}

	public void setActivity_title_layout_RelativeLayout(RelativeLayout activity_title_layout_RelativeLayout) {
		this.activity_title_layout_RelativeLayout = activity_title_layout_RelativeLayout;
	}

	private RelativeLayout activity_title_layout_default_process;

	public RelativeLayout getActivity_title_layout_default_process() {
		return activity_title_layout_default_process;
	}

	private TextView activity_user_layout_user_logined_Integral;

	public void setActivity_user_layout_user_logined_Integral(TextView activity_user_layout_user_logined_Integral) {
		this.activity_user_layout_user_logined_Integral = activity_user_layout_user_logined_Integral;
	}

	/**
	 * The icon view is kept by reference, so a change made through it, such as a new image, shows
	 * on the screen that owns it.
	 */
	private ImageView activity_user_layout_yesicon;

	public ImageView getActivity_user_layout_yesicon() {
		return activity_user_layout_yesicon;
	}

	public void setActivity_user_layout_yesicon(ImageView activity_user_layout_yesicon) {
		this.activity_user_layout_yesicon = activity_user_layout_yesicon;
	}

	/**
	 * The three zoom-layout views are separate fields. Each one must be registered on its own, and
	 * setting one leaves the other two unchanged.
	 */
	private View activity_user_zoom_layout_content_view;

	public View getActivity_user_zoom_layout_content_view() {
		return activity_user_zoom_layout_content_view;
	}

	public void setActivity_user_zoom_layout_content_view(View activity_user_zoom_layout_content_view) {
		this.activity_user_zoom_layout_content_view = activity_user_zoom_layout_content_view;
	}

	private View activity_user_zoom_layout_head_view;

	public View getActivity_user_zoom_layout_head_view() {
		return activity_user_zoom_layout_head_view;
	}

	public void setActivity_user_zoom_layout_head_view(View activity_user_zoom_layout_head_view) {
		this.activity_user_zoom_layout_head_view = activity_user_zoom_layout_head_view;
	}

	private View activity_user_zoom_layout_login_view;

	public View getActivity_user_zoom_layout_login_view() {
		return activity_user_zoom_layout_login_view;
	}

	public void setActivity_user_zoom_layout_login_view(View activity_user_zoom_layout_login_view) {
		this.activity_user_zoom_layout_login_view = activity_user_zoom_layout_login_view;
	}

	/**
	 * The map is keyed by Integer. A put with a key that is already present replaces the old
	 * model, so at most one model is kept per key.
	 */
	private HashMap<Integer, SQDHomePageSpecialTwoModel> dailyBenefitIDCollectHashMap = new HashMap<Integer, SQDHomePageSpecialTwoModel>();

	public HashMap<Integer, SQDHomePageSpecialTwoModel> getDailyBenefitIDCollectHashMap() {
		return dailyBenefitIDCollectHashMap;
	}

	/**
	 * This is a second map of the same types, kept apart from the one above. Putting into one
	 * never changes the other.
	 */
	private HashMap<Integer, SQDHomePageSpecialTwoModel> dailyBenefitIDHashMap = new HashMap<Integer, SQDHomePageSpecialTwoModel>();

	public HashMap<Integer, SQDHomePageSpecialTwoModel> getDailyBenefitIDHashMap() {
		return dailyBenefitIDHashMap;
	}

	/**
	 * The map is keyed and valued by String. get on a key that was never put returns null, so a
	 * reader has to treat null as "no entry".
	 */
	private HashMap<String, String> detailPraiseIDHashMap = new HashMap<String, String>();

	public HashMap<String, String> getDetailPraiseIDHashMap() {
		return detailPraiseIDHashMap;
	}

	/**
	 * This starts null and holds only what was last set. Nothing here fills it in on its own.
	 */
	private String device_token;

	public String getDevice_token() {
		return device_token;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

	/**
	 * An int field starts at 0, which is also a valid list position. A reader therefore cannot
	 * tell an unset position from the first item.
	 */
	private int displayNewsPosition;

	public int getDisplayNewsPosition() {
		return displayNewsPosition;
	}

	public void setDisplayNewsPosition(int displayNewsPosition) {
		this.displayNewsPosition = displayNewsPosition;
	}

	/**
	 * This starts null. Calling equals on it before a setter has run would throw
	 * NullPointerException, so compare with the literal on the left.
	 */
	private String errcode;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	/**
	 * The map is keyed by Integer and holds headline models. The getter always returns the same
	 * instance, and that instance is never cleared here.
	 */
	private HashMap<Integer, SQDHomePageHeadlineTwoModel> headLineIDHashMap = new HashMap<Integer, SQDHomePageHeadlineTwoModel>();

	public HashMap<Integer, SQDHomePageHeadlineTwoModel> getHeadLineIDHashMap() {
		return headLineIDHashMap;
	}

	/**
	 * The adapter is shared by reference, so a call through it, such as a data change, affects the
	 * list view that uses this same adapter.
	 */
	private SQDHomePageAdapter homePageAdapter;

	public SQDHomePageAdapter getHomePageAdapter() {
		return homePageAdapter;
	}

	public void setHomePageAdapter(SQDHomePageAdapter homePageAdapter) {
		this.homePageAdapter = homePageAdapter;
	}

	/**
	 * This is one of several home-page maps created up front. Each getter returns its own map, and
	 * none is reset here.
	 */
	private HashMap<Integer, SQDHomePageSpecialTwoModel> homePageDailyBenefitHashMap = new HashMap<Integer, SQDHomePageSpecialTwoModel>();

	public HashMap<Integer, SQDHomePageSpecialTwoModel> getHomePageDailyBenefitHashMap() {
		return homePageDailyBenefitHashMap;
	}

	private HashMap<Integer, SQDHomePageHeadlineTwoModel> homePageHeadLineHashMap = new HashMap<Integer, SQDHomePageHeadlineTwoModel>();

	public HashMap<Integer, SQDHomePageHeadlineTwoModel> getHomePageHeadLineHashMap() {
		return homePageHeadLineHashMap;
	}

	private HashMap<Integer, SQDHomePageHeadlineTwoModel> homePageIDHashMap = new HashMap<Integer, SQDHomePageHeadlineTwoModel>();

	public HashMap<Integer, SQDHomePageHeadlineTwoModel> getHomePageIDHashMap() {
		return homePageIDHashMap;
	}

	/**
	 * This map holds notice models and is kept separate from the headline and benefit maps. An
	 * Integer key means something only within this map.
	 */
	private HashMap<Integer, SQDHomePageNoticeOneModel> homePageNoticeHashMap = new HashMap<Integer, SQDHomePageNoticeOneModel>();

	public HashMap<Integer, SQDHomePageNoticeOneModel> getHomePageNoticeHashMap() {
		return homePageNoticeHashMap;
	}

	/**
	 * The values are Strings, so a position or code stored here has to be parsed by the reader.
	 * get on an absent key returns null.
	 */
	private HashMap<Integer, String> homePagePositionHashMap = new HashMap<Integer, String>();

	public HashMap<Integer, String> getHomePagePositionHashMap() {
		return homePagePositionHashMap;
	}

	private ArrayList<String> homepageLocationMesshomepage;

	public void setHomepageLocationMesshomepage(ArrayList<String> homepageLocationMesshomepage) {
		this.homepageLocationMesshomepage = homepageLocationMesshomepage;
	}

	/**
	 * This starts at "0" instead of null, so a reader may call equals on it before any setter
	 * runs. A setter given null would bring null back.
	 */
	private String homepage_listview_onClickMessageString = "0";

	public String getHomepage_listview_onClickMessageString() {
		return homepage_listview_onClickMessageString;
	}

	public void setHomepage_listview_onClickMessageString(String homepage_listview_onClickMessageString) {
		this.homepage_listview_onClickMessageString = homepage_listview_onClickMessageString;
	}

	private String interfaceUrlString;

	public void setInterfaceUrlString(String interfaceUrlString) {
		this.interfaceUrlString = interfaceUrlString;
	}

	/**
	 * This is a "0"-initialised String flag. It is set and read as text, so "0", "1" and any other
	 * text are all distinct values to equals.
	 */
	private String iscollection = "0";

	public String getIscollection() {
		return iscollection;
	}

	public void setIscollection(String iscollection) {
		this.iscollection = iscollection;
	}

	private Button layout_failure_Button;

	public Button getLayout_failure_Button() {
		return layout_failure_Button;
	}

	/**
	 * The praise view is kept here next to its TextView below. The two are separate fields and
	 * must each be set.
	 */
	private RelativeLayout listview_post_bar_subject_thread_layout_Praise_RelativeLayout;

	public RelativeLayout getListview_post_bar_subject_thread_layout_Praise_RelativeLayout() {
		return listview_post_bar_subject_thread_layout_Praise_RelativeLayout;
	}

	public void setListview_post_bar_subject_thread_layout_Praise_RelativeLayout(RelativeLayout listview_post_bar_subject_thread_layout_Praise_RelativeLayout) {
		this.listview_post_bar_subject_thread_layout_Praise_RelativeLayout = listview_post_bar_subject_thread_layout_Praise_RelativeLayout;
	}

	private TextView listview_post_bar_subject_thread_layout_Praise_TextView;

	public TextView getListview_post_bar_subject_thread_layout_Praise_TextView() {
		return listview_post_bar_subject_thread_layout_Praise_TextView;
	}

	public void setListview_post_bar_subject_thread_layout_Praise_TextView(TextView listview_post_bar_subject_thread_layout_Praise_TextView) {
		this.listview_post_bar_subject_thread_layout_Praise_TextView = listview_post_bar_subject_thread_layout_Praise_TextView;
	}

	private RelativeLayout listview_user_item_my_invitation_RelativeLayout;

	public RelativeLayout getListview_user_item_my_invitation_RelativeLayout() {
		return listview_user_item_my_invitation_RelativeLayout;
	}

	public void setListview_user_item_my_invitation_RelativeLayout(RelativeLayout listview_user_item_my_invitation_RelativeLayout) {
		this.listview_user_item_my_invitation_RelativeLayout = listview_user_item_my_invitation_RelativeLayout;
	}

	/**
	 * This starts as "", not null. A reader that calls length() or equals on it before login gets
	 * an empty value.
	 */
	private String loginStyle = "";

	public String getLoginStyle() {
		return loginStyle;
	}

	public void setLoginStyle(String loginStyle) {
		this.loginStyle = loginStyle;
	}

	/**
	 * This map holds search day-benefit models keyed by Integer, kept apart from the home-page
	 * benefit maps even though the key types match.
	 */
	private HashMap<Integer, SQDMainSearchDayBenefitDataModel> mainSearchDayBenefitHashMap = new HashMap<Integer, SQDMainSearchDayBenefitDataModel>();

	public HashMap<Integer, SQDMainSearchDayBenefitDataModel> getMainSearchDayBenefitHashMap() {
		return mainSearchDayBenefitHashMap;
	}

	private HashMap<Integer, SQDMainSearchTopNewsDataModel> mainSearchTopNewsHashMap = new HashMap<Integer, SQDMainSearchTopNewsDataModel>();

	public HashMap<Integer, SQDMainSearchTopNewsDataModel> getMainSearchTopNewsHashMap() {
		return mainSearchTopNewsHashMap;
	}

	/**
	 * This is a general String-to-String map with no setter, so all users share this one instance.
	 * Keys chosen by different callers can overwrite each other.
	 */
	private HashMap<String, String> map = new HashMap<String, String>();

	public HashMap<String, String> getMap() {
		return map;
	}

	/**
	 * This is an int that starts at 0. A reader cannot tell "never set" from an explicit 0.
	 */
	private int modifyMembershipInformation;

	public int getModifyMembershipInformation() {
		return modifyMembershipInformation;
	}

	public void setModifyMembershipInformation(int modifyMembershipInformation) {
		this.modifyMembershipInformation = modifyMembershipInformation;
	}

	private SQDMyCollectionAdapter myCollectionAdapter;

	public SQDMyCollectionAdapter getMyCollectionAdapter() {
		return myCollectionAdapter;
	}

	public void setMyCollectionAdapter(SQDMyCollectionAdapter myCollectionAdapter) {
		this.myCollectionAdapter = myCollectionAdapter;
	}

	/**
	 * This is declared as List and created as ArrayList, with no setter. The instance cannot be
	 * replaced, only changed in place, so a reference a caller keeps stays current.
	 */
	private List<SQDServiceColumnModel> myFootPrintList = new ArrayList<SQDServiceColumnModel>();

	public List<SQDServiceColumnModel> getMyFootPrintList() {
		return myFootPrintList;
	}

	/**
	 * This flag starts at "0" like the others of its kind. Each flag is a separate String and is
	 * set independently.
	 */
	private String myPostSendValue = "0";

	public String getMyPostSendValue() {
		return myPostSendValue;
	}

	public void setMyPostSendValue(String myPostSendValue) {
		this.myPostSendValue = myPostSendValue;
	}

	private String newsCollectValue = "0";

	public String getNewsCollectValue() {
		return newsCollectValue;
	}

	public void setNewsCollectValue(String newsCollectValue) {
		this.newsCollectValue = newsCollectValue;
	}

	private HashMap<Integer, SQDHomePageHeadlineTwoModel> newsIDCollectHashMap = new HashMap<Integer, SQDHomePageHeadlineTwoModel>();

	public HashMap<Integer, SQDHomePageHeadlineTwoModel> getNewsIDCollectHashMap() {
		return newsIDCollectHashMap;
	}

	/**
	 * This is an int position that starts at 0, with the same ambiguity as the news position: 0
	 * may mean unset or the first item.
	 */
	private int noticePosition;

	public int getNoticePosition() {
		return noticePosition;
	}

	public void setNoticePosition(int noticePosition) {
		this.noticePosition = noticePosition;
	}

	/**
	 * Values are boxed Integers. get on a key that was never put returns null, and unboxing that
	 * into an int throws NullPointerException, so a reader should check containsKey or null first.
	 */
	private HashMap<Integer, Integer> pageHashMap = new HashMap<Integer, Integer>();

	public HashMap<Integer, Integer> getPageHashMap() {
		return pageHashMap;
	}

	/**
	 * This is one of three popup views, each stored in its own field. The popup's views are not
	 * grouped or replaced together.
	 */
	private TextView popupwindow_recommend_friends_layout_Invitation_code;

	public TextView getPopupwindow_recommend_friends_layout_Invitation_code() {
		return popupwindow_recommend_friends_layout_Invitation_code;
	}

	public void setPopupwindow_recommend_friends_layout_Invitation_code(TextView popupwindow_recommend_friends_layout_Invitation_code) {
		this.popupwindow_recommend_friends_layout_Invitation_code = popupwindow_recommend_friends_layout_Invitation_code;
	}

	private TextView popupwindow_recommend_friends_layout_Scanning;

	public TextView getPopupwindow_recommend_friends_layout_Scanning() {
		return popupwindow_recommend_friends_layout_Scanning;
	}

	public void setPopupwindow_recommend_friends_layout_Scanning(TextView popupwindow_recommend_friends_layout_Scanning) {
		this.popupwindow_recommend_friends_layout_Scanning = popupwindow_recommend_friends_layout_Scanning;
	}

	/**
	 * This is typed ImageView, so whatever is drawn through it shows on the screen that owns this
	 * view.
	 */
	private ImageView popupwindow_recommend_friends_layout_erweima_imageView;

	public ImageView getPopupwindow_recommend_friends_layout_erweima_imageView() {
		return popupwindow_recommend_friends_layout_erweima_imageView;
	}

	public void setPopupwindow_recommend_friends_layout_erweima_imageView(ImageView popupwindow_recommend_friends_layout_erweima_imageView) {
		this.popupwindow_recommend_friends_layout_erweima_imageView = popupwindow_recommend_friends_layout_erweima_imageView;
	}

	private RelativeLayout postBarActivity_title_layout_default_process;

	public void setPostBarActivity_title_layout_default_process(RelativeLayout postBarActivity_title_layout_default_process) {
		this.postBarActivity_title_layout_default_process = postBarActivity_title_layout_default_process;
	}

	/**
	 * Counts are kept as Strings, so they must be parsed before any arithmetic. Integer.parseInt
	 * on null or on text that is not digits throws.
	 */
	private String postBarHomePageCommentNumber;

	public String getPostBarHomePageCommentNumber() {
		return postBarHomePageCommentNumber;
	}

	public void setPostBarHomePageCommentNumber(String postBarHomePageCommentNumber) {
		this.postBarHomePageCommentNumber = postBarHomePageCommentNumber;
	}

	/**
	 * This is a String like the comment count above. The two counts are separate fields and do not
	 * change together.
	 */
	private String postBarHomePageLikeNumeber;

	public String getPostBarHomePageLikeNumeber() {
		return postBarHomePageLikeNumeber;
	}

	public void setPostBarHomePageLikeNumeber(String postBarHomePageLikeNumeber) {
		this.postBarHomePageLikeNumeber = postBarHomePageLikeNumeber;
	}

	/**
	 * This position is a String, unlike the int positions elsewhere. It must be parsed before use
	 * as an index, and it starts null.
	 */
	private String postBarHomePagePosition;

	public String getPostBarHomePagePosition() {
		return postBarHomePagePosition;
	}

	public void setPostBarHomePagePosition(String postBarHomePagePosition) {
		this.postBarHomePagePosition = postBarHomePagePosition;
	}

	private Button postBarLayout_failure_Button;

	public void setPostBarLayout_failure_Button(Button postBarLayout_failure_Button) {
		this.postBarLayout_failure_Button = postBarLayout_failure_Button;
	}

	/**
	 * This is an int that starts at 0, so 0 is also the value a reader sees before anything is
	 * stored.
	 */
	private int postingSuccess;

	public int getPostingSuccess() {
		return postingSuccess;
	}

	public void setPostingSuccess(int postingSuccess) {
		this.postingSuccess = postingSuccess;
	}

	/**
	 * The map is keyed and valued by String, like the detail praise map, but it is a separate
	 * instance. Entries put in one are not seen in the other.
	 */
	private HashMap<String, String> praiseIDHashMap = new HashMap<String, String>();

	public HashMap<String, String> getPraiseIDHashMap() {
		return praiseIDHashMap;
	}

	/**
	 * This is another "0"-initialised flag. Product and real-bus flags are separate Strings.
	 */
	private String productCollectValue = "0";

	public String getProductCollectValue() {
		return productCollectValue;
	}

	public void setProductCollectValue(String productCollectValue) {
		this.productCollectValue = productCollectValue;
	}

	private String realbusCollectValue = "0";

	public String getRealbusCollectValue() {
		return realbusCollectValue;
	}

	public void setRealbusCollectValue(String realbusCollectValue) {
		this.realbusCollectValue = realbusCollectValue;
	}

	private SwipeListView refreshListView;

	public SwipeListView getRefreshListView() {
		return refreshListView;
	}

	/**
	 * The collection lists come in pairs: ids to delete and their positions. The pairs are
	 * separate lists with no link here, so adding to one and not the other, or clearing only one,
	 * leaves them out of step.
	 */
	private ArrayList<String> sqdCollectNewsDeleteArrayList = new ArrayList<String>();

	public ArrayList<String> getSQDCollectNewsDeleteArrayList() {
		return sqdCollectNewsDeleteArrayList;
	}

	/**
	 * Positions are boxed Integers. ArrayList.remove(Integer) removes by value, while remove(int)
	 * removes by index, so the argument type decides which element goes.
	 */
	private ArrayList<Integer> sqdCollectNewsPositonArrayList = new ArrayList<Integer>();

	public ArrayList<Integer> getSQDCollectNewsPositonArrayList() {
		return sqdCollectNewsPositonArrayList;
	}

	private ArrayList<String> sqdCollectProductDeleteArrayList = new ArrayList<String>();

	public ArrayList<String> getSQDCollectProductDeleteArrayList() {
		return sqdCollectProductDeleteArrayList;
	}

	private ArrayList<Integer> sqdCollectProductPositonArrayList = new ArrayList<Integer>();

	public ArrayList<Integer> getSQDCollectProductPositonArrayList() {
		return sqdCollectProductPositonArrayList;
	}

	private ArrayList<String> sqdCollectRealBusDeleteArrayList = new ArrayList<String>();

	public ArrayList<String> getSQDCollectRealBusDeleteArrayList() {
		return sqdCollectRealBusDeleteArrayList;
	}

	private ArrayList<Integer> sqdCollectRealBusPositonArrayList = new ArrayList<Integer>();

	public ArrayList<Integer> getSQDCollectRealBusPositonArrayList() {
		return sqdCollectRealBusPositonArrayList;
	}

	/**
	 * A boolean field starts false, so auto-login reads as off until the setter runs.
	 */
	private boolean sqdAutoLogin;

	public boolean isSQDAutoLogin() {
		return sqdAutoLogin;
	}

	public void setSQDAutoLogin(boolean sqdAutoLogin) {
		this.sqdAutoLogin = sqdAutoLogin;
	}

	private String sqdLoginName;

	public String getSQDLoginName() {
		return sqdLoginName;
	}

	public void setSQDLoginName(String sqdLoginName) {
		this.sqdLoginName = sqdLoginName;
	}

	/**
	 * The login model starts null. Any reader has to handle the logged-out state before calling
	 * methods on it.
	 */
	private SQDLoginOneModel sqdLoginOneModel;

	public SQDLoginOneModel getSQDLoginOneModel() {
		return sqdLoginOneModel;
	}

	public void setSQDLoginOneModel(SQDLoginOneModel sqdLoginOneModel) {
		this.sqdLoginOneModel = sqdLoginOneModel;
	}

	private String sqdLoginPassword;

	public String getSQDLoginPassword() {
		return sqdLoginPassword;
	}

	public void setSQDLoginPassword(String sqdLoginPassword) {
		this.sqdLoginPassword = sqdLoginPassword;
	}

	/**
	 * This is another id/position pair like the collection lists, with the same need to keep both
	 * lists in step.
	 */
	private ArrayList<String> sqdMyPostDeleteArrayList = new ArrayList<String>();

	public ArrayList<String> getSQDMyPostDeleteArrayList() {
		return sqdMyPostDeleteArrayList;
	}

	private ArrayList<Integer> sqdMyPostDeletePositonArrayList = new ArrayList<Integer>();

	public ArrayList<Integer> getSQDMyPostDeletePositonArrayList() {
		return sqdMyPostDeletePositonArrayList;
	}

	private SQDPostBarDetailsListThreeModel sqdPostBarDetailsListThreeModel;

	public SQDPostBarDetailsListThreeModel getSQDPostBarDetailsListThreeModel() {
		return sqdPostBarDetailsListThreeModel;
	}

	public void setSQDPostBarDetailsListThreeModel(SQDPostBarDetailsListThreeModel sqdPostBarDetailsListThreeModel) {
		this.sqdPostBarDetailsListThreeModel = sqdPostBarDetailsListThreeModel;
	}

	private String sqdRealTimeBusSurroundListActivityValue;

	public String getSQDRealTimeBusSurroundListActivityValue() {
		return sqdRealTimeBusSurroundListActivityValue;
	}

	public void setSQDRealTimeBusSurroundListActivityValue(String sqdRealTimeBusSurroundListActivityValue) {
		this.sqdRealTimeBusSurroundListActivityValue = sqdRealTimeBusSurroundListActivityValue;
	}

	/**
	 * This is an int starting at 0, set and read as a plain number.
	 */
	private int sqdReceivingAddress;

	public int getSQDReceivingAddress() {
		return sqdReceivingAddress;
	}

	public void setSQDReceivingAddress(int sqdReceivingAddress) {
		this.sqdReceivingAddress = sqdReceivingAddress;
	}

	/**
	 * This is the comment pair of delete ids and positions. Like the other pairs, each list is
	 * created once and never replaced.
	 */
	private ArrayList<String> sqdSendCommentDeleteArrayList = new ArrayList<String>();

	public ArrayList<String> getSQDSendCommentDeleteArrayList() {
		return sqdSendCommentDeleteArrayList;
	}

	private ArrayList<Integer> sqdSendCommentPositonArrayList = new ArrayList<Integer>();

	public ArrayList<Integer> getSQDSendCommentPositonArrayList() {
		return sqdSendCommentPositonArrayList;
	}

	/**
	 * This starts as "", so a reader gets an empty keyword rather than null before any search.
	 */
	private String searchKeyWord = "";

	public String getSearchKeyWord() {
		return searchKeyWord;
	}

	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}

	/**
	 * Unlike serviceMessageList, this list starts null, so the getter returns null until the
	 * setter has run.
	 */
	private ArrayList<SQDServiceColumnModel> selectServiceMessageList;

	public ArrayList<SQDServiceColumnModel> getSelectServiceMessageList() {
		return selectServiceMessageList;
	}

	public void setSelectServiceMessageList(ArrayList<SQDServiceColumnModel> selectServiceMessageList) {
		this.selectServiceMessageList = selectServiceMessageList;
	}

	private String sendCommentValue = "0";

	public String getSendCommentValue() {
		return sendCommentValue;
	}

	public void setSendCommentValue(String sendCommentValue) {
		this.sendCommentValue = sendCommentValue;
	}

	private int serviceButtonID;

	public int getServiceButtonID() {
		return serviceButtonID;
	}

	public void setServiceButtonID(int serviceButtonID) {
		this.serviceButtonID = serviceButtonID;
	}

	private int serviceListMessage;

	public int getServiceListMessage() {
		return serviceListMessage;
	}

	public void setServiceListMessage(int serviceListMessage) {
		this.serviceListMessage = serviceListMessage;
	}

	/**
	 * This list is created up front but also has a setter. A set replaces the reference, so a
	 * caller that kept the old list from the getter holds a list this class no longer has.
	 */
	private ArrayList<SQDServiceColumnModel> serviceMessageList = new ArrayList<SQDServiceColumnModel>();

	public ArrayList<SQDServiceColumnModel> getServiceMessageList() {
		return serviceMessageList;
	}

	public void setServiceMessageList(ArrayList<SQDServiceColumnModel> serviceMessageList) {
		this.serviceMessageList = serviceMessageList;
	}

	private SQDUserLoginParameters sqdUserLogin;

	public void setSqdUserLogin(SQDUserLoginParameters sqdUserLogin) {
		this.sqdUserLogin = sqdUserLogin;
	}

	/**
	 * This follows the same pattern: an eager list that the setter can swap out, leaving earlier
	 * references pointing at the old list.
	 */
	private ArrayList<String> webViewImageUrlList = new ArrayList<String>();

	public ArrayList<String> getWebViewImageUrlList() {
		return webViewImageUrlList;
	}

	public void setWebViewImageUrlList(ArrayList<String> webViewImageUrlList) {
		this.webViewImageUrlList = webViewImageUrlList;
	}

	/**
	 * The getter and setter keep the lowercase-i name as written, so callers must use
	 * getiWalkCloudsZoomScrollView exactly.
	 */
	private WalkCloudsZoomScrollView iWalkCloudsZoomScrollView;

	public WalkCloudsZoomScrollView getiWalkCloudsZoomScrollView() {
		return iWalkCloudsZoomScrollView;
	}

	public void setiWalkCloudsZoomScrollView(WalkCloudsZoomScrollView iWalkCloudsZoomScrollView) {
		this.iWalkCloudsZoomScrollView = iWalkCloudsZoomScrollView;
	}

	/**
	 * This String starts null and holds only what was last set.
	 */
	private String mPostBarHomePageComment;

	public String getmPostBarHomePageComment() {
		return mPostBarHomePageComment;
	}

	public void setmPostBarHomePageComment(String mPostBarHomePageComment) {
		this.mPostBarHomePageComment = mPostBarHomePageComment;
	}

	/**
	 * This holds a WebView ValueCallback<Uri>. Whoever has the Uri hands it over with
	 * onReceiveValue, and this field keeps the callback until it is replaced. It starts null.
	 */
	private ValueCallback<Uri> mUploadMessage;

	public ValueCallback<Uri> getmUploadMessage() {
		return mUploadMessage;
	}

	public void setmUploadMessage(ValueCallback<Uri> mUploadMessage) {
		this.mUploadMessage = mUploadMessage;
	}
}
