/*
 * Wraps each backend endpoint the app calls in a static method that builds a GET or POST request
 * through OkHttpUtils and reports the outcome to a MyCallBack. Requests that carry headers get
 * them from getHeaderMap. That method calls getHeader to refresh the shared cached Header with the
 * cached user's id and token, recomputes its signature through getSign, and copies every field
 * into a fresh map. Response handlers parse the body with GsonEx into a model class and, in most
 * methods, call onResponse only when status_code is 200, sending every other outcome to onError.
 * uptHeader changes the user, token and location fields of the same shared Header between
 * requests, and a few helpers load images or download files without these headers.
 */
package com.melnedor.activity.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.melnedor.activity.constant.RestApi;
import com.melnedor.activity.model.Header;
import com.melnedor.activity.model.MoReadingListRoot;
import com.melnedor.activity.model.MoReadingSqareRoot;
import com.melnedor.activity.model.MoStartUpRoot;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.model.MoVideoNewsRoot;
import com.melnedor.activity.model.PQDAboutRoot;
import com.melnedor.activity.model.PQDBoardlistRootModel;
import com.melnedor.activity.model.PQDCommentLikeDataRoot;
import com.melnedor.activity.model.PQDCommentListDataRoot;
import com.melnedor.activity.model.PQDFavoriteDataRoot;
import com.melnedor.activity.model.PQDLiveDataRoot;
import com.melnedor.activity.model.PQDLoginRoot;
import com.melnedor.activity.model.PQDMyCollectionRoot;
import com.melnedor.activity.model.PQDNewSpecialRoot;
import com.melnedor.activity.model.PQDNewSurroundRoot;
import com.melnedor.activity.model.PQDNewsDetialInfoRoot;
import com.melnedor.activity.model.PQDNewsRoot;
import com.melnedor.activity.model.PQDPicContentDataRoot;
import com.melnedor.activity.model.PQDReadingArticleBodyRootModel;
import com.melnedor.activity.model.PQDReadingFavouriteRootModel;
import com.melnedor.activity.model.PQDReadingPersonRootModel;
import com.melnedor.activity.model.PQDRecommendArticleRootModel;
import com.melnedor.activity.model.PQDRegisterRoot;
import com.melnedor.activity.model.PQDSampleRoot;
import com.melnedor.activity.model.PQDServiceDataRoot;
import com.melnedor.activity.model.PQDSurroundDetialInfoRootModel;
import com.melnedor.activity.model.PQDUserRoot;
import com.melnedor.activity.model.PointLogRoot;
import com.melnedor.activity.model.PointNow;
import com.melnedor.activity.model.ResultBean;
import com.melnedor.activity.model.SignRootBean;
import com.melnedor.activity.model.TaskBean;
import com.melnedor.activity.model.VersionInfoRoot;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.MD5;
import com.melnedor.activity.utils.Values;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.blurry.Blurry;

import okhttp3.Call;

/**
 * All members are static, so the class is used without instances and every caller shares the
 * single cached Header in _header. Each request method returns as soon as the request is queued.
 * The library later invokes the anonymous callback, which in turn calls the MyCallBack the caller
 * passed in.
 */
public class OK {

    /**
     * Tag for the android.util.Log calls in this class; the version-info and picture-set handlers
     * use it to print raw bodies.
     */
    private static final String TAG = "OK";

    /**
     * Fixed app name written into the header whenever getHeader initialises the device fields. It
     * is also one of the signed fields, so changing it changes every sign value the server
     * receives.
     */
    private static final String _APP_NAME = "PowerQD";
    /**
     * Platform value written next to _APP_NAME during initialisation; like the app name it enters
     * the signature string built in getSign.
     */
    private static final String _PLATFORM = "Android";
    /**
     * Shared header state, null until the first getHeader or uptHeader call. getHeader fills the
     * device fields only while this is null or has no app name, so those fields are computed once
     * per process. The user id, token and sign are rewritten on every getHeader call.
     */
    private static Header _header = null;


    /**
     * 获取周边详情
     * @param context
     * @param type
     * @param pageidx
     * @param pagesize
     */

    public static void getSurroundDetailsList(Context context,String type,String pageidx,String pagesize,final MyCallBack myCallBack){
        // The type is appended directly to the base address, so it must already be in the form the
        // path expects; no separator or encoding is added here. Page index and page size travel as
        // query parameters rather than path segments.
        String url = RestApi.PQDSurroundDetailsInterface + type;
        // Same shape as most methods below: a GET with the signed header map, parameters appended
        // to the query, and an asynchronous StringCallback that receives the raw response body as
        // text.
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", pageidx)
                .addParams("pagesize", pagesize)
                .build()
                .execute(new StringCallback() {
                    // Transport failures arrive here, such as no connection, a timeout, or a
                    // response the library treats as an error. The caller's onError receives the
                    // library's request id in the code slot and an empty message; the exception
                    // itself is not passed on.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Three outcomes follow. A parse exception reports code -1, and so does a
                        // null model. A parsed model reaches onResponse only when its status_code
                        // is 200; any other value is forwarded with the model's own status_code
                        // and message. The early return stops the null and status checks from
                        // running after a parse failure.
                        PQDNewSurroundRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDNewSurroundRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取阅读详情
     * @param context
     * @param id
     * @param page_index
     * @param page_size
     * @param myCallBack
     */
    public static void getReadingDetialsList(Context context,String id,String page_index,String page_size,final MyCallBack myCallBack){
        // The {boardid} marker in the template is swapped for the id with String.replace, which
        // changes every occurrence. A template without the marker would be used unchanged, and a
        // null id would throw here before any request is made.
        String url = RestApi.PQDReadingDetailsInterface.replace("{boardid}",id);

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", page_index)
                .addParams("pagesize", page_size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PQDReadingPersonRootModel root=null;

                        try {
                            root = GsonEx.fromJson(response, PQDReadingPersonRootModel.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }


                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }

                    }
                });
    }
    /**
     * 获取直播详情
     * @param context
     * @param id
     * @param timestamp
     * @param myCallBack
     */

    public static void getLiveList(Context context,String id,String timestamp,final MyCallBack myCallBack){
        // The content id fills {contentid} in the path, while the timestamp goes as a query
        // parameter. Calls with different timestamps therefore share one path and differ only in
        // the query string.
        String url = RestApi.PQDLiveInfoInterface.replace("{contentid}",id);
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("timestamp",timestamp)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDLiveDataRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDLiveDataRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取版本信息
     * @param context
     * @param myCallBack
     */
    public static void getVersionInfo(Context context, final MyCallBack myCallBack) {
        // Takes nothing beyond the context; the address is fixed in RestApi.VersionInfo and the
        // only request data is the signed header map.
        OkHttpUtils.get()
                .url(RestApi.VersionInfo)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The raw body is logged verbosely before parsing, so a malformed reply is
                        // still visible in the log even though the callback only receives code -1.
                        Log.v(TAG,"OK VERSION INFO: " + response);

                        VersionInfoRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, VersionInfoRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取新闻相关专题
     * @param context
     * @param id
     * @param myCallBack
     */
    public static void getNewsSpecialList(Context context,String id,final MyCallBack myCallBack){
        // The id is concatenated onto the base address in the same way as getSurroundDetailsList's
        // type, and no query parameters are added.
        String url = RestApi.PQDNewSpecialInterface + id;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDNewSpecialRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDNewSpecialRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 用户名+密码登录
     * @param context
     * @param username
     * @param password
     * @param myCallBack
     */

    public static void postLogin(Context context, String username, String password, final MyCallBack myCallBack) {

        // Login is a form POST that sends only the username and the password field, plus the
        // signed headers.
        String url = RestApi.PQDLoginInterface;

        try{
            // The password is replaced by MD5.getMD5Password's result before it is added to the
            // form, so the form field carries that method's output rather than the typed text.
            password = MD5.getMD5Password(password);
        }catch (Exception e){
        }

        OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("username", username)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PQDLoginRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDLoginRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 三方登陆
     * @param context
     * @param openid
     * @param login_type
     * @param nickname
     * @param photo
     */
    public static void postThirdLogin(Context context,String openid,String login_type, String nickname,String photo, final MyCallBack myCallBack){
        // Sends the external account's openid, login type, nickname and photo as form fields. The
        // reply is read into PQDLoginRoot, the same model as postLogin, so both login paths hand
        // callers the same type on success.
        String url = RestApi.PQDThirdLoginInterface;
        OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("openid", openid)
                .addParams("login_type", login_type)
                .addParams("nickname",nickname)
                .addParams("photo",photo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PQDLoginRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDLoginRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Loads a bitmap with a plain GET that carries no signed headers and sets it on the view when
     * it arrives. On error nothing is done, so the view keeps whatever it showed before.
     */
    public static void displayImg(final ImageView view, String url) {
        OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Bitmap response, int id) {
                view.setImageBitmap(response);
            }
        });
    }

    /**
     * On success the bitmap is set first, and then Blurry captures the view and draws a blurred
     * copy (radius 2, sampling 30) back into that same view, animated over BlurTime. On failure,
     * if other is non-null, a blurred capture of other is drawn into view instead, so the slot
     * still shows something. With other null, a failure leaves the view unchanged.
     */
    public static void displayImg(final ImageView view, String url, final int BlurTime, Context context, final View other) {
        OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (other != null) {
                    Blurry.with(context)
                            .radius(2)
                            .sampling(30)
                            .async()
                            .animate(BlurTime)
                            .capture(other).into(view);
                }
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                view.setImageBitmap(response);

                Blurry.with(context)
                        .radius(2)
                        .sampling(30)
                        .async()
                        .animate(BlurTime)
                        .capture(view)
                        .into(view);
            }
        });
    }

    /**
     * 获取个人信息设置中的用户头像
     * @param context
     * @param myCallBack
     */

    public static void getUserPhoto(Context context,final MyCallBack myCallBack){
        // Reads the profile data behind the avatar into PQDUserRoot. The request has no parameters
        // of its own; only the header map carries the user id and token.
        String url = RestApi.PQDUserPhotoInterface;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PQDUserRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDUserRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 手机修改密码
     * @param context
     * @param username
     * @param password
     * @param sms
     * @param myCallBack
     */
    public static void postEditPassword(Context context, String username, String password,String sms,final MyCallBack myCallBack) {

        // Password change by phone: the username, the new password and the SMS code go as form
        // fields, and the reply is read into PQDSampleRoot, which the callback receives when the
        // status is 200.
        String url = RestApi.PQEditPasswordInterface;

        try{
            // The new password goes through the same MD5.getMD5Password call as in postLogin
            // before the form is built, so both endpoints receive the password in one form.
            password = MD5.getMD5Password(password);
        }catch (Exception e){
        }

        OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("username", username)
                .addParams("password", password)
                .addParams("sms",sms)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PQDSampleRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDSampleRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 注册
     * @param context
     * @param username
     * @param password
     * @param nickname
     * @param sms
     * @param myCallBack
     */
    public static void postRegister(Context context, String username, String password, String nickname,String sms,final MyCallBack myCallBack) {

        // Registration posts the username, password, nickname and SMS code, and reads the reply
        // into PQDRegisterRoot.
        String url = RestApi.PQDRegisterInterface;

        try{
            // Only NoSuchAlgorithmException is caught here, unlike the catch-all in postLogin. Any
            // unchecked exception from MD5.getMD5Password therefore propagates to the caller
            // before a request is made.
            password = MD5.getMD5Password(password);
        }catch (NoSuchAlgorithmException e1){
            e1.printStackTrace();
        }

        OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("username", username)
                .addParams("password", password)
                .addParams("nickname",nickname)
                .addParams("sms",sms)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PQDRegisterRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDRegisterRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 判断验证码是否正确
     * @param context
     * @param username
     * @param verifycode
     * @param myCallBack
     */
    public static void postVerifyCodeCheck(Context context, String username, String verifycode, final MyCallBack myCallBack) {

        // Checks an SMS verification code for a username with a form POST. Success means status
        // 200 in a PQDSampleRoot; a wrong code comes back through onError with the server's own
        // status and message.
        String url = RestApi.PQDVerifyCodeCheckInterface;

        OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("username", username)
                .addParams("verifycode", verifycode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PQDSampleRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDSampleRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 绑定推荐人,带用户头像上传
     * @param context
     * @param invitation_code
     * @param photo
     * @param myCallBack
     */
    public static void postInvitationcodeWithPhoto(Context context, String invitation_code,String photo,final MyCallBack myCallBack){
        // Binds an invitation code and can also carry a photo; once a file part is added, the
        // library sends the form as multipart.
        String url = RestApi.PQDindInvitationcodeInterface;
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("invitation_code", invitation_code);

        // A value containing "http" anywhere is treated as a remote address and sent as a plain
        // text field. Anything else is taken as a local path and uploaded as a file part with an
        // empty file name. photo must be non-null, since contains is called on it directly.
        if (photo.contains("http")) {
            builder.addParams("photo", photo);
        } else {
            builder.addFile("photo", "", new File(photo));
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myCallBack.onError(id, "");
            }

            @Override
            public void onResponse(String response, int id) {

                PQDRegisterRoot root = null;

                try {
                    root = GsonEx.fromJson(response, PQDRegisterRoot.class);
                } catch (Exception e) {
                    myCallBack.onError(-1, "");
                    return;
                }

                if (root == null) {
                    myCallBack.onError(-1, "");
                } else {
                    if (root.getStatus_code() == 200) {
                        myCallBack.onResponse(root);
                    } else {
                        myCallBack.onError(root.getStatus_code(), root.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 绑定推荐人，不带用户头像上传
     * @param context
     * @param invitation_code
     * @param myCallBack
     */

    public static void postInvitationcode(Context context, String invitation_code,final MyCallBack myCallBack){
        // Same endpoint as postInvitationcodeWithPhoto but without the photo. The reply is read as
        // PQDLoginRoot instead of PQDRegisterRoot, so the two methods hand callers different model
        // types for the same address.
        String url = RestApi.PQDindInvitationcodeInterface;
        OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("invitation_code",invitation_code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDLoginRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDLoginRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 退出登录
     * @param context
     * @param myCallBack
     */
    public static void exitLogin(Context context,final MyCallBack myCallBack){
        // Logout is a GET with no parameters; the header's user id and token are the only request
        // data. Nothing in this method clears CacheManager's user, so later headers keep the old
        // user until that cache changes.
        String url = RestApi.PQDExitLoginInterface;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDSampleRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDSampleRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if(root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root.getStatus_code(),root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取关于
     * @param context
     * @param myCallBack
     */

    public static void getAbout(Context context,final MyCallBack myCallBack){
        // Fetches the about-page data into PQDAboutRoot; the address is fixed and no parameters
        // are sent.
        String url = RestApi.PQDAboutInterface;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDAboutRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDAboutRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if(root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root.getStatus_code(),root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 删除收藏
     * @param context
     * @param favoriteid
     * @param myCallBack
     */
    public static void deleteMyCollection(Context context,String favoriteid,final MyCallBack myCallBack){
        // Deletes one favourite by its id through a form POST. The reply only has to parse as
        // PQDSampleRoot with status 200 to count as success.
        String url = RestApi.PQDDeteleMyCollectionInterface;
        OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("favoriteid",favoriteid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDSampleRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDSampleRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if(root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root.getStatus_code(),root.getMessage());
                            }
                        }
                    }
                });

    }
    /**
     * 我的收藏
     * @param context
     * @param idx
     * @param size
     * @param myCallBack
     */
    public static void getMyCollect(Context context, String idx, String size,final MyCallBack myCallBack){
        // Paged list of the user's favourites. idx and size are taken as strings and sent
        // unchanged as page and pagesize, unlike getSurroundHomePage, which takes ints.
        String url = RestApi.PQMyCollectInterface;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", idx)
                .addParams("pagesize", size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDMyCollectionRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDMyCollectionRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root.getStatus_code(),root.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * 更新个人资料
     * @param context
     * @param nickname 昵称
     * @param sex 性别
     * @param photo 头像图片文件路径，不为null时作为文件上传
     * @param myCallBack
     */
    public static void postMemberEdit(Context context, String nickname, String sex, String photo,final MyCallBack myCallBack){
        // Profile update with nickname and sex as text fields. The reply is read as PQDLoginRoot,
        // so callers receive the same model type as after a login.
        String url = RestApi.PQDMemberEditInterface;
        PostFormBuilder port = OkHttpUtils.post();
        port.url(url)
                .headers(getHeaderMap(context))
                .addParams("nickname", nickname)
                .addParams("sex", sex);
        if (photo != null && new File(photo) != null) {
            // When photo is given, it is uploaded as a file part whose file name is the path with
            // "s" in front; for example, the path a/b.jpg gives the name sa/b.jpg. A null photo
            // sends only the text fields.
            port.addFile("photo", "s" + photo, new File(photo));
        }

        port.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myCallBack.onError(id,"");
            }

            @Override
            public void onResponse(String response, int id) {

                PQDLoginRoot root = null;

                try {
                    root = GsonEx.fromJson(response, PQDLoginRoot.class);
                } catch (Exception e) {
                    myCallBack.onError(-1,"");
                    return;
                }

                if (root==null){
                    myCallBack.onError(-1,"");
                }else {
                    if (root.getStatus_code() == 200){
                        myCallBack.onResponse(root);
                    }else {
                        myCallBack.onError(root.getStatus_code(),root.getMessage());
                    }
                }

            }
        });

    }

    /**
     * 获取验证码
     * @param context
     * @param username
     * @param type
     * @param myCallBack
     */
    public static void postVerifyCode(Context context,String username,String type,final MyCallBack myCallBack){
        // Requests an SMS verification code for a username; type is passed through unchanged as a
        // form field.
        String url = RestApi.PQDVerifyCodeInterface;
        OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("username",username)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply is written through LogEx before parsing, so the server's
                        // answer is visible even when parsing fails.
                        LogEx.L("re:  "+response);
                        PQDSampleRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDSampleRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root.getStatus_code(),root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 填写手机号绑定
     * @param context
     * @param phone
     * @param sms
     * @param myCallBack
     */
    public static void postBindPhone(Context context,String phone,String sms, final MyCallBack myCallBack) {
        // Binds a phone number together with its SMS code; the reply is read into PQDSampleRoot
        // and succeeds only on status 200.
        String url = RestApi.PQDBindPhoneInterface;
        OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("phone", phone)
                .addParams("sms", sms)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDSampleRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDSampleRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }
                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root.getStatus_code(),root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 我要发表，  上传图片或介绍
     * @param context
     * @param catid
     * @param title
     * @param body
     * @param list
     * @param myCallBack
     */
    public static void postSurround(Context context,String catid,String title,String body,List<String> list ,final MyCallBack myCallBack){
        // Builds a multipart POST with category, title and body, then adds one file part per path
        // in list before executing.
        String url = RestApi.PQDSurroundPostInterface;
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("catid", catid)
                .addParams("title", title)
                .addParams("body",body);

        // Field names start at pic1 while file names start at picname0, so a two-path list yields
        // pic1 with picname0 and pic2 with picname1. An empty list sends no files, and a null list
        // throws here before any request is made.
        for (int i =0;i<list.size();i++){
            builder.addFile("pic"+(i+1),"picname"+i,new File(list.get(i)));
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myCallBack.onError(id,"");
            }

            @Override
            public void onResponse(String response, int id) {
                PQDSampleRoot root = null;

                try {
                    root = GsonEx.fromJson(response, PQDSampleRoot.class);
                } catch (Exception e) {
                    myCallBack.onError(-1,"");
                    return;
                }
                if (root == null){
                    myCallBack.onError(-1,"");
                }else {
                    if (root.getStatus_code() == 200){
                        myCallBack.onResponse(root);
                    }else {
                        myCallBack.onError(root.getStatus_code(),root.getMessage());
                    }
                }
            }
        });
    }

    /**
     * @param context
     * @param concact 联系方式
     * @param content 内容
     * @param list    图片
     * @param myCallBack
     */
    public static void postFeedback(Context context,String concact,String content,List<String> list ,final MyCallBack myCallBack){
        // Feedback form with contact and content fields; "concact" is used as the field name
        // exactly as spelled.
        String url = RestApi.PQDFeedbackPostInterface;
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("concact", concact)
                .addParams("content", content);

        // Images are numbered as in postSurround: field pic(i+1), file name picname(i), one part
        // per path in list order.
        for (int i =0;i<list.size();i++){
            builder.addFile("pic"+(i+1),"picname"+i,new File(list.get(i)));
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike most methods, the exception's message is forwarded, so the callback's
                // message may be null when the exception has none.
                myCallBack.onError(id,e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is read into ResultBean; success still requires status_code 200, and
                // other codes forward the server's message.
                ResultBean root = null;

                try {
                    root = GsonEx.fromJson(response, ResultBean.class);
                } catch (Exception e) {
                    myCallBack.onError(-1,"");
                    return;
                }
                if (root == null){
                    myCallBack.onError(-1,"");
                }else {
                    if (root .getStatus_code() == 200){
                        myCallBack.onResponse(root);
                    }else {
                        myCallBack.onError(root .getStatus_code(),root .getMessage());
                    }
                }
            }
        });
    }


    /**
     * Paged surround home list. idx and size are turned into strings with "" +, so 0 and 10 are
     * sent as "0" and "10".
     */
    public static void getSurroundHomePage(Context context, int idx, int size, final MyCallBack myCallBack) {
        String url = RestApi.PQDSurroundHomePageInterface;

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", "" + idx)
                .addParams("pagesize", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDNewSurroundRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDNewSurroundRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else{
                                myCallBack.onError(root.getStatus_code(),root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取阅读评论列表
     * @param context
     * @param id
     * @param pageindex
     * @param pagesize
     * @param myCallBack
     */
    public static void getReadingCommentList(Context context,String id,String pageindex,String pagesize,final MyCallBack myCallBack){
        // Paged comments for one reading article; it uses the same template as type 2 in
        // getCommentList, with the id filling {contentid}.
        String url = RestApi.PQDReadingCommentListInterface.replace("{contentid}",id);

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", pageindex)
                .addParams("pagesize",pagesize)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDCommentListDataRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDCommentListDataRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root .getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取评论列表
     *
     * @param context
     * @param type      1新闻评论；2阅读评论；3周边内容
     * @param id        contentid 文章id，或周边内容id
     * @param pageindex page 页面
     * @param pagesize  pagesize每页返回条数
     * @param myCallBack
     */
    public static void getCommentList(Context context, int type,String id, String pageindex, String pagesize, final MyCallBack myCallBack) {
        // Starts empty so that url is definitely assigned when type matches none of the branches
        // below.
        String url = "";
        // type picks the address: 1 for news, 2 for reading, 3 for surround, each with {contentid}
        // filled from id. For any other value url stays empty and the request is still built and
        // executed with it, so the outcome comes from the library rather than from a check here.
        if (type == 1) {
            url = RestApi.PQDNewsCommentListInterface.replace("{contentid}", id);
        } else if (type == 2) {
            url = RestApi.PQDReadingCommentListInterface.replace("{contentid}", id);
        } else if (type == 3) {
            url = RestApi.PQDSurroundCommentListInterface.replace("{contentid}", id);
        }

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", pageindex)
                .addParams("pagesize", pagesize)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDCommentListDataRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDCommentListDataRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * Fetches surround comments directly; it builds the same address and request as getCommentList
     * with type 3.
     */
    public static void getSurrondCommentList(Context context, String id, String pageindex, String pagesize, final MyCallBack myCallBack) {
        String url = RestApi.PQDSurroundCommentListInterface.replace("{contentid}", id);

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", pageindex)
                .addParams("pagesize", pagesize)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDCommentListDataRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDCommentListDataRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * 获取周边详情详情
     * @param context
     * @param id
     * @param myCallBack
     */
    public static void getSurrondContent(Context context,String id,final MyCallBack myCallBack){
        // Detail of a single surround item; the id fills {contentid} and the reply is read into
        // PQDSurroundDetialInfoRootModel.
        String url = RestApi.PQDSurroundDetialInterface.replace("{contentid}",id);
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDSurroundDetialInfoRootModel root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDSurroundDetialInfoRootModel.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root .getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * 评论举报
     * @param context
     * @param id
     * @param myCallBack
     */
    public static void commentReport(Context context,int id,final MyCallBack myCallBack){
        // Reports a comment; the int id is turned into a string for {commentid}. Inside the
        // callbacks the parameter named id is the library's request id, which hides this comment
        // id.
        String url = RestApi.PQDCommentReportInterface.replace("{commentid}",""+id);
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDSampleRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDSampleRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }
                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root .getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 发表评论
     * @param context
     * @param articleID  文章id或周边内容ID
     * @param comment_type  1新闻评论；2阅读评论；3周边内容
     * @param is_review    true回复评论
     * @param commentid    is_review为true时有值（原评论ID）
     * @param atid         is_review为true时有值（原评论发布者）
     * @param edittext     评论内容
     * @param myCallBack
     */
    public static void postComment(Context context, String articleID, int comment_type, boolean is_review, int commentid, String atid, String edittext, final MyCallBack myCallBack) {
        // Posts a comment or a reply. resourceid and resource are always sent, with the
        // comment_type as a string such as "2".
        String url = RestApi.PQDCommentPostInterface;
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("resourceid", articleID)
                .addParams("resource", "" + comment_type);


        // Reply fields are added only when is_review is true; otherwise commentid and atid are
        // ignored even if set. Example: is_review false with commentid 7 sends only resourceid,
        // resource and content.
        if (is_review) {
            builder=builder.addParams("commentid", "" + commentid)
                    .addParams("at", atid);
        }

        // content is added after the optional reply fields in every case, so a reply and a plain
        // comment carry the same text field.
        builder.addParams("content",edittext);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myCallBack.onError(id,"");
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is pretty-printed as JSON through Logger before parsing; the log call
                // does not affect the result.
                Logger.json(response);
                PQDSampleRoot root = null;

                try {
                    root = GsonEx.fromJson(response, PQDSampleRoot.class);
                } catch (Exception e) {
                    myCallBack.onError(-1,"");
                    return;
                }

                if (root == null){
                    myCallBack.onError(-1,"");
                }else {
                    if (root.getStatus_code() == 200){
                        myCallBack.onResponse(root);
                    }else {
                        myCallBack.onError(root.getStatus_code(),root.getMessage());
                    }
                }
            }
        });
    }


    /**
     * 获取新闻评论列表
     * @param context
     * @param id
     * @param pageindex  pageindex页号
     * @param pagesize   pagesize
     * @param myCallBack
     */

    public static void getNewsCommentList(Context context, String id, String pageindex, String pagesize, final MyCallBack myCallBack) {

        // Paged news comments for one article, with the id filling {contentid} and page and
        // pagesize sent as query parameters.
        String url = RestApi.PQDNewsCommentListInterface.replace("{contentid}", id);

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", pageindex)
                .addParams("pagesize", pagesize)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDCommentListDataRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDCommentListDataRoot.class);
                        } catch (Exception e) {
                            // Parse failures here are logged with the exception's message and text
                            // before the usual -1 error is reported.
                            LogEx.L("解析出错:"+e.getMessage()+e.toString());
                            myCallBack.onError(-1, "");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root .getStatus_code(), root .getMessage());

                            }
                        }
                    }
                });
    }

    /**
     * 评论点赞
     *
     * @param context
     * @param id
     */
    public static void setCommentLike(Context context, int id ,final MyCallBack myCallBack) {
        // Likes a comment; the int id fills {commentid}, and the reply is read as
        // PQDCommentLikeDataRoot.
        String url = RestApi.PQDCommentLikeInterface.replace("{commentid}",""+id);
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDCommentLikeDataRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDCommentLikeDataRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root .getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });

    }

    /**
     * 文章收藏
     * @param context
     * @param id      contentid
     * @param favor   true 收藏，false取消收藏
     * @param myCallBack
     */
    public static void setNewsArticleFavor(Context context,  boolean favor,String id, final MyCallBack myCallBack) {
        // The boolean comes before the id, unlike most methods. true selects the favourite
        // template and false the unfavourite one; both are filled with the same content id and
        // both are sent as GET requests.
        String url;

        if (favor) {
            url = RestApi.PQDFavoriteCtlInterface.replace("{contentid}", id);
        } else {
            url = RestApi.PQDUnFavoriteCtlInterface.replace("{contentid}", id);
        }

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDFavoriteDataRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDFavoriteDataRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root .getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取文章具体访问地址和ID
     * @param context
     * @param myCallBack
     */
    public static void getNewsArticleContent(Context context,String id,final MyCallBack myCallBack){
        // Article lookup: the id is appended to PQDArticleContentInterface.
        // getNewsVideoDetialContent and getNewsPicsDetialContent request the same address and
        // differ only in the model they parse into, so the method chosen decides which fields of
        // the reply are read.
        String url = RestApi.PQDArticleContentInterface+id;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id)  {
                        Logger.json(response);
                        PQDNewsDetialInfoRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDNewsDetialInfoRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root .getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取视频详情
     * @param context
     * @param id
     * @param myCallBack
     */
    public static void getNewsVideoDetialContent(Context context,String id,final MyCallBack myCallBack){
        // Same address as getNewsArticleContent; the body is read as MoVideoNewsRoot instead.
        String url = RestApi.PQDArticleContentInterface+id;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MoVideoNewsRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, MoVideoNewsRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else{
                            if (root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });
    }
    /*
    图集详情访问
     */
    public static void getNewsPicsDetialContent(Context context,String id,final MyCallBack myCallBack){
        // Same address again, read as PQDPicContentDataRoot, and the body is logged under TAG
        // first.
        String url = RestApi.PQDArticleContentInterface+id;

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v(TAG,"图集数据："+response);
                        PQDPicContentDataRoot root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDPicContentDataRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }
                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root .getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取阅读文章具体访问地址Id
     *
     * @param context
     * @param id
     * @param myCallBack
     */
    public static void getReadingArticleContent(Context context, String id, final MyCallBack myCallBack) {
        // The id is already a String, so "" + id leaves it unchanged, except that a null id
        // becomes the text "null" in the path instead of throwing.
        String url = RestApi.PQDReadingAticleContentInterface.replace("{contentid}", "" + id);
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception message goes to Logger before the usual request-id error
                        // is reported.
                        Logger.d(e.getMessage());
                        myCallBack.onError(id, "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        PQDReadingArticleBodyRootModel root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDReadingArticleBodyRootModel.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root == null) {
                            myCallBack.onError(-1,"");
                        } else {
                            if (root.getStatus_code() == 200) {
                                myCallBack.onResponse(root);
                            } else {
                                myCallBack.onError(root.getStatus_code(), root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 取消订阅（阅读）
     *
     * @param context
     * @param id
     * @param myCallBack
     */
    public static void boardUnSubcribe(Context context,int id,final MyCallBack myCallBack){
        // Unsubscribes from a board; the int id fills {boardid}. The reply is read as
        // PQDReadingFavouriteRootModel, the same model boardSubcribe uses.
        String url = RestApi.PQDReadingBoardUnFavourte.replace("{boardid}",""+id);
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDReadingFavouriteRootModel root=null;

                        try {
                            root = GsonEx.fromJson(response, PQDReadingFavouriteRootModel.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root==null){
                            myCallBack.onError(-1,"");
                        }else{
                            if (root .getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 订阅专栏
     * @param context
     * @param id  专栏id
     * @param myCallBack
     */
    public static void boardSubcribe(Context context,int id,final MyCallBack myCallBack){
        // Subscribes to a board through the favourite template, filling {boardid} in the same way
        // as boardUnSubcribe.
        String url = RestApi.PQDReadingBoardFavourte.replace("{boardid}",""+id);
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDReadingFavouriteRootModel root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDReadingFavouriteRootModel.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root.getStatus_code(),root.getMessage());
                            }
                        }

                    }
                });
    }

    /**
     * Board search: the shared board-list template gets "search" for {type}, and the keyword goes
     * in the query. Results use PQDBoardlistRootModel, like the hot and recommended board lists.
     */
    public static void getReadingSearchBoard(Context context,String keyword,final MyCallBack myCallBack){
        String url = RestApi.PQDReadingGetBoardListInterface.replace("{type}","search");
        OkHttpUtils.get()
                .url(url)
                .addParams("keyword",keyword)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PQDBoardlistRootModel root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDBoardlistRootModel.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }
                        if(root==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });

    }
    /**
     * 获取热门专栏列表
     *
     * @param context
     * @param myCallBack
     */
    public static void getReadingHotBoard(Context context, final MyCallBack myCallBack) {
        // Same board-list template with type "hot" and no paging parameters.
        String url = RestApi.PQDReadingGetBoardListInterface.replace("{type}","hot");

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        PQDBoardlistRootModel root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDBoardlistRootModel.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }
                        if(root==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取阅读。推荐阅读文章列表
     *
     * @param context
     * @param idx
     * @param size
     * @param myCallBack
     */
    public static void getRecommendReadingArticleList(Context context, int idx, int size, final MyCallBack myCallBack) {
        // The reading-article template with type "recommand", paged by idx and size converted to
        // strings.
        String url = RestApi.PQDReadingInterface.replace("{type}","recommand");

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", "" + idx)
                .addParams("pagesize", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {


                        PQDRecommendArticleRootModel root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDRecommendArticleRootModel.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if(root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else{
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });

    }
    /**
     * 获取阅读专栏列表
     *
     * @param context
     * @param idx
     * @param size
     * @param myCallBack
     */

    public static void getReadingBoardList(Context context, int idx, int size, final MyCallBack myCallBack) {
        // Paged board list from its own fixed address rather than the {type} template.
        String url = RestApi.PQDReadingBoardlistInterface;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", "" + idx)
                .addParams("pagesize", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {


                        PQDBoardlistRootModel root = null;

                        try {
                            root = GsonEx.fromJson(response, PQDBoardlistRootModel.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }
                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else{
                                myCallBack.onError(root .getStatus_code(),root .getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Board-list template with type "recommand", paged. The type string is the same as in
     * getRecommendReadingArticleList, but it fills a different template.
     */
    public static void getRecommendReadingBoardList(Context context, int idx, int size, final MyCallBack myCallBack) {

        String url = RestApi.PQDReadingGetBoardListInterface.replace("{type}","recommand");
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .addParams("page", "" + idx)
                .addParams("pagesize", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDBoardlistRootModel root = null;
                        try {
                            root = GsonEx.fromJson(response, PQDBoardlistRootModel.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }
                        if (root == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (root.getStatus_code() == 200){
                                myCallBack.onResponse(root);
                            }else {
                                myCallBack.onError(root.getStatus_code(),root.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取阅读广场
     *
     * @param context
     */
    public static void getReadingPalace(Context context, final MyCallBack myCallBack) {
        // Fetches the reading plaza into MoReadingSqareRoot; the address is fixed and no
        // parameters are sent.
        String url = RestApi.PQDReadingPlazaInterface;


        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id, "");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MoReadingSqareRoot rootModel = null;
                        try {
                            rootModel = GsonEx.fromJson(response, MoReadingSqareRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (rootModel == null) {
                            myCallBack.onError(-1, "");
                        } else {
                            if (200 == rootModel.getStatus_code()) {
                                myCallBack.onResponse(rootModel);
                            } else {
                                myCallBack.onError(rootModel.getStatus_code(), rootModel.getMessage());
                            }
                        }

                    }
                });
    }

    /**
     * 获取启动数据
     */
    public static void getStartUp(Context context,final MyCallBack myCallBack) {
        String url = RestApi.PQDstartupInterface;
        // 日志中不输出用户令牌
        Map<String, String> logHeaders = new HashMap<String, String>(getHeaderMap(context));
        // The removal works on the copy, so the request below still gets the full map from a
        // second getHeaderMap call, which refreshes the header and its sign once more.
        logHeaders.remove(Values.HEADER_KEY_AUTHORIZATION);
        Logger.d(logHeaders.toString());
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logs the call and the exception before reporting the request-id error.
                        LogEx.L("startup 返回error:"+call.toString() + e.toString());
                        myCallBack.onError(id,"");

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.json(response);
                        MoStartUpRoot startUpRoot = null;

                        try {
                            startUpRoot = GsonEx.fromJson(response, MoStartUpRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (startUpRoot == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (200 == startUpRoot.getStatus_code()) {
                                myCallBack.onResponse(startUpRoot);
                            } else {
                                myCallBack.onError(startUpRoot.getStatus_code(), startUpRoot.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 内容分类中的内容
     *
     * @param context
     * @param uuid       手机唯一标识
     * @param catid      栏目分类ID
     * @param searchword 搜索词，为空时不传
     * @param pageidx    查询页码
     * @param pagesize   每页条数
     * @param myCallBack
     */
    public static void getNewCategory(Context context, String uuid, String catid, String searchword, String pageidx, String pagesize, final MyCallBack myCallBack) {
        String url = RestApi.RMNewsCatgory;

        GetBuilder builder = OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context));
        // source is always "1"; uuid and catid are passed through as given.
        builder.addParams("source", "1");
        builder.addParams("uuid", uuid);
        builder.addParams("catid", catid);
        // A null searchword is treated the same as an empty one: in both cases the parameter is
        // left out.
        if ((searchword != null) && (searchword.length() > 0)) {
            builder.addParams("searchword", searchword);
        }
        builder.addParams("page", pageidx);
        builder.addParams("pagesize", pagesize);
        // connTimeOut(20) on the built RequestCall changes the connect timeout for this request
        // only; the other methods use the library's default.
        builder.build().connTimeOut(20).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myCallBack.onError(id,"");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                PQDNewsRoot newsRoot = null;

                try {
                    newsRoot = GsonEx.fromJson(response, PQDNewsRoot.class);
                } catch (Exception e) {
                    myCallBack.onError(-1,"");
                    return;
                }
                if (newsRoot == null){
                    myCallBack.onError(-1,"");
                }else {
                    if (200 == newsRoot.getStatus_code()) {
                        myCallBack.onResponse(newsRoot);
                    } else {
                        myCallBack.onError(newsRoot.getStatus_code(), newsRoot.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 根据ID获取各栏目内容
     *
     * @param context
     * @param id       栏目分类ID
     * @param pageidx  查询页码
     * @param pagesize 每页条数
     */
    public static void getCategory(Context context, int id, int pageidx, int pagesize, final MyCallBack myCallBack) {
        String url = RestApi.PQDNewsCatgoryInterface;

        // Three markers are filled from ints, so id 5, page 1 and pagesize 20 turn {id}, {page}
        // and {pagesize} into 5, 1 and 20. No query parameters are added.
        url = url.replace("{id}", "" + id);
        url = url.replace("{page}", "" + pageidx);
        url = url.replace("{pagesize}", "" + pagesize);

        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDNewsRoot newsRoot = null;

                        try {
                            newsRoot = GsonEx.fromJson(response, PQDNewsRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (newsRoot == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (200 == newsRoot.getStatus_code()) {
                                myCallBack.onResponse(newsRoot);
                            } else {
                                myCallBack.onError(newsRoot.getStatus_code(), newsRoot.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Service data request; the address is fixed, no parameters are sent, and the reply is read as
     * PQDServiceDataRoot.
     */
    public static void getService(Context context , final MyCallBack myCallBack) {
        String url = RestApi.PQDServiceInterface;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PQDServiceDataRoot serviceDataRoot = null;

                        try {
                            serviceDataRoot = GsonEx.fromJson(response, PQDServiceDataRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }
                        if (serviceDataRoot == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (200 == serviceDataRoot.getStatus_code()) {
                                myCallBack.onResponse(serviceDataRoot);
                            } else {
                                myCallBack.onError(serviceDataRoot.getStatus_code(), serviceDataRoot.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 得到阅读广场推荐信息
     * @param context
     * @param idx
     * @param size
     * @param myCallBack
     */
    public static void getReadingIndexArticle(Context context,int idx,int size,final MyCallBack myCallBack){
        // Reading index articles: the template gets type "index" and is paged by idx and size.
        // Adding the parameters before the headers does not change the request.
        String url = RestApi.PQDReadingInterface.replace("{type}","index");
        OkHttpUtils.get()
                .url(url)
                .addParams("page",""+idx)
                .addParams("pagesize",""+size)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MoReadingListRoot readingList=null;

                        try {
                            readingList=GsonEx.fromJson(response,MoReadingListRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }
                        if (readingList==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (200==readingList.getStatus_code()){
                                myCallBack.onResponse(readingList);
                            }else{
                                myCallBack.onError(readingList.getStatus_code(),readingList.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取任务状态
     * @param context
     * @param myCallBack
     */
    public static void getTaskStatus(Context context,final MyCallBack myCallBack){
        // Fetches task status into TaskBean using only the header map.
        String url = RestApi.PQD_TASK_STATUS;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        TaskBean task=null;

                        try {
                            task=GsonEx.fromJson(response,TaskBean.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        // No status check here: any parsed TaskBean is passed to onResponse, even
                        // one whose status is not 200, so callers have to check it themselves.
                        if (task == null){
                            myCallBack.onError(-1,"");
                        }else {
                            myCallBack.onResponse(task);
                        }

                    }
                });
    }

    /**
     * 签到
     * @param context
     * @param myCallBack
     */
    public static void sign(Context context,final MyCallBack myCallBack){
        // Sign-in is a plain GET; the reply is logged and read into ResultBean.
        String url = RestApi.PQD_USER_SIGN;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("签到");
                        Logger.json(response);
                        ResultBean task=null;

                        try {
                            task=GsonEx.fromJson(response,ResultBean.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (task == null){
                            myCallBack.onError(-1,"");
                        }else {
                            // A non-200 reply becomes code -1 with an empty message, so the
                            // server's own code and message are not passed on, unlike the account
                            // methods above.
                            if (task.getStatus_code() == 200){
                                myCallBack.onResponse(task);
                            }else {
                                myCallBack.onError(-1,"");
                            }
                        }

                    }
                });
    }

    /**
     * 获取当前积分
     * @param context
     * @param myCallBack
     */
    public static void pointsNow(Context context,final MyCallBack myCallBack){
        // Current points, read into PointNow; a non-200 reply is reported with the same -1 and
        // empty message as in sign.
        String url=RestApi.PQD_POINT_NOW;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("当前积分");
                        Logger.json(response);
                        PointNow task=null;

                        try {
                            task=GsonEx.fromJson(response,PointNow.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (task == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (task.getStatus_code() == 200){
                                myCallBack.onResponse(task);
                            }else {
                                myCallBack.onError(-1,"");
                            }
                        }
                    }
                });
    }

    /**
     * 获取签到状态
     * @param context
     * @param myCallBack
     */
    public static void getSignStatus(Context context,final MyCallBack myCallBack){
        // Sign-in status, read into SignRootBean; failures of every kind reach the callback as -1.
        String url = RestApi.PQD_SIGN_STATUS;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        SignRootBean task=null;

                        try {
                             task=GsonEx.fromJson(response,SignRootBean.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (task == null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (task.getStatus_code() == 200){
                                // Only getData() is passed to the callback, not the whole bean, so
                                // onResponse receives whatever inner object that getter returns.
                                myCallBack.onResponse(task.getData());
                            }else {
                                myCallBack.onError(-1,"");
                            }
                        }
                    }
                });
    }


    /**
     * 获取个人基本信息
     * @param context
     * @param myCallBack
     */
    public static void getUserInfo(Context context,final MyCallBack myCallBack){
        String url = RestApi.PQD_USER_INFO;
        // 日志中不输出用户令牌
        Map<String, String> logHeaders = new HashMap<String, String>(getHeaderMap(context));
        logHeaders.remove(Values.HEADER_KEY_AUTHORIZATION);
        // Logs the copy without the authorization entry; the real request below uses full maps.
        Logger.d(logHeaders);
        // POST with a userid form field taken from getHeader, which reads it from the cached user
        // each time; getHeaderMap then runs getHeader again. With no cached user the field is sent
        // as an empty string.
        OkHttpUtils.post().addParams("userid",OK.getHeader(context).getUserid()).url(url).headers(getHeaderMap(context))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.d(e.getMessage());
                myCallBack.onError(id,"");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                PQDLoginRoot task=null;

                try {
                    task=GsonEx.fromJson(response,PQDLoginRoot.class);
                } catch (Exception e) {
                    myCallBack.onError(-1,"");
                    return;
                }
                // No status check: any parsed PQDLoginRoot, whatever its status, goes to
                // onResponse.
                if (task==null){
                    myCallBack.onError(-1,"");
                }else {
                    myCallBack.onResponse(task);
                }
            }
        });
    }
    /**
     * 请求积分日志
     */
    public static void getPointLog(Context context,final MyCallBack myCallBack){
        // Points log request. On status 200 only the bean's data is delivered, and any failure
        // becomes -1 with an empty message.
        String url = RestApi.PQD_POINT_LOG;
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        PointLogRoot result=null;

                        try {
                            result=GsonEx.fromJson(response,PointLogRoot.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }
                        if (result==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (result.getStatus_code() == 200){
                                myCallBack.onResponse(result.getData());
                            }else {
                                myCallBack.onError(-1,"");
                            }
                        }
                    }
                });

    }


    /**
     * Sends three query parameters under the names "pionts_rule", "pionts" and "now_pionts",
     * exactly as spelled, with the given strings unchanged.
     */
    public static void pointReceive(Context context,String rules,String points,String now_pionts,final MyCallBack myCallBack){
        String url = RestApi.PQD_POINT_RECEIVE;
        OkHttpUtils.get()
                .url(url)
                .addParams("pionts_rule",rules)
                .addParams("pionts",points)
                .addParams("now_pionts",now_pionts)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        ResultBean task=null;

                        try {
                            task=GsonEx.fromJson(response,ResultBean.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (task==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (task.getStatus_code() == 200){
                                myCallBack.onResponse(task);
                            }else {
                                myCallBack.onError(-1,"");
                            }
                        }

                    }
                });
    }
    /**
     * 积分接口
     */
    public static void addPoint(Context context,String rules,String points,String now_pionts,final MyCallBack myCallBack){
        // Same three query parameters as pointReceive, sent to PQD_USER_POINT instead; the result
        // handling is identical.
        String url=RestApi.PQD_USER_POINT;
        OkHttpUtils.get()
                .url(url)
                .addParams("pionts_rule",rules)
                .addParams("pionts",points)
                .addParams("now_pionts",now_pionts)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myCallBack.onError(id,"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        ResultBean task=null;

                        try {
                            task=GsonEx.fromJson(response,ResultBean.class);
                        } catch (Exception e) {
                            myCallBack.onError(-1,"");
                            return;
                        }

                        if (task==null){
                            myCallBack.onError(-1,"");
                        }else {
                            if (task.getStatus_code() == 200){
                                myCallBack.onResponse(task);
                            }else {
                                myCallBack.onError(-1,"");
                            }
                        }

                    }
                });

    }

    /**
     * 分享完成
     * @param context
     * @param id
     */
    public static void getContentForword(Context context,String id) {
        // Reports a finished share for a content id filling {contentid}. There is no callback: a
        // reply is only logged as JSON, and an error only logs the exception's message.
        String url = RestApi.PQD_CONTENT_FORWORD.replace("{contentid}",id);
        OkHttpUtils.get()
                .url(url)
                .headers(getHeaderMap(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogEx.L(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                    }
                });
    }



    /**
     * Returns the shared Header after refreshing it. Device fields are filled only on first use,
     * while user fields and the sign are refreshed on every call.
     */
    public static Header getHeader(Context context) {
        // The device block runs when there is no header yet or when it has no app name, which is
        // also the case after uptHeader has created the header from scratch. Later calls skip it,
        // so OS version, model, app version, uuid and network type keep their first values for the
        // life of the process.
        if (_header == null || _header.getAppname() == null) {
            if (_header == null) {
                _header = new Header();
            }

            _header.setAppname(_APP_NAME);
            _header.setPlatform(_PLATFORM);

            String posversion = Build.VERSION.RELEASE;
            _header.setOsversion(posversion);

            // All spaces are removed from the device model, so a model reported as "A B 1" is sent
            // as "AB1".
            String pmodel = (Build.MODEL).replaceAll(" ", "");
            _header.setModel(pmodel);


            // The installed versionName is looked up by package name; if the lookup throws
            // NameNotFoundException, the version stays "0.0".
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String pversion = "0.0";
            if (packageInfo != null)
                pversion = packageInfo.versionName;
            _header.setAppversion(pversion);

            String puuid = CommonUtils.getUUID(context);


            _header.setUuid(puuid);
            // Maps the net type to a digit: "wifi" gives "1", "2g" "2", "3g" "3" and "4g" "4".
            // Anything else, including null, leaves the four-letter text "null". Calling equals on
            // the literals keeps a null nettype from throwing.
            String nettype = CommonUtils.getCurrentNetType(context);
            String pnetwork = "null";
            if ("wifi".equals(nettype)){
                pnetwork = "1";
            }else if("2g".equals(nettype)){
                pnetwork = "2";
            }else if("3g".equals(nettype)){
                pnetwork = "3";
            }else if("4g".equals(nettype)){
                pnetwork = "4";
            }
            _header.setNetwork(pnetwork);

            // lat and lng are set to "" only when null, so values set earlier by uptHeader survive
            // the device block.
            if (_header.getLat() == null) {
                _header.setLat("");
            }
            if (_header.getLng() == null) {
                _header.setLng("");
            }
        }

        // Runs on every call. The cached user's id and token replace anything uptHeader set for
        // those fields, and with no cached user both become "".
        String puserid = "";
        String pusertoken = "";

        MoUserInfo moUserInfo = CacheManager.getUserInfo(context);
        if (moUserInfo != null) {
            // The user id is turned into text with "" +, so whatever getUserid returns is sent in
            // its string form.
            puserid = "" + moUserInfo.getUserid();
        }
        _header.setUserid(puserid);

        if (moUserInfo != null && moUserInfo.getUser_token() != null) {
            pusertoken = moUserInfo.getUser_token();
        }
        _header.setAuthorization(pusertoken);

        // The sign is computed last because getSign reads every other field, including the user id
        // and token just set.
        _header.setSign(getSign(_header));

        return _header;
    }

    /**
     * Applies selected header values from a key-to-value map to the shared header and re-signs it.
     */
    public static void uptHeader(HashMap<String, String> map) {
        // A null or empty map leaves the header and its sign untouched.
        if (null == map || map.size() == 0) {
            return;
        }

        if (_header == null) {
            _header = new Header();
        }

        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        // Only the user id, authorization, latitude and longitude keys are recognised, and all
        // other keys are ignored. The user id and token set here last only until the next
        // getHeader call, which rereads them from CacheManager; latitude and longitude persist.
        for (Map.Entry<String, String> entry : entrySet) {
            if (entry.getKey().equals(Values.HEADER_KEY_USER_ID)) {
                _header.setUserid(entry.getValue());
            } else if (entry.getKey().equals(Values.HEADER_KEY_AUTHORIZATION)) {
                _header.setAuthorization(entry.getValue());
            } else if (entry.getKey().equals(Values.HEADER_KEY_LAT)) {
                _header.setLat(entry.getValue());
            } else if (entry.getKey().equals(Values.HEADER_KEY_LONG)) {
                _header.setLng(entry.getValue());
            }
        }

        // The sign is recomputed so that it matches the updated fields. If the header was created
        // just above, its device fields are still null and enter the sign string as "null" until
        // getHeader fills them.
        _header.setSign(getSign(_header));
    }

    /**
     * Downloads url into the file named destFileName inside destFileDir through FileCallBack,
     * without signed headers. Progress is handed to the base class, errors are ignored, and
     * success is only logged.
     */
    public static void DownFile(String url, final String destFileDir, final String destFileName) {

        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir, destFileName) {

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(File response, int id) {
                LogEx.L("广告资源下载成功！！");
            }
        });




    }




    /**
     * Builds a new map on every call, with twelve entries: the eleven signed fields plus the sign.
     * Because each caller gets its own copy, getStartUp and getUserInfo can remove the token from
     * their logging copy without touching the header.
     */
    public static Map<String, String> getHeaderMap(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        // Refreshing first keeps the user id, token and sign in the map consistent with the
        // current cached user.
        _header = getHeader(context);
        map.put(Values.HEADER_KEY_APPNAME, _header.getAppname());
        map.put(Values.HEADER_KEY_PLATFORM, _header.getPlatform());
        map.put(Values.HEADER_KEY_OSVERSION, _header.getOsversion());
        map.put(Values.HEADER_KEY_MODEL, _header.getModel());
        map.put(Values.HEADER_KEY_APP_VERSION, _header.getAppversion());
        map.put(Values.HEADER_KEY_UUID, _header.getUuid());
        map.put(Values.HEADER_KEY_USER_ID, _header.getUserid());
        map.put(Values.HEADER_KEY_AUTHORIZATION, _header.getAuthorization());
        map.put(Values.HEADER_KEY_NET_WORK, _header.getNetwork());
        map.put(Values.HEADER_KEY_LAT, _header.getLat());
        map.put(Values.HEADER_KEY_LONG, _header.getLng());
        map.put(Values.HEADER_KEY_SIGN, _header.getSign());

        return map;
    }

    /**
     * Computes the sign value from the header's other fields.
     */
    private static String getSign(Header header) {
        // Eleven fields go in and the sign itself is left out, so the result does not depend on a
        // previous sign.
        Map map = new HashMap<String, String>();
        map.put(Values.HEADER_KEY_APPNAME, header.getAppname());
        map.put(Values.HEADER_KEY_PLATFORM, header.getPlatform());
        map.put(Values.HEADER_KEY_OSVERSION, header.getOsversion());
        map.put(Values.HEADER_KEY_MODEL, header.getModel());
        map.put(Values.HEADER_KEY_APP_VERSION, header.getAppversion());
        map.put(Values.HEADER_KEY_UUID, header.getUuid());
        map.put(Values.HEADER_KEY_USER_ID, header.getUserid());
        map.put(Values.HEADER_KEY_AUTHORIZATION, header.getAuthorization());
        map.put(Values.HEADER_KEY_NET_WORK, header.getNetwork());
        map.put(Values.HEADER_KEY_LAT, header.getLat());
        map.put(Values.HEADER_KEY_LONG, header.getLng());

        Object[] key = map.keySet().toArray();

        // The keys are sorted in natural String order, so the joined text does not depend on
        // HashMap's iteration order.
        Arrays.sort(key);

        String kvstr = "";

        // Joins the sorted pairs with "&": for keys a and b with values 1 and 2 the text is
        // "a=1&b=2". A null value is written as "null".
        for (int i = 0; i < key.length; i++) {
            if (i == 0) {
                kvstr = key[i] + "=" + map.get(key[i]);
            } else
                kvstr += "&" + key[i] + "=" + map.get(key[i]);
        }

        // The joined text is MD5-hashed, a fixed literal is appended, and SHA-256 over the
        // platform-default bytes of that string gives the hex sign through CommonUtils.bytes2Hex.
        kvstr = MD5.Md5(kvstr) + "SIGN_SALT_PLACEHOLDER";

        MessageDigest md = null;
        String encode = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
            encode = CommonUtils.bytes2Hex(md.digest(kvstr.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return encode;
    }

}
