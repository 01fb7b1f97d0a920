/*
 * Hosts the news section: a tab strip over a ViewPager whose pages are child fragments built from
 * the startup data's news categories. onCreate loads the startup root from the application or the
 * cache; onCreateView inflates the layout once, runs initView, initViewPager, initTabLayout and
 * initListener in that order, and later calls reuse the same view. The fields fragments and tabs
 * are filled together, so one page index addresses both a page fragment and its category. Page
 * changes are posted to EventBus, and returning from the channel screen rebuilds both lists and
 * the adapter, then restores the selected index after a delay.
 */
package com.melnedor.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import anet.channel.util.StringUtils;

import com.google.gson.Gson;
import com.melnedor.activity.ChannelActivity;
import com.melnedor.activity.MainActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.TotalSearchActivity;
import com.melnedor.activity.adapter.TabFragmentPagerAdapter;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.model.CMoStartUpCatgory;
import com.melnedor.activity.model.CommonMsgEvent;
import com.melnedor.activity.model.MoStartUpRoot;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.ScaleTransitionPagerTitleView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewsPagerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsPagerFragment extends Fragment {
    /**
     * Index of the selected page. onPageSelected sets it, a channel change clamps it to the new
     * category count, and it is reapplied after the rebuild.
     */
    int PAGE_IDX = 0;
    TabFragmentPagerAdapter adapter;
    /**
     * Instance last created by newInstance. Instances made through the empty constructor alone are
     * not stored here.
     */
    private static NewsPagerFragment fragment;
    /**
     * Returns that stored instance, or null if newInstance has not run in this process.
     */
    public static NewsPagerFragment getInstance() {
        return fragment;

    }

    /**
     * Navigator behind the tab strip, kept so the channel rebuild can call notifyDataSetChanged on
     * it.
     */
    CommonNavigator commonNavigator;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 728;

    private String mParam1;
    private String mParam2;
    private RelativeLayout toolBar;
    private LinearLayout ll_search;

    /**
     * Top image, shown with the URL in mParam2 only when that argument is not blank.
     */
    private SimpleDraweeViewEx img_top;

    /**
     * Inflated root, kept across onCreateView calls so the pager, tabs and listeners are built
     * once per fragment instance.
     */
    private View contentView;
    private ViewPager mainViewPager;
    private MagicIndicator tabLayout;
    private ImageView tabMore;
    public AppBarLayout appBarLayout;

    /**
     * Parallel to tabs: the fragment at index i shows the category at index i. Both lists are
     * filled only by the two rebuild loops.
     */
    List<Fragment> fragments;
    List<CMoStartUpCatgory> tabs;

    /**
     * Startup data read in onCreate. Its news category list is the source that both rebuilds
     * filter.
     */
    MoStartUpRoot rootData;



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewsPagerFragment.
     */

    public static NewsPagerFragment newInstance(String param1, String param2) {
        // Replaces the shared static instance on every call.
        fragment = new NewsPagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through this constructor, so arguments are read back in
     * onCreate rather than passed here.
     */
    public NewsPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The startup root comes from the application first. The on-disk cache is read only when
        // the application holds none.
        MyApplication app = (MyApplication) getContext().getApplicationContext();
        if (app != null) {
            rootData = app.getStartUpRoot();
            if (rootData == null) {
                rootData = CacheManager.getStartUpDataCache(getContext());
            }

            if (rootData != null && rootData.getData() != null) {
                // Provisional tab list holding the full category list. initViewPager later
                // replaces it with the list built from CacheManager.getUserCatgorys, which matches
                // fragments.
                tabs = rootData.getData().getNews_catgorys();
                if (tabs != null) {
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still be attached to the container of an earlier onCreateView call. A
        // view can have only one parent, so it is detached before being returned again.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else{
            LogEx.L("进入新闻模块chushihua");
            contentView = inflater.inflate(R.layout.fragment_news_pager, container, false);
            // Order matters here. initView looks up the views the others use, and initViewPager
            // fills fragments and the final tabs that the navigator's getCount reads in
            // initTabLayout. initListener then attaches to the pager and the buttons found
            // earlier.
            initView(contentView);
            initViewPager();
            initTabLayout();
            initListener();
            // The cast expects the host to be MainActivity. showTip(1) runs only on the first
            // inflation.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.tipView.showTip(1);
            }

            if (StringUtils.isBlank(mParam2)) {
                img_top.setVisibility(View.GONE);
            }
            else {
                img_top.setVisibility(View.VISIBLE);
                img_top.setUrl(mParam2);
            }
        }
        // A pending push message is handled on every onCreateView, including reuse. Any exception
        // from opening it is discarded, and the static message is then emptied so the same push is
        // not opened twice.
        if (MainActivity.PUSH_MSG != null &&MainActivity.PUSH_MSG.length() > 0) {
            MyApplication app = new MyApplication();
            try {
                app.openActivityFromPush(getContext(),MainActivity.PUSH_MSG);
            } catch (Exception e) {
            }
            MainActivity.PUSH_MSG = "";
        }
        return contentView;
    }

    @Override
    public void onResume() {
        LogEx.L("pagerFragment onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the page becomes visible; no data is loaded here.
        if (isVisibleToUser) {
           LogEx.L("加载新闻模块");
        }
    }

    private void initListener() {
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the index for the channel rebuild, then tells listeners which tab is
                // shown.
                PAGE_IDX = position;
                sendPageIdxToMain(position);
                // Every page fragment must implement IFragment, because the cast throws
                // ClassCastException otherwise. getDataSize is then called on the newly selected
                // page.
                IFragment fragment = (IFragment) fragments.get(position);
                if (fragment != null) {
                    fragment.getDataSize();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
         tabMore.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent();
                 intent.setClass(getActivity(),ChannelActivity.class);
                 // The result comes back through onActivityResult with this request code, where a
                 // changed channel list triggers a rebuild.
                 startActivityForResult(intent,Values.AC_REQUEST_CODE_CHANNEL_ACTIVITY);
             }
         });
        // The search bar opens the search screen with a plain startActivity, so no result returns
        // here.
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TotalSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void sendPageIdxToMain(int position) {
        if (tabs != null) {
            // Posts event code 102 with the position and that tab's name on the default EventBus.
            // Nothing is sent while tabs is null.
            EventBus.getDefault().post(new CommonMsgEvent(102,position,tabs.get(position).getName()));
        }
    }

    private void initView(View view) {
        toolBar = view.findViewById(R.id.tool_bar);
        ll_search = view.findViewById(R.id.ll_search);
        tabLayout = view.findViewById(R.id.tab_layout);
        mainViewPager = view.findViewById(R.id.main_viewpager);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        tabMore = view.findViewById(R.id.tab_more);
        img_top = view.findViewById(R.id.img_top);
        // Needs toolBar, so it runs after the lookups above.
        initToolBar();
    }


    private void initTabLayout() {
        // Captured by the adapter below. When it is null, the selected title color comes from
        // resources and the indicator uses its fixed color.
        String sc = CacheManager.getPrimeColor(getContext());
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows tabs, so after tabs is replaced the navigator sees the new
                // count only once notifyDataSetChanged is called.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(i).getName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.tab_layout_text_color));
                simplePagerTitleView.setSelectedColor(sc != null ? Color.parseColor(sc) : context.getResources().getColor(R.color.tab_layout_text_selected_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final index i lets each title select its own page. The pager then
                        // moves the indicator through the binding below.
                        mainViewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                // All five indicator colors are the same: the cached color, or the fixed default
                // when none is cached.
                indicator.setColors(Color.parseColor(sc != null ? sc :"#f85208"),
                        Color.parseColor(sc != null ? sc :"#f85208"),
                        Color.parseColor(sc != null ? sc :"#f85208"),
                        Color.parseColor(sc != null ? sc :"#f85208"),
                        Color.parseColor(sc != null ? sc :"#f85208"));
                return indicator;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        // Links pager scroll and selection events to the tab strip so both stay on the same index.
        ViewPagerHelper.bind(tabLayout, mainViewPager);
    }

    private void initToolBar() {
        String sc = CacheManager.getPrimeColor(getContext());
        // The tool bar keeps its layout background when the cached color is null or empty.
        // Otherwise Color.parseColor expects a form such as #RRGGBB.
        if (sc != null && !sc.isEmpty()) {
            toolBar.setBackgroundColor(Color.parseColor(sc));
        }

    }

    private void initViewPager() {
        // fragments is created before the early return, so later code can clear or index it
        // without a null check. On that return, tabs keeps the value set in onCreate.
        fragments = new ArrayList<>();
        if (rootData == null || rootData.getData() == null || rootData.getData().getNews_catgorys() == null) {
            return;
        }
        // The categories to show come from CacheManager, given the full list from the startup
        // data.
        List<CMoStartUpCatgory> datas = CacheManager.getUserCatgorys(getContext(), rootData.getData().getNews_catgorys());
        tabs = new ArrayList<>();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            // Types 0 and 1 choose the page by template: "0" gives a linear list, "1" a grid and
            // "2" a staggered grid. Type 3 is a web page whatever its template. Other types or
            // templates add nothing to either list, so the indexes stay aligned. Example: entries
            // (0,"1"), (2,"0") and (3,"x") give two pages, grid then web, and two tabs.
            switch (datas.get(i).getType()) {
                case 0:
                    if ("0".equals(datas.get(i).getTemplate())) {
                        // Each page receives its category serialized by Gson as its first
                        // argument.
                        Fragment fragment = NewsLinearListFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                        fragments.add(fragment);
                        tabs.add(datas.get(i));
                    }
                    else if ("1".equals(datas.get(i).getTemplate())) {
                        Fragment fragment = NewsGridListFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                        fragments.add(fragment);
                        tabs.add(datas.get(i));
                    }
                    else if ("2".equals(datas.get(i).getTemplate())) {
                        Fragment fragment = NewsStaggeredGridFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                        fragments.add(fragment);
                        tabs.add(datas.get(i));
                    }
                    break;
                case 1:
                    if ("0".equals(datas.get(i).getTemplate())) {
                        Fragment fragment = NewsLinearListFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                        fragments.add(fragment);
                        tabs.add(datas.get(i));
                    }
                    else if ("1".equals(datas.get(i).getTemplate())) {
                        Fragment fragment = NewsGridListFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                        fragments.add(fragment);
                        tabs.add(datas.get(i));
                    }
                    else if ("2".equals(datas.get(i).getTemplate())) {
                        Fragment fragment = NewsStaggeredGridFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                        fragments.add(fragment);
                        tabs.add(datas.get(i));
                    }
                    break;
                case 3:
                    Fragment fragment = NewsWebFragment.newInstance(new Gson().toJson(datas.get(i)),"");
                    fragments.add(fragment);
                    tabs.add(datas.get(i));
                    break;


            }
        }
        // The child fragment manager scopes the pages to this fragment.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mainViewPager.setAdapter(adapter);



    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogEx.L("pagerFragment onResume:"+requestCode+" "+resultCode);

        super.onActivityResult(requestCode, resultCode, data);
        // The changed flag is reset before rebuilding, so one change causes one rebuild.
        if (requestCode == Values.AC_REQUEST_CODE_CHANNEL_ACTIVITY && resultCode == Values.AC_RESULT_CODE_CHANNEL_ACTIVITY) {

                // Nothing happens unless the channel screen set the shared flag, even when both
                // codes match.
                if (MyApplication.CHANNEL_IS_CHANGED) {
                    MyApplication.CHANNEL_IS_CHANGED = false;

                    // 进行设置完栏目后，返回时的数据处理
                    LogEx.L("对栏目数据进行更新");
                    if (rootData == null || rootData.getData() == null || rootData.getData().getNews_catgorys() == null) {
                        return;
                    }
                    List<CMoStartUpCatgory> datas = CacheManager.getUserCatgorys(getContext(), rootData.getData().getNews_catgorys());
                    LogEx.L("对栏目数据进行更新:"+new Gson().toJson(datas));
                    if (datas == null || datas.size() <= 0) {
                        return;
                    }

                    // The clamp keeps the saved index inside the new list. With 5 categories
                    // before, index 4 selected and 3 categories now, PAGE_IDX becomes 2.
                    if (PAGE_IDX >= datas.size()) {
                        PAGE_IDX = datas.size() -1;
                    }
                    // Uses the same type and template mapping as initViewPager, but fragments is
                    // cleared in place rather than replaced.
                    tabs = new ArrayList<>();
                    fragments.clear();
                    int size = datas.size();
                    for (int i = 0; i < size; i++) {
                        switch (datas.get(i).getType()) {
                            case 0:
                                if ("0".equals(datas.get(i).getTemplate())) {
                                    Fragment fragment = NewsLinearListFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                                    fragments.add(fragment);
                                    tabs.add(datas.get(i));
                                }
                                else if ("1".equals(datas.get(i).getTemplate())) {
                                    Fragment fragment = NewsGridListFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                                    fragments.add(fragment);
                                    tabs.add(datas.get(i));
                                }
                                else if ("2".equals(datas.get(i).getTemplate())) {
                                    Fragment fragment = NewsStaggeredGridFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                                    fragments.add(fragment);
                                    tabs.add(datas.get(i));
                                }
                                break;
                            case 1:
                                if ("0".equals(datas.get(i).getTemplate())) {
                                    Fragment fragment = NewsLinearListFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                                    fragments.add(fragment);
                                    tabs.add(datas.get(i));
                                }
                                else if ("1".equals(datas.get(i).getTemplate())) {
                                    Fragment fragment = NewsGridListFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                                    fragments.add(fragment);
                                    tabs.add(datas.get(i));
                                }
                                else if ("2".equals(datas.get(i).getTemplate())) {
                                    Fragment fragment = NewsStaggeredGridFragment.newInstance(new Gson().toJson(datas.get(i)), "");
                                    fragments.add(fragment);
                                    tabs.add(datas.get(i));
                                }
                                break;
                            case 3:
                                Fragment fragment = NewsWebFragment.newInstance(new Gson().toJson(datas.get(i)),"");
                                fragments.add(fragment);
                                tabs.add(datas.get(i));
                                break;
                        }
                    }
                    // With no pages built, the pager and tab strip are not given a new adapter.
                    if (fragments.size() == 0 ) {
                        LogEx.L("在设置完栏目后返回，fragments size 0");
                        return;
                    }
                    // A fresh adapter is set so the pager drops its old pages. The navigator is
                    // then refreshed so its count and titles are read from the new tabs.
                    adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
                    mainViewPager.setAdapter(adapter);
                    commonNavigator.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();

                    // 延时0.5 秒后切换回之前选中的tab
                    new Handler().postDelayed(new Runnable() {
                        // Runs 500 ms after the adapter swap, on the looper of the thread that
                        // created the Handler, which is the main thread for onActivityResult.
                        // PAGE_IDX is read when this runs, not when it was posted.
                        public void run() {
                                mainViewPager.setCurrentItem(PAGE_IDX);
                            }

                    }, 500);

                }

        }

    }
}
