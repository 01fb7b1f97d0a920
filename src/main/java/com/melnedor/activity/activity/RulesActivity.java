package com.melnedor.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melnedor.activity.R;
import com.melnedor.activity.base.MyAppCompatActivity;

/**
 * 积分规则: the points each task of the task center gives, as a page of text.
 */
public class RulesActivity extends MyAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        findViewById(R.id.activity_integral_task_layout_back_ImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
