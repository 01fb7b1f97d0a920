/*
 * Post bar tab screen that pages through posts with GetPostBarListTask. initdata creates one task
 * whose callbacks are shared by every request: on success they clear the loading flag, advance
 * pagenum, end the refresh animation, merge the page via uptlist and remember the last post's id
 * in preid. The first page replaces the adapter and later pages are appended. Pulling down
 * restarts at page 1, and reaching the last row requests the next page with preid. The list pulls
 * only from the start, so loading more is driven by onLastItemVisible, not by pull-up.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.smartqingdao.adapters.SQDPostBarListAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDTabhostBaseActivity;
import com.selravel.smartqingdao.models.GetPostBarResultModel;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.tasks.GetPostBarListTask;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.socialize.utils.Log;

public class SQDPostBarHomePageV2Activity extends SQDTabhostBaseActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener {


    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;


    WalkCloudsRefreshListView activity_post_bar_homepage_layout_refresh_list;

    RelativeLayout activity_title_layout_default_process;
    Button layout_failure_Button;

    SQDApplication app;

    @ViewInject(id = R.id.activity_post_bar_homepage_layout_wirte_Button)
    ImageView activity_post_bar_homepage_layout_wirte_Button;

    @ViewInject(id = R.id.activity_title_layout_more_share)
    ImageView activity_title_layout_more_share;

    @ViewInject(id = R.id.activity_title_layout_search)
    ImageView activity_title_layout_search;

    //提示层
    @ViewInject(id = R.id.activity_tieba_tip_panel)
    RelativeLayout activity_tieba_tip_panel;

    //提示按钮
    @ViewInject(id = R.id.activity_tieba_usertip)
    ImageView activity_tieba_usertip;
    SQDPostBarListAdapter adapter = null;

    GetPostBarResultModel datalist = null;

    GetPostBarListTask task;

    /**
     * Id of the last post on the newest loaded page, sent with the next-page request; the
     * first-page loads send an empty string instead.
     */
    String preid = "";
    /**
     * Page to request next; starts at 1 and is advanced only on success, so after a successful
     * load it is one past the page just shown.
     */
    int pagenum = 1;
    int pagesize = 15;
    /**
     * True while a next-page request started from onLastItemVisible is outstanding; both task
     * callbacks clear it.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_bar_homepage_v2_layout);

        SQDActivityManager.getInstance().addActivity(this);

        // Views are bound before app and the task exist; initdata must follow initview because the
        // task's callbacks use the refresh list.
        initview();

         /*自定义的Application*/
        app = (SQDApplication) getApplicationContext();

        app.getPageHashMap().put(4, pager);

        initlistener();

        initdata();

        showtipForMessageEdit();

    }


    private void initdata() {



        // The one task created here is reused by both refresh callbacks, so all results arrive
        // through these two methods.
        task = new GetPostBarListTask(this, new GetPostBarListTask.PostbarlistInterface() {
            @Override
            public void onsucess(GetPostBarResultModel data) {
                loading = false;
                // Incremented before uptlist, which tells the first page apart by pagenum == 2:
                // load page 1, pagenum becomes 2, new adapter; load page 2, pagenum becomes 3,
                // append.
                pagenum++;
                activity_post_bar_homepage_layout_refresh_list.onRefreshComplete();
                uptlist(data);
                // preid only changes for a non-empty page, so an empty page keeps the previous
                // last id.
                if (data.getData() != null && data.getData().size() > 0) {
                    preid = data.getData().get(data.getData().size() - 1).getId();
                    Log.v("SHANG-preid", preid);
                }
            }

            @Override
            public void onfault(String code, String msg) {
                // pagenum is not advanced on failure, so the next request asks for the same page
                // again; the message from the task is shown as a toast.
                loading = false;
                activity_post_bar_homepage_layout_refresh_list.onRefreshComplete();
                Toast.makeText(SQDPostBarHomePageV2Activity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

        // First load: empty preid, page 1, 15 posts per page.
        task.excute("", pagenum, pagesize, "", 1, "");

    }

    private void initview() {


        activity_title_layout_titlename.setText("贴吧");


        activity_post_bar_homepage_layout_refresh_list = (WalkCloudsRefreshListView) findViewById(R.id.activity_post_bar_homepage_layout_refresh_list);
        // Only pull-down is enabled; loading more comes from the last-item listener registered
        // next.
        activity_post_bar_homepage_layout_refresh_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity_post_bar_homepage_layout_refresh_list.setOnLastItemVisibleListener(this);
        activity_post_bar_homepage_layout_refresh_list.setOnRefreshListener(this);

        activity_title_layout_default_process = (RelativeLayout) findViewById(R.id.activity_title_layout_default_process);

        layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
        activity_title_layout_search.setBackgroundResource(R.drawable.navbar_search);
        activity_title_layout_search.setVisibility(View.VISIBLE);

    }

    private void initlistener() {


        activity_title_layout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent();
                i.setClass(SQDPostBarHomePageV2Activity.this, SQDPostBarSearchActivity.class);
                startActivity(i);

            }
        });


        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_title_layout_more_share, this);

        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_post_bar_homepage_layout_wirte_Button, this);

        // Item clicks go through the reflection helper with the code 17.
        new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener", SQDPostBarHomePageV2Activity.this, activity_post_bar_homepage_layout_refresh_list, 17);


    }

    private void uptlist(GetPostBarResultModel data) {


        // pagenum has already been advanced, so 2 means page 1 just arrived: the list gets a fresh
        // adapter over this result, which also drops earlier pages after a pull-down.
        if (2 == pagenum) {// view刷新

            datalist = data;
            adapter = new SQDPostBarListAdapter(this, datalist);
            activity_post_bar_homepage_layout_refresh_list.setAdapter(adapter);


        } else if (pagenum > 2) {// 刷新

            // Later pages are appended into the model that was given to the adapter, then the
            // adapter is told to redraw; pagenum 1 never reaches here because success always
            // raises it to at least 2.
            if (datalist != null)
                datalist.getData().addAll(data.getData());
            else
                datalist = data;
            adapter.notifyDataSetChanged();

        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 提示点击编辑贴子
     */
    private void showtipForMessageEdit()

    {

        // The tip shows only while the "POST_EDIT" counter in "tipcount" is 0; it is raised to 1
        // and committed right away, so later creations skip the tip.
        SharedPreferences sp = getSharedPreferences("tipcount", MODE_PRIVATE);

        int count = sp.getInt("POST_EDIT", 0);

        if (count == 0)

        {

            activity_tieba_tip_panel.setVisibility(View.VISIBLE);
            activity_tieba_usertip.setOnClickListener(new View.OnClickListener()

            {

                @Override
                public void onClick(View v)

                {

                    // Dismissing the tip also hides the tab host backdrop that was made visible
                    // when the tip appeared.
                    activity_tieba_tip_panel.setVisibility(View.GONE);
                    setTabHostBackView(false);

                }

            });

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activity_tieba_usertip.setLayoutParams(params);
            activity_tieba_usertip.setImageResource(R.drawable.user_tip_editmessage);
            activity_tieba_usertip.setScaleType(ImageView.ScaleType.FIT_END);


            ++count;

            SharedPreferences.Editor editor = sp.edit();

            editor.putInt("POST_EDIT", count);

            editor.commit();

            setTabHostBackView(true);

        }

    }

    /**
     * 从底tabhost隐藏和显示设立背景的类
     */

    private void setTabHostBackView(boolean bool)

    {

        try {

            // Uses the tab host's static tabactivity; a null reference or a missing view ends in
            // the catch, leaving visibility as it was.
            View v = SQDTabHostActivity.tabactivity.findViewById(R.id.tabhost_backview);

            if (bool)

                v.setVisibility(View.VISIBLE);

            else

                v.setVisibility(View.GONE);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    public void onLastItemVisible() {
        Log.v("SHANG", "onLastItemVisible");

        // Sends the stored preid with pagenum, which is the page after the last successful load.
        // One request at a time, so the same page is not asked for and appended twice.
        if (loading) {
            return;
        }
        loading = true;
        task.excute(preid, pagenum, pagesize, "", 1, "");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        Log.v("SHANG", "onPullDownToRefresh");
        // Restarts paging: the request sends an empty preid, and on success pagenum becomes 2, so
        // uptlist replaces the list with the fresh first page.
        pagenum = 1;

        task.excute("", pagenum, pagesize, "", 1, "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only logs, because the list mode is PULL_FROM_START and pull-up is not offered.
        Log.v("SHANG", "onPullUpToRefresh");
    }


}
