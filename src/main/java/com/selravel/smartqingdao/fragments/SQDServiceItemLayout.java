/*
 * Shows the service list. It inflates a layout with a ListView, a progress layout and a failure
 * button, and hands all three with the service URL to SQDHttpUtils.asynGet, type 1, which loads
 * the list. It extends the platform Fragment, not the support one, so a platform FragmentManager
 * must host it.
 */
package com.selravel.smartqingdao.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.utils.SQDHttpUtils;

public class SQDServiceItemLayout extends Fragment {


    RelativeLayout activity_title_layout_default_process;
    Button layout_failure_Button;
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_item_layout,
                null);
        String InterfaceUrlString = SQDInterFaceConstant.SQDServiceInterFaceUrl;
        listView = (ListView) view
                .findViewById(R.id.fragment_service_item_layout_listview);
        activity_title_layout_default_process = (RelativeLayout) view
                .findViewById(R.id.activity_title_layout_default_process);

        layout_failure_Button = (Button) view
                .findViewById(R.id.activity_live_layout_default_Button);

        // Each onCreateView starts a new request, and nothing is kept that could cancel it.
        SQDHttpUtils.asynGet(getActivity(), InterfaceUrlString, 1, listView,
                activity_title_layout_default_process, layout_failure_Button);
        return view;
    }

}
