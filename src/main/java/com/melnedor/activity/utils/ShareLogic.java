/*
 * Shares content through the ShareAction SDK, using settings read from the static share fields of
 * Values. share is the entry point. When a link URL is set, it builds a web card from the title,
 * description and thumbnail, writing default values back into Values for any that are empty. When
 * no link is set, it falls back to shareCutScreen, which sends the image at ShareImageUrl with the
 * share_img drawable overlaid on it. Only a successful link share calls OK.addPoint and, when a
 * content id is set, OK.getContentForword.
 */
package com.melnedor.activity.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melnedor.activity.R;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.ResultBean;
import com.melnedor.activity.views.CustomToast;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 完成分享逻辑
 */

public class ShareLogic {
    private static final String TAG = "ShareLogic";

    /**
     * 分享截屏，并叠加分享图片
     */
    public static void shareCutScreen(final Activity activity, SHARE_MEDIA share_media) {
        // With no image path nothing is shared and the caller gets no signal. This is also where
        // share ends when both the link and the image path are empty.
        if (Values.ShareImageUrl == null || Values.ShareImageUrl.length() == 0) {
            return;
        }
        File shareBitmap = new File(Values.ShareImageUrl);
        if (shareBitmap != null) {
            //给分享图叠加 share_img 图片
            Bitmap expressBitmap = BitmapUtil.expressBitmap(shareBitmap, 1600);
            Bitmap addBitmap = BitmapUtil.addBitmap(expressBitmap, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_img));
            UMImage imagelocal = new UMImage(activity, addBitmap);
            // These callbacks only log, so a finished screenshot share awards no points and
            // reports no forward.
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(imagelocal)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            LogEx.L("分享返回onResult");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            LogEx.L("分享返回onError:" + t.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            LogEx.L("分享返回onCancel");
                        }
                    })
                    .share();
        }
    }

    /***
     * 进行分享
     */
    public static void share(final Activity activity, SHARE_MEDIA shareMedia) {
        // ShareLinkUrl alone decides which path runs. For example, ShareLinkUrl "" with
        // ShareImageUrl "/sdcard/a.png" shares the picture, while both empty shares nothing.
        if (Values.ShareLinkUrl == null || (Values.ShareLinkUrl != null
                && Values.ShareLinkUrl.isEmpty())) {
            ShareLogic.shareCutScreen(activity, shareMedia);
            return;
        }
        if (Values.ShareTitleString == null || (Values.ShareTitleString != null
                && Values.ShareTitleString.isEmpty())) {
            // The default is written into the global field, so it stays in place for every later
            // share until some code resets it.
            Values.ShareTitleString = "圈点";
        }
        if (Values.ShareContent == null || (Values.ShareContent != null
                && Values.ShareContent.isEmpty())) {
            // This runs after the title check, so the content falls back to a title that is
            // already non-empty. For example, an empty title and empty content both end up as the
            // same default string.
            Values.ShareContent = Values.ShareTitleString;
        }
        UMImage thumb = null;
        // An empty image path uses the bundled icon_share resource. Otherwise the path or URL
        // string is passed to UMImage unchanged.
        if (Values.ShareImageUrl == null || Values.ShareImageUrl.length() == 0) {
            thumb = new UMImage(activity, R.mipmap.icon_share);
        } else {
            thumb = new UMImage(activity, Values.ShareImageUrl);
        }
        if (thumb == null) {
            thumb = new UMImage(activity, R.mipmap.icon_share);
        }
        UMWeb web = new UMWeb(Values.ShareLinkUrl);
        web.setTitle(Values.ShareTitleString);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(Values.ShareContent);//描述
        // Any exception thrown while building or starting the share is printed and swallowed, so
        // callers never see it.
        try {
            new ShareAction(activity)
                    .setPlatform(shareMedia)
                    .withText(Values.ShareContent)
                    .withMedia(web)
                    .setCallback(
                            new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Logger.d("onResult");
                                    // Points are requested only after a successful link share.
                                    // Errors from this request are ignored, and the toast appears
                                    // only when the returned flag is 1.
                                    OK.addPoint(activity, "7", "1", "0", new MyCallBack() {
                                        @Override
                                        public void onError(int code, String error) {

                                        }

                                        @Override
                                        public void onResponse(Object response) {
                                            // The cast expects the callback to deliver a
                                            // ResultBean; any other type throws ClassCastException
                                            // here.
                                            ResultBean bean = (ResultBean) response;
                                            if (bean.getFlag() == 1) {
                                                CustomToast.showToast("赚取积分", activity);
                                            }
                                        }
                                    });
                                    LogEx.L("分享返回onResult");
                                    // The forward is reported only when a content id was set; the
                                    // default empty string skips the report.
                                    if (!"".equals(Values.ShareContentID)) {
                                        OK.getContentForword(activity, Values.ShareContentID);
                                    }
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Logger.d("onError");
                                    LogEx.L("分享返回onError:" + throwable.getMessage() + throwable.getLocalizedMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    LogEx.L("分享返回onCancel");
                                    Logger.d("onCancel");
                                }
                            }).share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
