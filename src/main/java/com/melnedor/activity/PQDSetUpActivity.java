/*
 * Runs a settings screen offering logout, an about page, a cache-clearing action and a
 * push-notification toggle. onCreate loads the saved user into MyApplication, hides the logout
 * button when no one is logged in, sets the switch from the stored push permission, and starts a
 * background count of the cache size. Cache sizing and cleaning run as RxJava chains off the main
 * thread and post their results back to it; both are held in one CompositeDisposable that
 * onDestroy disposes. Turning push off happens at once, while turning it on goes through a confirm
 * dialog that also sets Values.SlideSwitchPushValueString.
 */
package com.melnedor.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.PQDSlideSwitch;
import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.youzan.sdk.YouzanSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PQDSetUpActivity extends MyAppCompatActivity {
    RelativeLayout activity_setup_layout_message_RelativeLayout;
    RelativeLayout listview_user_item_setup_code_RelativeLayout;
    ImageView activity_forgot_password_layout_back_ImageView;
    Button activity_login_layout_submit_Button;
    TextView activity_forgot_password_layout_Phone_TextView;
    TextView listview_user_item_my_collection_code_TextView;
    TextView activity_setup_layout_message_TextView;
    TextView listview_user_item_setup_code_TextView;
    String sizeString;
    ProgressBar progress_clear_cache;
    TextView cacheSizeTxt;
    RelativeLayout clearCacheBar;
    PQDSlideSwitch iPQDSlideSwitch;
    /**
     * Holds the cache-size and cache-clean subscriptions; created in onCreate before either can
     * start, disposed in onDestroy.
     */
    CompositeDisposable disposables;

    /**
     * Taken from getApplicationContext in onCreate; holds the user info read from CacheManager and
     * is cleared on logout.
     */
    private MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_layout);
        initView();
        // Must exist before caclulateCache below and before any clear-cache tap adds to it.
        disposables = new CompositeDisposable();
        if (application == null) {
            application = (MyApplication) getApplicationContext();
        }
        application.setUserinfo(CacheManager.getUserInfo(this));
        // A null user or a token equal to the empty string hides the logout button; a user whose
        // token is null still sees it.
        if(application.getUserinfo()==null||"".equals(application.getUserinfo().getUser_token())) {
            activity_login_layout_submit_Button.setVisibility(View.GONE);
        }
        iPQDSlideSwitch = (PQDSlideSwitch) findViewById(R.id.listview_setup_layout_push_slideSwitch);
        iPQDSlideSwitch.setVisibility(View.VISIBLE);
        // The switch mirrors the stored permission flag, which the message row later reads to
        // decide whether to turn push off or ask to turn it on.
        if (CacheManager.getPushPermission(this)) {
            iPQDSlideSwitch.setState(true);
        } else {
            iPQDSlideSwitch.setState(false);
        }
        initListener();
        caclulateCache();
    }

    private void caclulateCache() {
        // Observable.just(1) only starts the chain and its value is ignored: map measures the
        // cache on a new thread, and the text is set on the main thread.
        disposables.add(Observable.just(1).map(new Function<Integer, String>() {
            @Override
            public String apply(Integer integer) throws Exception {
                return CacheManager.getTotalCacheSize(PQDSetUpActivity.this);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        cacheSizeTxt.setText(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure while measuring shows a fixed failure text in place of the
                        // size.
                        cacheSizeTxt.setText("计算失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void initView() {
        cacheSizeTxt = (TextView) findViewById(R.id.cache_size);
        clearCacheBar = (RelativeLayout) findViewById(R.id.clear_cache_bar);
        activity_setup_layout_message_RelativeLayout = (RelativeLayout) findViewById(R.id.activity_setup_layout_message_RelativeLayout);
        listview_user_item_setup_code_RelativeLayout = (RelativeLayout) findViewById(R.id.listview_user_item_setup_code_RelativeLayout);
        activity_forgot_password_layout_back_ImageView = (ImageView) findViewById(R.id.activity_forgot_password_layout_back_ImageView);
        activity_login_layout_submit_Button = (Button) findViewById(R.id.activity_login_layout_submit_Button);
        activity_forgot_password_layout_Phone_TextView = (TextView) findViewById(R.id.activity_forgot_password_layout_Phone_TextView);
        listview_user_item_my_collection_code_TextView = (TextView) findViewById(R.id.listview_user_item_my_collection_code_TextView);
        activity_setup_layout_message_TextView = (TextView) findViewById(R.id.activity_setup_layout_message_TextView);
        listview_user_item_setup_code_TextView = (TextView) findViewById(R.id.listview_user_item_setup_code_TextView);
        iPQDSlideSwitch = (PQDSlideSwitch) findViewById(R.id.listview_setup_layout_push_slideSwitch);
        progress_clear_cache = (ProgressBar) findViewById(R.id.progress_clear_cache);

    }

    private void initListener() {
        activity_forgot_password_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PQDSetUpActivity.this.finish();
            }
        });
        activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The server logout goes out first, while the request still carries the user's
                // token; then local user info is cleared. Both logout results are ignored.
                NetworkRequest();
                application.clearUserInfo();
                // finish only schedules the close, so the Youzan logout on the following lines
                // still runs with this activity as context.
                PQDSetUpActivity.this.finish();
                //退出有赞
                YouzanSDK.userLogout(PQDSetUpActivity.this);
            }
        });
        listview_user_item_setup_code_RelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AcJump.openAboutActivity(PQDSetUpActivity.this);
            }
        });
        clearCacheBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClearDialog();
            }
        });
        activity_setup_layout_message_RelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stored flag, not the switch, picks the branch. When on, push is turned off
                // at once with no dialog, storing false before the Umeng call answers; its
                // callbacks only log, so a failed disable still leaves the flag and switch off.
                if (CacheManager.getPushPermission(PQDSetUpActivity.this)) {
                    iPQDSlideSwitch.setState(false);
                    CacheManager.setPushPermission(PQDSetUpActivity.this, false);
                    PushAgent.getInstance(PQDSetUpActivity.this).disable(new IUmengCallback() {

                        @Override
                        public void onSuccess() {
                            Logger.d("关闭推送成功");
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            Logger.d("关闭推送失败" + s + "," + s1);
                        }
                    });

                } else {
                    // When off, enabling waits for the user to confirm in PushDialog.
                    PushDialog();
                }
            }
        });
    }

    public void ClearDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        // The dialog is shown before its window content is replaced, so the custom layout and its
        // buttons are found through the window.
        dlg.show();
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_clear_layout);
        TextView dialog_title_texview = (TextView) window.findViewById(R.id.dialog_title_texview);
        TextView dialog_desc_title_TextVeiw = (TextView) window.findViewById(R.id.dialog_desc_title_TextVeiw);

        // 为确认按钮添加事件,清理缓存
        Button ok = (Button) window.findViewById(R.id.dialog_btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The dialog closes first, then the progress bar shows while cleaning runs on an
                // io thread.
                dlg.cancel();
                progress_clear_cache.setVisibility(View.VISIBLE);
                disposables.add(Observable.just(1).map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        // Any exception from cleanAllCache becomes false, so cleanup failures
                        // arrive in onNext rather than onError.
                        try {
                            CacheManager.cleanAllCache(PQDSetUpActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }

                        return true;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean value) {
                                // Only a successful clean shows a toast and recounts the size; a
                                // false result just hides the progress bar.
                                if (value) {
                                    Toast.makeText(PQDSetUpActivity.this, "清理成功", Toast.LENGTH_SHORT).show();
                                    caclulateCache();
                                }
                                progress_clear_cache.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The progress bar is hidden on every ending path: next, error and
                                // complete.
                                progress_clear_cache.setVisibility(View.GONE);
                            }

                            @Override
                            public void onComplete() {
                                progress_clear_cache.setVisibility(View.GONE);
                            }
                        }));
            }


        });

        // 为取消按钮添加事件
        Button cancel = (Button) window.findViewById(R.id.dialog_btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    /**
     * Recursively deletes plain files below the given path; a directory is walked child by child,
     * but the directories themselves are left in place, so a tree ends with only empty folders.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles gives null when the directory cannot be listed; that case and an empty
            // directory both return without doing anything.
            if (childFiles == null || childFiles.length == 0) {
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
        }
    }

    /**
     * 推送设置
     */
    public void PushDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_push_layout);
        TextView dialog_title_texview = (TextView) window.findViewById(R.id.dialog_title_texview);

        // 为确认按钮添加事件,打开推送
        Button ok = (Button) window.findViewById(R.id.dialog_btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();

                // Confirming stores "1" in the shared Values field, turns the switch on and stores
                // true before the Umeng enable call answers; its callbacks only log.
                Values.SlideSwitchPushValueString = "1";
                iPQDSlideSwitch.setState(true);
                CacheManager.setPushPermission(PQDSetUpActivity.this, true);
                PushAgent.getInstance(PQDSetUpActivity.this).enable(new IUmengCallback() {

                    @Override
                    public void onSuccess() {
                        Logger.d("打开推送成功");
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        Logger.d("打开推送失败" + s + "," + s1);
                    }
                });
            }

        });

        // 为取消按钮添加事件
        Button cancel = (Button) window.findViewById(R.id.dialog_btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
                // Cancelling stores "0" and keeps the switch off; the stored permission is left as
                // is, and it is already false, since this dialog opens only from the off branch.
                Values.SlideSwitchPushValueString = "0";
                iPQDSlideSwitch.setState(false);
            }
        });

    }

    /**
     * 网络请求
     */
    protected void NetworkRequest() {
        // Tells the server about the logout. Both callbacks ignore the result.
        OK.exitLogin(this, new MyCallBack() {
            @Override
            public void onError(int i, String string) {
            }

            @Override
            public void onResponse(Object o) {

            }
        });
    }

    //请求取消订阅
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any pending size count or clean, so their callbacks do not update the
        // views of a destroyed screen.
        if (disposables != null) disposables.dispose();
    }
}
