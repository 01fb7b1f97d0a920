/*
 * Shows the users that match a search keyword as a paged list, and opens a user's post list when
 * one is tapped. updatedata starts a search at page 1 and onLastItemVisible asks for the next
 * page, both through the one task built in onCreate. After a request, only the task's callbacks
 * change pagenum and loading. Each success raises pagenum before uptlist runs, so uptlist reads 2
 * as the first page of the current keyword and replaces the list, and reads higher values as later
 * pages to append. onCreate must run before updatedata, since task is null until then.
 */
package com.selravel.smartqingdao.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDUserPostListActivity;
import com.selravel.smartqingdao.adapters.SQDPostSearchResUserAdapter;
import com.selravel.smartqingdao.models.GetMemberListResultModel;
import com.selravel.smartqingdao.models.UserInfoModel;
import com.selravel.smartqingdao.tasks.SQDGetMemberListTask;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

public class SQDPostSearchResUserFragment extends Fragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener,
        AdapterView.OnItemClickListener {
    WalkCloudsRefreshListView fragment_post_search_res_user_list;
    /**
     * Shared with the adapter: the first page's list becomes both datalist and the adapter's data,
     * and later pages are added to it in place, so notifyDataSetChanged is enough to show them.
     */
    ArrayList<UserInfoModel> datalist;
    SQDPostSearchResUserAdapter adapter = null;
    String preid = "";
    SQDGetMemberListTask task;
    /**
     * Page to ask for next. Example: updatedata sets 1, the first success makes it 2, a scroll to
     * the end asks for page 2, and that success makes it 3.
     */
    int pagenum = 1;
    int pagesize = 15;
    /**
     * Set only by onLastItemVisible and cleared by both callbacks, so scrolling cannot send a
     * second page request while one is out; updatedata neither checks nor sets it.
     */
    boolean loading = false;
    String keyword = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        task = new SQDGetMemberListTask(getActivity(), new SQDGetMemberListTask.MemberInterface() {
            @Override
            public void onsucess(GetMemberListResultModel data) {
                loading = false;
                // Raised before uptlist, which depends on the new value to tell a first page (2)
                // from a later one.
                pagenum = pagenum + 1;
                fragment_post_search_res_user_list.onRefreshComplete();
                uptlist(data.getData());
                if (data.getData() != null && data.getData().size() > 0) {
                    // Keeps the id of the last user received; a null or empty page leaves the
                    // earlier value in place.
                    preid = data.getData().get(data.getData().size() - 1)
                            .getUserid();
                    Log.v("SHANG-preid", preid);
                }
            }

            @Override
            public void onfault(String code, String msg) {
                loading = false;
                fragment_post_search_res_user_list.onRefreshComplete();
                // A failed first page of a search (pagenum still 1) shows no toast; a failed later
                // page shows the server message.
                if (pagenum > 1)
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
                            .show();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview;
        rootview = inflater.inflate(R.layout.fragment_post_search_res_user_list, null);
        fragment_post_search_res_user_list = (WalkCloudsRefreshListView) rootview
                .findViewById(R.id.fragment_post_search_res_user_list);
        // Pull gestures are off, so new pages come only from onLastItemVisible; the two pull
        // callbacks below just end any refresh state.
        fragment_post_search_res_user_list
                .setMode(PullToRefreshBase.Mode.DISABLED);
        fragment_post_search_res_user_list.setOnItemClickListener(this);
        fragment_post_search_res_user_list.setOnRefreshListener(this);
        fragment_post_search_res_user_list.setOnLastItemVisibleListener(this);
        return rootview;
    }

    private void uptlist(ArrayList<UserInfoModel> templist) {
        if (templist == null || templist.size() == 0) {
            // An empty first page (pagenum 2) is silent, and an empty later page shows a short
            // toast. pagenum has already moved on, so the next scroll asks for the page after the
            // empty one.
            if (pagenum > 2) {
                Toast.makeText(getActivity(), "已经没有了", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A new adapter is built for each search so that it gets the current keyword.
        if (2 == pagenum) {
            datalist = templist;
            adapter = new SQDPostSearchResUserAdapter(getActivity(), datalist,
                    keyword);
            fragment_post_search_res_user_list.setAdapter(adapter);
        } else if (pagenum > 2) {
            if (datalist != null)
                datalist.addAll(templist);
            else
                datalist = templist;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts a new search. Resetting to page 1 makes the next success replace the list; the earlier
     * keyword's users are cleared at once, so a search that finds nothing or fails does not leave
     * them shown.
     */
    public void updatedata(String key) {
        this.keyword = key;
        pagenum = 1;
        if (datalist != null && adapter != null) {
            datalist.clear();
            adapter.notifyDataSetChanged();
        }
        task.excute(keyword, "" + pagenum, "" + pagesize);
    }

    @Override
    public void onLastItemVisible() {
        // Asks for pagenum, the page after the last one received, one request at a time.
        if (loading) {
            return;
        }
        loading = true;
        task.excute(keyword, "" + pagenum, "" + pagesize);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment_post_search_res_user_list.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment_post_search_res_user_list.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long arg3) {
        // Position 0 never opens anything. The item is read through the AdapterView, so the
        // position is resolved by the list's own adapter rather than by an index into datalist.
        if (position > 0) {
            UserInfoModel mo = (UserInfoModel) arg0.getItemAtPosition(position);
            if (mo != null) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SQDUserPostListActivity.class);
                intent.putExtra("userid", mo.getUserid());
                getActivity().startActivity(intent);
            }
        }
    }
}
