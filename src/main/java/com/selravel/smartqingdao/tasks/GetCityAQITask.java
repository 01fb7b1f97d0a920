/*
 * Fetches the city air quality reading and passes the whole parsed model to a MyInterface
 * listener. excute sends the device squuid in a GET request. The callback reports a fault for a
 * syntax error or a null parse, success for result "1", and a fault with the server's errcode for
 * any other result; a failed request also reports a fault.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.CityAqiResultModel;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class GetCityAQITask {

    public interface MyInterface{
        void onsucess(CityAqiResultModel mo);
        void onfault(String code, String message);
    }

    Context context;

    MyInterface myinterface;
    SQDApplication app;

    public GetCityAQITask(Context context, MyInterface myinterface){
        this.context=context;
        this.myinterface=myinterface;
        app=(SQDApplication)context.getApplicationContext();
    }
    public void excute(){
        FinalHttp finalhttp=new FinalHttp();

        AjaxParams params=new AjaxParams();
        // The squuid is read from the application on each excute call, not cached in the
        // constructor.
        params.put("squuid",app.getSQDUUID(context));
        finalhttp.get(SQDInterFaceConstant.SQDGetCityAQIInfo,params,new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String t) {

                Log.v("SHANG",t);
                Gson gson=new Gson();
                CityAqiResultModel mo=null;
                try {
                    mo = gson.fromJson(t, CityAqiResultModel.class);
                }catch (JsonSyntaxException e){
                     e.printStackTrace();
                    myinterface.onfault("","解析失败");
                    return;
                }

                // An empty reply body parses to null and is reported the same way as a syntax
                // error.
                if(mo==null){
                    myinterface.onfault("","解析失败");
                    return;
                }
                if("1".equals(mo.getResult())){
                    myinterface.onsucess(mo);
                }else{
                    myinterface.onfault(mo.getErrcode(),"未知错误");
                }
                super.onSuccess(t);

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // The listener is called after the base failure handler here, and no error details
                // are passed on.
                myinterface.onfault("","请求失败");
            }
        });
    }
}
