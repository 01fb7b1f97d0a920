/*
 * Exposes methods to JavaScript in a WebView. They read the login token, fetch the user's score
 * into a TextView, set a title TextView, hide a WebView, pick a contact, open the comment list or
 * register screen, and report which map apps are installed. Views and news identifiers are held in
 * fields that must be filled, through a constructor or the setters, before the page calls the
 * method that uses them. Bridge calls arrive off the UI thread, so view changes are deferred to
 * AsyncTask.onPostExecute, which runs on the UI thread.
 */
package com.selravel.smartqingdao.Interface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.SQDCommentListActivity;
import com.selravel.smartqingdao.SQDRegisterActivity;
import com.selravel.smartqingdao.SQDWebViewNewsStyleActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类用于提供给H5交互接口
 * 现有
 *      获取url参数 获取页面唯一标识
 *      获取用户token
 *      唤起评论列表
 *      获取手机自身状态码
 */
public class WebBaseInterfaceforJS {


    /**
     * 页面内前一个webview，当前页面是新打开的页面时使用
     */
    private WebView self;

    public WebView getSelf() {
        return self;
    }

    public void setSelf(WebView self) {
        this.self = self;
    }

    /**
     * Request code for the contact picker started by openaddressbook; the hosting Activity
     * receives the pick in onActivityResult under this code.
     */
    public static final int PICK_CONTACT = 1001;

    /**
     * 新闻评论相关参数 新闻URI 新闻数据库中的唯一标识
     */
    private String newsURLString;
    /**
     * Passed with newsURLString to the comment list screen by getNewsCommentList.
     */
    private String newsID;

    /**
     * Optional panel that setViewTxt shows or hides depending on the title text.
     */
    private RelativeLayout relpanel;

    public RelativeLayout getRelpanel() {
        return relpanel;
    }

    public void setRelpanel(RelativeLayout relpanel) {
        this.relpanel = relpanel;
    }

    private TextView txtView;

    /**
     * Target label for uptintegral's score; it must be set before the page calls that method.
     */
    private TextView integralview;

    public TextView getIntegralview() {
        return integralview;
    }

    public void setIntegralview(TextView integralview) {
        this.integralview = integralview;
    }


    public String getNewsURLString() {
        return newsURLString;
    }

    public void setNewsURLString(String newsURLString) {
        this.newsURLString = newsURLString;
    }

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public TextView getTxtView() {
        return txtView;
    }

    public void setTxtView(TextView txtView) {
        this.txtView = txtView;
    }

    private Context context;

    /**
     * Each constructor fills a different subset of fields; the rest stay null until set through
     * the setters.
     */
    public WebBaseInterfaceforJS(Context context) {
        this.context = context;
    }

    public WebBaseInterfaceforJS(Context context, WebView self) {
        this.context = context;
        this.self = self;
    }

    public WebBaseInterfaceforJS(Context context, String _url, String _id) {
        this.context = context;
        this.newsURLString = _url;
        this.newsID = _id;
    }

    public WebBaseInterfaceforJS(Context context,TextView txtView) {
        this.context = context;
        this.txtView=txtView;
    }



    /**
     * H5页面获取用户当前积分
     */
    @JavascriptInterface
    public void uptintegral(){

        Log.v("SHANG", "uptintegral ");

        FinalHttp finalHttp = new FinalHttp();
        SQDApplication application = (SQDApplication) context.getApplicationContext();
        // With no logged-in user the call returns silently and no request is made.
        if (application.getSQDLoginOneModel() == null) return;
        // The URL is the interface constant with "token=" and the current token appended.
        finalHttp.get(SQDInterFaceConstant.SQDIssignInterface + "token=" + application.getSQDLoginOneModel().getToken(), new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                Log.v("SHANG", "uptintegral 1");

                JSONObject json = null;
                try {
                    // If the body is not valid JSON, json stays null and the exception from the
                    // next block is caught and ignored, leaving the label unchanged.
                    json = new JSONObject(s);
                } catch (JSONException e1) {
                    Log.v("SHANG", "uptintegral 2");
                    e1.printStackTrace();
                }

                try {
                    Log.v("SHANG", "uptintegral 3");
                    integralview.setText("当前积分:" + json.optString("score"));
                    Log.v("SHANG", "uptintegral 4");
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.v("SHANG", "uptintegral 5");

            }

        });

    }


    /**
     * H5页面设置textview
     * @param txt
     */
    @JavascriptInterface
    public void setViewTxt(final String txt){

        // Null or empty text is ignored, so the title never gets blanked from the page.
        if(txt!=null && !"".equals(txt)) {

            Log.v("SHANG","SETTEXT SUCESS "+txt);

            // The background step is empty; the AsyncTask exists only so that onPostExecute runs
            // the view updates on the UI thread.
            new AsyncTask<String, Void, String>(){

                @Override
                protected String doInBackground(String... params) {
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {

                    txtView.setText(txt);

                    // Only these two exact titles change the panel's visibility; any other text
                    // leaves it as it was.
                    if(relpanel!=null){
                        if("商品详情".equals(txt)){
                            relpanel.setVisibility(View.GONE);
                        }else if("积分商城".equals(txt)){
                            relpanel.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }.execute();

        }
    }

    /**
     * H5页面获取通讯录
     */
    @JavascriptInterface
    public void openaddressbook(){

        Log.v("SHANG","openaddressbook");

        // The cast below requires the context to be an Activity, because only an Activity can
        // receive the picked contact as a result.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        ((Activity) context).startActivityForResult(intent,PICK_CONTACT);

    }

    /**
     * H5页面获取评论列表
     */
    @JavascriptInterface
    public void getNewsCommentList() {
        // Requires the context to be a SQDWebViewNewsStyleActivity; it passes the stored news URL
        // and ID plus the current static share title as the list heading.
        SQDActivityJumpLogical.startActivityIntent(((SQDWebViewNewsStyleActivity) context),
                SQDCommentListActivity.class, newsURLString, newsID, SQDConstant.ShareTitleString);
    }

    /**
     * H5页面获取用户Token
     * @return 当前用户ＴＯＫＥＮ
     */
    @JavascriptInterface
    public String getToken() {

        SQDApplication application = (SQDApplication) context.getApplicationContext();
        // Returns an empty string instead of null when nobody is logged in, so the page always
        // receives a string.
        return application.getSQDLoginOneModel() == null ? "" : application.getSQDLoginOneModel().getToken();
    }

    /**
     * H5页面关闭窗口
     */
    @JavascriptInterface
    public void closeWin(String txt) {

        // Only the argument "self" with a non-null self WebView has an effect; any other value is
        // ignored.
        if("self".equals(txt) && self!=null){
            //在主线程上隐藏视图
            new AsyncTask<String, Void, String>(){

                @Override
                protected String doInBackground(String... params) {
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    self.setVisibility(View.GONE);
                }
            }.execute();

            Log.v("SHANG", "self.setVisibility(View.GONE);");
        }

    }

    /**
     * H5页面获取手机安装地图类型
     * @return com.autonavi.minimap            高德
     *         com.baidu.BaiduMap              百度
     *         com.google.android.apps.maps    谷歌
     *         com.tencent.map                 腾讯
     */
    @JavascriptInterface
    public String getMap() {

        // Builds a four-character flag string in the order given above. The first position is
        // fixed at "0", and each later one is "1" if that package is installed, for example "0010"
        // when only com.baidu.BaiduMap is present.
        String maplist = "";
        maplist += "0";//google Map
        if (CommonUtils.isAppInstalled(context, "com.autonavi.minimap"))
            maplist += "1";
        else maplist += "0";
        if (CommonUtils.isAppInstalled(context, "com.baidu.BaiduMap"))
            maplist += "1";
        else maplist += "0";
        if (CommonUtils.isAppInstalled(context, "com.tencent.map"))
            maplist += "1";
        else maplist += "0";

        return maplist;

    }

    /**
     * H5页面要求APP打开窗口
     * @param wintype
     *    注册      zhuce
     */
    @JavascriptInterface
    public void openWin(String wintype){


        // Only "zhuce" is handled: it starts the register screen and, if a self WebView is set,
        // hides it on the UI thread.
        if("zhuce".equals(wintype)){
            Intent intent = new Intent(context, SQDRegisterActivity.class);
            context.startActivity(intent);
            if(self!=null){
                new AsyncTask<String, Void, String>(){

                    @Override
                    protected String doInBackground(String... params) {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        self.setVisibility(View.GONE);
                    }
                }.execute();

                Log.v("SHANG", "self.setVisibility(View.GONE);");

            }
        }


    }

}
