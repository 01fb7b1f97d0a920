/*
 * Lists "related to me" bulletin items in a pull-to-refresh list, loaded 15 per page. initdata
 * marks comments as read and creates the one GetAboutMeBulletinResultTask used for all requests,
 * with a callback that appends or replaces the list. Pull-down resets page to 1 and drops the
 * adapter so the next result builds a fresh list; pull-up asks for the current page. The back key
 * clears the send-comment edit flag, refreshes that shared adapter and finishes.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.smartqingdao.adapters.SQDAboutMeBulletinListAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDFragmentBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.SQDAboutMeBulletinDataModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.tasks.GetAboutMeBulletinResultTask;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

import java.util.ArrayList;

/**
 * 与我相关
 */
public class SQDMyCommentActivity extends SQDFragmentBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    ImageView activity_title_layout_backimg;
    SQDApplication app;
    WalkCloudsRefreshListView about_me_list;
    ImageView about_me_list_tip_img;
    GetAboutMeBulletinResultTask task;
    ArrayList<SQDAboutMeBulletinDataModel> adapterlist;
    SQDAboutMeBulletinListAdapter adapter = null;
    /**
     * page is the next page to request; it starts at 1 and moves forward only after a non-empty
     * result.
     */
    int pagesize = 15, page = 1;

    /**
     * activity启动入口
     **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment_layout);
        //将新建的Activity添加进栈
        SQDActivityManager.getInstance().addActivity(this);
        app = (SQDApplication) getApplication();
        //设置标题栏名称
        TextView activity_title_layout_titlename = (TextView) findViewById(R.id.activity_title_layout_titlename);
        activity_title_layout_titlename.setText("与我相关");
        ImageView activity_title_layout_backimg = (ImageView) findViewById(R.id.activity_title_layout_backimg);
        activity_title_layout_backimg.setVisibility(View.VISIBLE);
        about_me_list = (WalkCloudsRefreshListView) findViewById(R.id.about_me_list);
        // Flips the mode: BOTH becomes PULL_FROM_START and anything else becomes BOTH, so the
        // result depends on the mode set in the layout.
        about_me_list.setMode(about_me_list.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        about_me_list.setOnRefreshListener(this);
        about_me_list_tip_img = (ImageView) findViewById(R.id.about_me_list_tip_img);
        // Runs before the back image is wired, so the first page request is under way as soon as
        // the activity is created.
        initdata();
        String action = "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener";
        SQDViewSetOnClickReflection sOVSOCR = new SQDViewSetOnClickReflection(action, activity_title_layout_backimg, this);

    }

    private void initdata() {
        //清除提醒
        SharedPrefernecesUtil.setMsgCountData_CommentIsRead(this);
        // This single task and callback serve the first load, pull-down and pull-up alike.
        task = new GetAboutMeBulletinResultTask(SQDMyCommentActivity.this, new GetAboutMeBulletinResultTask.MyInterface() {
            @Override
            public void onsucess(ArrayList<SQDAboutMeBulletinDataModel> list) {
                // The refresh indicator is stopped first, so it ends whatever the result.
                about_me_list.onRefreshComplete();
                if (list != null && list.size() > 0) {
                    page++;
                    about_me_list_tip_img.setVisibility(View.GONE);
                    // The adapter is null on the first load and after a pull-down; in those cases
                    // the received list becomes adapterlist, and later pages are added to it
                    // before notifying the adapter.
                    if (adapter == null) {
                        adapterlist = list;
                        adapter = new SQDAboutMeBulletinListAdapter(SQDMyCommentActivity.this, list);
                        about_me_list.setAdapter(adapter);
                    } else {
                        adapterlist.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty first page shows the placeholder image; an empty later page only
                    // shows a "没有了" toast and leaves page unchanged.
                    if (page == 1) {
                        about_me_list_tip_img.setVisibility(View.VISIBLE);
                        about_me_list_tip_img.setBackgroundResource(R.drawable.user_prompt);
                    } else {
                        Toast.makeText(SQDMyCommentActivity.this, "没有了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onfault(String errcode, String msg) {
                about_me_list.onRefreshComplete();
                Toast.makeText(SQDMyCommentActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        // Page and page size go to the task as strings; the first call asks for page 1 with size
        // 15.
        task.excute("" + page, "" + pagesize);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu return true, so both keys are consumed; other keys go to the superclass.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                app.setSendCommentValue("0");//退出编辑状态
                //刷新数据内容。
                if (SQDConstant.SQDSendCommentAdapter != null) {
                    // The send-comment adapter is refreshed so that it redraws after the edit flag
                    // is reset.
                    SQDConstant.SQDSendCommentAdapter.notifyDataSetChanged();
                }
                finish();
                break;
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Restoring from saved state sends the user to the welcome screen; any failure of that
            // jump is swallowed.
            SQDActivityJumpLogical.welcomeDoAcivity(this, SQDWelcomeActivity.class);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // After pages 1 and 2 have loaded, page is 3; a pull-down asks for page 1 again, and the
        // null adapter makes the callback replace the list instead of appending to it.
        page = 1;
        adapter = null;
        task.excute("" + page, "" + pagesize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for the page after the last non-empty result; an empty reply leaves page as it was,
        // so pulling again repeats the same request.
        task.excute("" + page, "" + pagesize);
    }
}
