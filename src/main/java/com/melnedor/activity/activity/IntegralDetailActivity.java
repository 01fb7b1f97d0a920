/*
 * Shows the user's current points balance and a vertical list of point log entries, with links to
 * the task center and rules screens. initUI binds the views and click handlers once in onCreate.
 * onResume then sends two independent requests, one for the log and one for the balance. Their
 * callbacks fill the list, toggle the empty placeholder and set the balance text. Because both
 * requests are sent again on every resume, coming back from the task or rules screen reloads the
 * balance and the log. Request failures are ignored, so the screen keeps whatever it last showed.
 */
package com.melnedor.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.adapter.IntegralHistoryAdapter;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PointLogData;
import com.melnedor.activity.model.PointNow;
import com.melnedor.activity.utils.AcJump;

/**
 * 积分详情页
 */
public class IntegralDetailActivity extends MyAppCompatActivity implements View.OnClickListener{
    private RecyclerView rv_integral;
    private ImageView activity_integral_task_layout_back_ImageView;
    private TextView tv_task_center;
    private TextView tv_history;
    private TextView tv_rules;
    private TextView tv_integral;
    private IntegralHistoryAdapter historyAdapter;
    /**
     * Last log response, replaced on every successful log request.
     */
    private PointLogData data;
    /**
     * Placeholder shown instead of entries when the log has nothing to list.
     */
    private RelativeLayout rl_empty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        initUI();
    }

    private void initUI(){
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        rv_integral = (RecyclerView) findViewById(R.id.rv_integral);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_task_center = (TextView) findViewById(R.id.tv_task_center);
        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_rules = (TextView) findViewById(R.id.tv_rules);
        activity_integral_task_layout_back_ImageView = (ImageView) findViewById(R.id.activity_integral_task_layout_back_ImageView);
        tv_task_center.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        tv_rules.setOnClickListener(this);
        activity_integral_task_layout_back_ImageView.setOnClickListener(this);
        // The list needs a layout manager before the adapter set later can lay out rows; a
        // vertical linear one stacks log entries top to bottom.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_integral.setLayoutManager(manager);

    }

    private void getPoints(){
        OK.pointsNow(this,new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }
            @Override
            public void onResponse(Object response) {
                PointNow pointNow  = (PointNow) response;
                // Appends the points unit suffix to the raw value, so a value of 120 is shown as
                // 120 followed by that suffix.
                tv_integral.setText(pointNow.getData()+"分");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        getPoints();
    }

    private void initData(){
        OK.getPointLog(this, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }

            @Override
            public void onResponse(Object response) {
                data = (PointLogData) response;
                // A null list and an empty list both count as empty and show the placeholder. The
                // adapter is still rebuilt below from the same list, replacing the previous one.
                if (data.getList() != null && data.getList().size()>0){
                    rl_empty.setVisibility(View.GONE);
                }else{
                    rl_empty.setVisibility(View.VISIBLE);
                }
                historyAdapter = new IntegralHistoryAdapter(data.getList());
                rv_integral.setAdapter(historyAdapter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back closes this screen, and the task center and rules rows open new screens through
        // AcJump. Any other view id, including the history row, does nothing.
        switch (v.getId()){
            case R.id.activity_integral_task_layout_back_ImageView://返回
                finish();
                break;
            case R.id.tv_task_center:
                AcJump.openIntegralTaskActivity(this);
                break;
            case R.id.tv_rules:
                AcJump.openIntegralRulesActivity(this);
                break;
            default:
                break;
        }
    }

}
