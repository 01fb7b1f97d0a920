/*
 * Tab screen for the post bar list: it builds the list URL from the inherited pager value, the
 * login token when a user is logged in, and the device UUID, and hands it with the refresh list,
 * progress layout and failure button to SQDHttpUtils.asynGet, which fills the list asynchronously.
 * onCreate loads once and wires the pull-to-refresh, share, write and item-click handlers through
 * helper classes. onResume reloads depending on two pieces of application state, the
 * posting-success flag and this activity's entry in APPLinkNetworkValue. The value 4 is used alike
 * as the page map key, the asynGet code and the refresh listener code. On first launch a tip
 * overlay over the tab host points to writing a post.
 */
package com.selravel.smartqingdao;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDTabhostBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.listeners.SQDListViewSetOnRefreshListener;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDPostBarHomePageActivity extends SQDTabhostBaseActivity {


    @ViewInject(id=R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;

    /**
     * Found by id in onCreate rather than injected, like the progress layout and failure button
     * below.
     */
    WalkCloudsRefreshListView activity_post_bar_homepage_layout_refresh_list;

    RelativeLayout activity_title_layout_default_process;
    Button layout_failure_Button;

    SQDApplication app;

    @ViewInject(id=R.id.activity_post_bar_homepage_layout_wirte_Button)
    ImageView activity_post_bar_homepage_layout_wirte_Button;

    @ViewInject(id=R.id.activity_title_layout_more_share)
    ImageView activity_title_layout_more_share;

    //提示层
    @ViewInject(id=R.id.activity_tieba_tip_panel)
    RelativeLayout activity_tieba_tip_panel;

    //提示按钮
    @ViewInject(id=R.id.activity_tieba_usertip)
    ImageView activity_tieba_usertip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_bar_homepage_layout);

        SQDActivityManager.getInstance().addActivity(this);

        activity_title_layout_titlename.setText("贴吧");

        activity_post_bar_homepage_layout_refresh_list = (WalkCloudsRefreshListView)findViewById(R.id.activity_post_bar_homepage_layout_refresh_list);

        activity_title_layout_default_process = (RelativeLayout)findViewById(R.id.activity_title_layout_default_process);

        layout_failure_Button = (Button)findViewById(R.id.activity_live_layout_default_Button);

         /*自定义的Application*/
        app = (SQDApplication)getApplicationContext();

        // Records the current pager value in the application's page map under key 4, the same code
        // passed to the request and refresh helpers below.
        app.getPageHashMap().put(4, pager);

        String InterfaceUrlString = "";

        // A logged-in user gets the second URL part plus token; otherwise only the UUID query is
        // appended. E.g. logged in: One + pager + Two + token + "&squuid=" + uuid; anonymous: One
        // + pager + "&squuid=" + uuid.
        if(app.getSQDLoginOneModel()!=null) {
            InterfaceUrlString = SQDInterFaceConstant.SQDPostBarListOneInterface + pager + 	SQDInterFaceConstant.SQDPostBarListTwoInterface + app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(SQDPostBarHomePageActivity.this);
        }else {
            InterfaceUrlString = SQDInterFaceConstant.SQDPostBarListOneInterface + pager +"&squuid="+app.getSQDUUID(SQDPostBarHomePageActivity.this);
        }

        // The request is asynchronous; asynGet receives the list, the progress layout and the
        // failure button so it can update them when the response arrives.
        SQDHttpUtils.asynGet(this,InterfaceUrlString, 4,activity_post_bar_homepage_layout_refresh_list,activity_title_layout_default_process,layout_failure_Button);

        new SQDListViewSetOnRefreshListener(SQDPostBarHomePageActivity.this,activity_post_bar_homepage_layout_refresh_list,4,activity_title_layout_default_process,layout_failure_Button);

        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_title_layout_more_share,this);

        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_post_bar_homepage_layout_wirte_Button,this);

        // Item clicks go through the reflection helper with the listener's class name and the code
        // 6.
        new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener",SQDPostBarHomePageActivity.this,activity_post_bar_homepage_layout_refresh_list,6);

        showtipForMessageEdit();

    }


    @Override
    protected void onResume() {
        super.onResume();
        String InterfaceUrlString = "";

        // First reload case: a user is logged in, the static adapter in SQDConstant already exists
        // and the posting flag is 0, and the flag is written back as 0. Because the flag is still
        // 0 afterwards, the else branch below also runs on the same resume and may issue a second
        // request.
        if(app.getSQDLoginOneModel()!=null && SQDConstant.SQDPostBarHomePageAdapter!=null && app.getPostingSuccess() == 0){

            if(app.getSQDLoginOneModel()!=null) {
                InterfaceUrlString = SQDInterFaceConstant.SQDPostBarListOneInterface + pager + 	SQDInterFaceConstant.SQDPostBarListTwoInterface + app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(SQDPostBarHomePageActivity.this);
            }else {
                InterfaceUrlString = SQDInterFaceConstant.SQDPostBarListOneInterface + pager +"&squuid="+app.getSQDUUID(SQDPostBarHomePageActivity.this);
            }

            SQDHttpUtils.asynGet(SQDPostBarHomePageActivity.this,InterfaceUrlString, 4,activity_post_bar_homepage_layout_refresh_list,activity_title_layout_default_process,layout_failure_Button);

            app.setPostingSuccess(0);
        }

        // A flag of 1 forces a reload whatever the login state, then is reset to 0 so a later
        // resume does not reload again for the same value.
        if(app.getPostingSuccess() == 1){
            if(app.getSQDLoginOneModel()!=null) {
                InterfaceUrlString = SQDInterFaceConstant.SQDPostBarListOneInterface + pager + 	SQDInterFaceConstant.SQDPostBarListTwoInterface + app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(SQDPostBarHomePageActivity.this);
            }else {
                InterfaceUrlString = SQDInterFaceConstant.SQDPostBarListOneInterface + pager +"&squuid="+app.getSQDUUID(SQDPostBarHomePageActivity.this);
            }

            SQDHttpUtils.asynGet(this,InterfaceUrlString, 4,activity_post_bar_homepage_layout_refresh_list,activity_title_layout_default_process,layout_failure_Button);

            app.setPostingSuccess(0);

        }else {
            // Otherwise the list is reloaded only when this activity's entry in
            // APPLinkNetworkValue is "0"; the map must already hold that key, since its value is
            // dereferenced directly. After reloading and re-registering the same handlers as
            // onCreate, the entry is set to "1", so later resumes skip this branch until it is set
            // back to "0".
            if (app.getAPPLinkNetworkValue().get("SQDPostBarHomePageActivity").equals("0")) {

                if(app.getSQDLoginOneModel()!=null) {
                    InterfaceUrlString = SQDInterFaceConstant.SQDPostBarListOneInterface + pager + 	SQDInterFaceConstant.SQDPostBarListTwoInterface + app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(SQDPostBarHomePageActivity.this);
                }else {
                    InterfaceUrlString = SQDInterFaceConstant.SQDPostBarListOneInterface + pager +"&squuid="+app.getSQDUUID(SQDPostBarHomePageActivity.this);
                }

                SQDHttpUtils.asynGet(this, InterfaceUrlString, 4, activity_post_bar_homepage_layout_refresh_list, activity_title_layout_default_process, layout_failure_Button);

                new SQDListViewSetOnRefreshListener(SQDPostBarHomePageActivity.this,activity_post_bar_homepage_layout_refresh_list,4,activity_title_layout_default_process,layout_failure_Button);

                new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_title_layout_more_share,this);

                new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_post_bar_homepage_layout_wirte_Button,this);

                new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener",SQDPostBarHomePageActivity.this,activity_post_bar_homepage_layout_refresh_list,6);

                app.getAPPLinkNetworkValue().put("SQDPostBarHomePageActivity", "1");

            }
        }



    }

    /**
     * 提示点击编辑贴子
     */
    private void showtipForMessageEdit()

    {

        // Counter in the private "tipcount" preferences; 0, the default when the key is absent,
        // means the tip has never been shown.
        SharedPreferences sp = getSharedPreferences("tipcount", MODE_PRIVATE);

        int count = sp.getInt("POST_EDIT", 0);

        if (count == 0)

        {

            activity_tieba_tip_panel.setVisibility(View.VISIBLE);
            // Tapping the tip hides both the panel and the tab host backdrop that is shown at the
            // end of this method.
            activity_tieba_usertip.setOnClickListener(new View.OnClickListener()

            {

                @Override
                public void onClick(View v)

                {

                    activity_tieba_tip_panel.setVisibility(View.GONE);
                    setTabHostBackView(false);

                }

            });

            // The tip image fills the panel, aligned to the parent's bottom, and FIT_END places
            // the picture against the bottom edge.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activity_tieba_usertip.setLayoutParams(params);
            activity_tieba_usertip.setImageResource(R.drawable.user_tip_editmessage);
            activity_tieba_usertip.setScaleType(ImageView.ScaleType.FIT_END);


            // The counter goes from 0 to 1 and is committed synchronously, so the tip appears only
            // once for as long as the stored value survives.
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

            // Reaches the tab host through its static tabactivity field; if that is null or the
            // view is missing, the exception is caught and printed and visibility is left
            // unchanged.
            View v = SQDTabHostActivity.tabactivity.findViewById(R.id.tabhost_backview);

            if (bool)

                v.setVisibility(View.VISIBLE);

            else

                v.setVisibility(View.GONE);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

}
