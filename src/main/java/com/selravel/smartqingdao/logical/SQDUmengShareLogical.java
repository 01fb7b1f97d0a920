/*
 * Builds a web-link share from the SQDConstant title, content and link, then opens Umeng's share
 * panel limited to WeChat and WeChat Moments. The two constructors differ only in the thumbnail.
 * The first uses the configured image URL, or a bundled default drawable when that URL is null or
 * empty. The second uses a bitmap supplied by the caller. Both end by calling shareAction, so
 * constructing either one opens the panel immediately.
 */
package com.selravel.smartqingdao.logical;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SQDUmengShareLogical {
    public Context context;
    UMImage urlImage = null;
    /**
     * Defaults to "0". Within this class it is only read and written through getRule and setRule.
     */
    String rule = "0";
    /**
     * Set only by the bitmap constructor; the other constructor leaves it null.
     */
    Bitmap cutscreen = null;

    public SQDUmengShareLogical(Context context) {
        this.context = context;
        //获取内容和标题
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(SQDConstant.ShareTitleString);
        shareBean.setContent(SQDConstant.ShareContent);
        shareBean.setLink(SQDConstant.ShareLinkUrl);
        shareBean.setImgUrl(SQDConstant.ShareImageUrl);
        UMWeb web = new UMWeb(shareBean.getLink());
        web.setTitle(shareBean.getTitle());
        try {
            // For example, an image URL of "" fails this check, so the thumbnail comes from the
            // sharedeficon drawable instead.
            if (shareBean.getImgUrl() != null && !shareBean.getImgUrl().isEmpty()) {
                web.setThumb(new UMImage(context, shareBean.getImgUrl()));
            } else {
                web.setThumb(new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.sharedeficon)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        web.setDescription(shareBean.getContent());
        shareAction(web);
    }

    /**
     * The thumbnail comes from the given bitmap, not from the configured image URL. The title,
     * link and description are built the same way as in the other constructor.
     */
    public SQDUmengShareLogical(Context context, Bitmap cutscreen) {
        this.context = context;
        this.cutscreen = cutscreen;
        //获取内容和标题
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(SQDConstant.ShareTitleString);
        shareBean.setContent(SQDConstant.ShareContent);
        shareBean.setLink(SQDConstant.ShareLinkUrl);
        shareBean.setImgUrl(SQDConstant.ShareImageUrl);
        UMWeb web = new UMWeb(shareBean.getLink());
        web.setTitle(shareBean.getTitle());
        try {
            web.setThumb(new UMImage(context, cutscreen));
        } catch (Exception e) {
            e.printStackTrace();
        }
        web.setDescription(shareBean.getContent());
        shareAction(web);
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }


    /**
     * Shared by both constructors. The context must be an Activity for the cast.
     */
    private void shareAction(UMWeb web) {
        // open() shows the panel instead of sending directly, and only WeChat and WeChat Moments
        // are listed. The callbacks below are all empty, so neither success nor failure is
        // reported.
        new ShareAction((Activity) context)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    /**
                     * @descrption 分享开始的回调
                     * @param share_media 平台名称
                     */
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    /**
                     * @descrption 分享成功的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param platform 平台类型
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param platform 平台名称
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                })
                .open();
    }
}
