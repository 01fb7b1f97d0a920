/*
 * Shows the user's collections in a tab strip and ViewPager set up by a base-class helper, with an
 * edit button whose label holds the mode. The first press sets the news and product edit flags on
 * SQDApplication to "1" and refreshes the two static adapters in SQDConstant. The second press
 * removes every position recorded in the application's news and product position lists from the
 * adapters' data, sends a request for each kind that had selections, clears those lists, sets the
 * flags back to "0" and refreshes. State is shared through SQDApplication and SQDConstant rather
 * than held here. Restoring from saved state jumps to SQDWelcomeActivity.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDFragmentBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.selravel.smartqingdao.views.WalkCloudsTabStrip;

/**
 * 我的收藏Activity
 */
public class SQDMyCollectionActivity extends SQDFragmentBaseActivity {
    //收藏展示的 TabStrip 和 ViewPager
    private WalkCloudsTabStrip activity_subscribe_layout_tabs;
    private ViewPager activity_subscribe_layout_pager;
    ImageView activity_title_layout_backimg;

    private ImageView activity_subscribe_layout_add_subscribe_image;

    SQDApplication app;
    /**
     * activity启动入口
     **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_layout);
        //将新建的Activity添加进栈
        SQDActivityManager.getInstance().addActivity(this);
        app = (SQDApplication) getApplication();
        activity_subscribe_layout_tabs=(WalkCloudsTabStrip) findViewById(R.id.activity_subscribe_layout_tabs);
        activity_subscribe_layout_pager=(ViewPager) findViewById(R.id.activity_subscribe_layout_pager);
        // The tab strip and pager are wired through a base-class helper, using the adapter stored
        // in SQDConstant.
        setPOQDSubscribeAdapter(activity_subscribe_layout_tabs,activity_subscribe_layout_pager, SQDConstant.SQDSubscribeAdapter, this);
        // Declared final so the anonymous click listener below can read and change its label.
        final Button activity_my_post_edit_button = (Button) findViewById(R.id.activity_collect_edit_button);
        /*
         * 将按钮注册给Application:activity_my_post_edit_button
         * */
        app.setActivity_my_post_edit_button(activity_my_post_edit_button);
        //设置标题栏名称
        TextView activity_title_layout_titlename = (TextView) findViewById(R.id.activity_title_layout_titlename);
        activity_title_layout_titlename.setText("我的收藏");
        //设置标题栏返回图标
        ImageView activity_title_layout_backimg = (ImageView) findViewById(R.id.activity_title_layout_backimg);
        activity_title_layout_backimg.setVisibility(View.VISIBLE);

        /*
         * 设置编辑按钮显示
         * */
        activity_my_post_edit_button.setVisibility(View.VISIBLE);

        String action = "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener";
        // The back image gets its click handling through SQDViewSetOnClickReflection, built from
        // the class-name string above; the object is kept only as a local.
        SQDViewSetOnClickReflection sOVSOCR = new SQDViewSetOnClickReflection(action, activity_title_layout_backimg, this);

        // The button text is the only record of the mode: "编辑" means not editing, so a press
        // enters edit mode, and any other label means delete.
        activity_my_post_edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上次点击到这里是编辑状态还是删除状态？
                if (activity_my_post_edit_button.getText().toString().equals("编辑")) {
                    /*
                    * 设置为编辑状态
                    * */
                    app.setNewsCollectValue("1");
                    // News and product flags always change together, so both collection tabs enter
                    // or leave edit mode as one.
                    app.setProductCollectValue("1");
                    activity_my_post_edit_button.setText("删除");
                    // Null checks let edit mode start even when either static adapter has not been
                    // set.
                    if (SQDConstant.SQDCollectNewsAdapter != null)
                        SQDConstant.SQDCollectNewsAdapter.notifyDataSetChanged();
                    if (SQDConstant.SQDCollectDailyBenefitAdapter != null) {
                        SQDConstant.SQDCollectDailyBenefitAdapter.notifyDataSetChanged();
                    }

                } else {
                    /* 设置为删除状态 ，并且删除数据 */
                    activity_my_post_edit_button.setText("编辑");
                    app.setNewsCollectValue("0");//退出编辑状态
                    app.setProductCollectValue("0");//退出编辑状态
                    // Counts news items already removed, so later positions can be shifted down by
                    // that many.
                    int number=0;
                    //判断选中删除的新闻是哪条新闻
                    if (app.getSQDCollectNewsPositonArrayList().size()!=0) {
                        // Each removal shifts later items left by one. Positions [1, 3] remove
                        // index 1, then index 3-1 = 2, the original item 3. The shift is correct
                        // only when the recorded positions are distinct and ascending.
                        for (int i = 0; i < app.getSQDCollectNewsPositonArrayList().size(); i++) {
                            //循环选中删除的新闻位置。
                            int positionNews = app.getSQDCollectNewsPositonArrayList().get(i);
                            // Position 0 can only come first in an ascending list, where number is
                            // still 0, so both branches remove the same index.
                            if (positionNews == 0) {
                                SQDConstant.SQDCollectNewsAdapter.getHeadLineArrayList().getNews().remove(positionNews);
                                number++;
                            } else {
                               /*
                               * 每删除一条，后面的位置前移一位，因此用positionNews减去已删除的条数
                               * */
                                SQDConstant.SQDCollectNewsAdapter.getHeadLineArrayList().getNews().remove(positionNews-number);
                                number++;
                            }
                        }
                        //发送请求
                        SQDHttpUtils.asynGetCollectNew(SQDMyCollectionActivity.this);
                        app.getSQDCollectNewsPositonArrayList().clear();
                    }
                    // Same shifting scheme as the news loop, applied to the product list.
                    int number2=0;//已删除的商品数
                    if (app.getSQDCollectProductPositonArrayList().size()!=0) {
                        for (int i = 0; i < app.getSQDCollectProductPositonArrayList().size(); i++) {
                            int positionProduct = app.getSQDCollectProductPositonArrayList().get(i);
                            if (positionProduct == 0) {
                                SQDConstant.SQDCollectDailyBenefitAdapter.getHeadLineArrayList().getData().getProduct().remove(positionProduct);
                                number2++;
                            } else {
                                SQDConstant.SQDCollectDailyBenefitAdapter.getHeadLineArrayList().getData().getProduct().remove(positionProduct - number2);
                                number2++;
                            }
                        }
                        //发送请求
                        SQDHttpUtils.asynGetCollectProduct(SQDMyCollectionActivity.this);
                        app.getSQDCollectProductPositonArrayList().clear();

                    }
                    // Each refresh is wrapped separately so a failure on one adapter, such as a
                    // null static reference, still lets the other refresh.
                    try {
                        SQDConstant.SQDCollectDailyBenefitAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        SQDConstant.SQDCollectNewsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //跳转失败时忽略异常

        try {
            // Restoring from saved state sends the user to the welcome screen instead of
            // rebuilding this page.
            SQDActivityJumpLogical.welcomeDoAcivity(this, SQDWelcomeActivity.class);
        } catch(Exception e) {
        }
    }

}
