/*
 * Displays an about screen titled "关于" whose version label shows the installed app's versionName,
 * read through PackageManager. The back image is made visible and passed, with this activity, to
 * SQDViewSetOnClickReflection. The activity also registers itself with the shared
 * SQDActivityManager instance.
 */
package com.selravel.smartqingdao;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.pelleRio.afinal.annotation.view.ViewInject;

public class SQDAboutActivity extends SQDBaseActivity {

    @ViewInject(id = R.id.activity_title_layout_backimg)
    ImageView activity_title_layout_backimg;
    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;
    @ViewInject(id = R.id.activity_about_layout_version)
    TextView activity_about_layout_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views used below belong to this layout, so it is set before any of them are touched.
        setContentView(R.layout.activity_about_layout);
        SQDActivityManager.getInstance().addActivity(this);
        activity_title_layout_titlename.setText(getResources().getString(R.string.user_address));
        activity_title_layout_backimg.setVisibility(View.VISIBLE);
        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_title_layout_backimg, this);

        activity_title_layout_titlename.setText("关于");
        try {
            // Looks the version up by the literal package name with no flags. If the lookup throws
            // NameNotFoundException, the label is set to an empty string instead.
            String version = getPackageManager().getPackageInfo(
                    "com.selravel.smartqingdao", 0).versionName;
            activity_about_layout_version.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            activity_about_layout_version.setText("");
        }
    }

}
