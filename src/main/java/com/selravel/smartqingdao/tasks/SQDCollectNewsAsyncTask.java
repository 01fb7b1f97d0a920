package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDCollectNewsAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDNewsCollectOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDCollectNewsAsyncTask extends AsyncTask<Void, Void, String> {
    public Gson gson = new Gson();
    public String InterfaceUrlString;
    public Context mContext;
    public String moduleName;//各个item的模块名
    public WalkCloudsRefreshListView refreshListView;
    String[] homePagelayoutLocationMessage;
    SQDNewsCollectOneModel oneLayerModel;
    SQDCollectNewsAdapter adapter;
    SQDApplication app;
    RelativeLayout layout_default_process;
    Button layout_failure_Button;

    public SQDCollectNewsAsyncTask(Context mContext, WalkCloudsRefreshListView myRefreshListView, String result, RelativeLayout layout_default_process, Button layout_failure_Button) {
        this.InterfaceUrlString = result;
        this.layout_default_process = layout_default_process;
        this.layout_failure_Button = layout_failure_Button;
        this.refreshListView = myRefreshListView;
        this.mContext = mContext;
        this.execute();
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            oneLayerModel = gson.fromJson(InterfaceUrlString, SQDNewsCollectOneModel.class);
        } catch (JsonSyntaxException e) {
            oneLayerModel = null;
        }
        return InterfaceUrlString;

    }


    @Override
    protected void onPostExecute(String result) {
        app = (SQDApplication) mContext.getApplicationContext();
        if (oneLayerModel != null && SQDConstant.SQDCollectNewsAdapter == null && !oneLayerModel.getData().getNews().toString().equals("[]")) {
            app.getActivity_my_post_edit_button().setVisibility(View.VISIBLE);
            layout_failure_Button.setVisibility(View.GONE);
            adapter = new SQDCollectNewsAdapter(mContext, oneLayerModel.getData());
            SQDConstant.SQDCollectNewsAdapter = adapter;
            refreshListView.setAdapter(adapter);
            refreshListView.onRefreshComplete();
        } else if (oneLayerModel != null && SQDConstant.SQDCollectNewsAdapter != null && !oneLayerModel.getData().getNews().toString().equals("[]")) {
            layout_failure_Button.setVisibility(View.GONE);
            app.getActivity_my_post_edit_button().setVisibility(View.VISIBLE);
                SQDRefreshListAsyLogical.DispalyListView(SQDConstant.SQDCollectNewsAdapter, refreshListView,
                        mContext, oneLayerModel);

        } else if (oneLayerModel != null && oneLayerModel.getData().getNews().toString().equals("[]")) {
            //没有任何收藏的内容
            app.getActivity_my_post_edit_button().setVisibility(View.GONE);
            layout_failure_Button.setVisibility(View.VISIBLE);
            layout_failure_Button.setBackgroundResource(R.drawable.shoucang_none);
            refreshListView.onRefreshComplete();
            adapter = new SQDCollectNewsAdapter(mContext, oneLayerModel.getData());
            SQDConstant.SQDCollectNewsAdapter = adapter;
        } else {
            //网络数据异常不可刷新列表

            layout_failure_Button.setVisibility(View.VISIBLE);
            layout_failure_Button.setBackgroundResource(R.drawable.wifi_none);
            Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
            refreshListView.onRefreshComplete();
        }


    }


}
