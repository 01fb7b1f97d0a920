/*
 * Gathers a title, body and up to two pictures and posts them with the channel name from the
 * intent. Picked picture paths live in BitmapUtil's static lists, shared with FeedbackAdapter, so
 * onCreate and a successful post both clear them and FileUtils' folder. The submit button is
 * locked while the post runs and unlocked on error; success broadcasts a list refresh and closes
 * the screen. Pictures come from the camera, once its permission is granted, or from the gallery;
 * each result adds one path.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.SelectPopupWindow;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布周边: a post (title, text, pictures) to the surround channel named by the "channelName"
 * extra. On success the surround lists reload through the BR_REFRESH_SURROND_LIST broadcast.
 * Pictures are picked and kept like FeedbackActivity's.
 */
public class PQDPublishedActivity extends MyAppCompatActivity {
    /**
     * Request codes by which onActivityResult tells camera results from gallery results.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int CHOOSE_PICTURE = 1;

    String channelName;
    EditText et_title;
    EditText et_content;
    TextView tv_submit;
    FeedbackAdapter adapter;
    SelectPopupWindow selectPopupWindow;
    /**
     * File the camera was asked to write: set before the camera opens, read back in
     * onActivityResult.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published);
        channelName = getIntent().getStringExtra("channelName");
        // Clears what an earlier screen left in the static lists and the picture folder, so old
        // pictures neither show nor get posted.
        BitmapUtil.bmp.clear();
        BitmapUtil.drr.clear();
        BitmapUtil.max = 0;
        FileUtils.deleteDir();

        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        selectPopupWindow = new SelectPopupWindow(this);
        selectPopupWindow.setOnOptionClickListener(new SelectPopupWindow.OnOptionClickListener() {
            @Override
            public void onClick(int index) {
                // Option 0 opens the camera, option 1 the gallery; any other index does nothing.
                if (index == 0) {
                    photo();
                } else if (index == 1) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CHOOSE_PICTURE);
                }
            }
        });
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The adapter sizes its cells from the screen width.
        adapter = new FeedbackAdapter(wm.getDefaultDisplay().getWidth());
        GridView gv_img = (GridView) findViewById(R.id.gv_img);
        gv_img.setAdapter(adapter);
        gv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell after the pictures is the "add" cell.
                if (position > BitmapUtil.drr.size() - 1) {
                    hideInput();
                    selectPopupWindow.show(findViewById(R.id.ll_main));
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a title or body of only spaces counts as empty.
                if (et_title.getText().toString().trim().length() == 0) {
                    Toast.makeText(PQDPublishedActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else if (et_content.getText().toString().trim().length() == 0) {
                    Toast.makeText(PQDPublishedActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    hideInput();
                    // Locked until the post fails or the screen closes, so a second tap cannot
                    // post twice.
                    tv_submit.setClickable(false);
                    tv_submit.setText("正在发布");
                    NetworkRequest();
                }
            }
        });
    }

    protected void NetworkRequest() {
        // FeedbackAdapter keeps each picture, scaled, as FileUtils.SDPATH + name + ".JPEG".
        List<String> list = new ArrayList<String>();
        for (String picked : BitmapUtil.drr) {
            // Takes the name between the last slash and the last dot: "/sdcard/DCIM/a.b.jpg" gives
            // "a.b", so the file sent is SDPATH + "a.b.JPEG".
            list.add(FileUtils.SDPATH + picked.substring(picked.lastIndexOf("/") + 1, picked.lastIndexOf(".")) + ".JPEG");
        }
        OK.postSurround(this, channelName, et_title.getText().toString(), et_content.getText().toString(), list, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                tv_submit.setClickable(true);
                tv_submit.setText("发布");
                // Falls back to a generic failure text when the server message is null or empty.
                Toast.makeText(PQDPublishedActivity.this, msg == null || msg.length() == 0 ? "发布失败" : msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Object response) {
                // Same reset as in onCreate, so the posted pictures are not carried into the next
                // post.
                BitmapUtil.bmp.clear();
                BitmapUtil.drr.clear();
                BitmapUtil.max = 0;
                FileUtils.deleteDir();
                Toast.makeText(PQDPublishedActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                // Listeners for BR_REFRESH_SURROND_LIST reload the surround lists so the new post
                // appears.
                sendBroadcast(new Intent(Values.BR_REFRESH_SURROND_LIST));
                finish();
            }
        });
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view's window token serves; the content field just identifies this window.
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    public void photo() {
        AndPermission.with(this).permission("android.permission.CAMERA").onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // Named after the current time in milliseconds; the path is kept in the field
                // because the camera result is read from this file, not from its intent.
                File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                path = file.getPath();
                Uri imageUri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(PQDPublishedActivity.this, "com.wisdom.fileProvider", file);
                }
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                Toast.makeText(PQDPublishedActivity.this, "需要相机权限", Toast.LENGTH_SHORT).show();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two pictures at most, the cells FeedbackAdapter shows.
        if (resultCode == RESULT_OK && BitmapUtil.drr.size() < 2) {
            if (requestCode == TAKE_PICTURE) {
                // Read from the field, since the camera wrote to the file given in EXTRA_OUTPUT.
                BitmapUtil.drr.add(path);
                adapter.update();
            } else if (requestCode == CHOOSE_PICTURE && data != null) {
                // The gallery returns a content URI; ImageUtils.getPath turns it into the file
                // path that the upload's name mapping needs.
                BitmapUtil.drr.add(ImageUtils.getPath(this, data.getData()));
                adapter.update();
            }
        }
    }
}
