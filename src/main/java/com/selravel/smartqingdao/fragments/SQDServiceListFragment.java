/*
 * Builds a scrolling page of service items and passes selections to the hosting activity through a
 * static callback. onCreateView wraps a vertical LinearLayout in a ScrollView and has
 * SQDHttpUtils.asynGetServiceListItem fill it from the service URL. onAttach rejects an activity
 * that does not implement OnItemSelectedListener, and onResume points listener at the current
 * activity again. onDetach clears it only if it still points there, and updateDetail forwards a
 * message to whatever listener holds.
 */
package com.selravel.smartqingdao.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.SQDServiceAllModel;
import com.selravel.smartqingdao.utils.SQDHttpUtils;

@SuppressLint("NewApi")
public class SQDServiceListFragment extends Fragment {
    /**
     * Static, so updateDetail can reach the activity without a fragment reference. It holds the
     * activity of the fragment attached or resumed last, and is null before onAttach runs and
     * after that fragment detaches; updateDetail then does nothing.
     */
    public static OnItemSelectedListener listener;
    // Gson解析工具
    public Gson gson = new Gson();
    ScrollView scrollView;
    LinearLayout llpage;
    SQDApplication app;
    SQDServiceAllModel oneLayerModel;

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        scrollView = new ScrollView(getActivity());
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView.setBackgroundResource(R.color.white_gray);
        scrollView.setVerticalScrollBarEnabled(false);

        llpage = new LinearLayout(getActivity());
        // 148 is in raw pixels, not dp, so the on-screen size of this height changes with screen
        // density.
        llpage.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 148));
        llpage.setOrientation(LinearLayout.VERTICAL);
        llpage.setBackgroundResource(R.color.white_gray);
        // llpage is handed over still empty; the asynchronous loader called here, with type 1, is
        // what puts the items into it.
        SQDHttpUtils.asynGetServiceListItem(
                SQDInterFaceConstant.SQDServiceInterFaceUrl, getActivity(), 1,
                llpage);

        scrollView.addView(llpage);
        return scrollView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 判断 Activty 是否继承 OnItemSelectedListener 接口
        if (!(activity instanceof OnItemSelectedListener)) {
            throw new ClassCastException(activity.toString()
                    + " must implemenet MyListFragment.OnItemSelectedListener");
        }
        listener = (OnItemSelectedListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the static listener back when this fragment's activity returns to the front, in
        // case another instance's activity set it meanwhile.
        listener = (OnItemSelectedListener) getActivity();
    }

    @Override
    public void onDetach() {
        // Compared by reference, so a detaching fragment does not clear a listener that another
        // activity set.
        if (listener == getActivity()) {
            listener = null;
        }
        super.onDetach();
    }

    /**
     * Static, so it can be called without a fragment reference; with no listener set, the message
     * is dropped.
     */
    public static void updateDetail(String msg) {
        // 调用Activity的onRssItemSelected
        if (listener != null)
            listener.onRssItemSelected(msg);
    }

    // 当该listener主体 Activity 收到Fragment传输的信息时，要重写该方法用自定方法处理信息
    public interface OnItemSelectedListener {
        void onRssItemSelected(String link);
    }

}
