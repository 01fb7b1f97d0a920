/*
 * Shows a news detail screen with back and share buttons. The news item arrives as a JSON string
 * in the "json" intent extra and is parsed into an RMNewsBean. Sharing writes its title, link and
 * first image into the static SQDConstant share fields before creating the share helper. The
 * detail content itself is loaded into a WebView by UAgent, with an animated GIF placeholder shown
 * while it loads.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDUmengShareLogical;
import com.selravel.smartqingdao.models.RMNewsBean;
import com.selravel.smartqingdao.utils.GsonEx;
import com.belratix.android.UAgent;
import com.belratix.android.activity.SlideActivity;
import com.tencent.smtt.sdk.WebView;

public class SkipActivity2 extends SlideActivity {
    ImageView back;
    TextView title;
    ImageView share;
    public static final String TAG = "SkipActivity2";
    RMNewsBean rmNewsBean = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skip_activity);

        title = (TextView) findViewById(R.id.title_name);
        back = (ImageView) findViewById(R.id.back_button);
        share = (ImageView) findViewById(R.id.share_app_button);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String json = getIntent().getStringExtra("json");

        rmNewsBean = GsonEx.fromJson(json, RMNewsBean.class);
        Log.v(TAG,json);


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If parsing failed and the bean is null, the share button does nothing.
                if (rmNewsBean != null) {
                    SQDConstant.ShareTitleString = rmNewsBean.getTitle();
                    SQDConstant.ShareContent = "来自智慧青岛的分享";
                    SQDConstant.ShareLinkUrl = rmNewsBean.getUri();
                    // With no images, the image URL is reset to "" so a previous share's image is
                    // not reused.
                    if (rmNewsBean.getImages() != null && rmNewsBean.getImages().size() > 0) {
                        SQDConstant.ShareImageUrl = rmNewsBean.getImages().get(0);
                    } else {
                        SQDConstant.ShareImageUrl = "";
                    }

                    // The static fields above must already hold this item's values when the helper
                    // is constructed with this activity.
                    new SQDUmengShareLogical(SkipActivity2.this);

                }
            }
        });

        WebView w2 = (WebView) findViewById(R.id.web2);
        final ImageView imgLoad= (ImageView) findViewById(R.id.img_waiting);
        // Loads the waiting GIF from the app's assets into the placeholder image.
        Glide.with(this).load("file:///android_asset/loadlist.gif").into(imgLoad);
        // Gives UAgent the WebView, this activity and the placeholder image for loading the detail
        // content.
        UAgent.showDetailContent(w2, this, imgLoad);

    }
}
