/*
 * Lets a WebView page start a share: JavaScript calls ShareByAgrs with a JSON string, and its
 * imgUrl, link, title and desc values are copied into static SQDConstant fields. When both the
 * stored title and description are non-empty, a SQDUmengShareLogical is built on the held context
 * and given a rule string. Because those fields are static shared state, any other code that reads
 * them sees the values from the latest page.
 */
package com.selravel.smartqingdao.Interface;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDUmengShareLogical;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类用于提供给JS交互
 * 现有调用分享的函数
 */
public class ShareInterfaceForJS {

    private Context context;

    public ShareInterfaceForJS(Context context){
        this.context=context;
    }

    /**
     * 分享的方法
     * @param agrs  传入的参数
     *             desc  分享描述
     *             link  分享链接
     *             title  分享标题
     *             imgUrl 分享图片
     */
    @JavascriptInterface
    public void ShareByAgrs(String agrs) {

        Log.v("SHANG","ShareByAgrs:" +agrs);

        JSONObject jobject = null;
        try {
            jobject = new JSONObject(agrs);
            // A key missing from the JSON leaves the matching static field at whatever an earlier
            // share set it to.
            if(jobject.optString("imgUrl", null)!=null){
                SQDConstant.ShareImageUrl=jobject.getString("imgUrl");
            }
            if(jobject.optString("link", null)!=null){
                SQDConstant.ShareLinkUrl=jobject.getString("link");
            }
            if(jobject.optString("title", null)!=null){
                SQDConstant.ShareTitleString =jobject.getString("title");
            }
            if(jobject.optString("desc", null)!=null){
                SQDConstant.ShareContent=jobject.getString("desc");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON ends the call before any share is started.
            return;
        }

        // This check reads the static fields, so a title or desc left over from a previous call
        // can satisfy it.
        if(!"".equals(SQDConstant.ShareTitleString) && !"".equals(SQDConstant.ShareContent)){
            SQDUmengShareLogical umengShareLogical=new SQDUmengShareLogical(context);
            umengShareLogical.setRule("19");
        }
    }
}
