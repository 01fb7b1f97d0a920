/*
 * Shows daily-benefit search results in a pull-to-refresh list, using the search keyword held by
 * the application. newInstance stores a position in the arguments and onCreate reads it back.
 * onCreateView inflates the shared collect layout, adds an image shown while the list is empty,
 * records the page under key 16 and starts an asynchronous GET for page 1. No static reference or
 * visibility handling is kept here.
 */
package com.selravel.smartqingdao.fragments;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.listeners.SQDListViewSetOnRefreshListener;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public  class SQDMainSearchBenefitFragment extends Fragment {
    SQDApplication app;
    Button layout_failure_Button;
    private static final String ARG_POSITION = "position";
    private int position;
    /**
     * Starts at 1 and is stored in the page map. The URL below writes its page number directly.
     */
    public int pager=1;
    WalkCloudsRefreshListView activity_receiving_address_layout_listview;
    RelativeLayout activity_title_layout_default_process;
    /**
     * Create the fragment through this factory. onCreate reads the position from the arguments,
     * and getArguments() is null when none were set.
     */
    public static SQDMainSearchBenefitFragment newInstance(int position) {

	SQDMainSearchBenefitFragment f = new SQDMainSearchBenefitFragment();

	Bundle b = new Bundle();

	b.putInt(ARG_POSITION, position);

	f.setArguments(b);

	return f;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);

	position = getArguments().getInt(ARG_POSITION);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_collect_layout,null);
        app = ((SQDApplication) getActivity().getApplicationContext());
        activity_receiving_address_layout_listview=(WalkCloudsRefreshListView)view.findViewById(R.id.activity_live_layout_refresh_list);
        /**
         * 空列表显示
         */
        ImageView emptview = new ImageView(getActivity());
        // A white background with a centered content_none image fills the list area whenever the
        // list's adapter has no rows.
        emptview.setBackgroundColor(Color.parseColor("#ffffff"));
        emptview.setImageResource(R.drawable.content_none);
        emptview.setScaleType(ImageView.ScaleType.CENTER);
        activity_receiving_address_layout_listview.setEmptyView(emptview);
        layout_failure_Button=(Button)view.findViewById(R.id.activity_fragment_collect_layout_default_Button);
        activity_title_layout_default_process=(RelativeLayout)view.findViewById(R.id.activity_title_layout_default_process);

        // Key 16 is also passed to the refresh listener, the GET and the item-click binding below.
        app.getPageHashMap().put(16, pager);
       // The keyword goes through Uri.encode, so spaces and Chinese characters are
       // percent-encoded. The page is fixed at 1 and the page-size parameter at 15.
       String InterfaceUrlString = SQDInterFaceConstant.SQDMainSearchdayBenefitInterface+"?q="+Uri.encode(app.getSearchKeyWord())+"&page=1&pagesieze=15&squuid="+app.getSQDUUID(getActivity());

        new SQDListViewSetOnRefreshListener(getActivity(),activity_receiving_address_layout_listview,16,activity_title_layout_default_process,layout_failure_Button);
        SQDHttpUtils.asynGet(16, getActivity(), InterfaceUrlString, activity_receiving_address_layout_listview,activity_title_layout_default_process,layout_failure_Button);
        new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener",getActivity() ,activity_receiving_address_layout_listview,16);
        return view;
    }


}
