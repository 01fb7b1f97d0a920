package com.selravel.smartqingdao.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.selravel.smartqingdao.GuideActivity;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDForgetPasswordSaveActivity;
import com.selravel.smartqingdao.SQDLoginActivity;
import com.selravel.smartqingdao.SQDSearchActivity;
import com.selravel.smartqingdao.SQDTabHostActivity;
import com.selravel.smartqingdao.SQDUserActivity;
import com.selravel.smartqingdao.SQDWeatherActivity;
import com.selravel.smartqingdao.SQDWebViewServiceColumnActivity;
import com.selravel.smartqingdao.SQDWelcomeADWebViewActivity;
import com.selravel.smartqingdao.adapters.SQDLocalPicSelectedAdapter;
import com.selravel.smartqingdao.adapters.SQDWeatherCitiesAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.NewBean;
import com.selravel.smartqingdao.models.SQDDailyBenefitDetailsOneModel;
import com.selravel.smartqingdao.models.SQDHomePageAllModel;
import com.selravel.smartqingdao.models.SQDHomePageHeadlineTwoModel;
import com.selravel.smartqingdao.models.SQDLoginOneModel;
import com.selravel.smartqingdao.models.SQDMainSearchHotKeyModel;
import com.selravel.smartqingdao.models.SQDMyCollectionThreeModel;
import com.selravel.smartqingdao.models.SQDRegisteredOneModel;
import com.selravel.smartqingdao.models.SQDResultAndErrModel;
import com.selravel.smartqingdao.models.SQDWeatherCitiesModel;
import com.selravel.smartqingdao.models.SQDWeatherInfoModel;
import com.selravel.smartqingdao.models.SQDWelcomeImageUrl;
import com.selravel.smartqingdao.parameters.SQDDailyBenefitParameters;
import com.selravel.smartqingdao.parameters.SQDUserLoginParameters;
import com.selravel.smartqingdao.reflect.SQDAsyncTaskReflection;
import com.selravel.smartqingdao.tasks.GetWeatherInfoTask;
import com.selravel.smartqingdao.tasks.SQDWelcomeImgAsyncTask;
import com.selravel.smartqingdao.views.SQDWebChromeClient;
import com.selravel.smartqingdao.views.WalkCloudsTabStrip;
import com.selravel.smartqingdao.views.XCFlowLayout;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.swipelistview.SwipeListView;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步请求数据工具类
 */
public class SQDHttpUtils {
    private final static String TAG = "SQDHttpUtils";
    /**
     * Application object shared by every method. Most methods reassign it from the context they
     * receive, but the welcome image, verification code, registration, weather info, sign-in
     * status and forgot-password check read it as it is, so one of the assigning methods must have
     * run before them in the same process.
     */
    public static SQDApplication app;
    /**
     * Last parsed daily-benefit detail. The check-original-price click listener reads this field
     * again when the button is tapped rather than keeping its own copy, so a tap opens whatever
     * the most recent detail response stored here.
     */
    static SQDDailyBenefitDetailsOneModel dailyBenefitDetails;
    /**
     * CyanSdk instance fetched inside the login and logout callbacks and used there to set or
     * clear the comment account.
     */
    private static CyanSdk sdk;
    /**
     * Text view the TimeCount countdown writes to. The welcome flow stores it before starting the
     * timer; a later welcome call replaces it, and any timer still running then writes to the new
     * view.
     */
    private static TextView timeTextView;
    /**
     * Token of the most recent call. Methods set it from the login model, or to "" when nobody is
     * logged in; the two praise methods use "0" instead of "".
     */
    public static String token;
    /**
     * Shared Gson parser used by the daily-benefit, registration, profile and login callbacks; a
     * few callbacks create a local Gson instead and do not touch this one.
     */
    public static Gson gson = new Gson();// gson解析工具
    /**
     * Single FinalHttp client through which every request in this class is sent.
     */
    private static FinalHttp finalHttp = new FinalHttp();
    /**
     * Holds the last location response body or a failure text, written from request callbacks and
     * returned by the two String-returning methods at the end of the class.
     */
    private static String accessInterfaceUrlValue = "";
    TimeCount time;

    /**
     * 异步连接访问接口方法
     *
     * @param context
     * @param InterfaceUrl
     * @param ModularID
     * @param listView
     */

    public static void asynGet(final Context context, String InterfaceUrl,
                               int ModularID, final ListView listView, final RelativeLayout activity_title_layout_default_process, final Button layout_failure_Button) {
        // Loads a list into a plain ListView. The GET carries only squuid, and the body is passed
        // on according to ModularID; the caller's progress layout and failure button are toggled
        // from the response.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams params = new AjaxParams();
        params.put("squuid", app.getSQDUUID(context));
        finalHttp.get(InterfaceUrl, params, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                try {
                    // The JSONObject is built only to test that the body is JSON. When parsing
                    // works the failure button and progress layout are hidden and the list shown;
                    // when it throws only the failure button is shown and the progress layout
                    // keeps its state.
                    JSONObject object = new JSONObject(t);
                    layout_failure_Button.setVisibility(View.GONE);
                    activity_title_layout_default_process.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    layout_failure_Button.setVisibility(View.VISIBLE);
                }
                // The switch runs whether or not the parse check passed, so the task class always
                // receives the raw text. ModularID 1 and 2 name the same task class, and any other
                // value starts nothing and leaves the list empty.
                switch (ModularID) {
                    case 1:
                        new SQDAsyncTaskReflection(context, listView,
                                "com.selravel.smartqingdao.tasks.SQDServiceCommentAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;

                    case 2:
                        new SQDAsyncTaskReflection(context, listView,
                                "com.selravel.smartqingdao.tasks.SQDServiceCommentAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A network failure only records "0" for SQDServiceActivity in the application's
                // link status map; the progress layout, the list and the failure button are all
                // left as they were.
                app.getAPPLinkNetworkValue().put("SQDServiceActivity", "0");
            }
        });
    }

    /**
     * 我的收藏接口
     *
     * @param context
     * @param InterfaceUrl
     * @param refreshListView
     */

    public static void asynGet(final Context context, String InterfaceUrl,
                               final SwipeListView refreshListView, final RelativeLayout activity_title_layout_default_process,final Button layout_failure_Button) {
        // Loads the collection list into a SwipeListView. The token is "" when no login model
        // exists and is appended right after InterfaceUrl with no separator, so the URL must
        // already end in "?" or "&": a URL ending in "list?" with token "abc" becomes
        // "list?token=abc".
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        finalHttp.get(InterfaceUrl + "token=" + token, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                try {
                    // Here the task is started inside the try, so a body that is not JSON only
                    // shows the failure button and never reaches SQDMyCollectionAsynTask, unlike
                    // the ListView loader above where the task always runs.
                    JSONObject object = new JSONObject(t);
                    layout_failure_Button.setVisibility(View.GONE);
                    activity_title_layout_default_process.setVisibility(View.GONE);
                    refreshListView.setVisibility(View.VISIBLE);
                    new SQDAsyncTaskReflection(context, refreshListView,
                            "com.selravel.smartqingdao.tasks.SQDMyCollectionAsynTask", t, activity_title_layout_default_process, layout_failure_Button);
                } catch (Exception e) {
                    layout_failure_Button.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // On a network failure the progress layout and the list are both hidden, leaving
                // only the failure button for the user to retry from.
                activity_title_layout_default_process.setVisibility(View.GONE);
                refreshListView.setVisibility(View.GONE);
                layout_failure_Button.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 回复接口
     */
    public static void asynPost(final Context context, String token, String postid, String typeid, String at, final EditText editText, final String InterfaceUrl,
                                final int ModularID, final WalkCloudsRefreshListView refreshListView, final RelativeLayout activity_title_layout_default_process, final Button layout_failure_Button, String inputEditTextString, final LinearLayout activity_post_bar_subject_thread_layout_my_comment_layout, final RelativeLayout activity_post_bar_subject_thread_layout_send_comment_layout, final TextView activity_post_bar_subject_thread_layout_top_mask_TextView, List<File> fileList, String locationAddress) {
        // Posts a reply to a thread, then on success reloads the thread through InterfaceUrl and
        // resets the reply panel and picture picker held by the application. at,
        // inputEditTextString and locationAddress must be non-null because equals is called on
        // each of them; the token argument is sent as given and the static token field is left
        // untouched.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams params = new AjaxParams();
        params.put("token", token);
        params.put("postid", postid);
        params.put("typeid", typeid);
        // The at key is sent only when at is non-empty, so a reply without a mention carries no at
        // parameter at all.
        if (!at.equals("")) {
            params.put("at", at);
        }
        // When inputEditTextString is non-empty every occurrence of it is removed from the typed
        // text before sending: text "@abc hello" with inputEditTextString "@abc " is sent as
        // "hello". An empty inputEditTextString sends the text unchanged.
        if (inputEditTextString.equals("")) {
            params.put("content", editText.getText().toString());
        } else {
            params.put("content", editText.getText().toString().replace(
                    inputEditTextString, ""));
        }
        // Up to three pictures map in list order to picurl1, picurl2 and picurl3; a null list, an
        // empty list or one with more than three files sends no picture. A FileNotFoundException
        // ends its block, so files put before the failing one stay in the request and later ones
        // are dropped.
        if (fileList != null) {
            if (fileList.size() == 3) {

                try {
                    params.put("picurl1", new File(fileList.get(0).getPath()));
                    params.put("picurl2", new File(fileList.get(1).getPath()));
                    params.put("picurl3", new File(fileList.get(2).getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (fileList.size() == 2) {
                try {
                    params.put("picurl1", new File(fileList.get(0).getPath()));
                    params.put("picurl2", new File(fileList.get(1).getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (fileList.size() == 1) {
                try {
                    params.put("picurl1", new File(fileList.get(0).getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        // location is added only when locationAddress is non-empty; an empty string sends no
        // location key.
        if (!locationAddress.equals("")) {
            params.put("location", locationAddress);
        }
        params.put("squuid", app.getSQDUUID(context));
        // The reply always goes to SQDReplyPostBarInterface; InterfaceUrl is used only for the
        // reload after a successful reply.
        finalHttp.post(SQDInterFaceConstant.SQDReplyPostBarInterface, params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String t) {
                        Log.v("DEV-TIEZIHUIFU", t);
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            if ("success".equals(jsonObject
                                    .optString("result"))) {
                                String msg ;
                                // optString returns "" for a missing key, so the default success
                                // text covers both a missing and an empty message field.
                                if(jsonObject.optString("message") == null || "".equals(jsonObject.optString("message"))){
                                    msg = "回复成功";
                                } else {
                                    msg = jsonObject.optString("message");
                                }
                                Toast.makeText(context, msg,Toast.LENGTH_SHORT).show();
                                // Clears the application's cached post-bar detail model before the
                                // thread is reloaded below.
                                app.setSQDPostBarDetailsListThreeModel(null);

                                // Hides the soft keyboard using the reply field's window token;
                                // the cast relies on the input method service being available from
                                // context.
                                InputMethodManager imm = (InputMethodManager) context
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(
                                        editText.getWindowToken(), 0);
                                // Reloads the thread through the WalkCloudsRefreshListView
                                // overload, where ModularID 5 selects
                                // SQDPostBarSubjectThreadAsyncTask, reusing the same progress
                                // layout and failure button.
                                asynGet( context, InterfaceUrl, 5,refreshListView,activity_title_layout_default_process, layout_failure_Button);
                                editText.setText("");
                                // Returns the screen to its browsing state: the my-comment bar is
                                // shown and given focus, while the send panel and the top mask are
                                // hidden.
                                activity_post_bar_subject_thread_layout_my_comment_layout
                                        .setVisibility(View.VISIBLE);
                                activity_post_bar_subject_thread_layout_send_comment_layout
                                        .setVisibility(View.GONE);
                                activity_post_bar_subject_thread_layout_my_comment_layout
                                        .requestFocus();
                                activity_post_bar_subject_thread_layout_my_comment_layout
                                        .requestFocusFromTouch();
                                activity_post_bar_subject_thread_layout_top_mask_TextView
                                        .setVisibility(View.GONE);

                                // Rebuilds the picture grid with a single add-more placeholder
                                // bitmap, dropping the pictures chosen for this reply; context
                                // must be an Activity because its window manager display is handed
                                // to the adapter.
                                List<Bitmap> imgsList = new ArrayList<Bitmap>();
                                imgsList.add(BitmapFactory.decodeResource(context.getResources(),
                                        R.drawable.add_more_picture));
                                SQDLocalPicSelectedAdapter mLocalPicSelectedAdapter = new SQDLocalPicSelectedAdapter(context,
                                        imgsList, ((Activity) context).getWindowManager().getDefaultDisplay());
                                app.getActivity_post_bar_subject_thread_layout_pic_grid().setAdapter(mLocalPicSelectedAdapter);
                                // The picture list and location rows held by the application are
                                // hidden again so the next reply starts without them.
                                app.getActivity_post_bar_subject_thread_layout_List_layout().setVisibility(View.GONE);
                                app.getActivity_post_bar_subject_thread_layout_location_layout().setVisibility(View.GONE);

                                // 发送回复成功后，更新赞和评论人数
                                app.setPostBarHomePageLikeNumeber(jsonObject.optString("likenumber"));
                                app.setPostBarHomePageCommentNumber(jsonObject.optString("replynumber"));
                            } else {
                                // A result other than success shows the failure toast. Any
                                // exception in this callback, such as a non-JSON body or a view
                                // not registered in the application, is dropped without a message.
                                Toast.makeText(context, "回复失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        // A network failure only shows a toast; the typed reply stays in the field
                        // for another try.
                        Toast.makeText(context, "网络失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 如意锦囊-(融媒)-->首页滚动新闻接口
     */
    public static void RMmainPage(final Context context, AjaxCallBack<String> callBack) {

        // Requests the news feed for the home page. Every parameter is fixed except the timestamp
        // and uuid, and the caller's callBack receives the raw response without any parsing here.
        AjaxParams params = new AjaxParams();

        params.put("appkey", "YOUR_APP_KEY");
        params.put("adspot", "smatrqd001");
        // t is the current time in epoch milliseconds as text, so each call sends a different
        // value.
        params.put("t", "" + new Date().getTime());
        params.put("uuid", UUID.getValue(context));
        params.put("from", "m");
        // One page of five items, which is the number addRMNewsList copies into the home page
        // headline.
        params.put("max_count", "5");
        params.put("page", "1");
        params.put("format", "simple");

        finalHttp.get(SQDInterFaceConstant.rmApiRoot, params, callBack);

    }

    /**
     * 如意锦囊-(融媒)-->搜索
     */
    public static void RMSearchPage(final Context context, String page, String keyword, AjaxCallBack<String> callBack) {

        // Same request as RMmainPage with search fields added: page comes from the caller as text,
        // each page holds 20 items, type is fixed to search and query carries the keyword as
        // typed.
        AjaxParams params = new AjaxParams();

        params.put("appkey", "YOUR_APP_KEY");
        params.put("adspot", "smatrqd001");
        params.put("t", "" + new Date().getTime());
        params.put("uuid", UUID.getValue(context));
        params.put("from", "m");
        params.put("max_count", "20");
        params.put("page", page);
        params.put("format", "simple");
        params.put("type", "search");
        params.put("query", keyword);

        Log.v("SQDHttpUtils", "QUERY:" + keyword);

        finalHttp.get(SQDInterFaceConstant.rmApiRoot, params, callBack);

    }


    /**
     * 异步连接访问接口方法
     *
     * @param context
     * @param InterfaceUrl
     * @param ModularID
     * @param refreshListView
     *            通用下拉刷新 上拉加载
     * @param activity_title_layout_default_process
     * @param layout_failure_Button
     */
    public static void asynGet(final Context context, String InterfaceUrl,
                               int ModularID, final WalkCloudsRefreshListView refreshListView,
                               final RelativeLayout activity_title_layout_default_process, final Button layout_failure_Button) {

        // General pull-to-refresh list loader. The GET sends no parameters beyond InterfaceUrl,
        // and ModularID picks the task class that parses the body into refreshListView.
        app = (SQDApplication) context.getApplicationContext();
        finalHttp.get(InterfaceUrl, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                try {
                    // Same parse check as the other list loaders: success hides the failure button
                    // and progress and shows the list, failure shows only the button, and the
                    // switch below runs in both cases.
                    JSONObject object = new JSONObject(t);
                    layout_failure_Button.setVisibility(View.GONE);
                    activity_title_layout_default_process.setVisibility(View.GONE);
                    refreshListView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    layout_failure_Button.setVisibility(View.VISIBLE);
                }
                // ModularID 1 to 5 map to the home page, headline, daily benefit, post-bar home
                // and thread detail tasks; 1 and 4 also record "1" for their screen in the link
                // status map, while other values leave the map alone.
                switch (ModularID) {
                    case 1:// 首页
                        new SQDAsyncTaskReflection(context, refreshListView,
                                "com.selravel.smartqingdao.tasks.SQDHomePageAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        app.getAPPLinkNetworkValue().put("SQDHomePageActivity",
                                "1");

                        break;

                    case 2:// 头条
                        new SQDAsyncTaskReflection(context, refreshListView,
                                "com.selravel.smartqingdao.tasks.SQDHeadLineAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    case 3:// 每日优惠
                        new SQDAsyncTaskReflection(context, refreshListView,
                                "com.selravel.smartqingdao.tasks.SQDDailyBenefitAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);

                        break;
                    case 4:// 逛吧

                        new SQDAsyncTaskReflection(context, refreshListView,
                                "com.selravel.smartqingdao.tasks.SQDPostBarHomePageAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        app.getAPPLinkNetworkValue().put(
                                "SQDPostBarHomePageV2Activity", "1");
                        break;
                    case 5:// 贴子详情
                        new SQDAsyncTaskReflection(context, refreshListView,
                                "com.selravel.smartqingdao.tasks.SQDPostBarSubjectThreadAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A network failure ends the pull-to-refresh animation with onRefreshComplete,
                // keeps the list visible with the failure button shown, and records "0" for both
                // the home page and post-bar home keys whatever ModularID was requested.
                activity_title_layout_default_process.setVisibility(View.GONE);
                refreshListView.setVisibility(View.VISIBLE);
                refreshListView.onRefreshComplete();
                layout_failure_Button.setVisibility(View.VISIBLE);
                // app is reassigned from the captured context because the static field may have
                // been replaced by another call while this request was pending.
                app = (SQDApplication) context.getApplicationContext();
                app.getAPPLinkNetworkValue().put("SQDHomePageActivity", "0");
                app.getAPPLinkNetworkValue().put("SQDPostBarHomePageV2Activity",
                        "0");
            }
        });
    }

    /**
     * 异步连接访问接口方法
     *
     * @param context
     * @param InterfaceUrl
     * @param ModularID
     * @param refreshListView
     *            通用下拉刷新 上拉加载
     * @param activity_title_layout_default_process
     * @param layout_failure_Button
     */
    public static void asynGet(final Context context, String InterfaceUrl,
                               int ModularID, final WalkCloudsRefreshListView refreshListView,
                               final RelativeLayout activity_title_layout_default_process,
                               final Button layout_failure_Button, final List<NewBean> list) {

        // Home page loader that merges the caller's news list into the body first: dealJson
        // rewrites the response, and the result always goes to SQDHomePageAsyncTask regardless of
        // ModularID.
        app = (SQDApplication) context.getApplicationContext();
        finalHttp.get(InterfaceUrl, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject object = new JSONObject(t);
                    layout_failure_Button.setVisibility(View.GONE);
                    activity_title_layout_default_process.setVisibility(View.GONE);
                    refreshListView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    layout_failure_Button.setVisibility(View.VISIBLE);
                }
                // The merged text s, not the raw body, is what the task receives; a failed parse
                // check above does not stop this step.
                String s = dealJson( t,list );
                new SQDAsyncTaskReflection(context, refreshListView,
                        "com.selravel.smartqingdao.tasks.SQDHomePageAsyncTask", s, activity_title_layout_default_process, layout_failure_Button);
                // The home page link status is set to "1" even when the parse check failed.
                app.getAPPLinkNetworkValue().put("SQDHomePageActivity",
                        "1");
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                activity_title_layout_default_process.setVisibility(View.GONE);
                refreshListView.setVisibility(View.VISIBLE);
                refreshListView.onRefreshComplete();
                layout_failure_Button.setVisibility(View.VISIBLE);
                app = (SQDApplication) context.getApplicationContext();
                app.getAPPLinkNetworkValue().put("SQDHomePageActivity", "0");
                app.getAPPLinkNetworkValue().put("SQDPostBarHomePageV2Activity",
                        "0");
            }
        });
    }

    /**
     * Merges list into the home page JSON and returns the re-serialized text; when GsonEx yields
     * null the original text is returned unchanged.
     */
    private static String dealJson( String str , List<NewBean> list ){
        SQDHomePageAllModel model = GsonEx.fromJson( str, SQDHomePageAllModel.class );
        if( model != null ) {
            addRMNewsList(model, list);
            // Re-serializing through SQDHomePageAllModel means only the fields declared in that
            // model reach the task; JSON keys the model does not declare are dropped from the
            // returned text.
            Gson gson = new Gson();
            String json = gson.toJson(model);
            return json;
        }
        return str;
    }

    private static void addRMNewsList( SQDHomePageAllModel model , List<NewBean> list ){
        // Replaces the headline entries of model with the first five items of list. With a null
        // list or fewer than five items the model keeps its own headline: seven items give five
        // entries, four items change nothing.
        if( list != null && list.size() >= 5 ){
                ArrayList<SQDHomePageHeadlineTwoModel> news = new ArrayList<SQDHomePageHeadlineTwoModel>();
                for( int i = 0 ; i < 5 ; i ++ ){
                    // Field mapping for each entry: title as is, clickUrl becomes url, createTime
                    // is reformatted by CommonUtils.YYYYMMDDmmss2format, media becomes description
                    // and itemId becomes ID.
                    SQDHomePageHeadlineTwoModel mo = new SQDHomePageHeadlineTwoModel();
                    mo.setTitle( list.get( i ).getTitle() );
                    mo.setUrl( list.get( i ).getClickUrl() );
                    mo.setCreatetime( CommonUtils.YYYYMMDDmmss2format(list.get( i ).getCreateTime()) );
                    mo.setDescription( list.get( i ).getMedia() );
                    mo.setID( list.get(i).getItemId());

                    // Only the first picture is copied; an item with a null or empty picture list
                    // leaves picurl unset on its entry.
                    if( list.get(i).getPicList() != null &&  list.get(i).getPicList().size() > 0)
                        mo.setPicurl( list.get( i ).getPicList().get(0));

                    news.add( mo );
                }

                // The whole headline list is replaced by the five new entries, so
                // model.getHeadline() must be non-null at this point.
                model.getHeadline().setLists( news );
        }

    }

    /**
     * 异步连接访问接口方法-（列表访问）
     *
     * @param context
     * @param InterfaceUrl
     * @param listView
     * @param activity_title_layout_default_process
     * @param layout_failure_Button
     */
    public static void asynGet(final Context context, String InterfaceUrl,
                               final ListView listView,
                               final RelativeLayout activity_title_layout_default_process, final Button layout_failure_Button, final int ModularID) {
        // List loader for a plain ListView that sends token and squuid as query parameters; token
        // is "" when no login model exists. ModularID 1 starts the integral detail task and 2 the
        // invited friends task.
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        AjaxParams params = new AjaxParams();
        params.put("squuid", app.getSQDUUID(context));
        params.put("token", token);
        finalHttp.get(InterfaceUrl, params, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                Log.v("DEV---yaoqing-result", "" + t);
                try {
                    // Parse check only; the switch below still runs when it throws, after the
                    // failure button has been shown.
                    JSONObject object = new JSONObject(t);
                    layout_failure_Button.setVisibility(View.GONE);
                    activity_title_layout_default_process.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    layout_failure_Button.setVisibility(View.VISIBLE);
                }
                switch (ModularID) {
                    case 1:
                        new SQDAsyncTaskReflection(context, listView,
                                "com.selravel.smartqingdao.tasks.SQDIntegralDetailAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    case 2:
                        new SQDAsyncTaskReflection(context, listView, "com.selravel.smartqingdao.tasks.SQDInvitedFriendsAsynTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A network failure hides the list and progress, shows the failure button and
                // gives it the wifi_none background, replacing whatever background it had.
                activity_title_layout_default_process.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                layout_failure_Button.setVisibility(View.VISIBLE);
                layout_failure_Button.setBackgroundResource(R.drawable.wifi_none);
            }
        });
    }

    /**
     * 异步删除收藏的实时公交
     */
    public static void asynGet(final Context context, int number) {
        // Deletes the real-time bus favourites whose ids the application has queued. A login model
        // is required here because its token is read without a null check.
        app = (SQDApplication) context.getApplicationContext();
        token = app.getSQDLoginOneModel().getToken();
        String CollectMyPostDeleteUrl = "";
        // Joins the queued ids with commas and no trailing comma: "12", "15", "20" become
        // "12,15,20", and an empty queue sends an empty id.
        for (int i = 0; i < app.getSQDCollectRealBusDeleteArrayList().size(); i++) {
            if (i == app.getSQDCollectRealBusDeleteArrayList().size() - 1) {
                CollectMyPostDeleteUrl = CollectMyPostDeleteUrl
                        + app.getSQDCollectRealBusDeleteArrayList().get(i);
            } else {
                CollectMyPostDeleteUrl = CollectMyPostDeleteUrl
                        + app.getSQDCollectRealBusDeleteArrayList().get(i) + ",";
            }
        }

        AjaxParams params = new AjaxParams();
        params.put("token", token);
        params.put("id", CollectMyPostDeleteUrl);
        params.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDCollectRealBusDeleteInterface, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject object = new JSONObject(t);
                    String resultStatus = object.optString("result");
                    // This endpoint reports success as "1", unlike the delete endpoints below,
                    // which are checked against "success".
                    if ("1".equals(resultStatus)) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        // The queue is cleared after any parsed answer, success or not, so the
                        // next delete starts empty; a network failure or an unparsable body keeps
                        // the queue for a retry.
                        app.getSQDCollectRealBusDeleteArrayList().clear();
                    } else {
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                        app.getSQDCollectRealBusDeleteArrayList().clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 异步删除我的帖子
     */
    public static void asynGet(final Context context) {
        // Deletes the user's queued posts with a GET whose ids are written into the URL itself. A
        // login model is required.
        app = (SQDApplication) context.getApplicationContext();
        token = app.getSQDLoginOneModel().getToken();
        String CollectMyPostDeleteUrl = SQDInterFaceConstant.SQDDeleteMyPostInterface;

        // The comma-joined ids are appended straight to SQDDeleteMyPostInterface, so that constant
        // must end with the query key the ids belong to.
        for (int i = 0; i < app.getSQDMyPostDeleteArrayList().size(); i++) {
            if (i == app.getSQDMyPostDeleteArrayList().size() - 1) {
                CollectMyPostDeleteUrl = CollectMyPostDeleteUrl
                        + app.getSQDMyPostDeleteArrayList().get(i);
            } else {
                CollectMyPostDeleteUrl = CollectMyPostDeleteUrl
                        + app.getSQDMyPostDeleteArrayList().get(i) + ",";
            }
        }

        // The token follows as "&token=" without encoding: ids "3,4" and token "abc" give the
        // constant followed by "3,4&token=abc".
        finalHttp.get(CollectMyPostDeleteUrl + "&token=" + token,
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject object = new JSONObject(t);
                            String resultStatus = object.optString("result");
                            // As in the bus delete, the queue is cleared after any parsed answer
                            // and kept on network failure.
                            if ("success".equals(resultStatus)) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                app.getSQDMyPostDeleteArrayList().clear();
                            } else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                app.getSQDMyPostDeleteArrayList().clear();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 帖子详情删除接口
     */
    public static void asynGet(Context context, final Context contextTwo, String id) {
        // Deletes one post from its detail screen with the same URL pattern, a single id and
        // squuid; a login model is required. On success the screen closes, so context must be an
        // Activity.
        app = (SQDApplication) context.getApplicationContext();
        token = app.getSQDLoginOneModel().getToken();
        finalHttp.get(SQDInterFaceConstant.SQDDeleteMyPostInterface + id
                        + "&token=" + token + "&squuid=" + app.getSQDUUID(context),
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject object = new JSONObject(t);
                            String resultStatus = object.optString("result");
                            if ("success".equals(resultStatus)) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                ((Activity) context).finish();
                            } else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 异步删除我的收藏（新闻）
     */
    public static void asynGetCollectNew(final Context context) {
        // Deletes the queued news favourites in one POST; ids are comma-joined as in the bus
        // delete and a login model is required.
        app = (SQDApplication) context.getApplicationContext();
        token = app.getSQDLoginOneModel().getToken();
        String CollectNewsDeleteid = "";
        for (int i = 0; i < app.getSQDCollectNewsDeleteArrayList().size(); i++) {
            if (i == app.getSQDCollectNewsDeleteArrayList().size() - 1) {
                CollectNewsDeleteid = CollectNewsDeleteid
                        + app.getSQDCollectNewsDeleteArrayList().get(i);
            } else {
                CollectNewsDeleteid = CollectNewsDeleteid
                        + app.getSQDCollectNewsDeleteArrayList().get(i) + ",";
            }
        }
        AjaxParams params = new AjaxParams();
        params.put("token", token);
        params.put("id", CollectNewsDeleteid);
        // typeid "1" marks news; the product delete sends "2" to the same endpoint.
        params.put("typeid", "1");
        params.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDDeleteCollectNewsInterface,
                params, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject object = new JSONObject(t);
                            String resultStatus = object.optString("result");
                            // The news queue is cleared after any parsed answer and kept when the
                            // network fails.
                            if ("success".equals(resultStatus)) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                app.getSQDCollectNewsDeleteArrayList().clear();
                            } else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                app.getSQDCollectNewsDeleteArrayList().clear();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 异步删除我的评论
     */
    public static void asynGetSendComment(final Context context) {
        // Deletes the user's queued comments with a GET carrying the comma-joined ids, the token
        // and squuid; a login model is required.
        app = (SQDApplication) context.getApplicationContext();
        token = app.getSQDLoginOneModel().getToken();
        String SendCommentDeleteid = "";
        for (int i = 0; i < app.getSQDSendCommentDeleteArrayList().size(); i++) {
            if (i == app.getSQDSendCommentDeleteArrayList().size() - 1) {
                SendCommentDeleteid = SendCommentDeleteid
                        + app.getSQDSendCommentDeleteArrayList().get(i);
            } else {
                SendCommentDeleteid = SendCommentDeleteid
                        + app.getSQDSendCommentDeleteArrayList().get(i) + ",";
            }
        }

        AjaxParams params = new AjaxParams();
        params.put("id", SendCommentDeleteid);
        params.put("token", token);
        params.put("squuid", app.getSQDUUID(context));
        finalHttp.get(SQDInterFaceConstant.SQDSendCommentDeleteInterface,
                params, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject object = new JSONObject(t);
                            String resultStatus = object.optString("result");
                            if ("success".equals(resultStatus)) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                app.getSQDSendCommentDeleteArrayList().clear();
                            } else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                app.getSQDSendCommentDeleteArrayList().clear();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 异步删除我的收藏（商品）
     */
    public static void asynGetCollectProduct(final Context context) {
        // Deletes queued product favourites; identical to the news delete except for typeid "2"
        // and its own queue.
        app = (SQDApplication) context.getApplicationContext();
        token = app.getSQDLoginOneModel().getToken();

        String CollectNewsDeleteid = "";
        for (int i = 0; i < app.getSQDCollectProductDeleteArrayList().size(); i++) {
            if (i == app.getSQDCollectProductDeleteArrayList().size() - 1) {
                CollectNewsDeleteid = CollectNewsDeleteid
                        + app.getSQDCollectProductDeleteArrayList().get(i);
            } else {
                CollectNewsDeleteid = CollectNewsDeleteid
                        + app.getSQDCollectProductDeleteArrayList().get(i) + ",";
            }
        }
        AjaxParams params = new AjaxParams();
        params.put("token", token);
        params.put("id", CollectNewsDeleteid);
        params.put("typeid", "2");
        params.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDDeleteCollectNewsInterface,
                params, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject object = new JSONObject(t);
                            String resultStatus = object.optString("result");
                            if ("success".equals(resultStatus)) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                app.getSQDCollectProductDeleteArrayList().clear();
                            } else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                app.getSQDCollectProductDeleteArrayList().clear();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 访问收货地址删除
     */

    public static void asynGet(final Context context, String id) {
        // Deletes one delivery address by id, then reloads the address list on success. Without a
        // login model the token is "".
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("token", token);
        ajaxParams.put("id", id);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.get(SQDInterFaceConstant.SQDDeleteUserAddressInterface,
                ajaxParams, new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            String resultString = jsonObject.optString("result");
                            if ("success".equals(resultString)) {

                                // The reload uses the four-argument overload with ModularID 1 and
                                // the address list view registered in the application; the success
                                // toast appears while that reload is still pending.
                                asynGet( context, SQDInterFaceConstant.SQDGetUserAddressInterface, 1,app.getActivity_receiving_address_layout_listview());
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 访问收货地址
     *
     * @param context
     * @param InterfaceUrl
     * @param ModularID
     * @param refreshListView
     *            通用下拉刷新 上拉加载
     */

    public static void asynGet(final Context context, String InterfaceUrl,
                               int ModularID, final WalkCloudsRefreshListView refreshListView) {
        // Reloads the address list into refreshListView without progress or failure views; token
        // goes straight after InterfaceUrl, so the URL must end in "?" or "&".
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        finalHttp.get(InterfaceUrl + "token=" + token,
                new AjaxCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String t) {
                        // ModularID 1 and 2 both start SQDGetUserAddressAsyncTask through the
                        // four-argument constructor; other values and network failures leave the
                        // list as it is.
                        switch (ModularID) {
                            case 1:
                                new SQDAsyncTaskReflection(
                                        context,
                                        refreshListView,
                                        "com.selravel.smartqingdao.tasks.SQDGetUserAddressAsyncTask",
                                        t);
                                break;
                            case 2:
                                new SQDAsyncTaskReflection(
                                        context,
                                        refreshListView,
                                        "com.selravel.smartqingdao.tasks.SQDGetUserAddressAsyncTask",
                                        t);
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                    }
                });
    }

    // 异步违章查询
    public static void asynPost(final Context context,
                                EditText activity_lllegal_layout_license_plate_number_EditText,
                                EditText activity_lllegal_layout_frame_serial_number_EditText,
                                RelativeLayout loading, String type) {
        // Both the plate and the frame number must have at least three characters; the
        // empty-string tests are covered by the length tests as well. Plate "AB" is rejected with
        // a toast and the loading view hidden, "AB123" passes.
        if (activity_lllegal_layout_license_plate_number_EditText.getText()
                .toString().equals("")
                || activity_lllegal_layout_frame_serial_number_EditText
                .getText().toString().equals("")
                || activity_lllegal_layout_license_plate_number_EditText
                .getText().toString().length() < 3
                || activity_lllegal_layout_frame_serial_number_EditText
                .getText().toString().length() < 3) {
            Toast.makeText(context, "请输入正确的车牌号和车架号！", Toast.LENGTH_LONG).show();
            loading.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.VISIBLE);
            // The plate text is sent with the fixed character 鲁 prepended, the frame number as
            // typed, together with the fixed "02" and true arguments of
            // SQDWeiZhangMyCarManager.showWeiZhangResult, which also receives the loading view.
            SQDWeiZhangMyCarManager
                    .showWeiZhangResult(
                            "鲁"
                                    + activity_lllegal_layout_license_plate_number_EditText
                                    .getText().toString(),
                            activity_lllegal_layout_frame_serial_number_EditText
                                    .getText().toString(), "02", context,
                            loading, true);
        }
    }

    /**
     * 签到接口
     */
    public static void asynGet(final Context context, final Button button, final ImageView img) {
        // Signs the user in for the day and on success writes the new totals to preferences, the
        // button, the login model and the integral screen. Without a login model the request is
        // still sent, with an empty token.
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("token", token);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDSignInterface, ajaxParams,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            String resultString = jo.optString("result");
                            if ("success".equals(resultString)) {
                                // img is optional and is only made visible when the caller passes
                                // one.
                                if (img != null) {
                                    img.setVisibility(View.VISIBLE);
                                }

                                // The sign text and the total score are each written with their
                                // own editor and commit to sqd_user_info.
                                SharedPreferences userInfo = context
                                        .getSharedPreferences("sqd_user_info",
                                                Context.MODE_PRIVATE);
                                userInfo.edit()
                                        .putString("userSignnum",
                                                "已签到" + jo.optString("times") + "天")
                                        .commit();
                                userInfo.edit()
                                        .putString("userSumscore",
                                                jo.optString("sumscore"))
                                        .commit();

                                // The button shows the day count from times: times "5" gives
                                // "已签到5天".
                                button.setText("已签到" + jo.optString("times")
                                        + "天");
                                // These updates need a login model; without one the exception is
                                // caught after preferences and button text are already written,
                                // and the score text and toast are skipped.
                                app.getSQDLoginOneModel().getData()
                                        .setIntegral(jo.optString("sumscore"));
                                app.getSQDLoginOneModel()
                                        .getData()
                                        .setSignnum(
                                                "已签到" + jo.optString("times") + "天");
                                // The integral screen's total-score view must have been registered
                                // in the application; the toast reports the points just earned
                                // from score, not the total.
                                app.getActivity_integral_detail_layout_total_score().setText("积分:"+jo.optString("sumscore"));
                                Toast.makeText(context, "签到成功，积分+" + jo.optString("score"), Toast.LENGTH_SHORT).show();
                            } else if ("202".equals(jo.optString("errcode"))) {
                                Toast.makeText(context, "本日已签到", Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                Toast.makeText(context, "签到失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 用户中心签到
     */
    public static void asynGet(final Context context, final Button button) {
        // Same sign-in request and success handling as the overload above, without the optional
        // image.
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDSignInterface, ajaxParams,
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            String resultString = jo.optString("result");
                            if ("success".equals(resultString)) {

                                SharedPreferences userInfo = context
                                        .getSharedPreferences("sqd_user_info",
                                                Context.MODE_PRIVATE);
                                userInfo.edit()
                                        .putString("userSignnum",
                                                "已签到" + jo.optString("times") + "天")
                                        .commit();
                                userInfo.edit()
                                        .putString("userSumscore",
                                                jo.optString("sumscore"))
                                        .commit();

                                button.setText("已签到" + jo.optString("times")
                                        + "天");
                                app.getSQDLoginOneModel().getData()
                                        .setIntegral(jo.optString("sumscore"));
                                app.getSQDLoginOneModel()
                                        .getData()
                                        .setSignnum(
                                                "已签到" + jo.optString("times") + "天");
                                app.getActivity_integral_detail_layout_total_score().setText("积分:"+jo.optString("sumscore"));
                                Toast.makeText(context, "签到成功，积分+" + jo.optString("score"), Toast.LENGTH_SHORT).show();
                            } else if ("202".equals(jo.optString("errcode"))) {
                                Toast.makeText(context, "本日已签到", Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                Toast.makeText(context, "签到失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 访问欢迎页图片
     *
     * @param context
     */
    public static void asynGet(final Context context, final ImageView imageview,
                               final RelativeLayout activity_welcome_layout_welcome_RelativeLayout,
                               final TextView activity_welcome_layout_time_TextView) {

        // Requests the welcome image sized for the screen: width 1080 and height 1920 add
        // "a1080_1920" to the URL. app is read here without being assigned, so an earlier call
        // must have set it.
        finalHttp.get(SQDInterFaceConstant.WelcomeImageInterface
                        + "a" + SQDConstant.ScreenWidth
                        + "_" + SQDConstant.ScreenHeight
                        + "&squuid=" + app.getSQDUUID(context),
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        // When GsonEx yields null, jumpToAnother falls back to its defaults
                        // exactly as on a network failure.
                        SQDWelcomeImageUrl sqdWelcomeImageUrl = GsonEx.fromJson( t, SQDWelcomeImageUrl.class );
                        jumpToAnother(sqdWelcomeImageUrl);
                    }

                    // Shows the welcome screen and schedules the jump onward. It runs on both
                    // success and failure, so the app leaves the welcome screen even without
                    // network.
                    private void jumpToAnother(final SQDWelcomeImageUrl sqdWelcomeImageUrl) {
                        // Defaults used when the model or its fields are null: four seconds of
                        // display and no image data.
                        String aloneTime = "4";
                        String data = null;
                        if (sqdWelcomeImageUrl != null) {
                            if (sqdWelcomeImageUrl.getAloneTime() != null) {
                                aloneTime = sqdWelcomeImageUrl.getAloneTime();
                            }
                            if (sqdWelcomeImageUrl.getData() != null) {
                                data = sqdWelcomeImageUrl.getData();
                            }
                        }
                        // The image task is started with data even when it is null.
                        new SQDWelcomeImgAsyncTask(context, imageview, data,
                                SQDConstant.localMemory)
                                .execute();
                        activity_welcome_layout_welcome_RelativeLayout.setVisibility(View.VISIBLE);

                        // The countdown writes to the static timeTextView, so it is set before the
                        // timer starts.
                        timeTextView = activity_welcome_layout_time_TextView;
                        // The Handler binds to the looper of the thread running this callback; the
                        // same handler and runnable are kept so both click listeners can cancel
                        // the pending jump.
                        final Handler handler = new Handler();
                        final Runnable runnable;
                        runnable = new Runnable() {
                            // An empty login_id marks the first launch: the guide screen opens and
                            // the marker is written, so every later launch goes to the tab host
                            // instead.
                            public void run() {
                                // 判断用户是不是首次登录
                                if (getUserFirstData(context).equals("")) {
                                    // 首次进入，跳转到启动页
                                    SQDActivityJumpLogical.startActivity(context,
                                            GuideActivity.class);
                                    setUserData(context);
                                } else {
                                    SQDActivityJumpLogical.startActivity( context,
                                            SQDTabHostActivity.class);
                                }
                            }
                        };
                        // The delay is built by appending "000" to aloneTime as text, so aloneTime
                        // must be a whole number of seconds: "4" gives 4000 ms and "3" gives 3000
                        // ms; a non-numeric value throws NumberFormatException here.
                        handler.postDelayed(runnable, Integer.valueOf( aloneTime + "000"));

                        // The countdown lasts one second longer than the jump and ticks every
                        // second: aloneTime "4" gives 4 + 1 = 5, then "5000" ms.
                        TimeCount time = new TimeCount(Integer.valueOf(Integer.valueOf(aloneTime) + 1 + "000"), 1000);
                        time.start();

                        // The ad click is wired only when a model arrived; it cancels the pending
                        // jump and opens the model's url in SQDWelcomeADWebViewActivity.
                        if (sqdWelcomeImageUrl != null) {
                            imageview.setOnClickListener(new OnClickListener() {
                                public void onClick(View v) {
                                    handler.removeCallbacks(runnable);
                                    SQDActivityJumpLogical.startActivityIntent(context,
                                            SQDWelcomeADWebViewActivity.class, sqdWelcomeImageUrl.getUrl());
                                }
                            });
                        }

                        // Tapping anywhere on the welcome layout cancels the timed jump and goes
                        // straight to the tab host, skipping the first-launch guide check.
                        activity_welcome_layout_welcome_RelativeLayout.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                handler.removeCallbacks(runnable);
                                SQDActivityJumpLogical.startActivity( context,
                                        SQDTabHostActivity.class);

                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        // A network failure uses the defaults: no image data, four seconds and no
                        // ad click listener.
                        jumpToAnother(null);
                    }
                });

    }

    /**
     * CountDownTimer that shows the remaining whole seconds in the shared timeTextView and ends on
     * "0"; timeTextView must be set before start.
     */
    public static class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // The last tick before the end may show 1, so the finish call writes the final "0"
            // itself.
            timeTextView.setText("0");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division rounds down: 3500 ms left shows "3".
            timeTextView.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }

    /**
     * 判断用户是否是第一次登陆，是 return 空
     */
    private static String getUserFirstData( Context context ) {
        // Returns login_id from the user_login_first preferences, which is "" until setUserData
        // has run once.
        SharedPreferences userInfo = context.getSharedPreferences("user_login_first", Context.MODE_PRIVATE);
        String userName = userInfo.getString("login_id", "");
        return userName;
    }
    /**
     * 设置用户登陆信息
     */
    private static void setUserData(Context context) {
        // Writes a non-empty login_id so getUserFirstData stops returning "" from the next launch
        // on.
        SharedPreferences userInfo = context.getSharedPreferences("user_login_first", Context.MODE_PRIVATE);
        userInfo.edit().putString("login_id", "user_login_first").commit();
    }

    /**
     * 访问推送接口
     *
     * @param context
     */
    public static void asynGet(final Context context, final ImageView imageview, final ImageView imageview2) {
        // Registers the device token, the platform and both version constants with the server;
        // both callbacks ignore the outcome.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("devicetoken", app.getDevice_token());
        ajaxParams.put("os", "android");
        ajaxParams.put("sversion", SQDConstant.VERSION);
        ajaxParams.put("version", SQDConstant.Version);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDTokenInterface, ajaxParams,
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                    }
                });
    }

    /**
     * 增加收藏接口
     */
    public static void asynGet(final Context context, final ImageView imageview,
                               String id, String typeId) {
        // Adds an item to favourites and shows the highlighted icon on success; without a login
        // model the token is "".
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();// 定义全局变量
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("id", id);
        ajaxParams.put("typeid", typeId);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDAddCollectInterface, ajaxParams,
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            String resultString = jo.optString("result");
                            if ("success".equals(resultString)) {
                                // Keeps the application's iscollection flag in step with the icon.
                                app.setIscollection("1");
                                imageview
                                        .setBackgroundResource(R.drawable.detail_sc_hover);
                                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT)
                                        .show();
                            } else if ("error".equals(jo.optString("result"))
                                    && "200".equals(jo.optString("errcode"))) {
                                SQDActivityJumpLogical.doActivity(context,
                                        SQDLoginActivity.class);
                            } else {
                                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param context
     * @param imageview
     */
    public static void asynGet(String typeId, final Context context,
                               final ImageView imageview, String id) {
        // Removes an item from favourites; same parameters as the add call sent to the delete
        // endpoint.
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();// 定义全局变量
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("id", id);
        ajaxParams.put("typeid", typeId);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDdeleteCollectInterface,
                ajaxParams, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            String resultString = jo.optString("result");
                            if ("success".equals(resultString)) {
                                // The flag goes back to "0" and the plain icon is restored.
                                app.setIscollection("0");
                                imageview
                                        .setBackgroundResource(R.drawable.detail_sc);
                                Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT)
                                        .show();
                            } else if ("error".equals(jo.optString("result"))
                                    && "200".equals(jo.optString("errcode"))) {
                                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 访问收藏接口状态
     *
     * @param
     */
    public static void asynGet(ImageView imageview, final Context context,
                               String id, String typeId) {
        // Reads whether the item is already a favourite and sets the icon and iscollection to
        // match.
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();// 定义全局变量
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("id", id);
        ajaxParams.put("typeid", typeId);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.get(SQDInterFaceConstant.SQDIsCollectInterface, ajaxParams,
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            String resultString = jo.optString("result");
                            if ("success".equals(resultString)) {
                                if (jo.optString("iscollection").equals("1")) {
                                    app.setIscollection("1");
                                    imageview
                                            .setBackgroundResource(R.drawable.detail_sc_hover);
                                } else {
                                    app.setIscollection("0");
                                    imageview
                                            .setBackgroundResource(R.drawable.detail_sc);
                                }
                            } else {
                                // A non-success result sets the flag to "0" but leaves the icon as
                                // it was.
                                app.setIscollection("0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 访问赞的状态
     *
     * @param
     */
    public static void asynGet(final String id, final Context context,
                               String interfaceUrl, final Button button, String message) {
        // Toggles the like on a thread detail screen. The server returns the new counts, while the
        // local state in the application's praise map decides which way the icon flips. Without a
        // login model token is "0" here, not "".
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "0";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        // interfaceUrl must end in "?" or "&" because token follows it with no separator, and
        // postid and squuid are appended after it.
        finalHttp.get(interfaceUrl + "token=" + token + "&postid=" + id + "&squuid=" + app.getSQDUUID(context),
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            String resultString = jo.optString("result");
                            if ("success".equals(resultString)) {
                                // The praise map must already hold an entry for id; a missing
                                // entry throws here, the exception is caught and nothing on screen
                                // or in the map changes.
                                if (app.getDetailPraiseIDHashMap().get(id)
                                        .equals("0")) {// 未赞 变成赞
                                    app.getDetailPraiseIDHashMap().put(id, "1");
                                    button.setBackgroundResource(R.drawable.btn_zan_hover);
                                    // 帖子详情赞的人
                                    if (Integer.valueOf(jo
                                            .optString("likenumber")) > 9) {
                                        if (app.getListview_post_bar_subject_thread_layout_Praise_RelativeLayout()
                                                .getVisibility() == View.GONE) {
                                            app.getListview_post_bar_subject_thread_layout_Praise_RelativeLayout()
                                                    .setVisibility(
                                                            View.VISIBLE);
                                        }
                                        app.getListview_post_bar_subject_thread_layout_Praise_TextView()
                                                .setText(
                                                        jo.optString("likelist")
                                                                + "等"
                                                                + jo.optString("likenumber")
                                                                + "人赞过");
                                    } else if (Integer.valueOf(jo
                                            .optString("likenumber")) <= 9
                                            && Integer.valueOf(jo
                                            .optString("likenumber")) > 0) {
                                        if (app.getListview_post_bar_subject_thread_layout_Praise_RelativeLayout()
                                                .getVisibility() == View.GONE) {
                                            app.getListview_post_bar_subject_thread_layout_Praise_RelativeLayout()
                                                    .setVisibility(
                                                            View.VISIBLE);
                                        }
                                        app.getListview_post_bar_subject_thread_layout_Praise_TextView()
                                                .setText(
                                                        jo.optString("likelist")
                                                                + "等"
                                                                + jo.optString("likenumber")
                                                                + "人赞过");
                                    } else {
                                        // With no likes the row is hidden and its text set to the
                                        // not-yet-liked message.
                                        app.getListview_post_bar_subject_thread_layout_Praise_RelativeLayout()
                                                .setVisibility(View.GONE);
                                        app.getListview_post_bar_subject_thread_layout_Praise_TextView()
                                                .setText("该贴子还没有被赞过");
                                    }
                                } else if (app.getDetailPraiseIDHashMap().get(id)
                                        .equals("1")) {// 赞 变成未赞
                                    // Liked to unliked: the plain icon is set and the map entry
                                    // goes back to "0", then the same count display follows.
                                    button.setBackgroundResource(R.drawable.btn_zan);
                                    app.getDetailPraiseIDHashMap()
                                            .put(id, "0");
                                    // 帖子详情赞的人
                                    if (Integer.valueOf(jo
                                            .optString("likenumber")) > 9) {
                                        if (app.getListview_post_bar_subject_thread_layout_Praise_RelativeLayout()
                                                .getVisibility() == View.GONE) {
                                            app.getListview_post_bar_subject_thread_layout_Praise_RelativeLayout()
                                                    .setVisibility(
                                                            View.VISIBLE);
                                        }
                                        app.getListview_post_bar_subject_thread_layout_Praise_TextView()
                                                .setText(
                                                        jo.optString("likelist")
                                                                + "等"
                                                                + jo.optString("likenumber")
                                                                + "人赞过");
                                    } else if (Integer.valueOf(jo
                                            .optString("likenumber")) <= 9
                                            && Integer.valueOf(jo
                                            .optString("likenumber")) > 0) {
                                        if (app.getListview_post_bar_subject_thread_layout_Praise_RelativeLayout()
                                                .getVisibility() == View.GONE) {
                                            app.getListview_post_bar_subject_thread_layout_Praise_RelativeLayout()
                                                    .setVisibility(
                                                            View.VISIBLE);
                                        }
                                        app.getListview_post_bar_subject_thread_layout_Praise_TextView()
                                                .setText(
                                                        jo.optString("likelist")
                                                                + "等"
                                                                + jo.optString("likenumber")
                                                                + "人赞过");
                                    } else {
                                        app.getListview_post_bar_subject_thread_layout_Praise_RelativeLayout()
                                                .setVisibility(View.GONE);
                                        app.getListview_post_bar_subject_thread_layout_Praise_TextView()
                                                .setText("该贴子还没有被赞过");
                                    }
                                }
                                // The new like and reply counts are stored in the application
                                // after either direction.
                                app.setPostBarHomePageLikeNumeber(jo
                                        .optString("likenumber"));
                                app.setPostBarHomePageCommentNumber(jo
                                        .optString("replynumber"));
                            } else if ("200".equals(jo.optString("errcode"))) {
                                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static void asynGet(final Context context, String id,
                               String interfaceUrl, final Button button, String message,
                               final TextView listview_post_bar_homepage_layout_Praise_Count,
                               final TextView listview_post_bar_homepage_layout_comment_Count) {
        // Like toggle for a post-bar list row, with the same request and praise map logic as the
        // detail toggle, but the counts go to the row's two TextViews and different icons are
        // used.
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "0";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        finalHttp.get(interfaceUrl + "token=" + token + "&postid=" + id + "&squuid=" + app.getSQDUUID(context),
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            String resultString = jo.optString("result");
                            if ("success".equals(resultString)) {
                                if (app.getDetailPraiseIDHashMap().get(id)
                                        .equals("0")) {// 未赞 变成赞
                                    app.getDetailPraiseIDHashMap().put(id, "1");
                                    button.setBackgroundResource(R.drawable.zan_red);
                                    listview_post_bar_homepage_layout_Praise_Count
                                            .setText(
                                                    jo.optString("likenumber"));
                                    listview_post_bar_homepage_layout_comment_Count
                                            .setText(
                                                    jo.optString("replynumber"));
                                } else if (app.getDetailPraiseIDHashMap().get(id)
                                        .equals("1")) {// 赞 变成未赞
                                    // Unliking resets the icon and both counts before the map
                                    // entry returns to "0".
                                    button.setBackgroundResource(R.drawable.tieba_click_dz);
                                    listview_post_bar_homepage_layout_Praise_Count
                                            .setText(
                                                    jo.optString("likenumber"));
                                    listview_post_bar_homepage_layout_comment_Count
                                            .setText(
                                                    jo.optString("replynumber"));
                                    app.getDetailPraiseIDHashMap()
                                            .put(id, "0");

                                }
                                app.setPostBarHomePageLikeNumeber(jo
                                        .optString("likenumber"));
                                app.setPostBarHomePageCommentNumber(jo
                                        .optString("replynumber"));
                            } else if ("200".equals(jo.optString("errcode"))) {
                                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 联网获得每日优惠详情信息
     */

    public static void asynGet(final Context context,
                               String InterfaceUrl, final SQDDailyBenefitParameters dailyBenefitParameters) {
        // Loads one daily-benefit detail and fills the views held by dailyBenefitParameters; this
        // request sends neither token nor squuid.
        finalHttp.get(InterfaceUrl, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {

                try {
                    // The static field is replaced on every successful response; the click
                    // listener below reads it again at click time.
                    dailyBenefitDetails = new SQDDailyBenefitDetailsOneModel();
                    dailyBenefitDetails = gson
                            .fromJson(
                                    t,
                                    SQDDailyBenefitDetailsOneModel.class);

                    // 如果标题长度大于20，就只获取前20位字符，否则显示全部
                    if (dailyBenefitDetails.getData().getShort_title().length() > 20) {
                        dailyBenefitParameters.getActivity_dailybenefit_details_layout_desc_title().setText(
                                        dailyBenefitDetails.getData()
                                                .getShort_title()
                                                .substring(0, 20) + ". . .");
                    } else {
                        dailyBenefitParameters.getActivity_dailybenefit_details_layout_desc_title().setText(
                                        dailyBenefitDetails.getData()
                                                .getShort_title());
                    }

                    dailyBenefitParameters.getActivity_dailybenefit_details_layout_title().setText(
                            dailyBenefitDetails.getData().getTitle());
                    // The picture loads through the shared SQDConstant.finalBitmap into the detail
                    // image view.
                    SQDConstant.finalBitmap
                            .display(dailyBenefitParameters
                                            .getActivity_dailybenefit_details_layout_img(),
                                    dailyBenefitDetails.getData()
                                            .getPic_url());
                    dailyBenefitParameters.getActivity_dailybenefit_details_layout_member_price()
                            .setText(
                                    dailyBenefitDetails.getData()
                                            .getMember_price());
                    dailyBenefitParameters.getActivity_dailybenefit_details_layout_price_time()
                            .setText(
                                    dailyBenefitDetails.getData()
                                            .getCreate_time());
                    // The original price is drawn with a strike-through paint flag before its text
                    // is set.
                    dailyBenefitParameters.getActivity_dailybenefit_details_layout_the_original_price().getPaint()
                            .setStrikeThruText(true);//中划线
                    dailyBenefitParameters.getActivity_dailybenefit_details_layout_the_original_price().setText(
                            dailyBenefitDetails.getData().getPrice());
                    dailyBenefitParameters.getActivity_dailybenefit_details_layout_Source().setText(
                            dailyBenefitDetails.getData().getPro_from());
                    // attention is HTML, loaded with a null base URL as text/html in utf-8.
                    dailyBenefitParameters.getActivity_dailybenefit_details_layout_webview().loadDataWithBaseURL( null,
                            dailyBenefitDetails.getData().getAttention(),
                            "text/html", "utf-8", null);
                    // SQDWebChromeClient is installed as the WebViewClient of the detail WebView.
                    dailyBenefitParameters.getActivity_dailybenefit_details_layout_webview().setWebViewClient(
                            new SQDWebChromeClient(context));
                    // 查看原价点击监听
                    dailyBenefitParameters.getActivity_dailybenefit_details_layout_check_original_button()
                            .setOnClickListener(
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the offer's url in
                                            // SQDWebViewServiceColumnActivity with urlValue and
                                            // titleName extras and the slide-in animation; context
                                            // must be an Activity.
                                            Intent intent = new Intent();
                                            intent.putExtra("urlValue",
                                                    dailyBenefitDetails
                                                            .getData()
                                                            .getUrl());
                                            intent.putExtra("titleName",
                                                    dailyBenefitDetails.getData().getTitle());
                                            intent.setClass(
                                                    context,
                                                    SQDWebViewServiceColumnActivity.class);
                                            ((Activity) context)
                                                    .startActivity(intent);
                                            ((Activity) context).overridePendingTransition(
                                                    R.anim.base_slide_right_in,
                                                    R.anim.base_slide_remain);
                                        }
                                    });
                } catch (Exception e) {
                    // Any missing part of the detail stops the remaining views from being filled;
                    // the exception is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 异步一键添加默认地址接口
     */
    public static void asynGet(final Context context, String id, String interfaceUrl) {
        // Marks an address as default at interfaceUrl and, on success, reloads the address list
        // through the four-argument overload with ModularID 1.
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("id", id);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(interfaceUrl, ajaxParams, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {

                Log.v("DEV -- shouhuo", t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String resultString = jsonObject.optString("result");
                    if ("success".equals(resultString)) {
                        asynGet( context,
                                SQDInterFaceConstant.SQDGetUserAddressInterface,1,
                                app.getActivity_receiving_address_layout_listview());
                    } else {
                        Toast.makeText(context, "设为默认地址失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 异步设置退出登录状态
     */
    public static void asynGet(final Button button, final Context context) {
        // Logs out on the server, then clears the login model, blanks the stored profile, signs
        // out of CyanSdk, restores the default share text and QR code and closes the screen.
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.get(SQDInterFaceConstant.SQDExitLoginInterface, ajaxParams, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                sdk = CyanSdk.getInstance(context);
                try {
                    JSONObject jo = new JSONObject(t);
                    String resultString = jo.optString("result");
                    if ("success".equals(resultString)) {
                        Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show();
                        button.setVisibility(View.GONE);
                        // With the login model null, the methods here that check it send "" as
                        // token, or "0" in the praise methods.
                        app.setSQDLoginOneModel(null);
                        SharedPreferences userInfo = context.getSharedPreferences("sqd_user_info", Context.MODE_PRIVATE);
                        userInfo.edit().clear();
                        // Each stored key is blanked with its own editor and commit.
                        userInfo.edit().putString("userName", "").commit();
                        userInfo.edit().putString("userHeadUrl", "").commit();
                        userInfo.edit().putString("userID", "").commit();
                        userInfo.edit().putString("userToken", "").commit();
                        userInfo.edit().putString("userInviter", "").commit();
                        userInfo.edit().putString("userIntegral", "").commit();
                        userInfo.edit().putString("userInvitationcode", "").commit();
                        userInfo.edit().putString("userInviting", "").commit();
                        userInfo.edit().putString("userGender", "").commit();
                        userInfo.edit().putString("userLocation", "").commit();
                        userInfo.edit().putString("userBirthday", "").commit();
                        userInfo.edit().putString("userDeadline", "").commit();
                        userInfo.edit().putString("userSignnum", "").commit();
                        userInfo.edit().putString("userSumscore", "").commit();
                        userInfo.edit().putString("userPhone", "").commit();
                        userInfo.edit().putString("SQDConstant.IMGHEAD_URl", "").commit();

                        // 退出畅言
                        try {
                            // A CyanSdk logout error is shown as a toast and the rest of the
                            // logout continues.
                            sdk.logOut();
                        } catch (CyanException e) {
                            Toast.makeText(context, e.error_msg , Toast.LENGTH_SHORT).show();
                        }

                        //********************设置推荐好友界面数据恢复****************
                        SQDConstant.ShareLinkUrl = "http://www.app.example/down/wap";
                        // Share link, title, content and image return to the logged-out defaults,
                        // which carry no invitation code.
                        SQDConstant.ShareTitleString = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
                        SQDConstant.ShareContent = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
                        SQDConstant.ShareImageUrl = "http://api.app.example/img/weixin.png";
                        // The recommend-friends QR code is rebuilt from the default link; a
                        // WriterException leaves the old image, and the screen is finished
                        // afterwards, so context must be an Activity.
                        try {
                            app.getPopupwindow_recommend_friends_layout_erweima_imageView().setImageBitmap(
                                    SQDUserActivity.Create2DCode(SQDConstant.ShareLinkUrl));
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }

                        ((Activity) context).finish();
                    } else {
                        // A failed logout keeps the login model and stored profile untouched.
                        Toast.makeText(context, "退出登录失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 连接联网获取注册验证码
     *
     * @param activity_registered_layout_tel_EditText
     */

    public static void asynGet(final Context context, EditText activity_registered_layout_tel_EditText,
                               String style) {
        // Requests an SMS code for the typed number, with style sent as tpl. app is read here
        // without being assigned.
        AjaxParams ajaxParams = new AjaxParams();
        // Spaces, newlines and carriage returns are removed: "123 456\n" is sent as "123456".
        ajaxParams.put("mobile",
                activity_registered_layout_tel_EditText.getText().toString().replaceAll(" ", "").replaceAll("\n", "").replaceAll("\r", ""));
        ajaxParams.put("tpl", style);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDVerificationCodeUrlString,
                ajaxParams, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        Log.i("TESTER", "T:" + t);
                        Gson g = new Gson();
                        SQDResultAndErrModel res = new SQDResultAndErrModel();
                        res = g.fromJson(t, SQDResultAndErrModel.class);
                        // Only an error result gets feedback: errcode 209 says the number is
                        // already registered and 210 that it is not; success and other codes show
                        // nothing.
                        if (res != null && res.getResult() != null && res.getResult().equals("error")) {
                            if (res.getErrcode().equals("209")) {
                                Toast.makeText(context, "该手机账号已注册!", Toast.LENGTH_SHORT).show();
                            }
                            if (res.getErrcode().equals("210")) {
                                Toast.makeText(context, "该手机号码未注册!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Log.v("DEV", "f" + strMsg);
                        Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 连接联网加入用户中去注册
     */

    public static void asynPost(final Context context, EditText activity_registered_layout_tel_EditText, EditText activity_registered_layout_verification_EditText,
                                EditText activity_registered_layout_login_password_EditText, EditText activity_registered_layout_confirm_password_EditText, EditText activity_registered_layout_Invitation_EditText) {
        // Registers a phone account. Both passwords are hashed with MD5.getMD5Password, server
        // tokens come from CommonUtils, and on success the screen closes and an optional URL opens
        // in the tab host.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("username",
                activity_registered_layout_tel_EditText.getText().toString().replaceAll(" ", "").replaceAll("\n", "").replaceAll("\r", ""));
        // 进行MD5加密
        String pwstr = activity_registered_layout_login_password_EditText
                .getText().toString().replaceAll("\n", "").replaceAll("\r", "");
        // The password keeps its spaces; only line breaks are stripped before hashing, unlike the
        // username, which also loses spaces.
        try {
            pwstr = MD5.getMD5Password(pwstr);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        ajaxParams.put("password", pwstr);
        String repwstr = activity_registered_layout_confirm_password_EditText
                .getText().toString().replaceAll("\n", "").replaceAll("\r", "");
        try {
            repwstr = MD5.getMD5Password(repwstr);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        ajaxParams.put("repass", repwstr);
        // Spaces in the SMS and invitation codes are replaced with the text "%20" before
        // AjaxParams receives them.
        ajaxParams.put("sms",
                activity_registered_layout_verification_EditText.getText()
                        .toString().replaceAll(" ", "%20").replaceAll("\n", "").replaceAll("\r", ""));
        ajaxParams.put("invitationcode",
                activity_registered_layout_Invitation_EditText.getText()
                        .toString().replaceAll(" ", "%20").replaceAll("\n", "").replaceAll("\r", ""));
        ajaxParams.put("squuid", app.getSQDUUID(context));
        // sqtoken and sqcode come from CommonUtils, entype is fixed to AES and version carries the
        // installed app version name.
        ajaxParams.put("sqtoken", CommonUtils.getSQToken(context));//设置sqtoken
        ajaxParams.put("sqcode", CommonUtils.getSQCode(context));//设置sqcode
        ajaxParams.put("entype", "AES");//加密类型:AES
        ajaxParams.put("version", CommonUtils.getAppVersionName( context ) );

        finalHttp.post(SQDInterFaceConstant.SQDRegistrationInterface,
                ajaxParams, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            String resultString = jo.optString("result");
                            if ("success".equals(resultString)) {
                                // 存储用户信息
                                SQDRegisteredOneModel loginOneModel = new SQDRegisteredOneModel();
                                loginOneModel = gson.fromJson(t,
                                        SQDRegisteredOneModel.class);
                                app = (SQDApplication) context
                                        .getApplicationContext();

                                // The typed phone number and password text are stored in the
                                // application, and setSQDAutoLogin(true) is set below.
                                app.setSQDLoginName(activity_registered_layout_tel_EditText
                                        .getText().toString());
                                app.setSQDLoginPassword(activity_registered_layout_login_password_EditText
                                        .getText().toString());
                                app.getActivity_integral_detail_layout_total_score().setText("积分:"+jo.optString("sumscore"));
                                // The toast shows the integral from the parsed registration model;
                                // the integral screen's total score view must be registered in the
                                // application.
                                Toast.makeText(context, "注册成功，积分+" + loginOneModel.getData().getIntegral(), Toast.LENGTH_SHORT).show();
                                // 注册成功后不要跳转到登录页
                                app.setSQDAutoLogin(true);

                                ((Activity) context).finish();
                                // optString never returns null, so the non-empty test decides: a
                                // url makes the wv_for_active WebView of
                                // SQDTabHostActivity.tabactivity visible and loads it.
                                if (jo.optString("url") != null) {
                                    String url = jo.optString("url");
                                    if (url != null && !"".equals(url)) {
                                        WebView wv = (WebView) SQDTabHostActivity.tabactivity.findViewById(R.id.wv_for_active);
                                        wv.setVisibility(View.VISIBLE);
                                        wv.loadUrl(url);
                                    }
                                }

                            } else {
                                // A failed registration shows the server's message text.
                                Toast.makeText(context,
                                        jo.optString("message"), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Toast.makeText(context, "网络请求失败,请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 完善用户资料
     */
    public static void asynPost(final Context context,
                                EditText activity_registered_layout_tel_EditText,
                                final TextView activity_registered_layout_verification_EditText,
                                TextView activity_registered_layout_login_password_EditText,
                                EditText activity_registered_layout_confirm_password_EditText) {

        // Following the request below, the first EditText fills nickname, the first TextView
        // gender, the second TextView birthday and the last EditText address. Gender text 男 maps
        // to 1, 女 to 2 and any other text to 0.
        int selectSex = 0;
        if (activity_registered_layout_verification_EditText.getText()
                .toString().equals("男")) {
            selectSex = 1;
        } else if (activity_registered_layout_verification_EditText.getText()
                .toString().equals("女")) {
            selectSex = 2;
        }
        // A final copy of the gender number for use inside the callback.
        final int sex = selectSex;

        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("nickname",
                activity_registered_layout_tel_EditText.getText().toString()
                        .replaceAll(" ", "%20").replaceAll("\n", "")
                        .replaceAll("\r", ""));
        ajaxParams.put("sex", String.valueOf(sex));
        ajaxParams.put("birthday",
                activity_registered_layout_login_password_EditText.getText()
                        .toString().replaceAll(" ", "%20").replaceAll("\n", "")
                        .replaceAll("\r", ""));
        ajaxParams.put("address",
                activity_registered_layout_confirm_password_EditText.getText()
                        .toString().replaceAll(" ", "%20").replaceAll("\n", "")
                        .replaceAll("\r", ""));
        // The avatar file at SQDConstant.IMG_URl is attached; a missing file drops uploadimg and
        // the rest is still sent.
        try {
            ajaxParams.put("uploadimg", new File(SQDConstant.IMG_URl));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDImproveUserInformationInterface, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                Log.v("DEV", t);
                try {
                    JSONObject jo = new JSONObject(t);
                    String resultString = jo.optString("result");
                    if ("success".equals(resultString)) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        // The login model is updated with the same cleaned text, including any
                        // "%20", and the gender number; a login model is required here.
                        app.getSQDLoginOneModel()
                                .getData()
                                .setNickname(
                                        activity_registered_layout_tel_EditText
                                                .getText().toString()
                                                .replaceAll(" ", "%20")
                                                .replaceAll("\n", "")
                                                .replaceAll("\r", ""));
                        app.getSQDLoginOneModel()
                                .getData()
                                .setAddress(
                                        activity_registered_layout_confirm_password_EditText
                                                .getText().toString()
                                                .replaceAll(" ", "%20")
                                                .replaceAll("\n", "")
                                                .replaceAll("\r", ""));
                        app.getSQDLoginOneModel()
                                .getData()
                                .setBirthday(
                                        activity_registered_layout_login_password_EditText
                                                .getText().toString()
                                                .replaceAll(" ", "%20")
                                                .replaceAll("\n", "")
                                                .replaceAll("\r", ""));
                        app.getSQDLoginOneModel().getData()
                                .setSex(String.valueOf(sex));
                        // setModifyMembershipInformation(1) is recorded in the application, and
                        // finish does not stop this method, so the CyanSdk update below still
                        // runs.
                        app.setModifyMembershipInformation(1);
                        ((Activity) context).finish();

                        SQDLoginOneModel loginOneModel = new SQDLoginOneModel();
                        loginOneModel = app.getSQDLoginOneModel();

                        CyanSdk sdk = CyanSdk.getInstance(context);

                        try {
                            AccountInfo accInfo = new AccountInfo();
                            accInfo.nickname = loginOneModel.getData().getNickname();
                            // The new photo URL comes from data.photo in the response; any failure
                            // in this CyanSdk block is dropped.
                            accInfo.img_url = jo.getJSONObject("data").getString("photo");
                            Log.v("DEV", jo.getJSONObject("data").getString("photo"));
                            accInfo.isv_refer_id = loginOneModel.getData().getUid();
                            sdk.setAccountInfo(accInfo, new CallBack() {
                                @Override
                                public void success() {
                                    Log.v("DEV", "重新登陆畅言成功");
                                }

                                @Override
                                public void error(CyanException e) {
                                }
                            });
                        } catch (Exception e2) {
                        }

                    } else {
                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught in this callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
            }
        });
    }

    /**
     * 获取用户资料
     */
    public static void asynPost(Context context, ImageView imageview,
                                EditText activity_registered_layout_tel_EditText,
                                TextView activity_registered_layout_verification_EditText,
                                TextView activity_registered_layout_login_password_EditText,
                                EditText activity_registered_layout_confirm_password_EditText) {

        // Fetches the profile from the same endpoint with a GET and fills the image and four text
        // views.
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.get(SQDInterFaceConstant.SQDImproveUserInformationInterface,
                ajaxParams, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            SQDLoginOneModel loginOneModel = new SQDLoginOneModel();
                            loginOneModel = gson.fromJson(t,
                                    SQDLoginOneModel.class);

                            String resultString = loginOneModel.getResult();
                            if (resultString.equals("success")) {
                                SQDConstant.finalBitmap.display(imageview,
                                        loginOneModel.getData().getPhoto());
                                activity_registered_layout_tel_EditText
                                        .setText(loginOneModel.getData()
                                                .getNickname());
                                String sex = "";
                                // The gender view's own current text, "1" or "2", becomes 男 or 女;
                                // any other text clears it.
                                if (activity_registered_layout_verification_EditText
                                        .getText().toString().equals("1")) {
                                    sex = "男";
                                } else if (activity_registered_layout_verification_EditText
                                        .getText().toString().equals("2")) {
                                    sex = "女";
                                }
                                activity_registered_layout_verification_EditText
                                        .setText(sex);
                                // Birthday and address are set from the parsed model.
                                activity_registered_layout_login_password_EditText
                                        .setText(loginOneModel.getData()
                                                .getBirthday());
                                activity_registered_layout_confirm_password_EditText
                                        .setText(loginOneModel.getData()
                                                .getAddress());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                    }
                });
    }

    /**
     * 异步创建新地址
     */
    public static void asynPost(final Button activity_new_receiving_address_layout_newaddress_button,
                                final Context context,EditText activity_new_receiving_address_layout_Nickname_EditText,
                                EditText activity_new_receiving_address_layout_tel_EditText,
                                EditText activity_new_receiving_address_layout_location_TextView,
                                EditText activity_new_receiving_address_layout_address_TextView) {
        // Creates a delivery address from the typed name, phone and address, with spaces sent as
        // "%20"; without a login model the token is "".
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("address",
                activity_new_receiving_address_layout_address_TextView
                        .getText().toString().replaceAll(" ", "%20")
                        .replaceAll("\n", "").replaceAll("\r", ""));
        ajaxParams.put("linkname",
                activity_new_receiving_address_layout_Nickname_EditText
                        .getText().toString().replaceAll(" ", "%20")
                        .replaceAll("\n", "").replaceAll("\r", ""));
        ajaxParams.put("linktel",
                activity_new_receiving_address_layout_tel_EditText.getText()
                        .toString().replaceAll(" ", "%20").replaceAll("\n", "")
                        .replaceAll("\r", ""));
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDNewAddressInterface, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jo = new JSONObject(t);
                    String resultString = jo.optString("result");
                     if ("success".equals(resultString)) {
                         // setSQDReceivingAddress(1) is recorded before the screen closes; context
                         // must be an Activity.
                         app.setSQDReceivingAddress(1);
                         Toast.makeText(context, "创建成功", Toast.LENGTH_SHORT).show();
                         ((Activity) context).finish();
                    } else {
                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络访问失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public static void asynPost_weather_getcitys(Context context, final GridView gv,
                                                 final GetWeatherInfoTask task) {
        // Loads the weather city list into gv, handing task to the adapter.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDWeatherGetCitiesInterface, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                Gson gson = new Gson();
                SQDWeatherCitiesModel model = new SQDWeatherCitiesModel();
                try {
                    // A body Gson cannot parse shows a toast and returns before super.onSuccess.
                    model = gson.fromJson(t, SQDWeatherCitiesModel.class);
                } catch (Exception e) {
                    Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    return;
                }
                // result "1" with data caches the cities through SQDWeatherInfoCashManager and
                // fills the grid; "0" is a request failure; anything else, including a null model,
                // is reported as a network problem.
                if (model != null && model.getResult() != null && model.getResult().equals("1") && model.getData() != null) {
                    SQDWeatherInfoCashManager.uptcityes(model, context);
                    SQDWeatherCitiesAdapter adapter = new SQDWeatherCitiesAdapter(model.getData(), context, task);
                    gv.setAdapter(adapter);
                } else if (model != null && model.getResult() != null && model.getResult().equals("0")) {
                    Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络访问失败，请检查网络", Toast.LENGTH_SHORT).show();

                }
                super.onSuccess(t);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络访问失败，请检查网络", Toast.LENGTH_SHORT).show();
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }


    public static void asynPost_getWeatherInfo(Context context, String cityno,
                                               final String cityname) {
        // Loads weather for areaid cityno. context must be an SQDWeatherActivity and app must
        // already be set.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("areaid", cityno);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDWeatherGetWeatherInterface, ajaxParams, new AjaxCallBack<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String t) {

                Gson gson = new Gson();
                SQDWeatherInfoModel model = new SQDWeatherInfoModel();
                try {
                    model = gson.fromJson(t, SQDWeatherInfoModel.class);
                } catch (Exception e) {
                    Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    // Each failure path hides the activity_weather_loading layout; this method
                    // leaves it untouched on success.
                    LinearLayout activity_weather_loading = (LinearLayout) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_loading);
                    activity_weather_loading.setVisibility(View.GONE);
                    return;
                }
                // On result "1" the weather is saved to history under cityname, then WeatherUtil
                // updates the screen.
                if (model != null && model.getResult() != null && model.getResult().equals("1")) {
                    SQDWeatherInfoCashManager.upthistory(model, context, cityname);
                    WeatherUtil.uptWeatherInfo(context, model, cityname);
                } else if (model != null && model.getResult() != null && model.getResult().equals("0")) {
                    Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    LinearLayout activity_weather_loading = (LinearLayout) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_loading);
                    activity_weather_loading.setVisibility(View.GONE);

                } else {
                    Toast.makeText(context, "网络访问失败，请检查网络", Toast.LENGTH_SHORT).show();
                    LinearLayout activity_weather_loading = (LinearLayout) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_loading);
                    activity_weather_loading.setVisibility(View.GONE);

                }
                super.onSuccess(t);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络访问失败，请检查网络", Toast.LENGTH_SHORT).show();
                LinearLayout activity_weather_loading = (LinearLayout) ((SQDWeatherActivity) context).findViewById(R.id.activity_weather_loading);
                activity_weather_loading.setVisibility(View.GONE);
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    /**
     * 我的收藏异步删除
     *
     * @param context
     * @param collectionID
     * @param position
     * @param myCollectionThreeModelList
     */
    public static void asynGet(final Context context, String collectionID,
                               final int position,
                               final ArrayList<SQDMyCollectionThreeModel> myCollectionThreeModelList) {
        // Deletes one favourite by collectionID and reloads the whole collection list on success;
        // network failures are silent.
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("id", collectionID);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.get(SQDInterFaceConstant.SQDDeleteMyCollectitonInterface, ajaxParams, new AjaxCallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jo = new JSONObject(t);
                    String resultString = jo.optString("result");
                    if ("success".equals(resultString)) {
                        // Reloads through asynGet(url, context), which draws into the views stored
                        // in the application.
                        asynGet(
                                SQDInterFaceConstant.SQDMyCollectionInterface,
                                context);

                    } else {
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
            }
        });
    }

    /**
     * 我的收藏
     *
     * @param url
     * @param context
     */
    public static void asynGet(final String url, final Context context) {
        // Reloads the collection list into the list view, progress layout and failure button
        // stored in the application, passing the extra argument 1 to SQDAsyncTaskReflection.
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        ajaxParams.put("token", token);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.get(url, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                new SQDAsyncTaskReflection(context,
                        app.getRefreshListView(),
                        "com.selravel.smartqingdao.tasks.SQDMyCollectionAsynTask", t,
                        app.getActivity_title_layout_default_process(), app.getLayout_failure_Button(),1);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 收货地址列表
     *
     * @param context
     * @param InterfaceUrl
     * @param refreshListView
     */

    public static void asynGet(final Context context, String InterfaceUrl,
                               final WalkCloudsRefreshListView refreshListView, final RelativeLayout activity_title_layout_default_process, final Button layout_failure_Button) {
        // Progress and failure views are hidden before the request starts; token goes straight
        // after InterfaceUrl, so the URL must end in "?" or "&".
        activity_title_layout_default_process.setVisibility(View.GONE);
        layout_failure_Button.setVisibility(View.GONE);
        app = (SQDApplication) context.getApplicationContext();
        if (app.getSQDLoginOneModel() == null) {
            token = "";
        } else {
            token = app.getSQDLoginOneModel().getToken();
        }
        finalHttp.get(InterfaceUrl + "token=" + token,
                new AjaxCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String t) {
                        new SQDAsyncTaskReflection(
                                context,
                                refreshListView,
                                "com.selravel.smartqingdao.tasks.SQDGetUserAddressAsyncTask",
                                t, activity_title_layout_default_process, layout_failure_Button);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        // A network failure shows the failure button with the wifi_none
                        // background.
                        activity_title_layout_default_process.setVisibility(View.GONE);
                        layout_failure_Button.setVisibility(View.VISIBLE);
                        layout_failure_Button.setBackgroundResource(R.drawable.wifi_none);
                    }
                });
    }

    /**
     * 融媒体（资讯头部）
     *
     * @param context
     * @param InterfaceUrl
     * @param ModularID
     * @param activity_information_layout_default_process
     * @param activity_information_layout_default_Button_RelativeLayout
     */
    public static void asynGet(Context context, String InterfaceUrl,
                               int ModularID,
                               final RelativeLayout activity_information_layout_default_process,
                               final RelativeLayout activity_information_layout_default_Button_RelativeLayout) {
        // Checks the information header endpoint: a body that parses as JSON and as
        // SQDHomePageAllModel hides the default views and records "1" for SQDServiceActivity; the
        // parsed model is not kept.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.get(InterfaceUrl, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject object = new JSONObject(t);
                    SQDHomePageAllModel homePageAllModel = new SQDHomePageAllModel();
                    homePageAllModel = gson.fromJson(t,
                            SQDHomePageAllModel.class);
                    activity_information_layout_default_Button_RelativeLayout
                            .setVisibility(View.GONE);
                    activity_information_layout_default_process
                            .setVisibility(View.GONE);
                    app.getAPPLinkNetworkValue().put("SQDServiceActivity", "1");
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A network failure hides the progress, shows the default button layout and
                // records "0".
                activity_information_layout_default_process
                        .setVisibility(View.GONE);
                activity_information_layout_default_Button_RelativeLayout
                        .setVisibility(View.VISIBLE);
                app = (SQDApplication) context.getApplicationContext();
                app.getAPPLinkNetworkValue().put("SQDServiceActivity", "0");
            }
        });
    }

    /**
     * 频道（编辑头部）
     *
     * @param context
     * @param modelCounr
     * @param InterfaceUrl
     */
    public static void asynGet(Context context, int modelCounr,
                               String InterfaceUrl) {
        // Same check for the channel endpoint, only updating the SQDUserActivity link status; no
        // view changes.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.get(InterfaceUrl, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject object = new JSONObject(t);
                    SQDHomePageAllModel homePageAllModel = new SQDHomePageAllModel();
                    homePageAllModel = gson.fromJson(t,
                            SQDHomePageAllModel.class);
                    app.getAPPLinkNetworkValue().put("SQDUserActivity", "1");
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                app = (SQDApplication) context.getApplicationContext();
                app.getAPPLinkNetworkValue().put("SQDUserActivity", "0");
            }
        });
    }

    /***
     * 主搜索
     *
     * @param ModularID
     * @param context
     * @param InterfaceUrl
     * @param refreshListView
     * @param activity_title_layout_default_process
     * @param layout_failure_Button
     */
    public static void asynGet(int ModularID, final Context context,
                               String InterfaceUrl,
                               final WalkCloudsRefreshListView refreshListView,
                               final RelativeLayout activity_title_layout_default_process,
                               final Button layout_failure_Button) {
        // Loader for the user's own lists and the main search results; ModularID picks the task.
        app = (SQDApplication) context.getApplicationContext();
        finalHttp.get(InterfaceUrl, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {

                try {
                    JSONObject object = new JSONObject(t);
                    layout_failure_Button.setVisibility(View.GONE);
                    activity_title_layout_default_process
                            .setVisibility(View.GONE);
                    refreshListView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    layout_failure_Button.setVisibility(View.VISIBLE);
                }

                // 1 my posts, 2 collected news, 3 collected merchants, 4 sent comments, 5 and 6
                // received comments, 15 search news, 16 search daily benefits; other values start
                // nothing.
                switch (ModularID) {
                    case 1:// 我的贴子
                        new SQDAsyncTaskReflection(context, refreshListView,
                                "com.selravel.smartqingdao.tasks.SQDMyPostAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);

                        break;
                    case 2:// 收藏新闻
                        new SQDAsyncTaskReflection(context, refreshListView, "com.selravel.smartqingdao.tasks.SQDCollectNewsAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    case 3:// 收藏商家
                        new SQDAsyncTaskReflection(context, refreshListView, "com.selravel.smartqingdao.tasks.SQDCollectDailyBenefitAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    case 4:// 我的评论
                        new SQDAsyncTaskReflection(context, refreshListView, "com.selravel.smartqingdao.tasks.SQDSendCommentAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    case 5:// 收到评论
                        new SQDAsyncTaskReflection(context, refreshListView, "com.selravel.smartqingdao.tasks.SQDReceivedCommentAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    case 6:
                        new SQDAsyncTaskReflection(context, refreshListView, "com.selravel.smartqingdao.tasks.SQDReceivedCommentAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    case 15:// 主搜索新闻
                        new SQDAsyncTaskReflection(context, refreshListView, "com.selravel.smartqingdao.tasks.SQDMainSearchTopNewsAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    case 16:// 主搜索每日优惠
                        new SQDAsyncTaskReflection(context, refreshListView, "com.selravel.smartqingdao.tasks.SQDMainSearchDayBenefitAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A network failure ends the refresh animation and shows the failure button over
                // the still-visible list.
                activity_title_layout_default_process.setVisibility(View.GONE);
                refreshListView.setVisibility(View.VISIBLE);
                refreshListView.onRefreshComplete();
                layout_failure_Button.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 实时公交（收藏与周边列表）
     */
    public static void asynPost(int ModularID, final Context context,
                                String InterfaceUrl,
                                final WalkCloudsRefreshListView refreshListView,
                                final RelativeLayout activity_title_layout_default_process,
                                final Button layout_failure_Button) {
        // Loads favourite or nearby bus data with a POST; token is "" when logged out, and squuid
        // is always sent.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        if (app.getSQDLoginOneModel() != null) {
            ajaxParams.put("token", app.getSQDLoginOneModel().getToken());
        } else {
            ajaxParams.put("token", "");
        }
        // ModularID 7 adds the nearby query q stored in the application.
        if (ModularID == 7) {
            ajaxParams.put("q", app.getSQDRealTimeBusSurroundListActivityValue());
        }
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(InterfaceUrl, ajaxParams, new AjaxCallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                // Success hides progress and failure button before the task starts and does not
                // touch the list visibility; 6 picks the collection task and 7 the surround list
                // task.
                activity_title_layout_default_process.setVisibility(View.GONE);
                layout_failure_Button.setVisibility(View.GONE);
                switch (ModularID) {
                    case 6:
                        new SQDAsyncTaskReflection(context, refreshListView, "com.selravel.smartqingdao.tasks.SQDRealTimeBusCollectionAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;
                    case 7:
                        new SQDAsyncTaskReflection(context, refreshListView, "com.selravel.smartqingdao.tasks.SQDRealTimeBusSurroundListAsyncTask", t, activity_title_layout_default_process, layout_failure_Button);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                activity_title_layout_default_process.setVisibility(View.GONE);
                refreshListView.setVisibility(View.VISIBLE);
                refreshListView.onRefreshComplete();
                layout_failure_Button.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 访问第三方登录接口
     */
    public static void asynGet(final Context context, String openid,
                               String accesstoken, final String nickname, final String userhead,
                               final String logintype, final SQDUserLoginParameters sqdUserLogin) {
        // Logs in through a third-party account and, when sqdUserLogin is given, turns the user
        // screen into its logged-in state.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("logintype", logintype);
        ajaxParams.put("openid", openid);
        ajaxParams.put("nickname", nickname);
        ajaxParams.put("icon", userhead);
        ajaxParams.put("devicetoken", app.getDevice_token());
        ajaxParams.put("os", "android");
        ajaxParams.put("sversion", SQDConstant.VERSION);
        ajaxParams.put("version", SQDConstant.Version);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        ajaxParams.put("sqtoken", CommonUtils.getSQToken(context));//设置sqtoken
        ajaxParams.put("sqcode", CommonUtils.getSQCode(context));//设置sqcode
        ajaxParams.put("entype", "AES");//加密类型:AES
        ajaxParams.put("version", CommonUtils.getAppVersionName( context ) );
        finalHttp.post(SQDInterFaceConstant.SQDThirdPartyLoginInterFaceUrl, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                sdk = CyanSdk.getInstance(context);
                SQDLoginOneModel loginOneModel = null;
                try {
                    // A body Gson cannot map leaves loginOneModel null, which ends in the
                    // wrong-credentials toast below.
                    loginOneModel = gson.fromJson(t, SQDLoginOneModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (loginOneModel != null && "success".equals(loginOneModel.getResult())) {
                    // An empty server photo is replaced by the third-party head URL, and the
                    // nickname is always the one passed in.
                    if (loginOneModel.getData().getPhoto().equals("")) {
                        loginOneModel.getData().setPhoto(userhead);
                    }
                    loginOneModel.getData().setNickname(nickname);
                    // 用户信息全局变量初始化
                    app = (SQDApplication) context.getApplicationContext();
                    app.setSQDLoginOneModel(loginOneModel);
                    // sqdUserLogin is optional; without it only the application state, preferences
                    // and share data are updated.
                    if (sqdUserLogin != null) {
                        sqdUserLogin.getActivity_user_layout_user_logined().setVisibility(View.VISIBLE);
                        app.getActivity_title_layout_RelativeLayout().setVisibility(View.GONE);
                        sqdUserLogin.getActivity_user_layout_user_unlogin().setVisibility(View.GONE);
                        sqdUserLogin.getActivity_user_layout_unlogin_button_layout().setVisibility(View.GONE);

                        // 重新设置图片的宽高，图片始终以16:9显示
                        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
                        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
                        // 屏幕高度
                        int mScreenHeigth = localDisplayMetrics.heightPixels;
                        // 屏幕宽度
                        int mScreenWidth = localDisplayMetrics.widthPixels;
                        // Header height is width / 16 * 9: a 1080-pixel-wide screen gives 607.5,
                        // cut to 607.
                        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth / 16.0F * 9));
                        app.getiWalkCloudsZoomScrollView().setHeaderLayoutParams(headerLayoutParams);
                        app.getiWalkCloudsZoomScrollView().setHeaderView( app.getActivity_user_zoom_layout_head_view());
                        app.getiWalkCloudsZoomScrollView().setZoomView(app.getActivity_user_zoom_layout_login_view());
                        app.getiWalkCloudsZoomScrollView().setScrollContentView( app.getActivity_user_zoom_layout_content_view());

                        try {
                            // The head image is loaded at 100 by 100 and rounded with radius 400;
                            // any failure falls back to loading userhead through finalBitmap.
                            Bitmap bitmap = SQDActivityJumpLogical.returnBitMap(loginOneModel.getData().getPhoto(), 100, 100);
                            sqdUserLogin.getActivity_user_layout_user_logined_headimg().setImageBitmap(SQDImageUtil.toRoundCorner(bitmap, 400));
                            sqdUserLogin.getActivity_user_layout_user_logined_headimg().setPadding(10, 10, 10, 10);
                        } catch (Exception e) {
                            SQDConstant.finalBitmap.display(sqdUserLogin.getActivity_user_layout_user_logined_headimg(), userhead);
                        }

                        if (loginOneModel.getData().getNickname().equals("")) {
                            sqdUserLogin.getActivity_user_layout_user_logined_name().setText(nickname);
                        } else {
                            sqdUserLogin.getActivity_user_layout_user_logined_name().setText(loginOneModel.getData().getNickname());
                        }
                        sqdUserLogin.getActivity_user_layout_user_logined_Integral().setText("积分:" + loginOneModel.getData().getIntegral());
                        sqdUserLogin.getActivity_user_layout_user_logined_account_number().setText("账号ID:" + loginOneModel.getData().getUid());
                        // 给非模板指定字体颜色
                        String string = "邀请码: " + loginOneModel.getData().getInvitationcode();
                        // The invitation code part, from the space after the colon to the end, is
                        // enlarged 1.3 times and drawn red: code "AB12" gives start 4 and end 4 +
                        // 4 + 1 = 9, the full length of "邀请码: AB12".
                        int bstart = string.indexOf(" ");
                        int bend = loginOneModel.getData().getInvitationcode().length() + bstart + 1;
                        SpannableStringBuilder style = new SpannableStringBuilder(string);
                        style.setSpan(new RelativeSizeSpan(1.3f), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.rgb(231, 0, 0)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sqdUserLogin.getListview_user_item_my_invitation_code_TextView().setText(style);
                        // 我的邀请人
                        if (!loginOneModel.getData().getInviter().equals("")) {
                            sqdUserLogin.getListview_user_item_my_invitation_TextView().setText(loginOneModel.getData().getInviter());
                            app.getListview_user_item_my_invitation_RelativeLayout().setVisibility(View.GONE);
                        } else {
                            sqdUserLogin.getListview_user_item_my_invitation_TextView().setText("绑定邀请码");
                            app.getListview_user_item_my_invitation_RelativeLayout().setVisibility(View.VISIBLE);
                        }

                        // getIssign reads the login model set just above.
                        getIssign(sqdUserLogin.getActivity_user_layout_user_logined_sign(), sqdUserLogin.getActivity_user_layout_user_logined_Integral(), context);

                    }

                    // 首先规定一些数据用得到的数据
                    SQDConstant.ShareImageUrl = "http://img.app.example/img/weixin.png";
                    // Share title, content and link carry the user's invitation code, and the QR
                    // code is regenerated from that link.
                    SQDConstant.ShareTitleString = "邀请码『" + app.getSQDLoginOneModel().getData().getInvitationcode() + "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
                    SQDConstant.ShareContent = "邀请码『" + app.getSQDLoginOneModel().getData().getInvitationcode() + "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
                    SQDConstant.ShareLinkUrl = "http://api.app.example/client/share?uid=" + app.getSQDLoginOneModel().getData().getInvitationcode();
                    try {
                        app.getPopupwindow_recommend_friends_layout_erweima_imageView().setImageBitmap(
                                SQDUserActivity.Create2DCode(SQDConstant.ShareLinkUrl));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // 把用户信息存入数据库以便下次免登陆
                    SharedPreferences userInfo = context.getSharedPreferences("sqd_user_info", Context.MODE_PRIVATE);
                    // The stored profile is cleared in one commit and refilled key by key;
                    // userName takes the passed nickname.
                    userInfo.edit().clear().commit();
                    userInfo.edit().putString("userName", nickname).commit();
                    userInfo.edit().putString("userHeadUrl", loginOneModel.getData().getPhoto()).commit();
                    userInfo.edit().putString("userID", loginOneModel.getData().getUid()).commit();
                    userInfo.edit().putString("userToken", loginOneModel.getToken()).commit();
                    userInfo.edit().putString("userInviter", loginOneModel.getData().getInviter()).commit();
                    userInfo.edit().putString("userIntegral", loginOneModel.getData().getIntegral()).commit();
                    userInfo.edit().putString("userInvitationcode", loginOneModel.getData().getInvitationcode()).commit();
                    userInfo.edit().putString("userGender", loginOneModel.getData().getSex()).commit();
                    userInfo.edit().putString("userLocation", loginOneModel.getData().getAddress()).commit();
                    userInfo.edit().putString("userBirthday", loginOneModel.getData().getBirthday()).commit();
                    userInfo.edit().putString("userDeadline", loginOneModel.getDeadline()).commit();
                    userInfo.edit().putString("userPhone", loginOneModel.getData().getPhone()).commit();

                    try {
                        AccountInfo accountInfo = new AccountInfo();
                        accountInfo.nickname = loginOneModel.getData().getNickname();
                        accountInfo.img_url = loginOneModel.getData().getPhoto();

                        accountInfo.isv_refer_id = loginOneModel.getData().getUid();
                        // After CyanSdk accepts the account the screen closes only when
                        // app.getLoginStyle() is "1"; the same rule applies when setAccountInfo
                        // throws.
                        sdk.setAccountInfo(accountInfo, new CallBack() {
                            @Override
                            public void success() {
                                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                                if (app.getLoginStyle().equals("1")) {
                                    ((Activity) context).finish();
                                }
                            }

                            @Override
                            public void error(CyanException e) {
                                Toast.makeText(context, e.error_msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e1) {
                        e1.printStackTrace();

                        if (app.getLoginStyle().equals("1")) {
                            ((Activity) context).finish();
                        }
                    }

                } else {
                    // Any non-success result, including an unparsable body, shows the wrong
                    // username or password toast.
                    Toast.makeText(context, "用户名或密码错误", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络访问失败，请检查网络！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取用户是否签到
     *
     * @param activity_user_layout_user_logined_sign
     * @param activity_user_layout_user_logined_Integral
     */
    public static void getIssign(
            final Button activity_user_layout_user_logined_sign,
            final TextView activity_user_layout_user_logined_Integral, final Context context) {
        // Asks whether the user has signed in today; app and its login model must be set. token
        // and squuid are written into the URL.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("squuid", app.getSQDUUID(context));
        ajaxParams.put("token", app.getSQDLoginOneModel().getToken());
        finalHttp.get(SQDInterFaceConstant.SQDIssignInterface
                        + "token=" + app.getSQDLoginOneModel().getToken()
                        + "&squuid=" + app.getSQDUUID(context),
                new AjaxCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String t) {
                        JSONObject jo = null;
                        try {
                            jo = new JSONObject(t);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // issign "1" shows the day count from times and the check icon; anything
                        // else shows the sign-to-earn text and hides the icon. A body that is not
                        // JSON leaves the button untouched.
                        if ("1".equals(jo.optString("issign"))) {
                            activity_user_layout_user_logined_sign.setText("已签到"
                                    + jo.optString("times") + "天");
                            app.getActivity_user_layout_yesicon().setVisibility(View.VISIBLE);
                        } else {
                            activity_user_layout_user_logined_sign.setText("签到赚积分");
                            app.getActivity_user_layout_yesicon().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                    }
                });
    }

    /**
     * 手机号码登陆
     *
     * @param context
     * @param activity_login_layout_tel_EditText
     * @param activity_login_layout_password_EditText
     */
    public static void asynPost(final Context context,
                                EditText activity_login_layout_tel_EditText,
                                EditText activity_login_layout_password_EditText) {
        // Logs in with phone number and MD5 password, stores the profile, rebuilds share data and
        // closes the screen with result 1.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("username", activity_login_layout_tel_EditText.getText()
                .toString());
        String md2str;
        try {
            // If MD5 is unavailable the method returns before sending anything.
            md2str = MD5.getMD5Password(activity_login_layout_password_EditText
                    .getText().toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        ajaxParams.put("squuid", app.getSQDUUID(context));
        ajaxParams.put("password", md2str);
        ajaxParams.put("devicetoken", app.getDevice_token());
        ajaxParams.put("os", "android");
        ajaxParams.put("sversion", SQDConstant.VERSION);
        ajaxParams.put("version", SQDConstant.Version);
        ajaxParams.put("sqtoken", CommonUtils.getSQToken(context));//设置sqtoken
        ajaxParams.put("sqcode", CommonUtils.getSQCode(context));//设置sqcode
        ajaxParams.put("entype", "AES");//加密类型:AES
        ajaxParams.put("version", CommonUtils.getAppVersionName( context ) );
        finalHttp.post(SQDInterFaceConstant.SQDLoginInterFaceUrl, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(t);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    return;
                }
                if ("success".equals(jo.optString("result"))) {
                    sdk = CyanSdk.getInstance(context);
                    SQDLoginOneModel loginOneModel = new SQDLoginOneModel();
                    loginOneModel = gson
                            .fromJson(t, SQDLoginOneModel.class);
                    // 用户信息全局变量初始化
                    app = (SQDApplication) context.getApplicationContext();
                    app.setSQDLoginOneModel(loginOneModel);
                    // 把用户登录名保存到数据库 (the password is not kept in plain text)
                    SharedPreferences userInfo_login = context
                            .getSharedPreferences("sqd_login_name",
                                    Context.MODE_PRIVATE);
                    // Only the login name is kept in sqd_login_name, and any stored loginPassword
                    // is removed.
                    userInfo_login.edit().clear();
                    userInfo_login
                            .edit()
                            .putString(
                                    "loginName",
                                    activity_login_layout_tel_EditText.getText()
                                            .toString()).commit();
                    userInfo_login
                            .edit()
                            .remove("loginPassword").commit();
                    // 把用户信息存入数据库以便下次免登陆
                    SharedPreferences userInfo = context
                            .getSharedPreferences("sqd_user_info",
                                    Context.MODE_PRIVATE);
                    // Profile keys are rewritten in sqd_user_info from the model, one commit per
                    // key, after a full clear.
                    userInfo.edit().clear().commit();
                    userInfo.edit()
                            .putString("userName",
                                    loginOneModel.getData().getNickname())
                            .commit();
                    userInfo.edit()
                            .putString("userHeadUrl",
                                    loginOneModel.getData().getPhoto())
                            .commit();
                    userInfo.edit()
                            .putString("userID", loginOneModel.getData().getUid())
                            .commit();
                    userInfo.edit()
                            .putString("userToken", loginOneModel.getToken())
                            .commit();
                    userInfo.edit()
                            .putString("userInviter",
                                    loginOneModel.getData().getInviter())
                            .commit();
                    userInfo.edit()
                            .putString("userIntegral",
                                    loginOneModel.getData().getIntegral())
                            .commit();
                    userInfo.edit()
                            .putString("userInvitationcode",
                                    loginOneModel.getData().getInvitationcode())
                            .commit();
                    userInfo.edit()
                            .putString("userGender",
                                    loginOneModel.getData().getSex()).commit();
                    userInfo.edit()
                            .putString("userLocation",
                                    loginOneModel.getData().getAddress())
                            .commit();
                    userInfo.edit()
                            .putString("userBirthday",
                                    loginOneModel.getData().getBirthday())
                            .commit();
                    userInfo.edit()
                            .putString("userDeadline",
                                    loginOneModel.getDeadline()).commit();
                    userInfo.edit()
                            .putString("userPhone",
                                    loginOneModel.getData().getPhone()).commit();

                    // 首先规定一些数据用得到的数据
                    SQDConstant.ShareImageUrl = "http://img.app.example/img/weixin.png";
                    SQDConstant.ShareTitleString = "邀请码『" + app.getSQDLoginOneModel().getData().getInvitationcode() + "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
                    SQDConstant.ShareContent = "邀请码『" + app.getSQDLoginOneModel().getData().getInvitationcode() + "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
                    SQDConstant.ShareLinkUrl = "http://api.app.example/client/share?uid=" + app.getSQDLoginOneModel().getData().getInvitationcode();
                    try {
                        app.getPopupwindow_recommend_friends_layout_erweima_imageView().setImageBitmap(
                                SQDUserActivity.Create2DCode(SQDConstant.ShareLinkUrl));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    try {
                        AccountInfo accountInfo = new AccountInfo();
                        accountInfo.isv_refer_id = loginOneModel.getData().getUid();
                        accountInfo.nickname = loginOneModel.getData().getNickname();
                        accountInfo.img_url = loginOneModel.getData().getPhoto();
                        // On CyanSdk success the screen returns result 1 and finishes; on a
                        // CyanSdk error it stays open with the message; if setAccountInfo throws,
                        // the screen still returns 1 and finishes.
                        sdk.setAccountInfo(accountInfo, new CallBack() {

                            @Override
                            public void success() {
                                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                ((Activity) context).setResult(1, intent);
                                ((Activity) context).finish();
                            }

                            @Override
                            public void error(CyanException e) {
                                Toast.makeText(context, e.error_msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent();
                        ((Activity) context).setResult(1, intent);
                        ((Activity) context).finish();
                    }
                } else {
                    // Any non-success result shows the wrong credentials toast.
                    Toast.makeText(context, "用户名或者密码不正确", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络访问失败，请检查网络是否通畅",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 反馈列表提交接口
     */

    public static void asynPost(final Context context, EditText activity_login_layout_tel_EditText,
                                EditText activity_login_layout_password_EditText, int id) {
        // Submits feedback; token is sent only when logged in and the screenshot only when
        // SQDConstant.FEEDIMG_URl is non-empty.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        if (app.getSQDLoginOneModel() != null) {
            ajaxParams.put("token", app.getSQDLoginOneModel().getToken());
        }
        if (!SQDConstant.FEEDIMG_URl.equals("")) {
            try {
                ajaxParams.put("uploadimg", new File(SQDConstant.FEEDIMG_URl));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        ajaxParams.put("email", activity_login_layout_tel_EditText.getText()
                .toString());
        ajaxParams.put("content", activity_login_layout_password_EditText
                .getText().toString());
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDFeedBackInterface, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    try {
                        JSONObject jo = new JSONObject(t);
                        String resultString = jo.optString("result");
                        if ("success".equals(resultString)) {
                            // The screenshot path is reset after success so the next feedback
                            // starts without it.
                            SQDConstant.FEEDIMG_URl = "";
                            Toast.makeText(context, "感谢您的宝贵意见", Toast.LENGTH_SHORT).show();
                            ((Activity) context).finish();
                        } else {
                            Toast.makeText(context, "反馈意见提交失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // Other exceptions, such as context not being an Activity, end in the data
                    // error toast.
                    Toast.makeText(context, "很抱歉，数据异常, 请检查是否连接到互联网", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络访问失败，请检查网络是否通畅", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * 忘记密码接口（验证是否注册）
     */

    public static void asynPost(EditText activity_login_layout_tel_EditText,
                                EditText activity_login_layout_password_EditText,
                                final Context context) {
        // First step of the password reset: checks the phone number and SMS code. app is read here
        // without being assigned.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("mobile", activity_login_layout_tel_EditText.getText()
                .toString());
        ajaxParams.put("sms", activity_login_layout_password_EditText.getText()
                .toString());
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDVerificationCodeTrueOrFalseInterface, ajaxParams,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jo = new JSONObject(t);
                            String resultString = jo.optString("result");
                            if ("success".equals(resultString)) {
                                // A non-empty uid is stored with setErrcode and the save screen
                                // opens; the reset post later reads it back as uid.
                                if (!jo.optString("uid").equals("")) {
                                    // 存储全局的errocode
                                    app = (SQDApplication) context.getApplicationContext();
                                    app.setErrcode(jo.optString("uid"));
                                    SQDActivityJumpLogical.startActivity( context, SQDForgetPasswordSaveActivity.class);
                                } else {
                                    Toast.makeText(context, "该用户没有注册", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, jo.optString("message"), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Toast.makeText(context, "网络访问失败，请检查网络是否通畅",
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 绑定手机号接口
     */

    public static void asynPost(EditText activity_login_layout_tel_EditText,
                                final Context context,
                                EditText activity_login_layout_password_EditText, String value) {
        // Binds a phone number to the logged-in account; a login model is required.
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();
        ajaxParams.put("token", app.getSQDLoginOneModel().getToken());
        ajaxParams.put("phone", activity_login_layout_tel_EditText.getText()
                .toString());
        ajaxParams.put("sms", activity_login_layout_password_EditText.getText()
                .toString());
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDBindingPhoneInterface, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                Log.v("DEV-ZHUCE", t);
                try {
                    JSONObject jo = new JSONObject(t);
                    String resultString = jo.optString("result");
                    if ("success".equals(resultString)) {
                        // On success the phone from the response is written to the login model and
                        // SQDConstant.SQDBindingPhoneNum.
                        app.getSQDLoginOneModel().getData().setPhone(jo.optString("phone"));
                        SQDConstant.SQDBindingPhoneNum = jo.optString("phone");
                        Toast.makeText(context, jo.optString("message"), Toast.LENGTH_SHORT).show();
                        ((Activity) context).finish();
                    } else {
                        String errstr;
                        // errcode is read with opt and compared as a String, so each code matches
                        // only when the server sends it as a JSON string; 200, 201, 206, 400 and
                        // 408 have texts, anything else shows the unknown-error text.
                        if ("200".equals(jo.opt("errcode"))) {
                            errstr = "未登陆";
                        } else if ("201".equals(jo.opt("errcode"))) {
                            errstr = "其他错误";
                        } else if ("206".equals(jo.opt("errcode"))) {
                            errstr = "该手机号已被绑定";
                        } else if ("400".equals(jo.opt("errcode"))) {
                            errstr = "验证码错误";
                        } else if ("408".equals(jo.opt("errcode"))) {
                            errstr = "参数缺失";
                        } else {
                            errstr = "未知错误";
                        }
                        Toast.makeText(context, errstr, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络访问失败，请检查网络是否通畅",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 忘记密码接口(输入密码)
     */

    public static void asynPost(EditText activity_login_layout_tel_EditText,
                                final Context context,
                                EditText activity_login_layout_password_EditText) {
        // Second step of the password reset: uid comes from app.getErrcode(), stored by the SMS
        // check; the first field is the new password and the second its confirmation, both
        // MD5-hashed.
        AjaxParams ajaxParams = new AjaxParams();
        app = (SQDApplication) context.getApplicationContext();
        ajaxParams.put("uid", app.getErrcode());
        String md2str;
        try {
            md2str = MD5.getMD5Password(activity_login_layout_tel_EditText.getText().toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Either hash failing returns before any request.
            return;
        }
        ajaxParams.put("password", md2str);
        try {
            md2str = MD5.getMD5Password(activity_login_layout_password_EditText
                    .getText().toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        ajaxParams.put("repass", md2str);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDVerificationCodeSaveInterface, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jo = new JSONObject(t);
                    String resultString = jo.optString("result");
                    if ("success".equals(resultString)) {
                        // Both outcomes show the server's message; success also closes the screen.
                        Toast.makeText(context, jo.optString("message"), Toast.LENGTH_SHORT).show();
                        ((Activity) context).finish();
                    } else {
                        Toast.makeText(context, jo.optString("message"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(context, "网络访问失败，请检查网络是否通畅",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 填写邀请码接口
     */
    public static void asynGet(final Context context, String invitationCode,
                               String accesstoken, final TextView textView) {
        // Binds an inviter by invitation code; accesstoken is sent as token, and the static token
        // field is not used.
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("token", accesstoken);
        ajaxParams.put("invitationcode", invitationCode);
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.post(SQDInterFaceConstant.SQDBindingInvitationInterface, ajaxParams,
                new AjaxCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String t) {
                        Log.v("DEV--", "绑定邀请人：" + t);
                        try {
                            JSONObject jo = new JSONObject(t);
                            String resultString = jo.optString("result");
                            if ("success".equals(resultString)) {
                                // The inviter name from data goes to textView, sqd_user_info and
                                // the login model, and the bind row is hidden; a missing login
                                // model throws and the rest is skipped silently.
                                textView.setText(jo.optString("data"));
                                Toast.makeText(context, "绑定成功", Toast.LENGTH_LONG).show();
                                SharedPreferences userInfo = context
                                        .getSharedPreferences("sqd_user_info",
                                                Context.MODE_PRIVATE);
                                userInfo.edit()
                                        .putString("userInviter",
                                                jo.optString("data"))
                                        .commit();
                                app.getSQDLoginOneModel().getData()
                                        .setInviter(jo.optString("data"));
                                // 设置我的邀请码跳转不可点击
                                app.getListview_user_item_my_invitation_RelativeLayout().setVisibility(View.GONE);
                            } else {
                                Toast.makeText(context, "请输入正确的邀请码", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Toast.makeText(context, "网络访问失败，请检查网络！", Toast.LENGTH_LONG).show();
                    }
                });
    }

    public static ArrayList<String> asynGetHotKeyList(String url, final XCFlowLayout fl, final Context context,
                                                      final LinearLayout activity_main_search_his_and_hot_panel,
                                                      final LinearLayout activity_main_search_res_panel,
                                                      final WalkCloudsTabStrip activity_main_search_layout_tabs,
                                                      final ViewPager activity_main_search_layout_pager,
                                                      final EditText activity_search_title_etxt) {

        // Fills fl with one clickable chip per hot search word; the returned list is created
        // empty, and nothing in this method adds to it.
        ArrayList<String> arr = new ArrayList<String>();
        app = (SQDApplication) context.getApplicationContext();
        // The search activity context is stored in the application; chip clicks read it from there
        // and cast it to SQDSearchActivity.
        app.context_SQDSearchActivity = context;
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.get(url, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(String t) {
                Gson gson = new Gson();
                SQDMainSearchHotKeyModel hotkeymodel = null;
                try {
                    hotkeymodel = gson.fromJson(t, SQDMainSearchHotKeyModel.class);
                } catch (Exception e) {
                }
                if (hotkeymodel != null) {
                    // One margin params object with 10 dp left and top margins is shared by every
                    // chip.
                    MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = CommonUtils.dip2px(context, 10);
                    lp.topMargin = CommonUtils.dip2px(context, 10);
                    // Old chips are removed first, so repeated calls do not stack words.
                    fl.removeAllViews();
                    for (int i = 0; i < hotkeymodel.data.size(); i++) {
                        TextView view = new TextView(context);
                        view.setText(hotkeymodel.data.get(i).getTitle());
                        view.setTextColor(Color.parseColor("#949494"));
                        view.setTextSize(13);
                        view.setGravity(Gravity.CENTER);
                        view.setPadding(CommonUtils.dip2px(context, 15), 0, CommonUtils.dip2px(context, 15), 0);
                        view.setBackgroundDrawable(context.getResources().getDrawable(
                                R.drawable.activity_main_search_cloud_tip_bg));
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tapped chip adds its word to history, sets it as the search
                                // keyword and in the title field, swaps the hot-word panel for the
                                // result panel and rebuilds the result tabs.
                                String key = ((TextView) v).getText().toString();
                                SQDMainSearchHistoryKeyManager.addword(key, app.context_SQDSearchActivity);
                                app.setSearchKeyWord(key);
                                if (!activity_search_title_etxt.getText().equals(key))
                                    activity_search_title_etxt.setText(key);

                                activity_main_search_his_and_hot_panel.setVisibility(View.GONE);
                                activity_main_search_res_panel.setVisibility(View.VISIBLE);
                                ((SQDSearchActivity) app.context_SQDSearchActivity).setPOQDMainSearchResAdapter(
                                        activity_main_search_layout_tabs, activity_main_search_layout_pager,
                                        SQDConstant.sqdMainSearchResAdapter);
                            }
                        });
                        fl.addView(view, lp);
                    }

                    // super.onSuccess runs only when the body was parsed.
                    super.onSuccess(t);
                }
            }

            // A network failure shows the no-network tip; context must be an SQDSearchActivity.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                ((RelativeLayout) ((SQDSearchActivity) context).findViewById(R.id.activity_main_search_no_net_tip))
                        .setVisibility(View.VISIBLE);
                super.onFailure(t, errorNo, strMsg);
            }
        });
        return arr;
    }


    public static String asynGetServiceListItem(String InterfaceUrl, Context context,
                                                int ModularID, final LinearLayout llpage) {
        // Loads service list items into llpage; for ModularID 1 the task gets the body and the
        // link status for SQDServiceActivity becomes "1".
        app = (SQDApplication) context.getApplicationContext();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("squuid", app.getSQDUUID(context));
        finalHttp.get(InterfaceUrl, ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                switch (ModularID) {
                    case 1:
                        new SQDAsyncTaskReflection(
                                context,
                                "com.selravel.smartqingdao.tasks.SQDFragmentListServiceAsyncTask",
                                t, llpage);

                        app.getAPPLinkNetworkValue().put("SQDServiceActivity",
                                "1");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A network failure writes the failure text into the shared field.
                accessInterfaceUrlValue = "访问数据失败";
            }
        });
        // Returns before the response arrives, so the value is whatever an earlier callback
        // stored, or "" if none has run yet.
        return accessInterfaceUrlValue;
    }

    /**
     * 异步连接访问接口方法-(首页获取位置信息)
     *
     * @param InterfaceUrl
     */
    public static String asynGetHomePagelayoutLocationMessage(String InterfaceUrl) {
        // Fetches location data; the callback stores the body or the failure text in
        // accessInterfaceUrlValue.
        finalHttp.get(InterfaceUrl, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                accessInterfaceUrlValue = t;
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                accessInterfaceUrlValue = "访问数据失败";
            }
        });

        // Same timing as above: this returns what the field held when the request was issued, and
        // this call's response is only visible on a later read of the field.
        return accessInterfaceUrlValue;
    }

}
