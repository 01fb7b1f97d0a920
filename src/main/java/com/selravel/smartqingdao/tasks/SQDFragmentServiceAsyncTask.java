package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selravel.smartqingdao.adapters.SQDFragmentServiceAdapter;
import com.selravel.smartqingdao.models.SQDServiceAllModel;

/**
 * 集团列表
 */
public class SQDFragmentServiceAsyncTask extends AsyncTask<Void, Void, String> {
    public String InterfaceReturnString = "";
    public ListView listView;
    public Gson gson = new Gson();
    public String InterfaceUrlString;
    public Context mContext;
    public String moduleName;//各个item的模块名
    public int page = 1;
    SQDServiceAllModel oneLayerModel;
    RelativeLayout layout_default_process;
    Button layout_failure_Button;


    public SQDFragmentServiceAsyncTask(Context mContext, ListView listview,
                                       String result, RelativeLayout layout_default_process,
                                       Button layout_failure_Button) {
        this.InterfaceUrlString = result;
        this.layout_default_process = layout_default_process;
        this.layout_failure_Button = layout_failure_Button;
        this.listView = listview;
        this.mContext = mContext;
        this.execute();
    }

    @Override
    protected String doInBackground(Void... params) {

        // Malformed input leaves a null model.
        try {
            oneLayerModel = gson.fromJson(InterfaceUrlString,
                    SQDServiceAllModel.class);
        } catch (JsonParseException e) {
            oneLayerModel = null;
        }

        return InterfaceReturnString;

    }

    @Override
    protected void onPostExecute(String result) {
        if (oneLayerModel == null) {
            return;
        }
        SQDFragmentServiceAdapter adapter = new SQDFragmentServiceAdapter(mContext, oneLayerModel);
        listView.setAdapter(adapter);

    }

}
