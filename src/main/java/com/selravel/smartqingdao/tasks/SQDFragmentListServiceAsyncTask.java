package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.fragments.SQDServiceListFragment;
import com.selravel.smartqingdao.logical.SQDServiceFragmentLogical;
import com.selravel.smartqingdao.models.SQDServiceAllModel;
import com.selravel.smartqingdao.utils.CommonUtils;

/**
 * 集团列表
 */
public class SQDFragmentListServiceAsyncTask extends AsyncTask<Void, Void, String> {
    public String InterfaceReturnString = "";
    public ListView listView;
    public Gson gson = new Gson();
    public String InterfaceUrlString;
    public Context mContext;
    public String moduleName;//各个item的模块名
    public int page = 1;
    SQDServiceAllModel oneLayerModel;
    LinearLayout llpage;
    RelativeLayout layout_default_process;
    Button layout_failure_Button;


    public SQDFragmentListServiceAsyncTask(Context mContext, String result,
                                           LinearLayout llpage) {
        this.InterfaceUrlString = result;
        this.llpage = llpage;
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
        final LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dip2px(mContext, 42));

        for (int i = 0; i < oneLayerModel.getGroup().size(); i++) {
            final Button button = new Button(mContext);
            button.setText(oneLayerModel.getGroup().get(i).getGroupname());
            button.setId(Integer.valueOf(oneLayerModel.getGroup().get(i)
                    .getId()));
            if (oneLayerModel.getGroup().get(i).getId().equals("0")) {
                button.setBackgroundResource(R.color.white);
                new SQDServiceFragmentLogical(mContext, button, llpage);

            } else {
                button.setBackgroundResource(R.drawable.activity_service_button_bg);
            }
            button.setTextSize(13);
            button.setTextColor(mContext.getResources().getColor(R.color.gray));
            llpage.addView(button, mLayoutParams);
            SQDServiceListFragment.updateDetail("layout1");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SQDServiceFragmentLogical(mContext, button, llpage);

                }
            });

        }

    }

}
