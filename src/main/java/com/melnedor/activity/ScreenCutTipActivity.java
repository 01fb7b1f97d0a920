package com.melnedor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.model.PQDShareModel;
import com.melnedor.activity.views.PQDShareView;

import java.io.File;

/**
 * Offers to share a screenshot just taken (extra "filepath", from ScreenshotContentObserver).
 * The share data has the file as its image and no link, so ShareLogic shares the picture itself;
 * closing the panel closes the screen.
 */
public class ScreenCutTipActivity extends MyAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_cut_tip);
        String path = getIntent().getStringExtra("filepath");
        ((ImageView) findViewById(R.id.screen_cut_img)).setImageURI(Uri.fromFile(new File(path)));
        PQDShareModel mo = new PQDShareModel();
        mo.setTitle("圈点");
        mo.setDescription("圈点");
        mo.setImage(path);
        mo.setUrl("");
        PQDShareView shareView = (PQDShareView) findViewById(R.id.share_panel);
        shareView.setdata(mo);
        shareView.setCloseCallBack(new PQDShareView.CloseCallBack() {
            @Override
            public void closed() {
                finish();
            }
        });
    }
}
