/*
 * Lets the signed-in user edit a profile: nickname, sex and avatar, plus a link to bind a phone
 * number. The shared user info on MyApplication is reloaded from CacheManager in onCreate and
 * onResume, the sex toggles write into it, and NetworkRequest sends the nickname, that sex and the
 * cropped avatar path through OK.postMemberEdit, copying the reply back into it before finishing.
 * The avatar goes through three activity results in order: a camera capture (code 0) or gallery
 * pick (code 1), then a crop (code 2) whose output file becomes the preview and the uploaded path.
 * A full-screen overlay is shown while the picker popup is active, and the back key only closes
 * the screen once that overlay is hidden.
 */
package com.melnedor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDLoginRoot;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * Screen for completing or editing the current user's profile; all state lives in view fields plus
 * the crop paths and chosenSex.
 */
public class PQDUserPerfectDataActivtiy extends MyAppCompatActivity {

    /**
     * Round avatar view; also handed to OK.displayImg in blurBg and set to the cropped file after
     * code 2.
     */
    SimpleDraweeViewEx userThumb;

    /**
     * Large background behind the avatar; after a crop it shows the new file and Blurry redraws it
     * blurred.
     */
    ImageView userThumbBg;

    TextView activity_user_layout_login_name_TextView;

    /**
     * Label showing the chosen sex as text, kept in step with the three toggles below.
     */
    TextView sexTxt;

    /**
     * The three sex toggles: the selected one uses its _1 image and the other two their _2 image.
     */
    TextView sexNone;

    TextView sexBoy;

    TextView sexGirl;

    /**
     * Nickname input, prefilled from user info; saving requires 1 to 10 characters inclusive.
     */
    EditText activity_user_perfectdata_layout_Name_RelativeLayout_EditText;

    /**
     * Phone label and bind button; once a non-empty phone is known the label shows it and the
     * button is hidden.
     */
    TextView activity_user_perfectdata_layout_Binding_RelativeLayout_TextView;

    Button activity_user_perfectdata_layout_Binding_RelativeLayout_Button;

    /**
     * Save button; disabled and relabelled while a request is in flight, re-enabled in both
     * callbacks.
     */
    Button activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton;

    ImageView activity_user_perfectdata_layout_back_ImageView;

    /**
     * Overlay shown while the picture popup is up; hidden by cancel, camera denial and every
     * activity result, and checked by onKeyDown.
     */
    RelativeLayout activity_selectimg_layout_all_RelativeLayout;

    /**
     * Request codes for the picture flow; the crop uses the literal 2, so all three must stay
     * distinct for the switch in onActivityResult.
     */
    final int CHOOSE_PICTURE = 1;
    private final static int TAKE_PICTURE = 0;

    /**
     * File path of the crop output, sent as the avatar in NetworkRequest; null until the first
     * crop is started, and set even if that crop is then cancelled.
     */
    String addrTempStr;

    String uriTempStr;

    /**
     * Uri parsed from uriTempStr; given to the crop as EXTRA_OUTPUT and loaded into the background
     * view.
     */
    Uri uritempFile;

    /**
     * Camera target file set in photo(); onActivityResult rebuilds the same Uri from it for the
     * crop step.
     */
    private File picture;

    private PopupWindow popupWindow;

    PQDLoginRoot iPQDLoginRoot;

    // Sex picked on this screen, or -1 when none has been picked yet.
    int chosenSex = -1;

    /**
     * initView must run right after setContentView, since everything below reads the bound view
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_perfectdata_layout);
        initView();

        final MyApplication application = (MyApplication) getApplicationContext();

        // Replaces the shared user info with the cached copy before any field is read, so the
        // screen starts from stored data.
        application.setUserinfo(CacheManager.getUserInfo(this));

        // Sex is compared as a string; a value other than 0, 1 or 2 leaves all three toggles with
        // their layout images and sexTxt unchanged.
        if ("0".equals(String.valueOf(application.getUserinfo().getSex()))) {
            sexNone.setBackgroundResource(R.mipmap.user_secrecy_1);
            sexBoy.setBackgroundResource(R.mipmap.user_boy_2);
            sexGirl.setBackgroundResource(R.mipmap.user_girl_2);
            sexTxt.setText("保密");
        } else if ("1".equals(String.valueOf(application.getUserinfo().getSex()))) {
            sexNone.setBackgroundResource(R.mipmap.user_secrecy_2);
            sexBoy.setBackgroundResource(R.mipmap.user_boy_1);
            sexGirl.setBackgroundResource(R.mipmap.user_girl_2);
            sexTxt.setText("男生");
        } else if ("2".equals(String.valueOf(application.getUserinfo().getSex()))) {
            sexNone.setBackgroundResource(R.mipmap.user_secrecy_2);
            sexBoy.setBackgroundResource(R.mipmap.user_boy_2);
            sexGirl.setBackgroundResource(R.mipmap.user_girl_1);
            sexTxt.setText("女生");
        }

        activity_user_perfectdata_layout_Name_RelativeLayout_EditText.setText(application.getUserinfo().getNickname());

        activity_user_layout_login_name_TextView.setText(application.getUserinfo().getNickname());

        // Loads the photo URL into the background view; the "5" is passed through as the type
        // argument.
        blurBg(application.getUserinfo().getPhoto(), userThumbBg, "5");

        // "".equals(null) is false, so a null phone passes the first test and is caught by the
        // null check; only a real number hides the bind button.
        if (!"".equals(application.getUserinfo().getPhone()) && application.getUserinfo().getPhone() != null) {
            activity_user_perfectdata_layout_Binding_RelativeLayout_TextView.setText(application.getUserinfo().getPhone());
            activity_user_perfectdata_layout_Binding_RelativeLayout_Button.setVisibility(View.GONE);
        }

        userThumb.setUrl(application.getUserinfo().getPhoto());

        // Each toggle repeats the same pattern: highlight itself, dim the other two, set the
        // label, then record the value.
        sexNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexNone.setBackgroundResource(R.mipmap.user_secrecy_1);
                sexBoy.setBackgroundResource(R.mipmap.user_boy_2);
                sexGirl.setBackgroundResource(R.mipmap.user_girl_2);
                sexTxt.setText("保密");
                // The choice is written only into the in-memory user info that NetworkRequest
                // later sends. onResume replaces that object from CacheManager and sets the choice again.
                chosenSex = 0;
                application.getUserinfo().setSex(0);
            }
        });
        sexBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexNone.setBackgroundResource(R.mipmap.user_secrecy_2);
                sexBoy.setBackgroundResource(R.mipmap.user_boy_1);
                sexGirl.setBackgroundResource(R.mipmap.user_girl_2);
                sexTxt.setText("男生");
                chosenSex = 1;
                application.getUserinfo().setSex(1);
            }
        });
        sexGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexNone.setBackgroundResource(R.mipmap.user_secrecy_2);
                sexBoy.setBackgroundResource(R.mipmap.user_boy_2);
                sexGirl.setBackgroundResource(R.mipmap.user_girl_1);
                sexTxt.setText("女生");
                chosenSex = 2;
                application.getUserinfo().setSex(2);
            }
        });

        // After binding, onResume rereads the cache and hides this button if a phone is now
        // present.
        activity_user_perfectdata_layout_Binding_RelativeLayout_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcJump.openBindPhoneNumberActivity(PQDUserPerfectDataActivtiy.this);
            }
        });

        activity_user_perfectdata_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clicking save with a valid name locks the button before sending, so repeated taps cannot
        // start a second request.
        activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds are inclusive: "A" (1 char) and a 10-char name are sent, an empty or
                // 11-char name only shows the warning toast.
                if (activity_user_perfectdata_layout_Name_RelativeLayout_EditText.getText().toString().length() >= 1 && activity_user_perfectdata_layout_Name_RelativeLayout_EditText.length() <= 10) {
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setClickable(false);
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setBackgroundResource(R.drawable.button_low_bule_bg);
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setText("正在保存");
                    NetworkRequest();
                } else {
                    Toast.makeText(PQDUserPerfectDataActivtiy.this, "昵称长度应小于10个字并且大于一个字", Toast.LENGTH_SHORT).show();
                }
            }
        });

        userThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard first so it does not cover the popup anchored at the bottom.
                InputMethodManager imm = (InputMethodManager) PQDUserPerfectDataActivtiy.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity_user_perfectdata_layout_Name_RelativeLayout_EditText.getWindowToken(), 0);

                // The constructor shows the popup itself, so no show call follows; the overlay is
                // made visible alongside it.
                new PopupWindows(PQDUserPerfectDataActivtiy.this, userThumb);
                activity_selectimg_layout_all_RelativeLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hands the URL and target view to OK.displayImg together with 0 and the avatar view.
     */
    private void blurBg(String photo, ImageView imageView, String type) {
        OK.displayImg(imageView, photo, 0, this, userThumb);
    }

    /**
     * Binds every view field by id; must run after setContentView or each lookup returns null.
     */
    private void initView() {
        userThumbBg = (ImageView) findViewById(R.id.user_thumb_bg);

        userThumb = (SimpleDraweeViewEx) findViewById(R.id.user_thumb);

        activity_user_layout_login_name_TextView = (TextView) findViewById(R.id.activity_user_layout_login_name_TextView);

        sexTxt = (TextView) findViewById(R.id.activity_user_perfectdata_layout_Gender_TextView);

        sexNone = (TextView) findViewById(R.id.activity_user_perfectdata_layout_Gender_Secrecy_TextView);

        sexBoy = (TextView) findViewById(R.id.activity_user_perfectdata_layout_Gender_Male_TextView);

        sexGirl = (TextView) findViewById(R.id.activity_user_perfectdata_layout_Gender_Female_TextView);

        activity_user_perfectdata_layout_Name_RelativeLayout_EditText = (EditText) findViewById(R.id.activity_user_perfectdata_layout_Name_RelativeLayout_EditText);

        activity_user_perfectdata_layout_Binding_RelativeLayout_TextView = (TextView) findViewById(R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_TextView);

        activity_user_perfectdata_layout_Binding_RelativeLayout_Button = (Button) findViewById(R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Button);

        activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton = (Button) findViewById(R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton);

        activity_user_perfectdata_layout_back_ImageView = (ImageView) findViewById(R.id.activity_user_perfectdata_layout_back_ImageView);

        activity_selectimg_layout_all_RelativeLayout = (RelativeLayout) findViewById(R.id.activity_selectimg_layout_all_RelativeLayout);
    }

    /**
     * Sends the current input text, the sex from the shared user info turned into a string by "" +
     * concatenation, and addrTempStr, which may still be null when no avatar was cropped.
     */
    protected void NetworkRequest() {
        final MyApplication application = (MyApplication) getApplicationContext();
        OK.postMemberEdit(PQDUserPerfectDataActivtiy.this, activity_user_perfectdata_layout_Name_RelativeLayout_EditText.getText().toString(), "" + application.getUserinfo().getSex(), addrTempStr, new MyCallBack() {
            @Override
            public void onError(int type, String result) {
                LogEx.L("error:" + type);
                if (type == 500) {
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setClickable(true);
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setBackgroundResource(R.drawable.button_bule_bg);
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setText("保  存");
                    Toast.makeText(PQDUserPerfectDataActivtiy.this, "500", Toast.LENGTH_SHORT).show();
                } else {
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setClickable(true);
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setBackgroundResource(R.drawable.button_bule_bg);
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setText("保  存");
                    Toast.makeText(PQDUserPerfectDataActivtiy.this, "保存失效", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(Object response) {

                PQDLoginRoot root = (PQDLoginRoot) response;

                application.getUserinfo().setUserid(root.getData().getUserid());
                application.getUserinfo().setPhoto(root.getData().getPhoto());
                application.getUserinfo().setUsername(root.getData().getUsername());
                application.getUserinfo().setPhone(root.getData().getPhone());
                application.getUserinfo().setNickname(root.getData().getNickname());
                application.getUserinfo().setSex(root.getData().getSex());
                application.getUserinfo().setInvitation_code(root.getData().getInvitation_code());
                application.getUserinfo().setTimeout(root.getData().getTimeout());
                application.getUserinfo().setBind_code(root.getData().getBind_code());

                activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setClickable(true);
                activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setBackgroundResource(R.drawable.button_bule_bg);
                activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setText("保存成功");
                // The success label is set just before finish, so the screen closes right after a
                // successful save.
                finish();
            }
        });
    }

    /**
     * Inner popup with camera, gallery and cancel buttons; being non-static it calls the
     * activity's photo and startActivityForResult directly.
     */
    public class PopupWindows extends PopupWindow {
        public PopupWindows(Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.item_popupwindows, null);
            // The whole view fades in while the button panel ll_popup slides up from the bottom.
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
            // Fills the parent so the popup covers the whole screen; outside touches are allowed
            // to reach it.
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);

            setHeight(ViewGroup.LayoutParams.FILL_PARENT);

            setOutsideTouchable(true);

            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);

            // The style is set after showAtLocation, and update() reapplies the settings to the
            // window already on screen.
            setAnimationStyle(R.style.AnimationBottomFade);
            update();

            Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

            // Camera starts the permission flow and dismisses; the overlay stays visible until a
            // result or a denial hides it.
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    //拍照：
                    photo();

                    dismiss();
                }
            });

            // Gallery pick; its Uri comes back under CHOOSE_PICTURE and goes straight to the crop.
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, CHOOSE_PICTURE);

                    dismiss();
                }
            });

            // Cancel is the only popup button that hides the overlay itself.
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
                    dismiss();
                }
            });

        }
    }

    /**
     * Asks for CAMERA through AndPermission; capture only starts once it is granted, and a denial
     * hides the overlay and shows a toast.
     */
    public void photo() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The capture always targets small.jpg in the external storage root,
                        // overwriting any earlier capture.
                        picture = new File(Environment.getExternalStorageDirectory(), "small.jpg");
                        Uri uri = Uri.fromFile(picture);
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(PQDUserPerfectDataActivtiy.this, "com.wisdom.fileProvider", picture);
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        intent.putExtra("android.intent.extra.screenOrientation", false);
                        startActivityForResult(intent, TAKE_PICTURE);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
                        Toast.makeText(PQDUserPerfectDataActivtiy.this, "需要相机权限", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    /**
     * The overlay is hidden for every result, including cancelled ones; only RESULT_OK moves the
     * picture flow on, camera or gallery into crop and crop into display.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // Rebuilds the Uri exactly as photo() did, so the crop reads the file the
                    // camera just wrote.
                    Uri uri = Uri.fromFile(picture);
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(PQDUserPerfectDataActivtiy.this, "com.wisdom.fileProvider", picture);
                    }
                    //裁剪图片
                    startTeamOnePhotoZoom(uri);
                    break;

                case CHOOSE_PICTURE:
                    //裁剪图片
                    startTeamOnePhotoZoom(data.getData());
                    break;

                // Crop finished: the avatar loads the new file and the background shows it before
                // Blurry captures that view and draws a blurred copy back asynchronously (radius
                // 25, sampling 1, 1000 ms fade).
                case 2:
                    //设置头像
                    LogEx.L("图片地址:" + uriTempStr);
                    userThumb.setUrl(uriTempStr);
                    userThumbBg.setImageURI(uritempFile);

                    Blurry.with(this)
                            .radius(25)
                            .sampling(1)
                            .async()
                            .animate(1000)
                            .capture(userThumbBg)
                            .into(userThumbBg);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Blurs a copy with RenderScript at radius 25, the top of the allowed range, and returns a new
     * ARGB_8888 bitmap of the same size; the input bitmap is recycled, so callers must not use it
     * afterwards.
     */
    @SuppressLint("NewApi")
    public Bitmap blurBitmap(Bitmap bitmap) {
        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(getApplicationContext());

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //在BitMap创建一个Allocation作为RenderScript的输入分配
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);

        //在BitMap创建一个Allocation作为RenderScript的输出分配
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //设置模糊半径 范围0 < x <= 25
        blurScript.setRadius(25f);

        //Perform the Renderscript
        blurScript.setInput(allIn);

        // 开始操作并将结果放到输出内存。
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        //recycle the original bitmap
        bitmap.recycle();

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        return outBitmap;
    }

    /**
     * Starts the system crop for a square 100×100 circular result, written to a new timestamped
     * file under request code 2.
     */
    public void startTeamOnePhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", true);
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("circleCrop", true);

        // A new name per call, e.g. millis 1234 gives <storage>/1234small.jpg, so earlier crops
        // are not overwritten; the three path fields are set here before the result arrives.
        addrTempStr = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "small.jpg";

        uriTempStr = "file:///" + addrTempStr;

        uritempFile = Uri.parse(uriTempStr);

        // Lets the crop app read the content Uri produced by FileProvider on newer APIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, 2);
    }


    /**
     * Runs after onCreate and on every return, such as from the bind screen or the camera,
     * reloading user info from the cache each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        final MyApplication application = (MyApplication) getApplicationContext();

        application.setUserinfo(CacheManager.getUserInfo(this));
        // Example: the user taps the female toggle (chosenSex 2) and leaves to bind a phone; on
        // return the cached copy still holds the old sex, and this puts 2 back so save sends it.
        if (chosenSex >= 0) {
            application.getUserinfo().setSex(chosenSex);
        }

        // Same non-empty phone check as onCreate, catching a number bound while this screen was in
        // the background.
        if (!"".equals(application.getUserinfo().getPhone()) && application.getUserinfo().getPhone() != null) {
            activity_user_perfectdata_layout_Binding_RelativeLayout_TextView.setText(application.getUserinfo().getPhone());
            activity_user_perfectdata_layout_Binding_RelativeLayout_Button.setVisibility(View.GONE);
        }
    }

    /**
     * Back is always consumed; it closes the screen only when the overlay is hidden, otherwise it
     * does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 处理相关操作
            if (activity_selectimg_layout_all_RelativeLayout.getVisibility() != View.VISIBLE) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the image synchronously over HttpURLConnection, so it must run off the main thread
     * or Android throws NetworkOnMainThreadException.
     */
    public Bitmap returnBitMap(String url, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            // The whole stream is decoded at full size before any scaling.
            bitmap = BitmapFactory.decodeStream(is);

            int width = opts.outWidth;
            int height = opts.outHeight;
            float scaleWidth = 0.f, scaleHeight = 0.f;
            if (width > w || height > h) {
                // 缩放
                scaleWidth = ((float) width) / w;
                scaleHeight = ((float) height) / h;
            }
            opts.inJustDecodeBounds = false;
            float scale = Math.max(scaleWidth, scaleHeight);
            opts.inSampleSize = (int) scale;
            WeakReference<Bitmap> weak = new WeakReference<Bitmap>(bitmap);
            // Scales to exactly w×h whatever the aspect, e.g. a 400×300 source with w = h = 100
            // becomes a stretched 100×100.
            bitmap = Bitmap.createScaledBitmap(weak.get(), w, h, true);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
}
