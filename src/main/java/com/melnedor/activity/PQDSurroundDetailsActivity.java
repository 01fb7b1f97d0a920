/*
 * Lists the posts of one surrounding channel, chosen by the channelName extra ("1" to "4"), in a
 * RecyclerView wrapped by a SpringView for pull-to-refresh and load-more. doRequest fetches one
 * page through OK.getSurroundDetailsList using PAGE_INDEX and PAGE_SIZE. Its callback either
 * builds the adapter on adapterData or appends to the existing adapter, then advances PAGE_INDEX.
 * A refresh resets the index, the list and the adapter so the next response rebuilds them, and a
 * BR_REFRESH_SURROND_LIST broadcast triggers a refresh too. The add button opens the publish
 * screen for this channel once CommonUtils.checkLogin passes.
 */
package com.melnedor.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.adapter.SurroundRecyclerViewAdapter;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.base.MyDecoration;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDNewSurroundRoot;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.Values;

import java.util.ArrayList;
import java.util.List;

/*
* 周边详情
* */
public class PQDSurroundDetailsActivity extends MyAppCompatActivity {
    View titlePanel;
    ImageView titleImageBg;
    TextView titleName;
    ImageView titleIcon;
    ImageView back;
    ImageView add;
    RecyclerView list;
    SpringView springView;
    private NewsListHeader header;

    /**
     * Next page to request, counting from 1; it advances only after a successful response and is
     * reset to 1 by a refresh.
     */
    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;


    SurroundRecyclerViewAdapter adapter;
    String channelName;
    /**
     * Backing list handed to the adapter when the adapter is created; page-1 items go straight
     * here, while later pages go through adapter.addData.
     */
    List<Object> adapterData = new ArrayList<>();

    /**
     * Background image resource that matches the channel, set by initTop.
     */
    private int BackgroudID;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surround_detialslist);
        // channelName drives the header in initTop, the request filter and the extra passed to the
        // publish screen. Views and listeners must be set up before the first request so that its
        // callback can reach springView and list.
        channelName = getIntent().getStringExtra("channelName");
        initView();
        initRecyclerView();
        initListener();
        initTop();
        doRequest(PAGE_INDEX + "", PAGE_SIZE + "");
        // The receiver lets other screens ask this list to refresh by sending a broadcast.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Values.BR_REFRESH_SURROND_LIST);
        registerReceiver(mBR, myIntentFilter);
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin gates publishing; the publish screen receives the same channelName,
                // so a new post goes to this channel.
                if (CommonUtils.checkLogin(PQDSurroundDetailsActivity.this)) {
                    Intent intent = new Intent();
                    intent.putExtra("channelName", channelName);
                    intent.setClass(PQDSurroundDetailsActivity.this, PQDPublishedActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            }
        });
    }

    AlertDialog dlg;

    /**
     * Builds a non-cancelable yes/no dialog: yes opens the login screen, and no only closes the
     * dialog. show() comes before setContentView because an AlertDialog installs its own layout
     * when first shown, which would replace content set earlier.
     */
    public void LoginDialog() {
        dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_simple_content_yes_and_no_layout);
        TextView dialog_content = (TextView) window.findViewById(R.id.dialog_content);
        TextView dialog_yes = (TextView) window.findViewById(R.id.dialog_yes);
        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PQDSurroundDetailsActivity.this, PQDLoginActivity.class);
                startActivity(intent);
                dlg.cancel();
            }
        });
        TextView dialog_no = (TextView) window.findViewById(R.id.dialog_no);
        dialog_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    private void doRequest(String indexstr, String sizestr) {
        OK.getSurroundDetailsList(PQDSurroundDetailsActivity.this, channelName, indexstr, sizestr, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                springView.onFinishFreshAndLoad();
                PQDNewSurroundRoot root = (PQDNewSurroundRoot) response;

                // Trace: a refresh sets PAGE_INDEX to 1 and adapter to null, so page-1 items are
                // added to adapterData and the adapter is created on that list. PAGE_INDEX then
                // becomes 2, and the next load-more finds the adapter and appends page 2 through
                // addData. An empty page 1 still creates an empty adapter and still advances the
                // index.
                if (PAGE_INDEX == 1) {
                    if (root.getData() != null && root.getData().getList() != null && root.getData().getList().size() > 0)
                        adapterData.addAll(root.getData().getList());
                }

                if (adapter == null) {
                    adapter = new SurroundRecyclerViewAdapter(PQDSurroundDetailsActivity.this, adapterData);
                    list.setAdapter(adapter);
                } else {
                    if (root.getData() != null && root.getData().getList() != null && root.getData().getList().size() > 0) {
                        List<Object> os = new ArrayList<>();
                        os.addAll(root.getData().getList());
                        adapter.addData(os);
                    }
                }
                PAGE_INDEX++;
            }
        });
    }


    private void initTop() {
        // Maps channel codes "1" to "4" onto the header image, icon and title; any other value
        // leaves the layout defaults in place and BackgroudID at 0.
        if ("1".equals(channelName)) {
            titleImageBg.setImageResource(R.mipmap.surround_type_pic_1);
            titleIcon.setBackgroundResource(R.mipmap.surround_type_1);
            titleName.setText("新闻爆料");
            BackgroudID = R.mipmap.surround_type_pic_1;

        } else if ("2".equals(channelName)) {
            titleImageBg.setImageResource(R.mipmap.surround_type_pic_2);
            titleIcon.setBackgroundResource(R.mipmap.surround_type_2);
            titleName.setText("周边热点");
            BackgroudID = R.mipmap.surround_type_pic_2;
        } else if ("3".equals(channelName)) {
            titleImageBg.setImageResource(R.mipmap.surround_type_pic_3);
            titleIcon.setBackgroundResource(R.mipmap.surround_type_3);
            titleName.setText("吃喝玩乐");
            BackgroudID = R.mipmap.surround_type_pic_3;
        } else if ("4".equals(channelName)) {
            titleImageBg.setImageResource(R.mipmap.surround_type_pic_4);
            titleIcon.setBackgroundResource(R.mipmap.surround_type_4);
            titleName.setText("求助帮办");
            BackgroudID = R.mipmap.surround_type_pic_4;
        }
    }

    private void initRecyclerView() {
        list.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        list.setItemAnimator(new DefaultItemAnimator());//设置增加或删除条目的动画
        list.addItemDecoration(new MyDecoration(this, 1));

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Reset order matters: clearing adapterData and notifying the old adapter empties
                // the screen at once, and nulling adapter makes the page-1 response build a fresh
                // adapter instead of appending.
                PAGE_INDEX = 1;
                adapterData.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                adapter = null;
                doRequest(PAGE_INDEX + "", PAGE_SIZE + "");


            }

            @Override
            public void onLoadmore() {
                // Load-more reuses the current PAGE_INDEX, which the last successful response has
                // already advanced.
                doRequest(PAGE_INDEX + "", PAGE_SIZE + "");
            }
        });
        header = new NewsListHeader(this, R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(this, false));
    }

    private void initView() {
        titlePanel = findViewById(R.id.title_panel);
        titleImageBg = (ImageView) findViewById(R.id.title_image_bg);
        back = (ImageView) findViewById(R.id.back);
        add = (ImageView) findViewById(R.id.add);
        titleIcon = (ImageView) findViewById(R.id.title_icon);
        titleName = (TextView) findViewById(R.id.title_name);
        springView = (SpringView) findViewById(R.id.spring_view_surrond_detialslist);
        list = (RecyclerView) findViewById(R.id.list);

    }

    private BroadcastReceiver mBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On a matching broadcast, callFresh asks the SpringView to start a refresh; the null
            // check covers a broadcast that arrives while springView is unset.
            if (action.equals(Values.BR_REFRESH_SURROND_LIST)) {
                if (springView != null)
                    springView.callFresh();
            }
        }
    };

}
