/*
 * Shows a share panel that sends content to several social targets through ShareLogic, copies a
 * link or the user's invitation code to the clipboard and, for a logged-in user, draws a QR code
 * built from the invitation code. User info is reloaded from CacheManager into the application
 * object in both onCreate and onResume. onResume also writes the share title, body and link into
 * static fields of Values, choosing them by login state. Because onResume follows onCreate, those
 * fields are set before any button can be tapped, and the copy button reads Values.ShareLinkUrl
 * from them.
 */
package com.melnedor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.constant.RestApi;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.ShareLogic;
import com.melnedor.activity.utils.Values;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PQDShareCodeActivity extends MyAppCompatActivity {

    ImageView share_weixin_circle, share_weixin, share_qq, share_qq_space, share_sina, share_copy, share_sms, share_email, share_close;
    TextView share_weixin_circle_text, share_weixin_text, share_qq_text, share_qq_space_text, share_sina_text, share_copy_text, share_sms_text, share_email_text;
    ImageView share_slogon_panel_logo;

    /**
     * Application object holding the current user info; it is refilled from the cache on every
     * create and resume, so reads of the invitation code see the latest login.
     */
    MyApplication application;
    Button activity_login_layout_submit_Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_user_share_panel);
        // User info must be in place before initview, which reads the invitation code to build the
        // QR code and the button label.
        application = (MyApplication) getApplicationContext();
        application.setUserinfo(CacheManager.getUserInfo(this));
        initview();
        // The slogan logo shows only for logged-out users; onResume repeats this check so the logo
        // follows a login made on another screen.
        if (CommonUtils.isLogin(PQDShareCodeActivity.this)) {
            share_slogon_panel_logo.setVisibility(View.GONE);
        } else {
            share_slogon_panel_logo.setVisibility(View.VISIBLE);
        }
        // Each share icon hands its own SHARE_MEDIA target to ShareLogic.share, with this activity
        // as the context.
        share_weixin_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDShareCodeActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDShareCodeActivity.this, SHARE_MEDIA.WEIXIN);
            }
        });

        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDShareCodeActivity.this, SHARE_MEDIA.QQ);
            }
        });
        share_qq_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDShareCodeActivity.this, SHARE_MEDIA.QZONE);
            }
        });
        share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDShareCodeActivity.this, SHARE_MEDIA.SINA);
            }
        });
        // Copies the link chosen in onResume: the user's personal share link when logged in,
        // otherwise a fixed download link.
        share_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Values.ShareLinkUrl != null) {
                    CommonUtils.copytoClipBoard(PQDShareCodeActivity.this, Values.ShareLinkUrl);
                } else {
                    CommonUtils.copytoClipBoard(PQDShareCodeActivity.this, Values.ShareLinkUrl);
                }
            }
        });
        share_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDShareCodeActivity.this, SHARE_MEDIA.SMS);
            }
        });
        share_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLogic.share(PQDShareCodeActivity.this, SHARE_MEDIA.EMAIL);
            }
        });
        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Copies only the invitation code, not the full link; this button is shown only for a
        // logged-in user (see initview and onResume).
        activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copytoClipBoard(PQDShareCodeActivity.this, application.getUserinfo().getInvitation_code());
            }
        });
    }

    private void initview() {

        share_weixin_circle = (ImageView) findViewById(R.id.share_weixin_circle);
        share_weixin = (ImageView) findViewById(R.id.share_weixin);
        share_qq = (ImageView) findViewById(R.id.share_qq);
        share_qq_space = (ImageView) findViewById(R.id.share_qq_space);
        share_sina = (ImageView) findViewById(R.id.share_sina);
        share_copy = (ImageView) findViewById(R.id.share_copy);
        share_sms = (ImageView) findViewById(R.id.share_sms);
        share_email = (ImageView) findViewById(R.id.share_email);
        share_close = (ImageView) findViewById(R.id.share_close);


        share_weixin_circle_text = (TextView) findViewById(R.id.share_weixin_circle_text);
        share_weixin_text = (TextView) findViewById(R.id.share_weixin_text);
        share_qq_text = (TextView) findViewById(R.id.share_qq_text);
        share_qq_space_text = (TextView) findViewById(R.id.share_qq_space_text);
        share_sina_text = (TextView) findViewById(R.id.share_sina_text);
        share_copy_text = (TextView) findViewById(R.id.share_copy_text);
        share_sms_text = (TextView) findViewById(R.id.share_sms_text);
        share_email_text = (TextView) findViewById(R.id.share_email_text);

        share_slogon_panel_logo = (ImageView) findViewById(R.id.share_slogon_panel_logo);

        activity_login_layout_submit_Button = (Button) findViewById(R.id.activity_login_layout_submit_Button);


        // Fallback so the getUserinfo calls below never run on a null application field.
        if (application == null) {
            application = (MyApplication) getApplicationContext();
        }

        ImageView share_slogon_panel_erweima = (ImageView) findViewById(R.id.share_slogon_panel_erweima);
        // The QR code encodes Values.SHARE_WITH_USER followed by the invitation code; if encoding
        // throws, the trace is printed and the image view keeps whatever the layout gave it.
        if (CommonUtils.isLogin(this)) {
            try {
                Bitmap mBitmap = Create2DCode(Values.SHARE_WITH_USER + application.getUserinfo().getInvitation_code());
                share_slogon_panel_erweima.setImageBitmap(mBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity_login_layout_submit_Button.setVisibility(View.VISIBLE);
            activity_login_layout_submit_Button.setText("复制邀请码 " + application.getUserinfo().getInvitation_code() + " 给好友");
        } else {
            activity_login_layout_submit_Button.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (application == null) {
            application = (MyApplication) getApplicationContext();
        }
        // Reload user info so that a login or logout made while this screen was paused updates the
        // button, the share strings and the logo below.
        application.setUserinfo(CacheManager.getUserInfo(this));
        if (CommonUtils.isLogin(this)) {
            activity_login_layout_submit_Button.setVisibility(View.VISIBLE);

            activity_login_layout_submit_Button.setText("复制邀请码 " + application.getUserinfo().getInvitation_code() + " 给好友");
            // These static strings are app-wide state and are overwritten on every resume; the
            // logged-in link ends in the user's invitation code under RestApi.root.
            Values.ShareTitleString = "我在『圈点』，等你来！";
            Values.ShareContent = "【邀请码：" + application.getUserinfo().getInvitation_code() + "】向你推荐圈点客户端，个推主流资讯。";
            Values.ShareLinkUrl = RestApi.root + "share/" + application.getUserinfo().getInvitation_code();
        } else {
            // Logged-out users get generic texts and a fixed download link instead of a personal
            // one.
            Values.ShareTitleString = "个推主流资讯，呈您今日『圈点』";
            Values.ShareContent = "千人千面个性化推荐，打造主流资讯分发平台。";
            activity_login_layout_submit_Button.setVisibility(View.GONE);
            Values.ShareLinkUrl = "http://app.example/down/";
        }
        share_slogon_panel_logo.setVisibility(CommonUtils.isLogin(this) ? View.GONE : View.VISIBLE);
    }

    //生成二维码
    public static Bitmap Create2DCode(String str) throws WriterException {
        //生成二维矩阵,编码时指定大小
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, 300, 300);
        // ZXing encodes the string as a QR code at a requested size of 300 by 300; width and
        // height are read back from the matrix rather than assumed. An encoding failure reaches
        // the caller as WriterException.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        // Row-major fill: module (x, y) lands at y * width + x, so with width 300 the module at x
        // 5, y 2 is index 605. Set modules become opaque black; untouched entries stay 0, which in
        // ARGB_8888 is fully transparent, so the background shows through.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;

                }

            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // Stride equals width because the pixel array is packed with no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and applies the slide-up/slide-down animation pair right after finish;
        // Menu is swallowed by returning true with no action; every other key goes to the
        // superclass.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                break;
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

}
