package com.melnedor.activity.activity;

import com.melnedor.activity.base.MyAppCompatActivity;

/**
 * 积分历史页
 */

public class IntegralHistoryActivity extends MyAppCompatActivity {
}
