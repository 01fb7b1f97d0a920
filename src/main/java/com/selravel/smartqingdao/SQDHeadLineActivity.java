/*
 * Headline list screen. onCreate records the current page in the application's page map, builds
 * the first-page URL, attaches a refresh listener, fires the first request and wires item clicks.
 * The refresh listener and the request both get the list, the loading layout and the failure
 * button, and the page map, the refresh listener and the request all use list key 2.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.listeners.SQDListViewSetOnRefreshListener;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * <p>文件描述：<p> 今日头条
 */

public class SQDHeadLineActivity extends SQDBaseActivity
{
    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;//title

    @ViewInject(id = R.id.activity_title_layout_backimg)
    ImageView activity_title_layout_backimg;//返回

    @ViewInject(id = R.id.activity_receiving_address_layout_newaddress_button)
    Button activity_receiving_address_layout_newaddress_button;

    @ViewInject(id = R.id.activity_title_layout_more_share)
    ImageView activity_title_layout_more_share;//分享

    @ViewInject(id = R.id.activity_title_layout_default_process)
    RelativeLayout activity_title_layout_default_process;//刷新加载

    /**
     * Retry button for the no-network state, found with findViewById in onCreate rather than
     * injected.
     */
    Button layout_failure_Button;
    /**
     * Also found with findViewById after setContentView.
     */
    WalkCloudsRefreshListView activity_receiving_address_layout_listview;//分页列表数据
    //用户登录
    @ViewInject(id = R.id.activity_user_layout_user_logined)
    RelativeLayout activity_user_layout_user_logined;


    /**
     * The application object is cast once in onCreate and reused for the page map and the UUID.
     */
    SQDApplication app;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_line_layout);
        SQDActivityManager.getInstance().addActivity(SQDHeadLineActivity.this);
        app = (SQDApplication) getApplicationContext();
        // 动态修改标题
        activity_title_layout_titlename.setText("今日头条");
        activity_title_layout_backimg.setVisibility(View.VISIBLE);

        layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);//无网络时按钮
        activity_receiving_address_layout_listview= (WalkCloudsRefreshListView)findViewById(R.id.activity_live_layout_refresh_list);
        // pager is not declared in this class, so it comes from the base activity. Its current
        // value is stored under key 2 before the URL reads it.
        app.getPageHashMap().put(2, pager);
        // The page number is spliced between the second and third interface parts, then the device
        // UUID is appended as squuid.
        String InterFaceString = SQDInterFaceConstant.SQDHeadLineOneInterface +SQDInterFaceConstant.SQDHeadLineTwoInterface+pager+SQDInterFaceConstant.SQDHeadLinetThreeInterface+"&squuid="+app.getSQDUUID(this);//接口
        // Key 2 here matches the page-map key and the request below, so the refresh code and the
        // first load work on the same entry.
        SQDListViewSetOnRefreshListener sqdListViewSetOnRefreshListener = new SQDListViewSetOnRefreshListener(SQDHeadLineActivity.this, activity_receiving_address_layout_listview, 2,activity_title_layout_default_process,layout_failure_Button);//listview刷新

        SQDViewSetOnClickReflection sqdViewSetOnClickReflection = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_title_layout_backimg,SQDHeadLineActivity.this);//返回

        // First load for the list; it gets the same loading layout and failure button as the
        // refresh listener.
        SQDHttpUtils.asynGet(SQDHeadLineActivity.this,InterFaceString,2,activity_receiving_address_layout_listview,activity_title_layout_default_process,layout_failure_Button);


        // Item clicks use a separate listener class, also named by string, with its own value 4.
        SQDListViewSetOnItemClickReflection sqdListViewSetOnItemClickReflection = new SQDListViewSetOnItemClickReflection(
                "com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener", SQDHeadLineActivity.this,activity_receiving_address_layout_listview,4);//listview点击

    }

}
