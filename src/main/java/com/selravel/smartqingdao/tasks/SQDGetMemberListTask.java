package com.selravel.smartqingdao.tasks;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.selravel.smartqingdao.constant.SQDErrorConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.GetMemberListResultModel;
import com.selravel.smartqingdao.utils.FinalHttpEx;
import com.selravel.smartqingdao.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class SQDGetMemberListTask {
    MemberInterface myinterface;
    Context context;
    String keyword, pagenum, pagesize;

    public SQDGetMemberListTask(Context context, MemberInterface myinterface) {
        this.context = context;
        this.myinterface = myinterface;
    }

    public void excute(String keyword, String pagenum, String pagesize) {

        FinalHttpEx finalhttp = new FinalHttpEx();
        AjaxParams params = new AjaxParams();
        params.put("keyword", keyword);
        params.put("pagenum", pagenum);
        params.put("pagesize", pagesize);

        finalhttp.postEx(context, SQDInterFaceConstant.SQDgetMemberList, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                GetMemberListResultModel res = null;
                try {
                    res = GsonEx.fromJson(result, GetMemberListResultModel.class);
                } catch (JsonSyntaxException e) {
                    myinterface.onfault("", "解析失败");
                    e.printStackTrace();
                    return;
                }
                if (res == null) {
                    myinterface.onfault("", "解析失败");
                } else {

                    if ("1".equals(res.getResult())) {
                        myinterface.onsucess(res);

                    } else {
                        if (res.getErrcode() != null) {
                            String errmsg = SQDErrorConstant
                                    .getErrorString(res.getErrcode());

                            myinterface.onfault(res.getErrcode(), errmsg);
                        } else {

                            myinterface.onfault("", "未知错误");
                        }

                    }
                    super.onSuccess(result);
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

                myinterface.onfault("", "请求失败");

                super.onFailure(t, errorNo, strMsg);
            }
        });

    }




    public interface MemberInterface {
        void onsucess(GetMemberListResultModel res);

        void onfault(String errorCode, String errorMsg);
    }
}
