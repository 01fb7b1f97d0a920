/*
 * Exposes native app actions to page scripts running in a WebView: each @JavascriptInterface
 * method is callable from JavaScript and turns a string argument into an Intent, a view change, a
 * shared-state update or a returned value. Bridge calls arrive off the main thread, so the methods
 * that hide a view, navigate history or finish an Activity do that work inside an AsyncTask whose
 * empty background step lets onPostExecute run on the main thread. The Context passed to a
 * constructor is used throughout and is cast to Activity wherever results, finishing or sharing
 * are needed. Image viewing relies on an application-wide URL list that pages fill with
 * clearWebImage and addWebImage before calling openImage with one URL, while setShareArgs stores
 * share text in static fields.
 */
package com.melnedor.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.melnedor.activity.PQDLiveActivity;
import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDNewsSpecialListActivity;
import com.melnedor.activity.PQDPicNewsDetialActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.PQDTBSProgressBarWebActivity;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.callback.EPaperCallBack;
import com.melnedor.activity.model.PQDShareModel;
import com.melnedor.activity.views.PQDTBSCommonWebView;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class WebBaseInterfaceforJS{

    /**
     * Request code for the contact picker started by openaddressbook; the hosting Activity
     * receives the picked contact in onActivityResult under this value, so the two must match.
     */
    public final static  int PICK_CONTACT = 1001 ;
    private static final String TAG = "WebBaseInterfaceforJS";
    /**
     * Used to start activities and to reach the MyApplication instance; several methods cast it to
     * Activity, so those throw ClassCastException unless an Activity was passed.
     */
    private Context context;
    private String newsURLString;
    private String newsID;
    private String Url="";
    private RelativeLayout relpanel;
    public RelativeLayout getRelpanel() {
        return relpanel;
    }

    public void setRelpanel(RelativeLayout relpanel) {
        this.relpanel = relpanel;
    }


    /**
     * History target for the no-argument closeWin; it is null unless the constructor taking it was
     * used, and while null that closeWin finishes the Activity instead of going back.
     */
    PQDTBSCommonWebView pqdtbsCommonWebView = null;

    /**
     * Each constructor sets the context plus at most one view or news field; the rest keep their
     * defaults, so choose the one matching the methods the page will call.
     */
    public WebBaseInterfaceforJS(Context c) {
        context = c;
    }

    public WebBaseInterfaceforJS(Context c,PQDTBSCommonWebView web) {
        context = c;
        pqdtbsCommonWebView = web;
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

    /**
     * WebView that closeWin("self") hides and goBack navigates; set by the WebView constructor or
     * by setSelf.
     */
    private WebView self;
    private TextView txtView;

    public WebBaseInterfaceforJS(Context c, WebView web) {
        context = c;
        self = web;
    }
    public WebBaseInterfaceforJS(Context c, TextView textview) {
        context = c;
        txtView = textview;
    }

    public WebView getSelf() {
        return self;
    }

    public void setSelf(WebView self) {
        this.self = self;
    }

    public TextView getTxtView() {
        return txtView;
    }

    public void setTxtView(TextView txtView) {
        this.txtView = txtView;
    }


    public WebBaseInterfaceforJS(Context c, String url, String id) {
        context = c;
        newsURLString = url;
        newsID = id;
    }

    @JavascriptInterface
    public void showSource(String html) {
    }

    @JavascriptInterface
    public void getNotice(String title) {
    }

    @JavascriptInterface
    public void openaddressbook(){
        // ACTION_PICK on the contacts URI shows a contact chooser; starting it for a result
        // requires context to be an Activity, otherwise the cast throws ClassCastException.
        Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
        ((Activity)context).startActivityForResult(intent , PICK_CONTACT);
    }


    @JavascriptInterface
    public void openBoardDetial(final String id){
        // The background step does nothing; the task exists so that onPostExecute starts the
        // Activity on the main thread rather than on the bridge thread.
        new AsyncTask<String, Void, String>(){
            @Override
            protected String doInBackground(String... params) {
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    Intent intent = new Intent(context, PQDReadingListDetailActivity.class);
                    // The board id arrives as a string and is converted with CommonUtils.getInt
                    // before being passed under the dataBoardid extra.
                    intent.putExtra("dataBoardid", CommonUtils.getInt(id));
                    ((Activity)context).startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @JavascriptInterface
    public void openNewsCommentWin(final String id){
        new AsyncTask<String, Void, String>(){
            @Override
            protected String doInBackground(String... params) {
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    boolean isNewsDetail = context instanceof PQDNewsDetialActivity;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    @JavascriptInterface
    public void doShare(final String type){

        Log.v("SHANG","doShare");

        new AsyncTask<String, Void, String>(){
            @Override
            protected String doInBackground(String... params) {
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // Matching is exact and case-sensitive; any other type value falls through and
                    // nothing is shared, and a null type throws inside the try and is only
                    // printed.
                    if(type.equals("WEIXIN_CIRCLE"))
                    {
                        ShareLogic.share((Activity)context,SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    else if(type.equals("WEIXIN"))
                    {
                        ShareLogic.share((Activity)context,SHARE_MEDIA.WEIXIN);
                    }
                    else if (type.equals("QQ"))
                    {
                        ShareLogic.share((Activity)context,SHARE_MEDIA.QQ);
                    }
                    else if (type.equals("SINA"))
                    {
                        ShareLogic.share((Activity)context,SHARE_MEDIA.SINA);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.execute();
    }
    @JavascriptInterface
    public void clearWebImage(){
        // The URL list lives on the application object, so it persists across pages and activities
        // until cleared; clearWebImage, addWebImage and openImage(String) all share it.
        MyApplication pqdApplication=(MyApplication)context.getApplicationContext();
        pqdApplication.getWebViewImageUrlList().clear();
    }
    @JavascriptInterface
    public void addWebImage(String url){
        MyApplication pqdApplication=(MyApplication)context.getApplicationContext();
        // Appends without checking for duplicates, so adding the same URL twice makes it appear
        // twice in the list.
        pqdApplication.getWebViewImageUrlList().add(url);
    }
    @JavascriptInterface
    public void openImage(String img) {
        String imagePosition="";
        MyApplication pqdApplication=(MyApplication)context.getApplicationContext();
        // Scans the whole list and keeps the last match, so for the list [a, b, a] and img a the
        // position is "2"; with no match the position stays empty and nothing opens.
        for(int i=0;i<pqdApplication.getWebViewImageUrlList().size();i++){
            if(img.equals(pqdApplication.getWebViewImageUrlList().get(i))){
                imagePosition=String.valueOf(i);
            }
        }
        if(imagePosition!=null&&!"".equals(imagePosition))
            AcJump.openPicDetialActivity(context, imagePosition);
    }
    @JavascriptInterface
    public void openImage(String img,String images) {
        String imagePosition="";
        // The page passes all URLs as one comma-separated string; for example, img "b" with images
        // "a,b,c" gives position "1" and the list [a, b, c].
        String[] imgs = images.split(",");
        List<String> imageUrls=new ArrayList<String>();
        for(int i=0;i<imgs.length;i++){
            if(img.equals(imgs[i])){
                imagePosition=String.valueOf(i);
            }
            if(!StringUtils.isBlank(imgs[i]))
                imageUrls.add(imgs[i]);
        }
        // Replaces the application-wide list instead of appending to it, so this variant does not
        // need a prior clearWebImage.
        MyApplication.getInstance().setWebViewImageUrlList(imageUrls);
        if(imagePosition!=null&&!"".equals(imagePosition))
            AcJump.openPicDetialActivity(context, imagePosition);
    }

    @JavascriptInterface
    public String getToken(){
        // Returns an empty string, never null, when there is no user info or the user has no
        // token, so scripts can test for emptiness.
        String token="";
        MyApplication myApplication=(MyApplication)context.getApplicationContext();
        if(myApplication.getUserinfo()!=null&&myApplication.getUserinfo().getUser_token()!=null)
            token=myApplication.getUserinfo().getUser_token();
        return token;
    }

    @JavascriptInterface
    public void closeWin(String activityName) {

        // Only the literal "self" is acted on, and only when a WebView was supplied; any other
        // name returns at once.
        if(!"self".equals(activityName) || self == null)
            return;
        new AsyncTask<String, Void, String>(){
            @Override
            protected String doInBackground(String... params) {
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // Hiding runs in onPostExecute because view changes must happen on the main
                // thread.
                self.setVisibility(View.GONE);
            }
        }.execute();
    }

    //是否安装了高德、百度和腾讯地图，首位固定为0
    @JavascriptInterface
    public String getMap() {
        String str="";

        // Flags follow the order of the three checks below, so with only the second package
        // installed the result is "0010".
        str = String.valueOf(0);
        if (CommonUtils.isAppInstalled(context, "com.autonavi.minimap")) {
            str+=String.valueOf(1);
        }else{
            str+=String.valueOf(0);
        }

        if (CommonUtils.isAppInstalled(context, "com.baidu.BaiduMap")) {
            str+=String.valueOf(1);
        }else{
            str+=String.valueOf(0);
        }
        if (CommonUtils.isAppInstalled(context, "com.tencent.map")) {
            str+=String.valueOf(1);
        }else{
            str+=String.valueOf(0);
        }

        return str;

    }

    @JavascriptInterface
    public void openBDMap(String str){

        // The string is parsed as a URI and the Intent is pinned to one package, so startActivity
        // throws ActivityNotFoundException when that app is absent; getMap can be checked first.
        Intent i1 = new Intent(Intent.ACTION_VIEW,Uri.parse(str));
        //start Baidu Map APK
        i1.setPackage("com.baidu.BaiduMap");
        context.startActivity(i1);

    }

    @JavascriptInterface
    public void callNumber(String number){
        // ACTION_DIAL only opens the dialer with the number filled in; the Intent is started only
        // when checkSelfPermission returns 0, which is PERMISSION_GRANTED, and otherwise the call
        // does nothing.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        if (ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") == 0) {
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void openGDMap(String str){

        // Works like openBDMap but targets the other map package; the URI must be in a form that
        // app accepts.
        Intent i1 = new Intent(Intent.ACTION_VIEW,Uri.parse(str));
        //start GaoDe Map APK
        i1.setPackage("com.autonavi.minimap");
        context.startActivity(i1);

    }

    @JavascriptInterface
    public void setShareArgs(String type) {
        try {

            // The argument is JSON for PQDShareModel; a parse failure or a null result lands in
            // the empty catch and leaves the stored share values unchanged.
            PQDShareModel mData = GsonEx.fromJson(type, PQDShareModel.class);

            // Each field overwrites its static Values counterpart only when non-empty, so omitted
            // fields keep whatever an earlier page set.
            if (mData.getTitle() != null && !"".equals(mData.getTitle())) {
                Values.ShareTitleString = mData.getTitle();
            }

            if (mData.getImage() != null && !"".equals(mData.getImage())) {
                Values.ShareImageUrl = mData.getImage();
            }

            if (mData.getDescription() != null && !"".equals(mData.getDescription())) {
                Values.ShareContent = mData.getDescription();
            }

            if (mData.getUrl() != null && !"".equals(mData.getUrl())) {
                Values.ShareLinkUrl = mData.getUrl();
            }
        } catch (Exception e) {
        }
    }

    // url 格式为 "类型|zsqd|参数"
    @JavascriptInterface
    public boolean openNewsDetial(String url) {

        Logger.d("uri:" + url);
        // Splits on the literal separator, with the bars escaped because split takes a regex;
        // "picture|zsqd|42" opens picture detail with NEWS_ID 42, while "video|zsqd|" yields one
        // part once trailing empties are dropped and so does nothing.
        String[] params = url.split("\\|zsqd\\|");
        if (params.length == 2) {
            if ("webview".equals(params[0])) {
                AcJump.openPQDProgressBarWebActivity(context, params[1], "掌上青岛", false, null, null, null, null, "webbasejs");
            } else if ("picture".equals(params[0])) {
                Intent intent = new Intent();
                intent.putExtra("NEWS_ID", CommonUtils.getInt(params[1]));
                intent.putExtra("FROM_ACTIVITY", "webbasejs");
                // NEW_TASK lets startActivity work when context is not an Activity, such as an
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PQDPicNewsDetialActivity.class);
                context.startActivity(intent);
            } else if ("live".equals(params[0])) {
                Intent intent = new Intent();
                intent.putExtra("LIVE_ID", CommonUtils.getInt(params[1]));
                intent.putExtra("FROM_ACTIVITY", "webbasejs");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PQDLiveActivity.class);
                context.startActivity(intent);
            } else if ("special".equals(params[0])) {
                Intent intent = new Intent();
                intent.putExtra("SPECIAL_ID", CommonUtils.getInt(params[1]));
                intent.putExtra("FROM_ACTIVITY", "webbasejs");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PQDNewsSpecialListActivity.class);
                context.startActivity(intent);
            } else if ("video".equals(params[0])) {
                AcJump.openVideoNewsActivity(context, CommonUtils.getInt(params[1]), "webbasejs");
            }
        }
        // Returns true whether or not a type matched, so the result does not tell the page whether
        // anything opened.
        return true;

    }

    @JavascriptInterface
    public void shareEPaper(final String para) {

        Log.v(TAG, "para:" + para.toString());

        // Only hosts implementing EPaperCallBack show the panel and others ignore the call; the
        // panel is shown through runOnUiThread because bridge calls arrive off the main thread.
        if (context instanceof EPaperCallBack) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((EPaperCallBack) context).showSharePanel(para);
                }
            });
        }

    }

    @JavascriptInterface
    public void openWin(String str) {
        Logger.d("openwin:" + str);
        // Opens the URL in PQDTBSProgressBarWebActivity with a fixed title, sharing off and
        // FROM_ACTIVITY "fromwebjs"; unlike openWebView it adds NEW_TASK, so it also works from a
        // non-Activity context.
        Intent intent = new Intent();
        intent.setClass(context, PQDTBSProgressBarWebActivity.class);
        intent.putExtra("URL", str);
        intent.putExtra("TITLE", "掌上青岛");
        intent.putExtra("FROM_ACTIVITY", "fromwebjs");
        intent.putExtra("CANSHARE",false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void openWebView(String str) {
        Log.v("SHANG", "openwebview:url:" + str);
        Intent intent = new Intent();
        // Targets PQDProgressBarWebActivity with no FROM_ACTIVITY extra and no NEW_TASK flag, so
        // context needs to be an Activity here.
        intent.setClass(context, PQDProgressBarWebActivity.class);
        intent.putExtra("URL", str);
        intent.putExtra("TITLE", "掌上青岛");
        intent.putExtra("CANSHARE",false);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void closeWin() {
        Logger.d("JS  CLOSEWIN");

        new AsyncTask<String, Void, String>(){
            @Override
            protected String doInBackground(String... params) {
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // Steps back in the common web view's history when it has one; otherwise,
                    // including when no such view was given, the hosting Activity finishes.
                    if(pqdtbsCommonWebView!=null&&pqdtbsCommonWebView.canGoBack()){
                        pqdtbsCommonWebView.goBack();
                    }else{
                        ((Activity)context).finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.execute();

    }


    @JavascriptInterface
    public  void goBack(){
        Logger.d("JS  GOBACK");
        new AsyncTask<String, Void, String>(){
            @Override
            protected String doInBackground(String... params) {
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // Uses the plain WebView field, not the common web view; if none was set, the
                    // resulting NullPointerException is caught and printed.
                    self.goBack();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.execute();
    }

}
