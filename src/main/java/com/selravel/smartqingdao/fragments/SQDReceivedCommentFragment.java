/*
 * Loads a list from a URL built on SQDReceivedCommentInterface into a pull-to-refresh list, and
 * keeps a shared edit button hidden while this page is visible. onCreateView first stores the page
 * number under key 10 in the application's page map. It then builds the URL from constants, that
 * page, the login token and the value of app.getSQDUUID as squuid. Next it hooks
 * SQDListViewSetOnRefreshListener to the list with the same key 10, and starts the first load
 * through SQDHttpUtils.asynGet with type 5, the progress layout and the failure button.
 * setUserVisibleHint hides the button again whenever the page becomes visible.
 */
package com.selravel.smartqingdao.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.listeners.SQDListViewSetOnRefreshListener;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDReceivedCommentFragment extends Fragment {


    private static final String ARG_POSITION = "position";
    /**
     * The first page to load; it is stored in the page map under 10 before the URL is built from
     * it.
     */
    public int pager = 1;
    WalkCloudsRefreshListView activity_receiving_address_layout_listview;
    RelativeLayout activity_title_layout_default_process;
    SQDApplication app;
    Button layout_failure_Button;
    private int position;

    public static SQDReceivedCommentFragment newInstance(int position) {
        SQDReceivedCommentFragment f = new SQDReceivedCommentFragment();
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
        View view = inflater.inflate(R.layout.fragment_collect_layout, null);
        app = ((SQDApplication) getActivity().getApplicationContext());
        // Covers the case where the page became visible before app was set: setUserVisibleHint
        // skipped the button then, so it is hidden here.
        if (getUserVisibleHint()) {
            app.getActivity_my_post_edit_button().setVisibility(View.GONE);
        }
        activity_receiving_address_layout_listview = (WalkCloudsRefreshListView) view
                .findViewById(R.id.activity_live_layout_refresh_list);
        layout_failure_Button = (Button) view
                .findViewById(R.id.activity_fragment_collect_layout_default_Button);
        activity_title_layout_default_process = (RelativeLayout) view
                .findViewById(R.id.activity_title_layout_default_process);
        app.getPageHashMap().put(10, pager);
        // Needs a login model in the application, or getToken is called on null.
        String InterfaceUrlString = SQDInterFaceConstant.SQDReceivedCommentInterface
                + SQDInterFaceConstant.SQDHeadLineTwoInterface
                + pager
                + SQDInterFaceConstant.SQDHeadLinetThreeInterface
                + SQDInterFaceConstant.SQDPostBarReplyListThreeInterface
                + app.getSQDLoginOneModel().getToken()
                + "&squuid="
                + app.getSQDUUID(getActivity());
        // The object is not kept, so any link it makes to the list comes from its constructor; 10
        // matches the page map key stored above.
        new SQDListViewSetOnRefreshListener(
                getActivity(), activity_receiving_address_layout_listview, 10,
                activity_title_layout_default_process, layout_failure_Button);

        SQDHttpUtils.asynGet(5, getActivity(), InterfaceUrlString,
                activity_receiving_address_layout_listview,
                activity_title_layout_default_process, layout_failure_Button);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView has set app. The null check avoids a crash
        // then, and onCreateView catches up by checking getUserVisibleHint.
        if (isVisibleToUser && app != null) {

            app.getActivity_my_post_edit_button().setVisibility(View.GONE);
        }
    }
}
