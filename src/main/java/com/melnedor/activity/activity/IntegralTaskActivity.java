/*
 * Shows the points task center, with one row per task whose state comes from a single task status
 * request. Taps either sign in for the day or claim a task's reward. initData fetches the status
 * into taskBean, and refreshUI pushes each task's status into its TaskView. sign and receivePoint
 * each call initData again on success, so every successful action ends in a fresh status fetch and
 * redraw. A failed status fetch shows a retry tip that hides itself and fetches again when tapped.
 * The click handlers read taskBean, so they rely on a status response having arrived.
 */
package com.melnedor.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.melnedor.activity.R;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.SignBean;
import com.melnedor.activity.model.TaskBean;
import com.melnedor.activity.views.CustomToast;
import com.melnedor.activity.views.TaskView;

/**
 * 积分任务中心
 */

public class IntegralTaskActivity extends MyAppCompatActivity {

    private ImageView btnBack;
    private TaskView tv_sign, tv_see, tv_comment, tv_share, tv_publish, tv_exchange;
    private TaskView tv_login, tv_bind_phone, tv_bind_code, tv_bind_me;
    private SignBean signBean;
    /**
     * Latest task status response; it is null until the first fetch succeeds and is replaced on
     * each later fetch.
     */
    private TaskBean taskBean;
    private View netWrongTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_task);
        initUI();
        // Status is fetched only here, after actions and after a retry tap, not on resume.
        initData();
    }

    private void initUI() {
        btnBack = (ImageView) findViewById(R.id.activity_integral_task_layout_back_ImageView);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_sign = (TaskView) findViewById(R.id.tv_sign);
        tv_see = (TaskView) findViewById(R.id.tv_see);
        tv_comment = (TaskView) findViewById(R.id.tv_comment);
        tv_share = (TaskView) findViewById(R.id.tv_share);
        tv_publish = (TaskView) findViewById(R.id.tv_publish);
        tv_exchange = (TaskView) findViewById(R.id.tv_exchange);
        tv_login = (TaskView) findViewById(R.id.tv_login);
        tv_bind_phone = (TaskView) findViewById(R.id.tv_bind_phone);
        tv_bind_code = (TaskView) findViewById(R.id.tv_bind_code);
        tv_bind_me = (TaskView) findViewById(R.id.tv_bind_me);

        tv_sign.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 claims the sign-in reward and status 0 signs in first; any other status
                // does nothing.
                if (tv_sign.getStatus() == 1) {
                    // The reward is 5 points plus a bonus on every tenth sign-in. Times 20 passes
                    // 20 % 10 == 0, giving 5 + 20 / 10 * 2 = 9, while times 7 gives 5. Times 0
                    // also passes the modulo test but adds 0, giving 5.
                    receivePoint("1", "" + (5 + ((taskBean.getSign().getTimes() % 10 == 0 ? taskBean.getSign().getTimes() / 10 * 2 : 0))), "0");
                } else if (tv_sign.getStatus() == 0) {
                    sign();
                }
            }
        });
        tv_see.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 claims, and each of these four tasks sends its own rule code with
                // a reward of 5.
                if (tv_see.getStatus() == 1) {
                    receivePoint("2", "5", "0");
                }
            }
        });
        tv_comment.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_comment.getStatus() == 1) {
                    receivePoint("3", "5", "0");
                }
            }
        });
        tv_share.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_share.getStatus() == 1) {
                    receivePoint("4", "5", "0");
                }
            }
        });
        tv_publish.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_publish.getStatus() == 1) {
                    receivePoint("5", "5", "0");
                }
            }
        });
        // These optional tasks send their claim without checking the row's status; the bind-me row
        // asks for 2 points instead of 5.
        tv_login.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receivePoint("7", "5", "0");
            }
        });
        tv_bind_phone.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receivePoint("8", "5", "0");
            }
        });
        tv_bind_code.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receivePoint("9", "5", "0");
            }
        });
        tv_bind_me.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receivePoint("11", "2", "0");
            }
        });

        netWrongTip = findViewById(R.id.net_wrong_tip);
        netWrongTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the tip before retrying; onError shows it again if the retry also fails.
                netWrongTip.setVisibility(View.GONE);
                initData();
            }
        });
    }

    private void initData() {
        OK.getTaskStatus(this, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                netWrongTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Object response) {
                taskBean = (TaskBean) response;
                refreshUI();
            }
        });

    }

    /**
     * 签到
     */
    private void sign() {
        OK.sign(this, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
            }

            @Override
            public void onResponse(Object response) {
                //签到成功
                initData();
            }
        });
    }

    /**
     * All three values go to the server as strings, and every caller here passes 0 as activeRule.
     * Failures are silent and leave the rows as they were.
     */
    private void receivePoint(String ruleCode, String rewardPoint, String activeRule) {
        OK.pointReceive(this, ruleCode, rewardPoint, activeRule, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }

            @Override
            public void onResponse(Object response) { //领取成功
                // On success shows a toast, then fetches the status again so the claimed row
                // updates.
                CustomToast.showToast("领取成功", IntegralTaskActivity.this);
                initData();
            }
        });
    }

    private void refreshUI() {
        //签到
        tv_sign.setStatus(taskBean.getSign().getStatus());
        // Status 0 starts a sign-in automatically. On success sign calls initData, which calls
        // refreshUI again, so this repeats until the server reports a status other than 0.
        if (taskBean.getSign().getStatus() == 1) {
            //状态1：可领取签到奖励
            tv_sign.setStatus(1);
        } else if (taskBean.getSign().getStatus() == 0) {
            //执行签到
            sign();
        }

        // Status 2 shows the already-signed-in title, and every other status shows the plain
        // sign-in title.
        if (taskBean.getSign().getStatus() == 2) {
            //已签到
            tv_sign.setStatuTitle("已签到");
        } else {
            tv_sign.setStatuTitle("签到");
        }

        //看新闻
        tv_see.setStatus(taskBean.getLook().getStatus());
        //评论
        tv_comment.setStatus(taskBean.getComment().getStatus());
        //分享
        tv_share.setStatus(taskBean.getShare().getStatus());
        //发布侧边栏
        tv_publish.setStatus(taskBean.getSide().getStatus());

        // Rows for tasks missing from the response are hidden. Present ones are made visible
        // again, since an earlier response may have hidden them.
        if (taskBean.getLogin() == null) {
            tv_login.setVisibility(View.GONE);
        } else {
            tv_login.setVisibility(View.VISIBLE);
            tv_login.setStatus(taskBean.getLogin().getStatus());
        }
        if (taskBean.getBindphone() == null) {
            tv_bind_phone.setVisibility(View.GONE);
        } else {
            tv_bind_phone.setVisibility(View.VISIBLE);
            tv_bind_phone.setStatus(taskBean.getBindphone().getStatus());
        }
        if (taskBean.getBindcode() == null) {
            tv_bind_code.setVisibility(View.GONE);
        } else {
            tv_bind_code.setVisibility(View.VISIBLE);
            tv_bind_code.setStatus(taskBean.getBindcode().getStatus());
        }
        if (taskBean.getThirdcode() == null) {
            tv_bind_me.setVisibility(View.GONE);
        } else {
            tv_bind_me.setVisibility(View.VISIBLE);
            tv_bind_me.setStatus(taskBean.getThirdcode().getStatus());
        }

    }
}
