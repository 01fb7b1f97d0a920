/*
 * Collects a feedback submission (a mobile number typed in the title field, a text body and at
 * most two images) and posts it through OK.postFeedback. Chosen image paths live in the static
 * BitmapUtil.drr list: camera and gallery results append to it and the grid's item clicks read its
 * size. onCreate and a successful post both reset that static state and FileUtils' directory.
 * Submit turns blue and clickable while the text watchers see a valid number and non-empty
 * content. A tip view is shown as soon as a post starts, switched to a success message on response
 * and hidden on error.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.adapter.FeedbackAdapter;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.utils.BitmapUtil;
import com.melnedor.activity.utils.FileUtils;
import com.melnedor.activity.utils.ImageUtils;
import com.melnedor.activity.views.SelectPopupWindow;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends MyAppCompatActivity {
    private FeedbackAdapter feedbackAdapter;
    private EditText et_content;
    private EditText et_title;
    private GridView gv_img;
    /**
     * Absolute path of the file the camera is asked to write; set in photo() and read back in
     * onActivityResult for TAKE_PICTURE.
     */
    private String path;
    private SelectPopupWindow selectPopupWindow;
    View successTipView;
    Button successTipViewCancelBtn;
    TextView successTipViewDes;
    TextView successTipViewTitle;
    private TextView tv_cancel;
    private TextView tv_submit;
    /**
     * Upload paths derived from BitmapUtil.drr in NetworkRequest; onError clears it before a retry
     * can append again.
     */
    List<String> list = new ArrayList();
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the two must
     * differ (1 for gallery, 0 for camera).
     */
    final int CHOOSE_PICTURE = 1;
    private static final int TAKE_PICTURE = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initUI();
        // BitmapUtil's fields are static, so images picked on an earlier visit would still be
        // listed; they and FileUtils' directory are reset before the adapter is built.
        BitmapUtil.bmp.clear();
        BitmapUtil.drr.clear();
        BitmapUtil.max = 0;
        FileUtils.deleteDir();
        // Runs after the reset, so the grid adapter is created only once the static image list is
        // empty.
        init();
    }

    private void initUI() {
        this.selectPopupWindow = new SelectPopupWindow(this);
        this.selectPopupWindow.setOnOptionClickListener(new SelectPopupWindow.OnOptionClickListener() {
            @Override
            public void onClick(int index) {
                // Option 0 launches the camera and 1 the gallery; any other index does nothing.
                switch (index) {
                    case 0:
                        FeedbackActivity.this.photo();
                        return;
                    case 1:
                        FeedbackActivity.this.openGallery();
                        return;
                    default:
                        return;
                }
            }
        });
        this.et_title = (EditText) findViewById(R.id.et_title);
        this.et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The title field holds the phone number: submit is enabled only if content is
                // non-empty and the title matches isMobileNO, e.g. title "13812345678" with
                // content "hi" enables it, while an empty content disables it whatever the title.
                if (TextUtils.isEmpty(FeedbackActivity.this.et_content.getText().toString()) || !FeedbackActivity.this.isMobileNO(FeedbackActivity.this.et_title.getText().toString())) {
                    ColorStateList csl = FeedbackActivity.this.getResources().getColorStateList(R.color.accent_1);
                    FeedbackActivity.this.tv_submit.setTextColor(csl);
                    FeedbackActivity.this.tv_submit.setClickable(false);
                    return;
                }
                ColorStateList csl2 = FeedbackActivity.this.getResources().getColorStateList(R.color.bule);
                FeedbackActivity.this.tv_submit.setTextColor(csl2);
                FeedbackActivity.this.tv_submit.setClickable(true);
            }
        });
        this.et_content = (EditText) findViewById(R.id.et_content);
        this.et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the title watcher, so whichever field is edited last decides the
                // state of submit.
                if (TextUtils.isEmpty(FeedbackActivity.this.et_content.getText().toString()) || !FeedbackActivity.this.isMobileNO(FeedbackActivity.this.et_title.getText().toString())) {
                    ColorStateList csl = FeedbackActivity.this.getResources().getColorStateList(R.color.accent_1);
                    FeedbackActivity.this.tv_submit.setTextColor(csl);
                    FeedbackActivity.this.tv_submit.setClickable(false);
                    return;
                }
                ColorStateList csl2 = FeedbackActivity.this.getResources().getColorStateList(R.color.bule);
                FeedbackActivity.this.tv_submit.setTextColor(csl2);
                FeedbackActivity.this.tv_submit.setClickable(true);
            }
        });
        this.gv_img = (GridView) findViewById(R.id.gv_img);
        this.gv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only taps on a cell past the last chosen image open the picker, e.g. with one
                // image in drr, position 0 is ignored and position 1 opens it.
                if (position > BitmapUtil.drr.size() - 1) {
                    InputMethodManager imm = (InputMethodManager) FeedbackActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard before showing the picker popup anchored on ll_main.
                    imm.hideSoftInputFromWindow(FeedbackActivity.this.et_title.getWindowToken(), 0);
                    FeedbackActivity.this.selectPopupWindow.show(FeedbackActivity.this.findViewById(R.id.ll_main));
                }
            }
        });
        this.tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        this.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });
        this.tv_submit = (TextView) findViewById(R.id.tv_submit);
        this.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check trims the number while the watchers do not, so a number typed with
                // surrounding spaces keeps submit grey and is never posted.
                if (!FeedbackActivity.this.isMobileNO(FeedbackActivity.this.et_title.getText().toString().trim())) {
                    Toast.makeText(FeedbackActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                // Any failure while hiding the keyboard is swallowed so the submission still goes
                // ahead.
                try {
                    InputMethodManager imm = (InputMethodManager) FeedbackActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(FeedbackActivity.this.et_title.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(FeedbackActivity.this.et_content.getWindowToken(), 0);
                } catch (Exception e) {
                }
                // The tip must be visible before the request starts, because showSuccessTip only
                // rewrites it while it is still VISIBLE.
                FeedbackActivity.this.PostSuccessDialog();
                FeedbackActivity.this.NetworkRequest();
            }
        });
        this.successTipView = findViewById(R.id.post_success_tip_view);
        this.successTipViewTitle = (TextView) findViewById(R.id.dialog_title_texview);
        this.successTipViewDes = (TextView) findViewById(R.id.dialog_desc_title_TextView);
        this.successTipViewCancelBtn = (Button) findViewById(R.id.dialog_btn_cancel);
    }

    private void init() {
        this.feedbackAdapter = new FeedbackAdapter(getScreenWidth());
        this.gv_img.setAdapter(this.feedbackAdapter);
    }

    /**
     * Shows the tip overlay with in-progress texts; its button gets no click action here, so it
     * only closes the screen after success.
     */
    public void PostSuccessDialog() {
        this.successTipView.setVisibility(View.VISIBLE);
        this.successTipViewTitle.setText("你提交的内容");
        this.successTipViewDes.setText("正在发送");
        this.successTipViewCancelBtn.setText("请稍后片刻");
    }

    public void PostFailDialog() {
        this.successTipView.setVisibility(View.GONE);
    }

    /**
     * Does nothing if onError already hid the tip; otherwise swaps in the success texts and makes
     * the button finish the activity.
     */
    private void showSuccessTip() {
        if (this.successTipView.getVisibility() == View.VISIBLE) {
            this.successTipViewTitle.setText("发布成功");
            this.successTipViewDes.setText("我们已收到您的宝贵意见！");
            this.successTipViewCancelBtn.setText("我知道了");
            this.successTipViewCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackActivity.this.finish();
                }
            });
        }
    }

    /**
     * Builds the upload list, posts number, content and list, then handles the result on the
     * callback.
     */
    protected void NetworkRequest() {
        int size = BitmapUtil.drr.size();
        for (int i = 0; i < size; i++) {
            // Takes the base name between the last "/" and the last "."; e.g. "/sdcard/1700.jpg"
            // gives "1700" and the entry FileUtils.SDPATH + "1700.JPEG". Each path needs a "."
            // after its last "/", or substring throws.
            String name = BitmapUtil.drr.get(i).substring(BitmapUtil.drr.get(i).lastIndexOf("/") + 1, BitmapUtil.drr.get(i).lastIndexOf("."));
            this.list.add(FileUtils.SDPATH + name + ".JPEG");
        }
        OK.postFeedback(this, this.et_title.getText().toString(), this.et_content.getText().toString(), this.list, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                FeedbackActivity.this.tv_submit.setClickable(true);
                FeedbackActivity.this.list.clear();
                FeedbackActivity.this.tv_submit.setText("提交");
                FeedbackActivity.this.tv_submit.setClickable(true);
                // A network value of the literal string "null" in OK's header is reported as a
                // connection failure; any other error shows the server message.
                if ("null".equals(OK.getHeader(FeedbackActivity.this).getNetwork())) {
                    Toast.makeText(FeedbackActivity.this, "网络链接失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
                // Hides the tip so the user can edit and resubmit.
                FeedbackActivity.this.PostFailDialog();
            }

            @Override
            public void onResponse(Object response) {
                FeedbackActivity.this.tv_submit.setClickable(true);
                // Success clears the shared image state and directory as onCreate does, then shows
                // the success message.
                BitmapUtil.bmp.clear();
                BitmapUtil.drr.clear();
                BitmapUtil.max = 0;
                FileUtils.deleteDir();
                FeedbackActivity.this.showSuccessTip();
            }
        });
    }

    /**
     * Asks for CAMERA through AndPermission; only on grant is the capture intent sent, otherwise a
     * toast asks for camera permission.
     */
    public void photo() {
        AndPermission.with(this).permission("android.permission.CAMERA").onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // The file is named by the current millisecond time, e.g. 1700.jpg, in the
                // external storage root.
                File file = new File(Environment.getExternalStorageDirectory(), String.valueOf(System.currentTimeMillis()) + ".jpg");
                FeedbackActivity.this.path = file.getPath();
                Uri imageUri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(FeedbackActivity.this, "com.wisdom.fileProvider", file);
                }
                Intent openCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                openCameraIntent.putExtra("android.intent.extra.screenOrientation", false);
                FeedbackActivity.this.startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                Toast.makeText(FeedbackActivity.this, "需要相机权限", Toast.LENGTH_SHORT).show();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled capture, are ignored and drr is left
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // At most two images are kept; a third result is dropped without notice.
                    if (BitmapUtil.drr.size() < 2) {
                        BitmapUtil.drr.add(this.path);
                        this.feedbackAdapter.update();
                        break;
                    }
                    break;
                case CHOOSE_PICTURE:
                    if (BitmapUtil.drr.size() < 2) {
                        // ImageUtils.getPath turns the gallery content URI into a file path so
                        // both sources store plain paths in drr.
                        BitmapUtil.drr.add(ImageUtils.getPath(this, data.getData()));
                        this.feedbackAdapter.update();
                        break;
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void openGallery() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    /**
     * The display width in pixels is passed to FeedbackAdapter when it is created.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    // 11-digit mobile number starting with 13x, 15x (not 154), 17x or 18x
    public boolean isMobileNO(String mobiles) {
        // The pattern is compiled on each call; matches() needs the whole string, so "13812345678"
        // passes while a 12-digit number or one with spaces fails.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
