/*
 * Shows the posts that match a search keyword given through `updatedata`, adding one page at a
 * time as the user reaches the end of the list. The request task is built in `onCreate`, and its
 * callbacks use the list view made in `onCreateView`, so replies must arrive after both have run.
 * `pagenum` rises on every successful reply before `uptlist` runs, so `uptlist` sees 2 for the
 * first page and a larger number for later pages. `preid`, the id of the last post received, goes
 * out with each request. Tapping a row opens that post's thread.
 */
package com.selravel.smartqingdao.fragments;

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
import com.selravel.smartqingdao.SQDPostBarSubjectThreadActivity;
import com.selravel.smartqingdao.adapters.SQDPostSearchResPostAdapter;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.GetPostBarResultModel;
import com.selravel.smartqingdao.models.PostBarListItemModel;
import com.selravel.smartqingdao.tasks.GetPostBarListTask;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.socialize.utils.Log;

public class SQDPostSearchResPostFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>,
    PullToRefreshBase.OnLastItemVisibleListener,AdapterView.OnItemClickListener{

    WalkCloudsRefreshListView fragment_post_search_res_post_list;
    GetPostBarListTask task;
    SQDPostSearchResPostAdapter adapter = null;
    /**
     * Id of the last post in the most recent non-empty reply; it is empty before the first page.
     */
    String preid = "";
    int pagenum = 1;
    int pagesize = 15;
    /**
     * Set only by `onLastItemVisible` and cleared by both callbacks.
     */
    boolean loading = false;
    GetPostBarResultModel datalist;
    String keyword;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        task = new GetPostBarListTask(getActivity(),new GetPostBarListTask.PostbarlistInterface() {
            @Override
            public void onsucess(GetPostBarResultModel data) {
                loading = false;

                // Increments before `uptlist`, so after `updatedata` sets 1 the first reply is
                // handled as page 2 and builds the adapter.
                pagenum++;
                fragment_post_search_res_post_list.onRefreshComplete();
                uptlist(data);

                // Taken after the rows are added, so the next request starts after the last post
                // of this reply.
                if(data.getData()!=null && data.getData().size()>0){
                    preid = data.getData().get(data.getData().size()-1).getId();
                    Log.v("SHANG-preid",preid);
                }
            }

            @Override
            public void onfault(String code, String msg) {
                loading = false;
                fragment_post_search_res_post_list.onRefreshComplete();
                // Errors on the first page are silent; a toast is shown only once at least one
                // reply has succeeded.
                if(pagenum > 1)
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_post_search_res_post_list,null);
        fragment_post_search_res_post_list = (WalkCloudsRefreshListView) rootview.findViewById(R.id.fragment_post_search_res_post_list);

        // With pulling disabled, further pages are loaded by reaching the last item rather than by
        // pull gestures.
        fragment_post_search_res_post_list.setMode(PullToRefreshBase.Mode.DISABLED);
        fragment_post_search_res_post_list.setOnItemClickListener(this);
        fragment_post_search_res_post_list.setOnRefreshListener(this);
        fragment_post_search_res_post_list.setOnLastItemVisibleListener(this);

        return rootview;
    }

    /**
     * A new keyword resets preid and pagenum, so the first response rebuilds the adapter instead
     * of appending. The earlier keyword's posts are cleared at once, so a search that finds
     * nothing or fails does not leave them shown.
     */
    public void updatedata(String keyword){
        this.keyword = keyword;
        preid = "";
        pagenum = 1;
        // Old rows are cleared only when both the list and the adapter exist, that is, after at
        // least one non-empty result.
        if(datalist != null && adapter != null){
            datalist.getData().clear();
            adapter.notifyDataSetChanged();
        }
        task.excute(preid,pagenum,pagesize,"",4,keyword);
    }

    private void uptlist(GetPostBarResultModel data){
        // An empty page shows "已经没有了" only when an earlier reply already succeeded, that is, when
        // `pagenum` is above 2; an empty first search shows nothing.
        if(data.getData() ==null || data.getData().size() == 0 ){
            if(pagenum > 2){
                Toast.makeText(getActivity(),"已经没有了",Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The first page becomes the backing model of a new adapter that also receives the
        // keyword.
        if(2 == pagenum){
            datalist = data;
            adapter = new SQDPostSearchResPostAdapter(getActivity(),datalist,keyword);
            fragment_post_search_res_post_list.setAdapter(adapter);
        }
        else if(pagenum>2){
            // Later pages are appended into the adapter's model before the list is refreshed.
            if(datalist!=null){
                datalist.getData().addAll(data.getData());
            }
            else{
                datalist = data;
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLastItemVisible() {
        // One request at a time, so the same page is not asked for and appended twice.
        if(loading){
            return;
        }
        loading = true;
        task.excute(preid,pagenum,pagesize,"",4,keyword);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down loads nothing; it only ends the refresh indicator.
        fragment_post_search_res_post_list.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for the next page with the same `preid` and `pagenum` used by last-item paging.
        task.excute(preid,pagenum,pagesize,"",4,keyword);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows are read back as `PostBarListItemModel`, and the post id is passed to the thread
        // screen.
        PostBarListItemModel model = (PostBarListItemModel) parent.getItemAtPosition(position);
        if(model!=null) {
            SQDActivityJumpLogical.startActivityIntent(getActivity(), SQDPostBarSubjectThreadActivity.class, model.getId());
        }
    }
}
