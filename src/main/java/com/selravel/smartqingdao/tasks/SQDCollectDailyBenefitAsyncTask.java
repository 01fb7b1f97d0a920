/*
 * Parses a JSON string of the user's collected daily benefits off the main thread, then fills a
 * refreshable list with it. The constructor stores the views and starts the task itself.
 * doInBackground parses the string into a model and leaves it null on any error. onPostExecute
 * then picks what to show from three facts: whether the model parsed, whether the adapter cached
 * in SQDConstant exists, and whether the product list prints as "[]". That static adapter is
 * shared state, created by the first parsed result and updated through SQDRefreshListAsyLogical
 * afterwards.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDCollectDailyBenefitAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDRefreshListAsyLogical;
import com.selravel.smartqingdao.models.SQDDailyBenefitDetailsCollectOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * <p>类描述：解析我的收藏数据的AsyncTask进程类</p>
 */
public class SQDCollectDailyBenefitAsyncTask extends AsyncTask<Void, Void, String> {

    /**
     * 返回的一级model
     */
    SQDDailyBenefitDetailsCollectOneModel oneLayerModel;
    /**
     * 刷新列表
     */
    public WalkCloudsRefreshListView refreshListView;
    /**
     * gson解析
     */
    public Gson gson = new Gson();

    /**
     * 上下文启动Context
     */
    public Context mContext;

    /**
     * 适配器
     */
    SQDCollectDailyBenefitAdapter adapter;

    String[] homePagelayoutLocationMessage;

    /**
     * 标识符
     */
    public String moduleName;

    /**
     * 待解析的json数据
     */
    public String InterfaceUrlString;

    /**
     * SQDApplication核心类
     */
    SQDApplication app;

    /**
     * 缺省页
     */
    RelativeLayout layout_default_process;

    /**
     * 缺省页Button
     */
    Button layout_failure_Button;

    /**
     * <p>
     * 功能:构造方法
     *
     * @param mContext          上下文
     * @param refreshListView
     * @param InterfaceUrlString
     */
    public SQDCollectDailyBenefitAsyncTask(Context mContext,
                                           WalkCloudsRefreshListView refreshListView, String InterfaceUrlString,
                                           RelativeLayout layout_default_process, Button layout_failure_Button) {
        this.InterfaceUrlString = InterfaceUrlString;
        this.layout_default_process = layout_default_process;
        this.layout_failure_Button = layout_failure_Button;
        this.refreshListView = refreshListView;
        this.mContext = mContext;
        // execute is called last, so all fields are set before the background step reads
        // InterfaceUrlString. As with any AsyncTask, the constructor must run on the main thread,
        // and each instance runs only once.
        this.execute();
    }

    /**
     * <p>
     * 功能:后台线程
     *
     * @param params
     * @return
     */
    @Override
    protected String doInBackground(Void... params) {
        // Any exception during parsing is swallowed, leaving oneLayerModel null, which sends
        // onPostExecute to its final branch.
        try {
            oneLayerModel = gson.fromJson(InterfaceUrlString,
                    SQDDailyBenefitDetailsCollectOneModel.class);
        } catch (Exception e) {
        }
        return InterfaceUrlString;
    }

    /**
     * <p>
     * 功能:主线程,为异步线程返回的结果在主线程里面绑定数据
     *
     * @param result
     */
    @Override
    protected void onPostExecute(String result) {
        app = (SQDApplication) mContext.getApplicationContext();
        // On the first non-empty result, a new adapter is created, cached in SQDConstant and
        // attached to the list. Emptiness is judged by the product list's string form equalling
        // "[]".
        if (oneLayerModel != null
                && SQDConstant.SQDCollectDailyBenefitAdapter == null
                && !oneLayerModel.getData().getProduct().toString()
                .equals("[]")) {
            // 有数据时显示编辑按钮
            app.getActivity_my_post_edit_button().setVisibility(View.VISIBLE);
            adapter = new SQDCollectDailyBenefitAdapter(mContext,
                    oneLayerModel);
            SQDConstant.SQDCollectDailyBenefitAdapter = adapter;
            refreshListView
                    .setAdapter(SQDConstant.SQDCollectDailyBenefitAdapter);
            refreshListView.onRefreshComplete();
        } else if (oneLayerModel != null
                && SQDConstant.SQDCollectDailyBenefitAdapter != null
                && !oneLayerModel.getData().getProduct().toString()
                .equals("[]")) {
            // 有数据时显示编辑按钮
            app.getActivity_my_post_edit_button().setVisibility(View.VISIBLE);
            // With an adapter already cached, the new model is handed to SQDRefreshListAsyLogical
            // together with that adapter instead of building a new one.
            SQDRefreshListAsyLogical.DispalyListView(
                    SQDConstant.SQDCollectDailyBenefitAdapter,
                    refreshListView, mContext, oneLayerModel);
        } else if (oneLayerModel != null
                && oneLayerModel.getData().getProduct().toString()
                .equals("[]")) {
            // An empty product list shows the failure button with the shoucang_none image and ends
            // the refresh.
            layout_failure_Button.setVisibility(View.VISIBLE);
            layout_failure_Button
                    .setBackgroundResource(R.drawable.shoucang_none);
            refreshListView.onRefreshComplete();
            // The adapter is cached here but not attached, so a later non-empty result goes
            // through the update branch above rather than creating a new adapter.
            adapter = new SQDCollectDailyBenefitAdapter(mContext,
                    oneLayerModel);
            SQDConstant.SQDCollectDailyBenefitAdapter = adapter;
        } else {
            // Reached when parsing failed or produced null.
            layout_failure_Button.setVisibility(View.VISIBLE);
            // Only this branch shows a toast, and its wifi_none image sets it apart from the
            // empty-list case.
            layout_failure_Button.setBackgroundResource(R.drawable.wifi_none);
            refreshListView.onRefreshComplete();
            Toast.makeText(mContext, "网络数据异常，请检查网络是否通畅！", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
