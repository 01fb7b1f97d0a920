/*
 * Shows the activity_pic_gallery layout and nothing more, with no state or listeners of its own.
 */
package com.melnedor.activity;

import android.os.Bundle;

import com.melnedor.activity.base.MyAppCompatActivity;

public class PicGalleryActivity extends MyAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_gallery);

    }
}
