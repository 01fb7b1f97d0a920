/*
 * Reports a service use to the server for points and shows the server's message as a toast. The
 * constructor reads the device squuid and the login token from the application once. excute sends
 * them in a GET request and parses the reply as a result-and-error model. A toast appears only on
 * success with a non-empty message, and parse failures and request failures show nothing.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.SQDResultAndErrModel;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class AddScoreForServiceTask {
    Context context;
    SQDApplication app;
    String token;
    String squuid;
    public AddScoreForServiceTask(Context context){

        this.context = context;
        app = (SQDApplication) context.getApplicationContext();

        squuid=app.getSQDUUID(context);
        // Without a login model the token is the empty string, and the request is still sent with
        // it.
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
    }
    public void excute(){
        FinalHttp finalhttp=new FinalHttp();
        AjaxParams params=new AjaxParams();
        params.put("token",token);
        params.put("squuid", squuid);
        finalhttp.get(SQDInterFaceConstant.SQDAddScoreForService, params, new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String t) {

                Gson gson=new Gson();
                SQDResultAndErrModel mo=null;
                try{
                    mo=gson.fromJson(t,SQDResultAndErrModel.class );
                    // Gson returns null for an empty body, so an empty reply ends silently here.
                    if (mo==null)return;//解析失败
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    return;
                }

                // Success here is the literal string "success", not "1" as in the other tasks.
                if("success".equals(mo.getResult())){
                    if (mo.getMessage()!=null&&!"".equals(mo.getMessage()))
                        Toast.makeText(context,mo.getMessage(),Toast.LENGTH_SHORT).show();
                }else if("240".equals(mo.getErrcode())){
                }
                super.onSuccess(t);
            }
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
