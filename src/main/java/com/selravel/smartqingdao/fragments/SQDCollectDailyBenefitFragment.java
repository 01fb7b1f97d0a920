/*
 * Lists daily-benefit collection items in a pull-to-refresh list. newInstance stores a position in
 * the arguments and onCreate reads it back. onCreateView inflates the shared collect layout,
 * stores the list view in a static SQDConstant field, records the page under key 8 in the
 * application's page map and starts an asynchronous GET for the first page. When the fragment
 * becomes visible, setUserVisibleHint hides or shows the application's edit button depending on
 * whether the static adapter's product list is empty. onDestroyView clears the static list view
 * reference.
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
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public  class SQDCollectDailyBenefitFragment extends Fragment {
    SQDApplication app;
    Button layout_failure_Button;
    private static final String ARG_POSITION = "position";
    private int position;
    /**
     * Page number placed in the request URL. It starts at 1 and is also stored in the
     * application's page map.
     */
    public int pager=1;
    WalkCloudsRefreshListView activity_receiving_address_layout_listview;
    RelativeLayout activity_title_layout_default_process;
    /**
     * Create the fragment through this factory. onCreate reads the position from the arguments,
     * and getArguments() is null when none were set.
     */
    public static SQDCollectDailyBenefitFragment newInstance(int position) {

	SQDCollectDailyBenefitFragment f = new SQDCollectDailyBenefitFragment();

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
        // The application context is cast to SQDApplication, which supplies the page map, the
        // login token and the UUID used below.
        app = ((SQDApplication) getActivity().getApplicationContext());
        activity_receiving_address_layout_listview=(WalkCloudsRefreshListView)view.findViewById(R.id.activity_live_layout_refresh_list);
        // Stored in a static field before the request starts; onDestroyView removes it again.
        SQDConstant.SQDCollectDailyBenefitListView=activity_receiving_address_layout_listview;
        layout_failure_Button=(Button)view.findViewById(R.id.activity_fragment_collect_layout_default_Button);
        activity_title_layout_default_process=(RelativeLayout)view.findViewById(R.id.activity_title_layout_default_process);

        // Key 8 matches the integer passed to SQDListViewSetOnRefreshListener below.
        app.getPageHashMap().put(8, pager);
       // The first-page URL joins the interface constants, the current pager value, the logged-in
       // user's token and the device UUID.
       String InterfaceUrlString = SQDInterFaceConstant.SQDDailyBenefitCollectInterface+SQDInterFaceConstant.SQDHeadLineTwoInterface+pager+SQDInterFaceConstant.SQDHeadLinetThreeInterface+ SQDInterFaceConstant.SQDPostBarReplyListThreeInterface
                + app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(getActivity());

        // The refresh listener and the GET both receive the list view, the progress layout and the
        // failure button. The item-click binding gets the listener's class name as a string, with
        // key 9.
        new SQDListViewSetOnRefreshListener(getActivity(),activity_receiving_address_layout_listview,8,activity_title_layout_default_process,layout_failure_Button);
        SQDHttpUtils.asynGet(3, getActivity(), InterfaceUrlString, activity_receiving_address_layout_listview,activity_title_layout_default_process,layout_failure_Button);
        new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener",getActivity() ,activity_receiving_address_layout_listview,9);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference only if it still points to this fragment's list view, so a
        // newer fragment that already stored its own view keeps it.
        if(SQDConstant.SQDCollectDailyBenefitListView==activity_receiving_address_layout_listview){
            SQDConstant.SQDCollectDailyBenefitListView=null;
        }
    }
    public  @Override
    void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only once the static adapter exists. If its product list prints as "[]" (no items),
        // the edit button is hidden; otherwise it is shown.
        if(isVisibleToUser&&SQDConstant.SQDCollectDailyBenefitAdapter!=null){
            app = ((SQDApplication) getActivity().getApplicationContext());
            if(SQDConstant.SQDCollectDailyBenefitAdapter.getHeadLineArrayList().getData().getProduct().toString().equals("[]")){
                app.getActivity_my_post_edit_button().setVisibility(View.GONE);
            }else{
                app.getActivity_my_post_edit_button().setVisibility(View.VISIBLE);
            }

        }


    }

}
