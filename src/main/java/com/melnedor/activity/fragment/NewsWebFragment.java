package com.melnedor.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.melnedor.activity.R;
import com.melnedor.activity.model.CMoStartUpCatgory;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.views.PQDTBSCommonWebView;

/**
 * A news channel of type 3: the channel's web page (its url) in place of a news list.
 */
public class NewsWebFragment extends Fragment implements IFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    CMoStartUpCatgory catgory;
    View contentView = null;
    PQDTBSCommonWebView webView;

    /**
     * @param param1 the channel (CMoStartUpCatgory) as JSON
     * @param param2 kept like the list fragments' second argument; not read
     */
    public static NewsWebFragment newInstance(String param1, String param2) {
        NewsWebFragment fragment = new NewsWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsWebFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            catgory = new Gson().fromJson(getArguments().getString(ARG_PARAM1), CMoStartUpCatgory.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept across onCreateView calls like the list fragments' views, so the page is not
        // reloaded each time the pager brings it back.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_news_web, container, false);
            webView = (PQDTBSCommonWebView) contentView.findViewById(R.id.webview);
            if (catgory != null && catgory.getUrl() != null) {
                webView.loadUrl(catgory.getUrl());
            }
        }
        return contentView;
    }

    @Override
    public void getDataSize() {
        LogEx.L(catgory == null ? "web channel: none" : catgory.getName() + " 网页:" + catgory.getUrl());
    }
}
