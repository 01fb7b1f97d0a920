package com.selravel.smartqingdao.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.SQDMsgCountData;
import com.selravel.smartqingdao.models.SQDMsgCountResult;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.socialize.utils.Log;

import java.util.Date;

/**
 * 获取消息数量
 */
public class SQDGetMenuMsgcountTask {

    Context context;
    MyInterface myInterface;
    String token;

    public SQDGetMenuMsgcountTask(Context context, String token, MyInterface myinterface) {
        this.context = context;
        this.myInterface = myinterface;
        this.token = token;


        SQDMsgCountData pastdata = SharedPrefernecesUtil.getMsgCountData(context);

        if (pastdata == null || pastdata.getRecenttime() == null || pastdata.getRecenttime().equals("")
                || pastdata.getRecenttime_aboutme() == null || pastdata.getRecenttime_aboutme().equals("")) {
            dotask("" + new Date().getTime() / 1000, "" + new Date().getTime() / 1000);
        } else {
            try {
                long nowtime = new Date().getTime() / 1000;
                long r1 = Long.parseLong(pastdata.getRecenttime());
                if ((nowtime - r1) > 10) {
                    dotask(pastdata.getRecenttime(), pastdata.getRecenttime_aboutme());
                    Log.v("SHANG-TIME", "大于5min");
                } else {
                    myinterface.onsuccess(pastdata);
                    Log.v("SHANG-TIME", "小于5min");
                }
            } catch (Exception e) {
            }
        }


    }

    private void dotask(String date1, String date2) {
        SQDApplication app = (SQDApplication) context.getApplicationContext();

        FinalHttp finalhttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("token", token);
        params.put("squuid", app.getSQDUUID(context));
        params.put("date", date1);
        params.put("dateaboutme", date2);
        Log.v("SHANG-msgcount-dotask", params.toString());
        finalhttp.post(SQDInterFaceConstant.SQDGetMsgCountInfo, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("SHANG-msgcount222", result);

                Gson gson = new Gson();
                SQDMsgCountResult res = null;
                try {
                    res = gson.fromJson(result, SQDMsgCountResult.class);
                } catch (Exception e) {
                    myInterface.onfault("", "解析失败");
                    e.printStackTrace();
                }

                if (res == null) {

                } else if (res.getResult().equals("1")) {
                    //成功

                    SQDMsgCountData pastdata = SharedPrefernecesUtil.getMsgCountData(context);
                    SQDMsgCountData newdata = res.getData();
                    if (pastdata == null) {

                        newdata.setBulletincount("0");
                        newdata.setMsgcentercount("0");
                        newdata.setBulletincountIsRead("true");
                        newdata.setMsgcentercountIsRead("true");

                        newdata.setRecenttime("" + new Date().getTime() / 1000);
                        newdata.setRecenttime_aboutme("" + new Date().getTime() / 1000);
                    } else {

                        if (newdata.getBulletincount() != null && !newdata.getBulletincount().equals("") &&
                                Integer.parseInt(newdata.getBulletincount()) > 0) {
                            newdata.setBulletincountIsRead("false");
                        } else {
                            newdata.setBulletincountIsRead("true");
                        }


                        if (newdata.getMsgcentercount() != null && !newdata.getMsgcentercount().equals("") &&
                                Integer.parseInt(newdata.getMsgcentercount()) > 0) {
                            newdata.setMsgcentercountIsRead("false");
                        } else {
                            newdata.setMsgcentercountIsRead("true");
                        }
                        if ("true".equals(newdata.getBulletincountIsRead()) && "true".equals(newdata.getMsgcentercountIsRead())) {
                            newdata.setRecenttime(new Date().getTime() / 1000 + "");
                            newdata.setRecenttime_aboutme(new Date().getTime() / 1000 + "");

                        } else {
                            //本地的保持不变纪录的时间
                            newdata.setRecenttime(pastdata.getRecenttime());
                            newdata.setRecenttime_aboutme(pastdata.getRecenttime_aboutme());
                        }

                    }

                    SharedPrefernecesUtil.saveMsgCountData(context, newdata);

                    myInterface.onsuccess(res.getData());

                } else {
                    myInterface.onfault(res.getErrcode(), "未知错误");
                }


                super.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                myInterface.onfault("", "请求失败");
                super.onFailure(t, errorNo, strMsg);
            }
        });


    }

    public interface MyInterface {
        void onsuccess(SQDMsgCountData res);

        void onfault(String errorCode, String errorMsg);

    }
}
