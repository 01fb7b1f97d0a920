/*
 * Fetches one page of the user's bulletins and hands the outcome to a MyInterface listener. The
 * constructor caches the squuid and login token, and excute posts them with page and pagesize. The
 * callback maps the parsed reply: result "1" succeeds and errcode "200" means not logged in. Any
 * other reply, a parse error or a failed request reports a fault.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.SQDAboutMeBulletinDataModel;
import com.selravel.smartqingdao.models.SQDAboutMeBulletinResultModel;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import java.util.ArrayList;

/**
 * Loads one page of the user's bulletin list. Every outcome ends in exactly one listener call.
 */
public class GetAboutMeBulletinResultTask {

    /**
     * Implementations must accept null in onsucess, because the "216" success case passes null
     * instead of a list.
     */
    public interface MyInterface {
        void onsucess(ArrayList<SQDAboutMeBulletinDataModel> models);
        void onfault(String errorCode,String message);
    }

    Context context;

    MyInterface myinterface;
    String squuid;
    String token;
    SQDApplication app;
    String page;
    String pagesize;
    public  GetAboutMeBulletinResultTask(Context context,MyInterface myinterface){
        this.context=context;
        this.myinterface=myinterface;
        app = (SQDApplication) context.getApplicationContext();


        squuid=app.getSQDUUID(context);
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
    }
    /**
     * page and pagesize are sent as given, without checks. A request failure reports code "0",
     * while parse failures report an empty code.
     */
    public void excute(String page,String pagesize){
        FinalHttp finalhttp=new FinalHttp();
        AjaxParams params=new AjaxParams();
        params.put("token", token);
        params.put("page",page);
        params.put("pagesize", pagesize);
        params.put("squuid", squuid);
        finalhttp.post(SQDInterFaceConstant.SQDGetAboutMeBulletinList, params, new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String t) {
                Log.v("SHANG",t);
                Gson gson=new Gson();
                SQDAboutMeBulletinResultModel mo=null;
                try{
                    mo=gson.fromJson(t,SQDAboutMeBulletinResultModel.class );
                    // A null parse result is reported as a parse failure.
                    if (mo==null){myinterface.onfault("","解析失败");return;}//解析失败
                }catch (Exception e){
                    myinterface.onfault("","解析失败");
                    e.printStackTrace();
                    return;
                }

                if("1".equals(mo.getResult())){
                    // With result "1" and errcode "216", onsucess gets null instead of the data
                    // list.
                    if("216".equals(mo.getErrcode())){
                       myinterface.onsucess(null);
                    }else{
                        myinterface.onsucess(mo.getData());
                    }

                }else if("200".equals(mo.getErrcode())){
                    // errcode "200" is checked only when result is not "1". For example, result
                    // "0" with errcode "200" gives onfault("200", "未登陆"), while errcode "201"
                    // gives onfault("201", "未知错误").
                    myinterface.onfault(mo.getErrcode(),"未登陆");
                }else{
                    myinterface.onfault(mo.getErrcode(),"未知错误");
                }
                super.onSuccess(t);
            }
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                myinterface.onfault("0","请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
