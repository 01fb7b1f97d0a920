/*
 * Fetches the warm post list by posting no parameters through FinalHttpEx, and passes the parsed
 * result to a WarmInterface listener. Any parse exception or null result reports "解析失败", and
 * result "1" calls onsucess. Every other result reports a fault, using SQDErrorConstant text when
 * an errcode is present. A failed request reports "请求失败".
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;

import com.selravel.smartqingdao.constant.SQDErrorConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.GetPostBarResultModel;
import com.selravel.smartqingdao.utils.FinalHttpEx;
import com.selravel.smartqingdao.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class GetWarmPostListPageTask {

    public interface WarmInterface{
        void onsucess(GetPostBarResultModel mo);
        void onfault(String code, String message);
    }
    Context context;
    WarmInterface myinterface;
    public GetWarmPostListPageTask(Context context,WarmInterface warmInterface){
        this.context=context;
        this.myinterface=warmInterface;
    }
    /**
     * Declared to throw Exception, so every caller must catch or rethrow it.
     */
    public void excute() throws Exception {

        FinalHttpEx finalhttp=new FinalHttpEx();
        AjaxParams params=new AjaxParams();
        finalhttp.postEx(context, SQDInterFaceConstant.SQDgetWarmPostListPage,params,new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String t) {
                GetPostBarResultModel model;
                // Any Exception from GsonEx is caught here, not just syntax errors.
                try {
                    model = GsonEx.fromJson(t, GetPostBarResultModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    myinterface.onfault("","解析失败");
                    return;
                }
                if (model==null){
                    myinterface.onfault("","解析失败");
                }else {
                    if ("1".equals(model.getResult())) {
                      myinterface.onsucess(model);
                    } else if (model.getErrcode() != null) {
                      myinterface.onfault(model.getErrcode(), SQDErrorConstant.getErrorString(model.getErrcode()));

                    } else {
                        myinterface.onfault("", "未知错误");
                    }
                    super.onSuccess(t);
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

                myinterface.onfault("","请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
