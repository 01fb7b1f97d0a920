/*
 * Builds a web-link share from the fixed SQDConstant title, content, link and image, and sends it
 * straight to one platform passed by the caller. Constructing the object performs the share.
 * Unlike SQDUmengShareLogical, no selection panel is shown, and every share callback is left
 * empty, so results are not reported back.
 */
package com.selravel.smartqingdao.logical;

import android.app.Activity;
import android.content.Context;

import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SQDUmengRecommendFriendShare {
    public Context context;
    SHARE_MEDIA shareStyle;
    UMImage urlImage = null;

    public SQDUmengRecommendFriendShare(Context context, SHARE_MEDIA type) {
        this.context = context;
        this.shareStyle = type;
        //获取内容和标题
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(SQDConstant.ShareTitleString);
        shareBean.setContent(SQDConstant.ShareContent);
        shareBean.setLink(SQDConstant.ShareLinkUrl);
        shareBean.setImgUrl(SQDConstant.ShareImageUrl);
        // Empty or null content falls back to the title. For example, content "" with title "T"
        // gives the description "T".
        if (shareBean.getContent() == null || shareBean.getContent().isEmpty()) {
            shareBean.setContent(shareBean.getTitle());
        }

        UMWeb web = new UMWeb(shareBean.getLink());
        web.setTitle(shareBean.getTitle());
        // If building the thumbnail throws, the exception is printed and the link is shared
        // without a thumbnail.
        try {
            web.setThumb(new UMImage(context, shareBean.getImgUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        web.setDescription(shareBean.getContent());
        // The context must be an Activity for this cast. share() sends directly to the given
        // platform.
        new ShareAction((Activity) context).setPlatform(type)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }
}
