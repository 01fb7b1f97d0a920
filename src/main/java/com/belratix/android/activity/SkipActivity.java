/*
 * Detail page. It sets its layout, makes the back text view finish the activity, and passes the
 * detail WebView, itself and a waiting image to LAgent.showDetailContent. All layouts, ids and the
 * drawable are resolved by name through MResource, so they must exist under exactly these names.
 */
package com.belratix.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belratix.android.LAgent;
import com.belratix.android.tools.TLog;
import com.tencent.smtt.sdk.WebView;

/**
 * 详情显示页面
 */
public class SkipActivity extends SlideActivity {
    private WebView lv;
    private ImageView img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //自定义的布局
        setContentView(MResource.getIdByName(getApplication(), "layout", "belratix_skip"));

        TextView title = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "tv_ma_back"));
        title.setClickable(true);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TLog.log("SkipActivity finishfinish!!");
                finish();
            }
        });

        lv = (WebView)findViewById(MResource.getIdByName(getApplication(), "id", "web_skip"));
        img = (ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "img_waiting"));
        // The wait02 drawable is set before the LAgent call, so the image view already shows it
        // when it is handed over.
        img.setImageResource(MResource.getIdByName(getApplication(), "drawable", "wait02"));

        LAgent.showDetailContent(lv, this, img);

	}

}
