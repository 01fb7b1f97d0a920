/*
 * Fetches weather for a city and passes the parsed model to a Myinterface listener. excute fills
 * in a default city code when none is given, then posts force_change, city and the device squuid.
 * The callback rewrites two empty JSON arrays into empty objects before parsing. Result "1" is
 * success and errcode "220" is reported as a parameter error; any other outcome, a parse failure
 * or a failed request reports a fault.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.WeatherResultV2Model;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class GetWeatherInfoTask {
    Context context;
    Myinterface myinterface;
    String force_change;
    String city;

    public  GetWeatherInfoTask(Context context,Myinterface myinterface){
        this.context=context;
        this.myinterface=myinterface;
    }
    public void excute(String force_change,String city){
        Log.v("SHANG-cityno",String.valueOf(city));
        this.force_change=force_change;
        // The fields keep the last call's values, and the city field is overwritten below when the
        // argument is null or empty.
        this.city=city;
        // 未传城市编号时使用默认城市
        if(city==null||"".equals(city))
            this.city="101120201";
        FinalHttp finalhttp=new FinalHttp();
        AjaxParams params=new AjaxParams();
        params.put("force_change",this.force_change);
        params.put("city",this.city);
        SQDApplication app=(SQDApplication)context.getApplicationContext();
        params.put("squuid", app.getSQDUUID(context));

        Log.v("SHANG-wparams",params.toString());
        finalhttp.post(SQDInterFaceConstant.SQDGetWeatherInfoV2, params, new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String t) {
                // The replacements below match only the exact text with no spaces, so for example
                // "current": [] with a space stays an array when Gson parses it.
                Log.v("SHANG-weather","t:"+t);
                // 空数组替换为空对象，以便按对象解析
                String s =t.replace("\"yesterday\":[]","\"yesterday\":{}")
                .replace("\"current\":[]","\"current\":{}");
                Gson gson=new Gson();
            WeatherResultV2Model mo=null;
                try{
                    mo=gson.fromJson(s,WeatherResultV2Model.class );
                }catch(Exception e){
                    e.printStackTrace();
                    myinterface.onfault("","解析失败");
                    Log.v("SHANG", "t:" + "解析失败" + e.toString());
                    return;
                }
                if (mo==null){
                    myinterface.onfault("","解析失败");
                    Log.v("SHANG", "mo is null");
                    return;
                }
            if("1".equals(mo.getResult())){
                myinterface.onsucess(mo);
                Log.v("SHANG", "on sucess");
            }else{
                Log.v("SHANG","on fault");
                // errcode "220" is checked only when result is not "1" and is reported with the
                // fixed text "参数错误". Any other errcode gets "未知错误".
                if("220".equals(mo.getErrcode())){
                    myinterface.onfault("220", "参数错误");

                }else
                myinterface.onfault(mo.getErrcode(),"未知错误");
            }
                // The base handler gets the rewritten string, not the raw reply.
                super.onSuccess(s);
            }
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

                myinterface.onfault("","请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
    public interface Myinterface {
        void onsucess(WeatherResultV2Model mo);
        void onfault(String code, String message);
    }
}
