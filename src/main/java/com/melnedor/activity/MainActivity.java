/*
 * Hosts the app's main screen: a start-up page covers a tab bar and view pager until
 * closeStartUpPage is called, and only then are the tabs built. Tab data comes from the start-up
 * request issued in onCreate, from the local cache if that request has not yet filled startUpRoot,
 * or from a fresh request as a last resort. The same call then checks the online version and may
 * overlay a web page configured in the start-up data. Location, push settings, camera permission
 * for the scanner and the headline refresh are coordinated through EventBus events and network
 * callbacks that share this activity's fields.
 */
package com.melnedor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.melnedor.activity.adapter.TabFragmentPagerAdapter;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.constant.RestApi;
import com.melnedor.activity.dialogs.NewVersionTipDialog;
import com.melnedor.activity.dialogs.SimpleContentYesNoDialog;
import com.melnedor.activity.eventBus.StartAcEvent;
import com.melnedor.activity.fragment.AiNewsPaperFragment;
import com.melnedor.activity.fragment.NewsPagerFragment;
import com.melnedor.activity.fragment.ReadingFragment;
import com.melnedor.activity.fragment.ServiceFragment;
import com.melnedor.activity.fragment.StartUpFragment;
import com.melnedor.activity.fragment.SurrondFragment;
import com.melnedor.activity.fragment.TabWebFragment;
import com.melnedor.activity.fragment.UserFragment;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.CMoStartUpAcInfo;
import com.melnedor.activity.model.CMoStartUpData;
import com.melnedor.activity.model.CMoStartUpTab;
import com.melnedor.activity.model.CommonMsgEvent;
import com.melnedor.activity.model.MoStartUpRoot;
import com.melnedor.activity.model.VersionInfoRoot;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.utils.WebBaseInterfaceforJS;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.melnedor.activity.views.TipView;
import com.melnedor.activity.zxing.CaptureActivity;
import com.orhanobut.logger.Logger;
import com.belratix.android.MAgent;
import com.belratix.android.UAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyAppCompatActivity{
    private static final String TAG = "MainActivity";
    /**
     * Set in onCreate from the launching intent's "PUSH_MSG" extra; it is null when the extra is
     * absent and is shared statically with other classes.
     */
    public static  String PUSH_MSG = "";
    /**
     * Request code that ties the camera permission request to its case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 110;
    public LocationClient locationClient = null;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mkeyTime;
    private ViewPager viewPager;
    public BDLocationListener  myLocListener;
    /**
     * Guards closeStartUpPage so tabs are built and the version is checked only on the first call.
     */
    private boolean startUpPageIsClosed = false;
    Fragment startUpFragment;
    List<CMoStartUpTab> tabs;
    FragmentTransaction transaction ;
    MagicIndicator indicator;
    /**
     * Index of the tab last clicked, updated after doMainPageRefresh runs, so that method sees the
     * tab that was selected before the click.
     */
    int selectTabIdx = 0;
    CompositeDisposable disposables;
    /**
     * The headline tab's icon and spinner, held so the code 101 event can swap the spinner back to
     * the icon once the refresh completes.
     */
    SimpleDraweeViewEx tabicon = null;
    ProgressBar tabLoading = null;
   public TipView tipView;

    //常用提醒布局
    View commonTip;
    ImageView commonTipIcon;
    TextView commonTipTitle;
    TextView commonTipCTitle;
    /*前置融合页面WebPage*/
    WebView frontWebPage ;
    /**
     * Page index and name sent with the refresh event; code 102 events overwrite them, and they
     * start at 0 and the headline name.
     */
    int pageIdx = 0;
    String pageName = "头条";
    //启动页容器
    FrameLayout startUpContent ;
    /**
     * Start-up data from the network; it stays null until a response arrives and is read by
     * closeStartUpPage and showFrontWebPage.
     */
    MoStartUpRoot startUpRoot;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are looked up before the start-up fragment is added and before any request
        // callback can touch them. The analytics agents are initialised here only when every
        // listed permission is already held; otherwise the request-code 0 branch of
        // onRequestPermissionsResult initialises them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        PUSH_MSG = this.getIntent().getStringExtra("PUSH_MSG");
        disposables = new CompositeDisposable();
        myLocListener = new MyLocationListener();
         initView();
        initStartUpFragment();
        initData();
        intLoc();
        resetPushPermission();
       String[] PERMISSIONS={Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE};
        if(checkAndRequestPermissionAll(PERMISSIONS)){
            MAgent.init(this);
            UAgent.init(this);
            MAgent.setDebugMode(true);
        }



    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    //未开启推送权限时，延时1秒后关闭友盟推送
    private void resetPushPermission(){
        // Runs only when the cached push setting is off: after a one-second delay on a new thread,
        // the result is observed on the main thread, where the Umeng push agent is disabled. The
        // subscription is not added to disposables, so it is not cancelled in onDestroy.
        if(!CacheManager.getPushPermission(getApplicationContext()))
             Observable.just(1).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                 @Override
                 public void accept(Integer integer) throws Exception {
                     PushAgent.getInstance(MainActivity.this).disable(new IUmengCallback() {

                         @Override
                         public void onSuccess() {
                             Logger.d("####################success");

                         }

                         @Override
                         public void onFailure(String s, String s1) {
                             Logger.d("####################fail:"+s+","+s1);
                         }
                     });
                 }
             });
    }


    /**
     * Hides the start-up container on every call, but the body runs once. It builds tabs from
     * network data when present, otherwise from cached data, which is also pushed into the
     * application object. If neither exists it requests again, and doRequest builds the tabs when
     * that request succeeds.
     */
    public void closeStartUpPage(){
        if (startUpContent!=null){
            startUpContent.setVisibility(View.GONE);
        }
       if(!startUpPageIsClosed) {
            findViewById(R.id.whiteBottom).setVisibility(View.VISIBLE);
           if(startUpRoot != null && startUpRoot.getData() != null) {
               addFragmentTab(startUpRoot.getData());
           }else{
               LogEx.L("没有请求到startUpRoot数据,应该取缓存中的显示");
               MoStartUpRoot cacheStartUpData = CacheManager.getStartUpDataCache(this);
               if (cacheStartUpData != null && cacheStartUpData.getData() != null){
                   //把缓存的startup数据存在内存中
                   MyApplication app = (MyApplication) getApplicationContext();
                   app.setStartUpRoot(cacheStartUpData);
                   addFragmentTab(cacheStartUpData.getData());
               }else {
                   //缓存没有时再请求接口
                   doRequest();
               }
           }
           startUpPageIsClosed = true;
           getVersionInfo();
       }
    }

    /**
     * Errors are ignored, so when the request fails no version dialog is shown.
     */
    private  void getVersionInfo(){
       OK.getVersionInfo( this, new MyCallBack() {
           @Override
           public void onError(int id, String msg) {

           }

           @Override
           public void onResponse(Object response) {
            VersionInfoRoot root = (VersionInfoRoot)response;
               if (root != null) {
                   checkVersion(root);
               }
           }
       });

    }

    /**
     * A dialog appears only when latest_version is newer than the installed version. It is forced
     * when the installed version is also older than low_version. For example, with installed 1.2,
     * low 1.3 and latest 1.5, both checks are true and the forced text is used; with installed
     * 1.4, only the first check is true and the dialog shows "1.4 → 1.5" plus the server message.
     */
    private void checkVersion(VersionInfoRoot root) {
        if ( root.getData() != null && root.getData().getAndroid() != null ) {
            String newV = root.getData().getAndroid().getLatest_version();
            String lowV = root.getData().getAndroid().getLow_version();
            String localV = getVersionName();
            if ( haveNewVersion(localV, newV) ) {
                boolean isForce = haveNewVersion(localV, lowV);
                String des;
                String title;
                if ( isForce )
                {
                    des = "发现需要升级的版本,现在去更新？";
                    title = "提示：";
                }else{
                    des =  localV+" → " +newV + "\r\n" + root.getData().getAndroid().getMessage();
                  title = "有新版本了！";
                }
                final NewVersionTipDialog dialog = new NewVersionTipDialog(this,title, des, "取消", "去下载", isForce); /* 显示确认对话框*/
                dialog.setClicklistener(new NewVersionTipDialog.ClickListenerInterface() {
                    @Override
                    public void doYes() {
                        dialog.dismiss();
                        /* 跳转到应用商店 */
                        Uri uri = Uri.parse("market://details?id=com.selravel.smartqingdao");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets the store activity be started as its own task.
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    }

                    @Override
                    public void doNo() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }
    /**
     *
     * @param localVersion
     * @param onlineVersion
     * @return 在线版本比本地版本新，就返回 true
     */
    private boolean haveNewVersion(String localVersion, String onlineVersion)
    {
        // Compares dot-separated parts as integers left to right, padding the shorter version with
        // zeros, and stops at the first part that differs. Example: local 1.2.9 against online 1.3
        // gives count 3; part 0 is 1 = 1, part 1 is 3 > 2, so the result is true. Local 1.2
        // against 1.2.0 differs as a string, but every part compares equal, so the result is
        // false. Null or empty input, which includes getVersionName's failure result, returns
        // false.
        boolean result = false; //默认没有新版本
        if ( localVersion != null
                && onlineVersion != null
                && !localVersion.isEmpty()
                && !onlineVersion.isEmpty()
                && !localVersion.equals(onlineVersion) )
        {
            String[] locals = localVersion.split("\\.");
            String[] onlines = onlineVersion.split("\\.");
            int count = Math.max(locals.length, onlines.length);
            if ( count > 0 ) {
                for (int i = 0; i < count; i++) {
                    int online = i < onlines.length ? CommonUtils.getInt(onlines[i]) : 0;
                    int local = i < locals.length ? CommonUtils.getInt(locals[i]) : 0;
                    if ( online > local ) {
                        result = true;
                        break;
                    }else if ( online == local ) {
                        //如果是相等则不用管，比较下一个节点
                    }else{
                        break;
                    }
                }
            }
        }
        return result;
    }


    /**
     * Returns an empty string if the package lookup fails, which haveNewVersion treats as "no new
     * version".
     */
    public String getVersionName() {
        //获取包管理器
        PackageManager packageManager = getApplicationContext().getPackageManager();
        //通过包管理器获取当前包的信息
        PackageInfo packageInfo;
        String versionName = "";
        Log.v(TAG,"进入getversionname");
        try {
            packageInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
            Log.v(TAG,"versionName:"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.v(TAG,"versionName err:"+e.getMessage());
        }
        return versionName;
    }
    private void intLoc() {
        //声明LocationClient类
        locationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        //在百度此类中注册监听函数
        locationClient.registerLocationListener(myLocListener);
        // Battery-saving mode is used, and the listener stops the client after the first fix, so
        // location is fetched once per activity creation.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        locationClient.start();

    }
    /**
     * The transaction is committed immediately; its container stays visible until closeStartUpPage
     * hides it.
     */
    private void initStartUpFragment(){
        transaction = getSupportFragmentManager().beginTransaction();
        startUpFragment = new StartUpFragment();
        transaction.replace(R.id.start_up_content,startUpFragment);
        transaction.commit();
    }

    //初始化view
    private void initView() {
        indicator = (MagicIndicator) findViewById(R.id.main_tab);
        viewPager = (ViewPager) findViewById(R.id.main_view_pager);
        startUpContent = (FrameLayout) findViewById(R.id.start_up_content);
        tipView = (TipView) findViewById(R.id.tip_view);
        commonTip = findViewById(R.id.common_tip);
        commonTipIcon = (ImageView)findViewById(R.id.tip_icon);
        commonTipTitle = (TextView) findViewById(R.id.tip_title);
        commonTipCTitle = (TextView) findViewById(R.id.tip_ctitle);
        frontWebPage = (WebView) findViewById(R.id.frontWebPage);
        // The test-API banner is shown or hidden according to the build's RestApi flag.
        if(RestApi.inTestAPI){
            findViewById(R.id.testAttention).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.testAttention).setVisibility(View.GONE);
        }


    }


    /**
     * Preloads start-up data while the start-up page is showing. The response is stored in the
     * application object and in startUpRoot on a new thread, and it is cached only when it has
     * news categories. Errors are ignored, so closeStartUpPage falls back to the cache.
     */
    private void initData() {
        OK.getStartUp(this, new MyCallBack() {
            @Override
            public void onError(int id,  String msg) {

            }

            @Override
            public void onResponse(final Object response) {
                Log.v(TAG,"main activity中获取的startupdata:"+ new Gson().toJson(response));
                disposables.add(Schedulers.newThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication app = (MyApplication) getApplicationContext();
                        app.setStartUpRoot((MoStartUpRoot) response);
                        startUpRoot = (MoStartUpRoot) response;
                        if (startUpRoot != null && startUpRoot.getData() != null && startUpRoot.getData().getNews_catgorys() != null) {
                            //缓存启动数据
                            CacheManager.saveStartUpDataCache(getApplicationContext(), startUpRoot);
                        }
                    }
                }));

            }
        });
    }
   /**
    * Shows or hides the full-screen network-error tip. While shown, a tap on it repeats doRequest,
    * and hiding it also clears that click listener.
    */
   private void showNetError(boolean show){
     if(show){
         commonTip.setVisibility(View.VISIBLE);
         commonTipIcon.setImageResource(R.mipmap.news_network_error);
         commonTipTitle.setText("网络出现问题");
         commonTipCTitle.setText("请检查后点击屏幕重新加载");
         commonTip.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 doRequest();
             }
         });
     }else{
         commonTip.setVisibility(View.GONE);
         commonTip.setOnClickListener(null);
     }
   }
    /**
     * Fallback request used when neither memory nor cache has start-up data. On error the network
     * tip is shown; on success the tip is hidden, the data is stored and cached, and the tabs are
     * built without the news-category check that initData applies.
     */
    private void doRequest(){
        OK.getStartUp(this, new MyCallBack() {
            @Override
            public void onError(int id,  String msg) {
                showNetError(true);
            }

            @Override
            public void onResponse(Object response) {
                showNetError(false);
                MyApplication app =(MyApplication) getApplicationContext();
                app.setStartUpRoot((MoStartUpRoot)response);
                startUpRoot = (MoStartUpRoot) response;
                if (startUpRoot != null ) {
                    //缓存启动数据
                    CacheManager.saveStartUpDataCache(getApplicationContext(), startUpRoot);
                    addFragmentTab(startUpRoot.getData());
                }

            }
        });
    }

    /**
     * Returns silently when there are no tabbar apps, leaving the pager empty. The pager adapter
     * is set before the indicator is bound to it in initTabs.
     */
    private void addFragmentTab(CMoStartUpData moStartUpRoot){
        if(moStartUpRoot==null||moStartUpRoot.getTabbar_apps()==null|| moStartUpRoot.getTabbar_apps().size() == 0) {
            return;
        }
        tabs = moStartUpRoot.getTabbar_apps();
        initViewPager();
        initTabs();
        //在tab加载完成后显示前置融合页面
        showFrontWebPage();

    }
    private void showFrontWebPage(){
        // Reads the startUpRoot field rather than the data passed to addFragmentTab, so nothing is
        // shown while that field is null. Both an id and a url are required, and CacheManager
        // decides from the activity info whether it may appear again.
        if(startUpRoot== null || startUpRoot.getData()== null || startUpRoot.getData().getActivity() == null)
             return;
        CMoStartUpAcInfo acInfo = startUpRoot.getData().getActivity();
         if(acInfo.getId()==null || acInfo.getId().isEmpty() || acInfo.getUrl()==null || acInfo.getUrl().isEmpty())
             return;
        //判断是否包含 可以显示列表中
        if(CacheManager.canShowFrontWebPage(this,acInfo)) {
            frontWebPage.setVisibility(View.VISIBLE);
            frontWebPage.getSettings().setJavaScriptEnabled(true);
            //设置默认编码
            frontWebPage.getSettings().setDefaultTextEncodingName("UTF-8");
            frontWebPage.setBackgroundColor(Color.TRANSPARENT);
            // The page is loaded with JavaScript enabled and a bridge exposed as
            // "BaseJSInterface", so scripts on the loaded URL can call into WebBaseInterfaceforJS.
            frontWebPage.addJavascriptInterface(new WebBaseInterfaceforJS(this,frontWebPage), "BaseJSInterface");
            frontWebPage.loadUrl(acInfo.getUrl());
        }

    }
    private void initTabs(){
       // The app's primary colour colours the selected title; when it is null, #f85208 is used.
       // Adjust mode spreads the tabs evenly across the indicator's width.
       final String sc  = CacheManager.getPrimeColor(this);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                return tabs ==null? 0 :tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                View customLayout = LayoutInflater.from(context).inflate(R.layout.view_main_tab_item, null);
                final SimpleDraweeViewEx icon =(SimpleDraweeViewEx)customLayout.findViewById(R.id.main_tab_icon);
                final TextView title=(TextView)customLayout.findViewById(R.id.main_tab_name);
                final ProgressBar loading = (ProgressBar)customLayout.findViewById(R.id.main_tab_loading_icon);
                title.setText(tabs.get(index).getName());
                // The first tab starts with its title hidden, matching its initial selected state,
                // in which only the icon shows.
                if(index == 0){
                    title.setVisibility(View.GONE);
                }else {
                    title.setVisibility(View.VISIBLE);
                }
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected tabs hide their title and switch to the second image, when the
                        // tab has at least two images.
                        title.setTextColor(Color.parseColor(sc != null ? sc :"#f85208"));
                        title.setVisibility(View.GONE);
                        if(tabs != null && tabs.get(index)!= null && tabs.get(index).getImage()!= null && tabs.get(index).getImage().length > 1) {
                            icon.setUrl(tabs.get(index).getImage()[1]);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Deselected tabs show their grey title and switch back to the first
                        // image.
                        title.setTextColor(Color.parseColor("#989898"));
                        title.setVisibility(View.VISIBLE);
                        if(tabs != null && tabs.get(index)!= null && tabs.get(index).getImage()!= null && tabs.get(index).getImage().length >0) {
                            icon.setUrl(tabs.get(index).getImage()[0]);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Scales the icon between 1.1 and 0.9 as a page scrolls. Leaving at 0.5
                        // gives 1.1 − 0.1 = 1.0, and entering at 0.5 gives 0.9 + 0.1 = 1.0, so two
                        // tabs crossing meet at normal size.
                        icon.setScaleX(1.1f - 0.2f*leavePercent);
                        icon.setScaleY(1.1f - 0.2f*leavePercent);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        icon.setScaleX(0.9f +  0.2f*enterPercent);
                        icon.setScaleY(0.9f + 0.2f*enterPercent);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.v(TAG,"TAB setOnClickListener "+index+title.getText().toString());
                        // A click on tab 0 refreshes only when tab 0 was already the selected tab,
                        // because selectTabIdx is updated after doMainPageRefresh has checked it.
                        viewPager.setCurrentItem(index);
                        //如果点击的头条时刷新
                        if(index == 0){
                            doMainPageRefresh(icon,loading);
                        }
                        selectTabIdx = index;

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // Returning null means no indicator line is drawn under the tabs.
                return null;
            }
        });

        indicator.setNavigator(commonNavigator);
        // Binds scroll and selection events from the pager to the navigator; this relies on
        // initViewPager having set the adapter first.
        ViewPagerHelper.bind(indicator, viewPager);
    }
    /**
     * Swaps the headline tab's icon for a spinner and posts a code 100 event carrying the current
     * page index and name. A code 101 event later restores the icon in onMessageEvent.
     */
    private void doMainPageRefresh(SimpleDraweeViewEx icon,ProgressBar loading){
        if(selectTabIdx == 0) {
            loading.setVisibility(View.VISIBLE);
            icon.setVisibility(View.INVISIBLE);
            tabLoading = loading;
            tabicon = icon;
            EventBus.getDefault().post(new CommonMsgEvent(100, pageIdx, pageName));
        }
    }
    /**
     * Type 1 maps a known built-in URI to its fragment, and type 0 opens the URL in a web tab. Any
     * other type, or an unknown type-1 URI, returns null, and that null is still added to the
     * pager's list.
     */
    private Fragment getTabFragmentBySchma(CMoStartUpTab tabInfo) {
        Fragment fragment = null;
        if(1== tabInfo.getType()){
            if (Values.TAB_DEFAULT_URI_NEWS.equals(tabInfo.getUrl())) {
                fragment = NewsPagerFragment.newInstance("", tabInfo.getBackground());
            } else if (Values.TAB_DEFAULT_URI_NEWSPAPER.equals(tabInfo.getUrl())) {
                fragment = AiNewsPaperFragment.newInstance(tabInfo.getName(), tabInfo.getBackground());
            } else if (Values.TAB_DEFAULT_URI_SERVICE.equals(tabInfo.getUrl())) {
                fragment = ServiceFragment.newInstance(tabInfo.getName(), tabInfo.getBackground());
            } else if (Values.TAB_DEFAULT_URI_READING.equals(tabInfo.getUrl())) {
                fragment = ReadingFragment.newInstance(tabInfo.getName(), tabInfo.getBackground());
            } else if (Values.TAB_DEFAULT_URI_SURROND.equals(tabInfo.getUrl())) {
                fragment = SurrondFragment.newInstance(tabInfo.getName(), tabInfo.getBackground());
            } else if (Values.TAB_DEFAULT_URI_USER.equals(tabInfo.getUrl())) {
                fragment = UserFragment.newInstance();
            }
        }else if(tabInfo.getType() == 0){
            fragment = TabWebFragment.newInstance(tabInfo.getName(),tabInfo.getUrl());
        }
        return fragment;

    }
    /**
     * Builds a tab view from the first image and the name.
     */
    private View getTabView(int index, CMoStartUpTab tab){
        View view = LayoutInflater.from(this).inflate(R.layout.view_tab_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_name);
        textView.setText(tab.getName());
       SimpleDraweeViewEx tabIcon = (SimpleDraweeViewEx) view.findViewById(R.id.tab_icon);
       if (tab.getImage() != null && tab.getImage().length >= 1) {
           tabIcon.setUrl(tab.getImage()[0]);
       }
       return  view;
    }
    /**
     * Creates one fragment per tab in tab order, so pager positions match indicator indexes, and
     * starts on position 0.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            Fragment f = getTabFragmentBySchma(tabs.get(i));
            fragments.add(f);
        }

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        LogEx.L("设置tab的adapter");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Back pressed twice within 2000 ms broadcasts a "finish" action instead of closing here.
        // The back key is always consumed, so the default back behaviour never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(System.currentTimeMillis() -mkeyTime >2000){
                mkeyTime = System.currentTimeMillis();
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            }else{
                Intent intent = new Intent();
                intent.setAction("finish");
                sendBroadcast(intent);
            }

            b=true;
        } else {
            b=super.onKeyDown(keyCode, event);
        }
        return b;
    }
    /**
     * Handles scanner launch requests. Below API 23 there are no runtime permissions, so the
     * scanner opens directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartAcEvent event) {
        if(event.classname.equals(CaptureActivity.class.getName())){
            if(Build.VERSION.SDK_INT<23){
                AcJump.openCaptureActivity(this);
            }else{
                requestCameraPermission();

            }
        }

    }
    /**
     * Code 101 marks the headline refresh as finished, and the null check skips it when no refresh
     * was started. Code 102 records which news page is current, for the next refresh event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonMsgEvent event) {
        if(event.getCode() == 101){
            if(tabLoading != null){
                tabLoading.setVisibility(View.GONE);
                tabicon.setVisibility(View.VISIBLE);
            }
        }else if(event.getCode() == 102){
            pageIdx = event.getPageIdx();
           pageName = event.getPageName();
        }

    }

    /**
     * Opens the scanner if the camera is already allowed. Otherwise it requests the permission,
     * first showing an explaining dialog when the system says a rationale is due. The result
     * arrives in onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_CAMERA.
     */
    private void requestCameraPermission() {
        // Check if the camera permission has been granted
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Permission is missing and must be requested.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {

                final SimpleContentYesNoDialog dialog = new SimpleContentYesNoDialog(this,"扫描功能需要开启相机权限","禁止","使用");
                dialog.setClicklistener(new SimpleContentYesNoDialog.ClickListenerInterface() {
                    @Override
                    public void doYes() {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);

                    }

                    @Override
                    public void doNo() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            AcJump.openCaptureActivity(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.d("进入permissionResult");
        switch (requestCode) {
            // The scanner opens only when the first result is a grant; a denial does nothing
            // further.
            case MY_PERMISSIONS_REQUEST_CAMERA:
                // Permission Granted
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                     AcJump.openCaptureActivity(this);
                }
                break;
            //统计SDK初始化权限申请，无论是否授权都初始化
            case 0:
                // Both branches run the same initialisation, so the analytics agents start whether
                // or not the permission was granted.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    MAgent.init(this);
                    UAgent.init(this);
                    MAgent.setDebugMode(true);
                }else{
                    MAgent.init(this);
                    UAgent.init(this);
                    MAgent.setDebugMode(true);
                }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location and drops view references, then unregisters from EventBus and cancels
        // pending background work, so no event or scheduled task touches the activity afterwards.
        clearM();
        EventBus.getDefault().unregister(this);
        disposables.dispose();
       MAgent.onAppDestroy(this);
    }

    private void clearM(){
       // Stops the location client only if the listener has not already stopped it after a fix.
       if(tipView != null){
          tipView = null;
       }
        if(locationClient!=null){
            locationClient.stop();
            locationClient.unRegisterLocationListener(myLocListener);
        }
        locationClient = null;
        myLocListener = null;
        transaction = null;
        indicator = null;
        startUpFragment = null;
        startUpContent = null;
        viewPager = null;

    }
    /**
     * Handles a location result once. It stores the latitude and longitude as request headers
     * through OK.uptHeader, then stops and unregisters the client and clears both fields, so later
     * requests carry this fix.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            HashMap<String,String> map = new HashMap<>();
            map.put(Values.HEADER_KEY_LAT,""+bdLocation.getLatitude());
            map.put(Values.HEADER_KEY_LONG,""+bdLocation.getLongitude());

            LogEx.L("定位成功:"+bdLocation.getLatitude()+bdLocation.getLongitude());
            OK.uptHeader(map);
            if(locationClient != null){
                locationClient.stop();
                locationClient.unRegisterLocationListener(myLocListener);
            }
            if(locationClient!=null&&myLocListener!=null) {
                locationClient = null;
                myLocListener = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the app-store dialog until after the resume work in the current message
        // has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showGoToAppStoreDialog(MainActivity.this);
            }
        });

    }
}
