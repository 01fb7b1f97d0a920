package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDDailyBenefitAdapter;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDDailyBenefitOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDDailyBenefitAsyncTask extends AsyncTask<Void, Void, String> {
    public Gson gson = new Gson();
    public String InterfaceUrlString;
    public Context mContext;
    public String moduleName;//各个item的模块名
    public WalkCloudsRefreshListView refreshListView;
    String[] homePagelayoutLocationMessage;
    SQDDailyBenefitOneModel oneLayerModel;
    SQDDailyBenefitAdapter adapter;
    RelativeLayout layout_default_process;
    Button layout_failure_Button;

    public SQDDailyBenefitAsyncTask(Context mContext,
                                    WalkCloudsRefreshListView myRefreshListView,
                                    String result, RelativeLayout layout_default_process,
                                    Button layout_failure_Button) {
        this.InterfaceUrlString = result;
        this.layout_default_process = layout_default_process;
        this.layout_failure_Button = layout_failure_Button;
        this.refreshListView = myRefreshListView;
        this.mContext = mContext;
        this.execute();
    }

    @Override
    protected String doInBackground(Void... params) {
        InterfaceUrlString = InterfaceUrlString.replace("\"lists\":\"\"", "\"lists\":[]");
        try {
            oneLayerModel = gson.fromJson(InterfaceUrlString, SQDDailyBenefitOneModel.class);
        } catch (Exception e) {
            Log.v("SHANG-InterfaceUrlString", e.toString());
        }
        Log.v("SHANG-InterfaceUrlString", InterfaceUrlString);
        return InterfaceUrlString;

    }


    @Override
    protected void onPostExecute(String result) {
        if (oneLayerModel != null
                && SQDConstant.SQDDailyBenefitAdapter == null
                && oneLayerModel.getLists() != null
                && !oneLayerModel.getLists().toString().equals("[]")) {
            layout_failure_Button.setVisibility(View.GONE);
            adapter = new SQDDailyBenefitAdapter(mContext, oneLayerModel);
            SQDConstant.SQDDailyBenefitAdapter = adapter;
            refreshListView.setAdapter(SQDConstant.SQDDailyBenefitAdapter);
        } else if (oneLayerModel != null && SQDConstant.SQDDailyBenefitAdapter != null
                && oneLayerModel.getLists() != null
                && !oneLayerModel.getLists().toString().equals("[]")) {
            layout_failure_Button.setVisibility(View.GONE);
            SQDRefreshListAsyLogical.DispalyListView(SQDConstant.SQDDailyBenefitAdapter, refreshListView,
                    mContext, oneLayerModel);

        } else if (oneLayerModel != null
                && oneLayerModel.getLists() != null
                && oneLayerModel.getLists().toString() != null
                && oneLayerModel.getLists().toString().equals("[]")) {
            //还没有任何新闻
            layout_failure_Button.setVisibility(View.VISIBLE);
            layout_failure_Button.setBackgroundResource(R.drawable.wifi_none);
            adapter = new SQDDailyBenefitAdapter(mContext, oneLayerModel);
            SQDConstant.SQDDailyBenefitAdapter = adapter;
        } else if (oneLayerModel != null && oneLayerModel.getLists() == null) {
            Toast.makeText(mContext, "没有数据了", Toast.LENGTH_SHORT).show();
        } else if (oneLayerModel == null) {
            //网络数据异常不可刷新列表
            layout_failure_Button.setVisibility(View.VISIBLE);
            layout_failure_Button.setBackgroundResource(R.drawable.wifi_none);
            Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
            Log.v("SHANG", "2-----网络数据异常，请检查网络是否通畅！");
        }
        refreshListView.onRefreshComplete();

    }


}
