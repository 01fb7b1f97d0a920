/*
 * Loads a list from a URL built on SQDSendCommentInterface into a pull-to-refresh list. It mirrors
 * SQDReceivedCommentFragment but uses page map key 9 and asynGet type 4 instead of 10 and 5.
 * onCreateView stores the page, builds the URL with the login token and squuid, attaches the
 * refresh listener and starts the first load. Unlike its twin, it shows the shared edit button
 * when it becomes visible, and hides it only when the list held by
 * SQDConstant.SQDSendCommentAdapter is empty.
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
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.listeners.SQDListViewSetOnRefreshListener;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDSendCommentFragment extends Fragment {


    private static final String ARG_POSITION = "position";
    /**
     * The page number, stored in the page map under 9 and put into the first request's URL.
     */
    public int pager = 1;
    WalkCloudsRefreshListView activity_receiving_address_layout_listview;
    RelativeLayout activity_title_layout_default_process;
    SQDApplication app;
    Button layout_failure_Button;
    private int position;

    public static SQDSendCommentFragment newInstance(int position) {
        SQDSendCommentFragment f = new SQDSendCommentFragment();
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
        activity_receiving_address_layout_listview = (WalkCloudsRefreshListView) view
                .findViewById(R.id.activity_live_layout_refresh_list);
        layout_failure_Button = (Button) view
                .findViewById(R.id.activity_fragment_collect_layout_default_Button);
        activity_title_layout_default_process = (RelativeLayout) view
                .findViewById(R.id.activity_title_layout_default_process);
        // Key 9 ties this entry to the refresh listener created below with the same key.
        app.getPageHashMap().put(9, pager);
        // Built in the same shape as the received-comments URL: base, page, fixed parts, then
        // token and squuid. A missing login model makes getToken fail.
        String InterfaceUrlString = SQDInterFaceConstant.SQDSendCommentInterface
                + SQDInterFaceConstant.SQDHeadLineTwoInterface + pager
                + SQDInterFaceConstant.SQDHeadLinetThreeInterface
                + SQDInterFaceConstant.SQDPostBarReplyListThreeInterface
                + app.getSQDLoginOneModel().getToken() + "&squuid="
                + app.getSQDUUID(getActivity());
        // Not stored, so whatever it does to the list happens in its constructor.
        new SQDListViewSetOnRefreshListener(
                getActivity(), activity_receiving_address_layout_listview, 9,
                activity_title_layout_default_process, layout_failure_Button);
        SQDHttpUtils.asynGet(4, getActivity(), InterfaceUrlString,
                activity_receiving_address_layout_listview,
                activity_title_layout_default_process, layout_failure_Button);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // app is fetched again here because the hint can come before onCreateView sets it.
            // This needs the fragment to be attached, since getActivity is used directly.
            app = ((SQDApplication) getActivity().getApplicationContext());
            // Shown first, so the button stays visible when no adapter has been assigned yet.
            app.getActivity_my_post_edit_button().setVisibility(View.VISIBLE);
            if (SQDConstant.SQDSendCommentAdapter != null) {
                // Example: an adapter with 0 items hides the button, and one with 1 or more shows
                // it. The adapter field is static, so it holds whatever was last assigned to it.
                if (SQDConstant.SQDSendCommentAdapter.getHeadLineArrayList()
                        .getData().size() == 0) {
                    app.getActivity_my_post_edit_button().setVisibility(
                            View.GONE);
                } else {
                    app.getActivity_my_post_edit_button().setVisibility(
                            View.VISIBLE);
                }
            }
        }
    }
}
