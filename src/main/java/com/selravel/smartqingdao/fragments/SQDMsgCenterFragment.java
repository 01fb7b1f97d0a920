/*
 * Lists message-center entries of category 1 or, for a logged-in user, category 2, chosen by the
 * "type" argument. Each request goes through `SQDGetMsgCenterListTask`. It carries a time value
 * taken from the host `SQDMsgCenterActivity`, the user's token, a page size of 15 and the current
 * page. Successful pages are appended to `datalist`, and the newest push time is saved to shared
 * preferences. Pull-down starts over from page 1 with a new adapter, and pull-up asks for the
 * current `page`. Failure codes decide whether a tip image or a toast is shown.
 */
package com.selravel.smartqingdao.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDMsgCenterActivity;
import com.selravel.smartqingdao.adapters.SQDMsgCenterListAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.models.MsgCenterData;
import com.selravel.smartqingdao.tasks.SQDGetMsgCenterListTask;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

import java.util.ArrayList;

public class SQDMsgCenterFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

    WalkCloudsRefreshListView msg_center_list;
    int msgtype;
    ImageView msg_center_list_tip_img;
    String token;
    SQDMsgCenterActivity ac;
    SQDMsgCenterListAdapter adapter;
    /**
     * Time value fetched from the host activity before every request; it is sent with the request
     * and also given to a newly built adapter.
     */
    int last_time;

    int pagesize = 15;
    /**
     * Next page to request; it rises only when a reply has at least one entry and is set back to 1
     * on pull-down.
     */
    int page = 1;

    ArrayList<MsgCenterData> datalist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_center_layout,null);

        msg_center_list_tip_img = (ImageView) view.findViewById(R.id.msg_center_list_tip_img);
        msg_center_list = (WalkCloudsRefreshListView) view.findViewById(R.id.msg_center_list);
        // Swaps the list's current mode: BOTH becomes PULL_FROM_START, and any other mode becomes
        // BOTH.
        msg_center_list.setMode(msg_center_list.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        msg_center_list.setOnRefreshListener(this);

        // The host activity must be an `SQDMsgCenterActivity`, since the time values are read from
        // it on every load.
        ac = (SQDMsgCenterActivity)getActivity();

        // Without arguments nothing loads and `msgtype` stays 0, so the later pull handlers do
        // nothing either.
        if( getArguments() != null) {
            msgtype = getArguments().getInt("type");
            SQDApplication app = (SQDApplication)getActivity().getApplicationContext();
            if(app.getSQDLoginOneModel()==null){
                // With no login model the token is empty, and category 2 then refuses to load.
                token = "";
            }
            else{
                token = app.getSQDLoginOneModel().getToken();
            }

            Log.v("SHANG","TYPE:"+msgtype);

            // Type 1 loads without a login check; type 2 loads only with a non-empty token.
            if(msgtype == 1){
                Log.v("SHANG","XTXIAOXI");
                last_time = ac.getUptTimeForSys();
                getdata("1");
            }
            else if(msgtype == 2){
                if("".equals(token)) Log.v("SHANG","用户没有登陆");
                else {
                    last_time = ac.getUptTimeForUser();
                    getdata("2");
                }
            }
        }

        return view;
    }

    private void getdata(String category_id){
        Log.v("SHANG","GET DATA");
        new SQDGetMsgCenterListTask(getActivity(), category_id, "" + last_time, token, "" + pagesize, "" + page,new SQDGetMsgCenterListTask.MyInterface() {
            @Override
            public void onsucess(ArrayList<MsgCenterData> list) {
                msg_center_list.onRefreshComplete();
                Log.v("SHANG", "on sucess " + list.size());
                // An empty reply changes nothing: the page stays the same, the tip image keeps its
                // state and no adapter is built.
                if(list.size()>0) {
                    page ++;
                    msg_center_list_tip_img.setVisibility(View.GONE);

                    // The first entry's push time is taken as the newest. It is stored only when
                    // it parses to a positive integer, so "0" or a non-numeric value is skipped,
                    // the latter through the catch below.
                    String newtime = list.get(0).getPush_time();
                    try {
                        if(Integer.parseInt(newtime) > 0){
                            if(msgtype == 1)
                                SharedPrefernecesUtil.setRecentTime_MsgCenter_systemMsg(getActivity(),newtime);
                            else if(msgtype == 2)
                                SharedPrefernecesUtil.setRecentTime_MsgCenter_userMsg(getActivity(),newtime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A null adapter means this is the first page since creation or since a
                    // pull-down, so the reply list becomes the backing list of a new adapter.
                    // Later pages are appended into it.
                    if( adapter == null ){
                        datalist = list;
                        adapter = new SQDMsgCenterListAdapter(getActivity(),datalist,last_time );
                        msg_center_list.setAdapter(adapter);
                    }
                    else{
                        datalist.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onfault(String errcode, String msg) {
                Log.v("SHANG", "on fault ");
                msg_center_list.onRefreshComplete();

                // Code "0" shows the no-network image. Code "216" on page 1 shows the
                // empty-content image. Any other code, including 216 on a later page, shows the
                // server message as a toast.
                if ("0".equals(errcode)) {
                    Log.v("SHANG", "on fault 0");
                    msg_center_list_tip_img.setVisibility(View.VISIBLE);
                    msg_center_list_tip_img.setImageResource(R.drawable.wifi_none);
                } else if("216".equals(errcode)&&page==1){
                    Log.v("SHANG", "on fault 216");
                    msg_center_list_tip_img.setVisibility(View.VISIBLE);
                    msg_center_list_tip_img.setImageResource(R.drawable.content_none);
                }
                else {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing the adapter makes the next successful reply build a new one, replacing the rows
        // shown instead of adding to them.
        page = 1;
        adapter = null;

        if(msgtype == 1){
            last_time = ac.getUptTimeForSys();
            getdata("1");
        }
        else if(msgtype == 2){
            if("".equals(token)) Log.v("SHANG","用户没有登陆");
            else {
                last_time = ac.getUptTimeForUser();
                getdata("2");
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Unlike pull-down, `page` is kept, so this asks for the page after the last non-empty
        // one.
        if(msgtype == 1){
            last_time = ac.getUptTimeForSys();
            getdata("1");
        }
        else if(msgtype == 2){
            if("".equals(token)) Log.v("SHANG", "用户没有登陆2");
            else {
                last_time = ac.getUptTimeForUser();
                getdata("2");
            }
        }
    }
}
