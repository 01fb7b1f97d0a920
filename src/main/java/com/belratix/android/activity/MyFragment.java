/*
 * Shows one ad spot's page inside a tab. onCreate reads the ad spot id from the "text" argument.
 * onCreateView inflates a layout holding a WebView and passes the activity, that WebView,
 * SkipActivity.class and the id to LAgent.showWebViewLbm. Without an id it returns a centered red
 * error TextView instead. The inflated layout is kept in a field so a later onCreateView can
 * return it without loading the page again.
 */
package com.belratix.android.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belratix.android.LAgent;
import com.tencent.smtt.sdk.WebView;

/**
 * 这个是用于进行条目切换的页面展示内容
 */
public class MyFragment extends Fragment {
    /**
     * Cached inflated layout. It holds the WebView even in the no-id case, where the error
     * TextView is what gets returned.
     */
    private View view = null;
    private WebView lv;
    private String mText;
    ProgressBar pb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // 通过 Bundle 获取到传进来的 text
            mText = getArguments().getString("text");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result;
        // Reuse needs both a cached view and an id. With a null id every call inflates anew and
        // builds a fresh error view.
        if (view != null && mText != null) {
            result = view;
        } else {
            view = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "belratix_view"), container, false);

            lv = (WebView) view.findViewById(MResource.getIdByName(getActivity(), "id", "web"));
            // 这里加载页面
            if (mText != null) {
                // SkipActivity.class is handed to LAgent as the activity class tied to this page.
                LAgent.showWebViewLbm(getActivity(), lv, SkipActivity.class, mText);
                result = view;
            } else {
                // 没有广告位时只返回错误提示, 缓存的仍是布局视图
                TextView tv = new TextView(getActivity());
                result = tv;
                // MATCH_PARENT in both directions lets Gravity.CENTER put the message in the
                // middle of the whole page area.
                ViewGroup.LayoutParams prop = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tv.setLayoutParams(prop);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.RED);
                tv.setText("ERR! ADSPOT IS NULL!");
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
