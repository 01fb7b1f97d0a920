/*
 * Shows a web page in a WebView for a service column, reading the URL and title from the launching
 * Intent and adding short-titled columns to the application's footprint list. When SQDConstant
 * holds a push title, the push URL is loaded through SQDWebViewColumnInit. Otherwise, URLs
 * containing "koudaitong" are set up here with JavaScript, an extended user agent and a
 * YouzanJsBridge exposed as "androidJS", and all other URLs go through SQDWebViewColumnInit. The
 * back button, the Close button and the hardware back key share one rule: go back in WebView
 * history if possible, otherwise finish. When a push title was set, finishing also launches the
 * package named by app_packagename and clears both push fields. The YouzanJsHandler callbacks pass
 * user info into the page for a logged-in user, and onActivityResult returns picked images or
 * contacts to the page.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;
import com.selravel.smartqingdao.utils.ContractUtil;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.views.SQDWebViewColumnInit;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.youzan.sdk.YouzanJsBridge;
import com.youzan.sdk.YouzanJsHandler;
import com.youzan.sdk.YouzanJsHelper;
import com.youzan.sdk.YouzanShareData;

import java.io.File;
import java.util.HashMap;

public class SQDWebViewServiceColumnActivity extends SQDBaseActivity implements YouzanJsHandler {

    @ViewInject(id = R.id.activity_webview_service_column_layout_back)
    ImageView activity_webview_service_column_layout_back;

    @ViewInject(id = R.id.activity_webview_service_column_layout_Close)
    TextView activity_webview_service_column_layout_Close;

    @ViewInject(id = R.id.activity_load_Progessbar_Layout)
    RelativeLayout activity_load_Progessbar_Layout;

    @ViewInject(id = R.id.activity_webview_service_column_layout_webview)
    WebView activity_webview_service_column_layout_webview;

    @ViewInject(id = R.id.activity_webview_service_column_layout_Comment) // 标题
    TextView activity_webview_service_column_layout_Comment;

    @ViewInject(id = R.id.activity_webview_service_column_layout_more_share) // 分享按钮
    ImageView activity_webview_service_column_layout_more_share;

    /**
     * Filled from the Intent extras "urlValue" and "titleName". onPause, onResume and
     * onCheckUserInfo all call contains on urlString, so they depend on onCreate having set it.
     */
    String urlString;
    String titleName;
    SQDApplication app;

    public ValueCallback<Uri> mUploadMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_service_column_layout);
        SQDActivityManager.getInstance().addActivity(this);

        // Exceptions thrown while reading the extras or updating the footprint list are caught and
        // ignored, and the setup below still runs.
        try {
            Intent intent = this.getIntent();
            Bundle bundle = intent.getExtras();
            urlString = bundle.getString("urlValue");
            titleName = bundle.getString("titleName");
            app = (SQDApplication) getApplicationContext();
            // Only titles of at most five characters are recorded. A four-character title builds a
            // model with typeid "0", entries whose column name equals the title are removed, and
            // the new model is appended so the latest visit sits at the end.
            if (titleName.length() <= 5) {
                SQDServiceColumnModel mserviceColumnModel = new SQDServiceColumnModel();
                mserviceColumnModel.setColumnname(titleName);
                mserviceColumnModel.setTypeid("0");
                mserviceColumnModel.setUrl(urlString);
                for (int i = 0; i < app.getMyFootPrintList().size(); i++) {
                    if (app.getMyFootPrintList().get(i).getColumnname()
                            .equals(titleName)) {
                        app.getMyFootPrintList().remove(i);
                    }
                }
                app.getMyFootPrintList().add(mserviceColumnModel);
            }


        } catch (Exception alte) {
        }
        // A non-empty push title means the page was opened from a push, so the push title and push
        // URL take the place of the Intent's title and URL.
        if (!SQDConstant.UmengPushTitleValue.equals("")) {
            activity_webview_service_column_layout_Comment
                    .setText(SQDConstant.UmengPushTitleValue);
            new SQDWebViewColumnInit(this, activity_webview_service_column_layout_webview,
                    activity_load_Progessbar_Layout, SQDConstant.UmengPushUrlValue,
                    activity_webview_service_column_layout_Comment, activity_webview_service_column_layout_Close,
                    activity_webview_service_column_layout_more_share);

        } else {
            // "koudaitong" URLs skip SQDWebViewColumnInit. The bridge is added before loadUrl so
            // page scripts can reach it from the first load. The user agent gets both constants
            // appended with spaces, so an agent "X" becomes "X kdtunion_zhangshangqingdao 1.0".
            if (urlString.contains("koudaitong")) {
                // 初始化webview设置 开启javascript和自定义的userAgent
                WebSettings settings = activity_webview_service_column_layout_webview.getSettings();
                settings.setJavaScriptEnabled(true);
                String userAgent = activity_webview_service_column_layout_webview.getSettings().getUserAgentString();
                userAgent += " " + APP_YOUZAN_UA + " " + APP_VERSION;
                settings.setUserAgentString(userAgent);
                //与js交互的桥梁
                youzanJsBridge = new YouzanJsBridge(this);
                //监听页面状态情况
                activity_webview_service_column_layout_webview.setWebViewClient(youzanWebViewClient);
                //注入JS
                activity_webview_service_column_layout_webview.addJavascriptInterface(youzanJsBridge, "androidJS");
                activity_webview_service_column_layout_webview.loadUrl(urlString);

                // On this path the progress layout is hidden and the WebView shown straight away,
                // without waiting for the page to finish loading.
                activity_load_Progessbar_Layout.setVisibility(View.GONE);
                activity_webview_service_column_layout_webview
                        .setVisibility(View.VISIBLE);
                activity_webview_service_column_layout_Comment.setText(titleName);
            } else {
                activity_webview_service_column_layout_Comment.setText(titleName);
                new SQDWebViewColumnInit(this, activity_webview_service_column_layout_webview,
                        activity_load_Progessbar_Layout, urlString,
                        activity_webview_service_column_layout_Comment, activity_webview_service_column_layout_Close,
                        activity_webview_service_column_layout_more_share);
            }
        }

        // Close starts hidden. YouzanWebViewClient.onPageFinished shows it once the WebView has
        // moved to a different URL with history behind it.
        activity_webview_service_column_layout_Close.setVisibility(View.GONE);
        activity_webview_service_column_layout_back
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The WebView is paused before the decision and resumed only when going
                        // back in history, so a finishing activity leaves it paused.
                        activity_webview_service_column_layout_webview
                                .onPause();
                        // Opened from a push with no history: the activity finishes, starts the
                        // package named by app_packagename and clears both push fields, so later
                        // openings use the Intent's URL again.
                        if (!SQDConstant.UmengPushTitleValue.equals("")
                                && activity_webview_service_column_layout_webview.canGoBack() == false) {
                            SQDWebViewServiceColumnActivity.this.finish();
                            String packagename = getResources().getString(
                                    R.string.app_packagename);
                            startAnotherApp(packagename);
                            SQDConstant.UmengPushTitleValue = "";
                            SQDConstant.UmengPushUrlValue = "";
                        } else {
                            if (activity_webview_service_column_layout_webview
                                    .canGoBack()) {
                                activity_webview_service_column_layout_webview
                                        .goBack();
                                activity_webview_service_column_layout_webview
                                        .onResume();
                            } else {
                                finish();
                            }
                        }
                    }
                });
        activity_webview_service_column_layout_Close
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity_webview_service_column_layout_webview
                                .onPause();
                        // Close ignores WebView history and always finishes. It also launches
                        // app_packagename and clears the push fields when a push title is set.
                        if (!SQDConstant.UmengPushTitleValue.equals("")) {
                            SQDWebViewServiceColumnActivity.this.finish();
                            String packagename = getResources().getString(
                                    R.string.app_packagename);
                            startAnotherApp(packagename);
                            SQDConstant.UmengPushTitleValue = "";
                            SQDConstant.UmengPushUrlValue = "";
                        } else {
                            finish();
                        }
                    }
                });

    }

    @Override
    protected void onPause() {
        // Pages whose URL contains "koudaitong" are reloaded every time the activity pauses.
        if (urlString.contains("koudaitong")) {
            activity_webview_service_column_layout_webview.reload();
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // result stays true for keys handled here, so they are consumed. Back with history goes
        // back in the WebView, and volume up or down adjusts STREAM_MUSIC with the system volume
        // UI shown. All other cases fall through to super.onKeyDown, and its result is returned.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !activity_webview_service_column_layout_webview.canGoBack()) {
            activity_webview_service_column_layout_webview.onPause();
        }
        // Same push rule as the back button. The key then still reaches super.onKeyDown below.
        if (keyCode == KeyEvent.KEYCODE_BACK && !SQDConstant.UmengPushTitleValue.equals("")
                && activity_webview_service_column_layout_webview.canGoBack() == false) {
            SQDWebViewServiceColumnActivity.this.finish();
            String packagename = getResources().getString(
                    R.string.app_packagename);
            startAnotherApp(packagename);
            SQDConstant.UmengPushTitleValue = "";
            SQDConstant.UmengPushUrlValue = "";
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && activity_webview_service_column_layout_webview.canGoBack()) {
            activity_webview_service_column_layout_webview.goBack();
            return result;
        } else {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                AudioManager audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
                audiomanage.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return result;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return result;
            } else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME) {
                ;//如果按了菜单也不会响应
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back with no history and no push finishes here, before super also handles the
                // key.
                finish();
            }
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    /***** 以下为有赞的代码 *************************************************/

    private static final String APP_VERSION = "1.0";

    /**
     * APP的UA标识
     */
    private static final String APP_YOUZAN_UA = "kdtunion_zhangshangqingdao";
    /**
     * Created with the activity instance, so it already exists when onCreate attaches it to the
     * WebView.
     */
    private final YouzanWebViewClient youzanWebViewClient = new YouzanWebViewClient();
    private YouzanJsBridge youzanJsBridge;
    /**
     * Incremented once for each onWebReady callback.
     */
    int firstCount = 0;

    @Override
    protected void onResume() {
        if (urlString.contains("http://wap.koudaitong.com/")) {
            if (app.getSQDLoginOneModel() != null) {
                // The user id is the prefix followed by the uid, so uid 42 gives
                // "com.qdqss.www_42".
                String userId = "com.qdqss.www_" + app.getSQDLoginOneModel().getData().getUid();
                String avatar = "http://........";
                String nickName = "智慧青岛游客";
                String userName = SQDConstant.DEVICE_ID;
                String telephone = "123123123";
                int gender = 1;
                parseDataToJs(userId, nickName, userName, gender, telephone, avatar);
            }
        }
        super.onResume();
    }

    /**
     * 内部类重写加载事件接口
     */
    private class YouzanWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Close becomes visible only after a load whose URL differs from urlString while back
            // history exists. Nothing here hides it again. setWebReady is called after every
            // finished page.
            if (!urlString
                    .equals(url) && view.canGoBack()) {
                activity_webview_service_column_layout_Close
                        .setVisibility(View.VISIBLE);
            }

            YouzanJsHelper.setWebReady(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 尝试在urlLoading时处理微信的deepLink
            // 如果处理了微信的deepLink，不再继续原来的url loading
            return YouzanJsHelper.handlerWapWeixinPay(SQDWebViewServiceColumnActivity.this, url) ||
                    super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * 用户信息拼接通过jsbrige注入给webView
     */
    private void parseDataToJs(final String userId, final String nickName, final String userName, final int gender, final String telephone, final String avatar) {
        // Posting to the WebView runs the helper on its UI thread, whichever thread called
        // parseDataToJs.
        activity_webview_service_column_layout_webview.post(new Runnable() {
            @Override
            public void run() {
                YouzanJsHelper.passUserInfoToJs(activity_webview_service_column_layout_webview, userId, nickName, userName, gender, telephone, avatar);
            }
        });
    }


    /**
     * 客户端校验用户，返回用户信息
     */
    @Override
    public void onCheckUserInfo() {
        // Without a login model, the login screen is opened and nothing is sent to the page. The
        // info is then sent from onResume once a login model exists.
        if (urlString.contains("http://wap.koudaitong.com/")) {
            if (app.getSQDLoginOneModel() == null) {
                //未登录时进入登录界面
                Intent intent = new Intent(SQDWebViewServiceColumnActivity.this, SQDLoginActivity.class);
                startActivity(intent);
            } else {
                String userId = "com.qdqss.www_" + app.getSQDLoginOneModel().getData().getUid();
                String avatar = "http://........";
                String nickName = "智慧青岛游客";
                String userName = SQDConstant.DEVICE_ID;
                String telephone = "123123123";
                int gender = 1;
                parseDataToJs(userId, nickName, userName, gender, telephone, avatar);
            }
        }
    }

    @Override
    public void onGetShareData(YouzanShareData shareData) {
    }

    @Override
    public void onWebReady() {
        firstCount++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 100 completes a file-chooser callback stored in the application through
        // getmUploadMessage. Every branch with a pending callback delivers either a URI or null to
        // it.
        switch (requestCode) {
            case 100:
                if (app.getmUploadMessage() != null) {
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    if (intent != null) {
                        // On API 19 the returned content URI is resolved through MediaStore's DATA
                        // column to a file path and wrapped again as a file URI. If that lookup
                        // throws, a toast asks for a gallery image and null is delivered.
                        if (currentapiVersion == 19) {
                            try {
                                Uri uri = intent.getData();
                                String[] proj = {MediaStore.Images.Media.DATA};
                                Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                actualimagecursor.moveToFirst();
                                String img_path = actualimagecursor.getString(actual_image_column_index);
                                File file = new File(img_path);
                                Uri uri_test = Uri.fromFile(file);
                                app.getmUploadMessage().onReceiveValue(uri_test);
                                app.setmUploadMessage(null);
                            } catch (Exception ex) {
                                Toast.makeText(this, "图片路径不正确，请从图库上传图片", Toast.LENGTH_SHORT).show();
                                app.getmUploadMessage().onReceiveValue(null);
                            }
                        } else {
                            // On other API levels the returned URI is passed on unchanged when the
                            // result is RESULT_OK, and null otherwise.
                            Uri result = intent == null || resultCode != RESULT_OK ? null
                                    : intent.getData();
                            app.getmUploadMessage().onReceiveValue(result);
                            app.setmUploadMessage(null);
                        }
                    } else {
                        // When no Intent comes back, null is delivered so the page's pending
                        // upload still gets an answer.
                        app.getmUploadMessage().onReceiveValue(null);
                    }
                }
                break;
            // 处理选择本地通讯录里的电话号码的回调
            case 1001:
                // Request 1001: ContractUtil.getContactPhone reads the picked contact into
                // "phonenum" and "phonename". These are joined as "number,name" and passed to the
                // page's getTel function.
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    Cursor c = managedQuery(uri, null, null, null, null);
                    c.moveToFirst();
                    HashMap<String, String> hm = ContractUtil
                            .getContactPhone(this, c);
                    String val = hm.get("phonenum") + "," + hm.get("phonename");
                    // 转义后再拼入JS字符串
                    val = val.replace("\\", "\\\\").replace("\"", "\\\"");
                    activity_webview_service_column_layout_webview.loadUrl("javascript:getTel(\""
                            + val + "\")");
                }
                break;
        }
    }


}
