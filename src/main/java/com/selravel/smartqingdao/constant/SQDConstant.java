/*
 * Holds process-wide static values shared by every screen: fixed keys and request codes, label
 * arrays for menus and popups, and mutable globals such as list adapters, popup windows, share
 * settings, screen and device data, push values and cached user data. Nothing here is synchronized
 * or persisted, so values last until the process ends or another class overwrites them. The
 * welcome base activity fills SaveFile, DEVICE_ID, VERSION, Version, ScreenWidth and ScreenHeight,
 * and the tab-host base activity restores IMGHEAD_URl from preferences. Reading a field before its
 * writer has run gives the initial value shown here, or null for object fields without one.
 */
package com.selravel.smartqingdao.constant;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selravel.smartqingdao.adapters.SQDCollectDailyBenefitAdapter;
import com.selravel.smartqingdao.adapters.SQDCollectNewsAdapter;
import com.selravel.smartqingdao.adapters.SQDDailyBenefitAdapter;
import com.selravel.smartqingdao.adapters.SQDHeadLineAdapter;
import com.selravel.smartqingdao.adapters.SQDMainSearchDayBenefitAdapter;
import com.selravel.smartqingdao.adapters.SQDMainSearchResAdapter;
import com.selravel.smartqingdao.adapters.SQDMainSearchTopNewsAdapter;
import com.selravel.smartqingdao.adapters.SQDMyCommentAdapter;
import com.selravel.smartqingdao.adapters.SQDMyPostAdapter;
import com.selravel.smartqingdao.adapters.SQDPostBarHomePageAdapter;
import com.selravel.smartqingdao.adapters.SQDPostBarSubjectThreadAdapter;
import com.selravel.smartqingdao.adapters.SQDRealTimeBusCollectionAdapter;
import com.selravel.smartqingdao.adapters.SQDRealTimeBusTransferAdapter;
import com.selravel.smartqingdao.adapters.SQDReceivedCommentAdapter;
import com.selravel.smartqingdao.adapters.SQDSendCommentAdapter;
import com.selravel.smartqingdao.adapters.SQDSubscribeAdapter;
import com.selravel.smartqingdao.utils.SQDLocalMemory;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class SQDConstant {
	/** 缓存的文件*/
	public static final String CACHEPATH = "/Android/data/smzdm/cache/";
	/** 相机的KEY*/
	public static final int TAKE_PICTURE = 0x000000;  
	/** 本地图片的KEY*/
	public static final int CHOOSE_PICTURE = 1;  
	/** 裁剪的KEY*/
	public static final int CHOOSE_PICTURE_CROP = 2;
	/** 设置信息的文件*/
	public static final String SETTING_INFOS = "sqd_info";
	/** 当前登录用户的ID*/
	public static String LoginUserID = "";
	/** 是否登陆*/
	public static String LoginBoolean = "false";
	/** 当前的页面*/
	public static int currentIndex = 0;
	/**正在缓冲*/
	public static TextView SQDBufferTextView;
	/**首页的viewPager的适配器*/
	public static SQDHeadLineAdapter SQDHeaDLineadapter;
	/**收藏新闻的适配器*/
	public static SQDCollectNewsAdapter SQDCollectNewsAdapter;
	/**收藏日常惠的适配器*/
	public static SQDCollectDailyBenefitAdapter SQDCollectDailyBenefitAdapter;
	/**搜索新闻的适配器*/
	public static SQDMainSearchResAdapter sqdMainSearchResAdapter;
	/**搜索热门新闻的适配器*/
	public static SQDMainSearchTopNewsAdapter sqdMainSearchTopNewsAdapter;
	/**搜索日常惠的适配器*/
	public static SQDMainSearchDayBenefitAdapter sqdMainSearchDayBenefitAdapter;
	/**收藏新闻的ListView*/
	public static WalkCloudsRefreshListView SQDCollectNewsListView;
	/**收藏日常惠的ListView*/
	public static WalkCloudsRefreshListView SQDCollectDailyBenefitListView;
	/**订阅的适配器*/
	public static SQDSubscribeAdapter SQDSubscribeAdapter;
	/**我的帖子的适配器*/
	public static SQDMyPostAdapter SQDMyPostdapter;
	/**我的评论的适配器*/
	public static SQDMyCommentAdapter SQDMyCommentAdapter;
	/** 日常惠的适配器 */
	public static SQDDailyBenefitAdapter SQDDailyBenefitAdapter;
	/** 收到的评论的适配器*/
	public static SQDReceivedCommentAdapter SQDReceivedCommentAdapter;
	/** 发出的评论的适配器*/
	public static SQDSendCommentAdapter SQDSendCommentAdapter;
	/**贴吧的适配器*/
	public static SQDPostBarHomePageAdapter SQDPostBarHomePageAdapter;
	/**发起的主题的适配器*/
	public static SQDPostBarSubjectThreadAdapter SQDPostBarSubjectThreadAdapter;
	/** 实时公交站的收藏列表*/
	public static SQDRealTimeBusCollectionAdapter SQDRealTimeBusCollectionAdapter;
	/** 实时公交站的周围的列表*/
	public static SQDRealTimeBusCollectionAdapter SQDRealTimeBusSurroundListAdapter;
	/**实时公交站的换乘的列表*/
	public static SQDRealTimeBusTransferAdapter SQDRealTimeBusTransferAdapter;
	/** 弹出窗口*/	
	public static PopupWindow popuwindows;
	/**
	 * Popup windows, layouts, the image view and the bitmap held in static fields stay reachable,
	 * along with the context they were built from, until a later assignment replaces them or sets
	 * them to null.
	 */
	public static PopupWindow recommend_friends_popuwindows;
	public static LinearLayout Listview_user_perfectdata_layout_popup_layout;
	public static LinearLayout recommend_friends_layout_layout;
	public static ImageView BidImageView;
	public static Bitmap BidBitmap;
	/** 我的信息列表项*/
	public static String[] SQDMyListMessageItem = {"积分商城","积分明细","推荐给好友","我的邀请码","邀请的好友","我的邀请人","我的收藏","扫一扫"};
	/** 完善个人信息列表项*/
	public static String[] SQDListPerfectDataItem = {"昵称","性别","生日","所在地","收货地址","绑定账号"};
	/** 设置列表项*/
	public static String[] SQDListSetUpItem = {"推送设置","清除缓存","关于我们","意见反馈"};
	/** 分享的图片地址*/
	public static String ShareImageUrl = "";
	/** 分享标题*/
	public static String ShareTitleString = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
	/** 分享内容*/
	public static String ShareContent = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
	/** 分享连接*/
	public static String ShareLinkUrl = "https://www.baidu.com/";
	/**
	 * Screenshot bitmap for sharing; null until some screen stores one.
	 */
	public static Bitmap ShareCutscreen = null;
	/**设备码ID*/
	public static String DEVICE_ID = "";
	/**
	 * Base storage directory chosen by initCache: the external storage root when mounted,
	 * otherwise the app's files directory. It is a separate field from saveFile below, which
	 * differs only in case.
	 */
	public static String SaveFile = "";
	/**
	 * Defaults to 4.0.0 until initWelcomeImageUrlParameters replaces it with the installed
	 * versionName; VERSION holds the Android release instead.
	 */
	public static String Version = "4.0.0";
	public static String VERSION = "";
	/**
	 * Both stay 0 until getDisplay_2 stores a bucketed value: width 540, 720, 1080 or 1440, and
	 * height 960, 1280, 1812, 1920 or 2560.
	 */
	public static int ScreenWidth = 0;
	public static int ScreenHeight = 0;
	public static int POQItemWidth = 0;
	/** 欢迎页图片尺寸*/
	public static String[] WelcomeImageMessage = {"320_320"};
	/** 完善个人信息弹出的popupwindow*/
	public static String[] SQDUserPerfePopupwindow = {"相册","拍照","取消"}; 
	
	/**
	 * Not assigned in this class; initCache configures it, so it has to be created first or those
	 * calls fail with a NullPointerException.
	 */
	public static FinalBitmap finalBitmap;
	
	//------------申明图片url参数变量
	public static String IMG_URl = "";
	public static String FEEDIMG_URl = "";
	/**
	 * Filled when a tab-host screen starts, from the image base URL that setUserData saved from
	 * IMG_URl.
	 */
	public static String IMGHEAD_URl = "";
	public static String IF_HAVE_IMGHEAD_URl = "";
	
	//-----------------------推送相关的值
	public static String SlideSwitchPushValueString = "";
	/**
	 * Push settings and payload, empty strings until other code stores them.
	 */
	public static String UmengPushValue = "";
	public static String UmengPushUrlValue = "";
	public static String UmengPushTitleValue = "";
	public static String UmengLivePushValue = "";
	/**
	 * Not written by the welcome base activity, which sets SaveFile instead.
	 */
	public static String saveFile = "";
	/**
	 * Boxed Boolean starting at false; auto-unboxing it would throw if null were ever assigned.
	 */
	public static Boolean AsyncTaskRefresh = false;
	/**记录各频道ViewPager的当前索引*/		
	public static Map<String, Integer> ViewPagerCountMap = new HashMap<String, Integer>();
	/**
	 * One SQDLocalMemory instance, created when the class loads and shared by all callers.
	 */
	public static SQDLocalMemory localMemory = new SQDLocalMemory() ;
	/** 绑定的手机号*/
	public static String SQDBindingPhoneNum = "";
	
	/** 广告版块*/
	public static final String RM_AD_SPORT = "smatrqd001";
}
