/*
 * Static navigation helpers: each method builds an explicit Intent for one screen, stores its
 * arguments as extras under the string keys that screen reads, and calls startActivity. Methods
 * that add FLAG_ACTIVITY_NEW_TASK can be called with any Context, such as a service or the
 * application. The others rely on the caller passing an Activity, and two of them cast the context
 * to Activity. openPQDProgressBarWebActivity picks between two web screens by URL content.
 * skipActivity2 first records a recommendation click through MAgent and then hands the same data
 * to SkipActivity2.
 */
package com.melnedor.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import anet.channel.util.StringUtils;

import com.google.gson.Gson;
import com.melnedor.activity.FeedbackActivity;
import com.melnedor.activity.PQDAboutActivity;
import com.melnedor.activity.PQDAddBoardActivity;
import com.melnedor.activity.PQDBindPhoneNumberActivity;
import com.melnedor.activity.PQDCommentListActivity;
import com.melnedor.activity.PQDCompleteMaterialActivity;
import com.melnedor.activity.PQDForgetActivity;
import com.melnedor.activity.PQDForgetSubmitActivity;
import com.melnedor.activity.PQDLiveActivity;
import com.melnedor.activity.PQDLoginActivity;
import com.melnedor.activity.PQDMyCollectionActivity;
import com.melnedor.activity.PQDNewsDetialActivityV2;
import com.melnedor.activity.PQDNewsSpecialListActivity;
import com.melnedor.activity.PQDPicDetailActivity;
import com.melnedor.activity.PQDPicNewsDetialActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.PQDPublishedActivity;
import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.PQDReadingPlazaActivity;
import com.melnedor.activity.PQDRecommendArticleActivity;
import com.melnedor.activity.PQDRecommendBoardActivity;
import com.melnedor.activity.PQDRegisterActivity;
import com.melnedor.activity.PQDRegisterSubmitActivity;
import com.melnedor.activity.PQDSearchBoardActivity;
import com.melnedor.activity.PQDSetUpActivity;
import com.melnedor.activity.PQDShareCodeActivity;
import com.melnedor.activity.PQDSurroundDetailsActivity;
import com.melnedor.activity.PQDTBSProgressBarWebActivity;
import com.melnedor.activity.PQDUserActivity;
import com.melnedor.activity.PQDUserPerfectDataActivtiy;
import com.melnedor.activity.PQDVideoNewsActivity;
import com.melnedor.activity.PicGalleryActivity;
import com.melnedor.activity.SkipActivity2;
import com.melnedor.activity.activity.IntegralDetailActivity;
import com.melnedor.activity.activity.IntegralMallActivity;
import com.melnedor.activity.activity.IntegralTaskActivity;
import com.melnedor.activity.activity.RulesActivity;
import com.melnedor.activity.model.PQDNewsInfo;
import com.melnedor.activity.model.RecommCliBean;
import com.melnedor.activity.zxing.CaptureActivity;
import com.belratix.android.MAgent;

import java.util.Date;

public class AcJump {

    /**
     * Log tag used only by skipActivity2 when printing the built click URI.
     */
    private static final String TAG = "AcJump";

    /**
     * 打开新闻详情
     *
     * @param context             主要用于startActivity
     * @param contentId           新闻id
     * @param fromActivityName:   从哪来
     */
    public static void openNewsDetialActivity(Context context, int contentId, String fromActivityName) {
        // Sets NEWS_ID and FROM_ACTIVITY and targets the V2 detail screen; the push route in
        // InitializeService opens PQDNewsDetialActivity instead.
        Intent intent = new Intent();
        intent.putExtra("NEWS_ID", contentId);
        intent.putExtra("FROM_ACTIVITY", fromActivityName);


        intent.setClass(context, PQDNewsDetialActivityV2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Same extras as openNewsDetialActivity (NEWS_ID, FROM_ACTIVITY) but opens the picture-news
     * detail screen; NEW_TASK lets any Context start it.
     */
    public static void openPicNewsDetialActivity(Context context, int contentId, String fromActivityName) {
        Intent intent = new Intent();
        intent.putExtra("NEWS_ID", contentId);
        intent.putExtra("FROM_ACTIVITY", fromActivityName);

        intent.setClass(context, PQDPicNewsDetialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Video counterpart of the news helpers: NEWS_ID plus FROM_ACTIVITY, with NEW_TASK.
     */
    public static void openVideoNewsActivity(Context ctx, int id, String fromActivityName) {
        Intent intent = new Intent();
        intent.setClass(ctx, PQDVideoNewsActivity.class);
        intent.putExtra("NEWS_ID", id);
        intent.putExtra("FROM_ACTIVITY", fromActivityName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * 打开直播界面
     */
    public static void openPQDLiveActivity(Context context, int contentId, String fromActivityName) {
        // The live screen reads its id under LIVE_ID rather than NEWS_ID.
        Intent intent = new Intent();
        intent.putExtra("LIVE_ID", contentId);
        intent.putExtra("FROM_ACTIVITY", fromActivityName);

        intent.setClass(context, PQDLiveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开新闻专题
     *
     * @param context
     * @param contentId
     * @param fromActivityName
     */
    public static void openNewsSpecialListActivity(Context context, int contentId, String fromActivityName) {
        Intent intent = new Intent();
        // contentId goes through its decimal string and CommonUtils.getInt before being stored.
        // For example, 42 becomes "42" and then getInt("42"), so the stored value is whatever
        // getInt returns for that string.
        intent.putExtra("SPECIAL_ID", CommonUtils.getInt(contentId + ""));
        intent.putExtra("FROM_ACTIVITY", fromActivityName);

        intent.setClass(context, PQDNewsSpecialListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开webview
     *
     * @param context
     * @param url              WebView目标地址
     * @param title            WebView界面上显示的title
     * @param fromActivityName 哪个界面点进来的
     */
    public static void openPQDProgressBarWebActivity(Context context, String url, String title, boolean canShare, String shareTitle, String shareDes, String shareImg, String shareLink, String fromActivityName) {
        // If StringUtils.isBlank reports the URL blank, nothing is started and the call returns
        // silently.
        if (!StringUtils.isBlank(url)) {
            Intent intent_link = null;
            // URLs containing "koudaitong" open PQDProgressBarWebActivity; every other URL opens
            // PQDTBSProgressBarWebActivity. Both branches put the same extras, so a new extra has
            // to be added to both.
            if (url.contains("koudaitong")) {
                intent_link = new Intent(context, PQDProgressBarWebActivity.class);
                intent_link.putExtra("URL", url);
                intent_link.putExtra("TITLE", title);
                intent_link.putExtra("FROM_ACTIVITY", fromActivityName);
                intent_link.putExtra("CANSHARE", canShare);
                // Share extras are written only when canShare is true; with canShare false the
                // target sees CANSHARE false and no SHARE_* keys.
                if (canShare) {
                    intent_link.putExtra("SHARE_TITLE", shareTitle);
                    // A null description falls back to the share title: shareTitle "T" with
                    // shareDes null gives SHARE_DES "T". An empty string is not null and is stored
                    // as is.
                    if (shareDes == null) {
                        intent_link.putExtra("SHARE_DES", shareTitle);
                    } else {
                        intent_link.putExtra("SHARE_DES", shareDes);
                    }
                    intent_link.putExtra("SHARE_IMAGE", shareImg);
                    intent_link.putExtra("SHARE_LINK", shareLink);
                }
                intent_link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent_link = new Intent(context, PQDTBSProgressBarWebActivity.class);
                intent_link.putExtra("URL", url);
                intent_link.putExtra("TITLE", title);
                intent_link.putExtra("FROM_ACTIVITY", fromActivityName);
                intent_link.putExtra("CANSHARE", canShare);
                if (canShare) {
                    intent_link.putExtra("SHARE_TITLE", shareTitle);
                    if (shareDes == null) {
                        intent_link.putExtra("SHARE_DES", shareTitle);
                    } else {
                        intent_link.putExtra("SHARE_DES", shareDes);
                    }
                    intent_link.putExtra("SHARE_IMAGE", shareImg);
                    intent_link.putExtra("SHARE_LINK", shareLink);
                }
                intent_link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // Both possible intents carry NEW_TASK, so this works from a non-Activity context.
            context.startActivity(intent_link);
        }
    }

    /**
     * 打开阅读的列表详情界面
     *
     * @param context
     * @param boardId
     */
    public static void openReadingListDetialActivity(Context context, int boardId) {
        // No NEW_TASK flag is added, so the context should be an Activity. The board id goes under
        // the key "dataBoardid".
        Intent intent = new Intent(context, PQDReadingListDetailActivity.class);
        intent.putExtra("dataBoardid", boardId);
        context.startActivity(intent);
    }

    /**
     * 打开阅读的文章详情界面article
     *
     * @param context
     * @param id
     */
    public static void openReadingArticleDetialActivity(Context context, int id) {
        // Uses READ_ID, the same key the push route in InitializeService uses for reading
        // articles, but without NEW_TASK.
        Intent intent = new Intent(context, PQDReadingArticleDetailActivity.class);
        intent.putExtra("READ_ID", id);
        context.startActivity(intent);
    }

    /**
     * 打开图集
     *
     * @param context
     * @param imagePosition 序号
     */
    public static void openPicGalleryActivity(Context context, String imagePosition) {
        Intent intent = new Intent();
        // The position is stored as a String, not an int, so the gallery has to read it with
        // getStringExtra.
        intent.putExtra("imagePosition", imagePosition);
        intent.setClass(context, PicGalleryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 从分类阅读界面打开阅读广场
     *
     * @param context
     */
    public static void openReadingPalaceActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDReadingPlazaActivity.class);
        context.startActivity(intent);
    }


    /**
     * 打开 添加用户阅读版块的界面
     *
     * @param context
     */
    public static void openAddReadingPaperActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDAddBoardActivity.class);
        context.startActivity(intent);
    }


    /**
     * 打开 查询阅读版块的界面
     *
     * @param context
     */
    public static void openSearchBoardActivity(Context context) {
        Intent intent = new Intent(context, PQDSearchBoardActivity.class);
        context.startActivity(intent);
    }


    /**
     * 打开 热门推荐的报纸界面
     *
     * @param context
     */
    public static void openRecommentBoardActivity(Context context) {
        // The context is cast to Activity on the next line, so passing any other Context type
        // throws ClassCastException.
        Intent intent = new Intent(context, PQDRecommendBoardActivity.class);
        ((Activity) context).startActivity(intent);
    }

    /**
     * 热门推荐文章界面
     *
     * @param context
     */
    public static void openRecommentArticleActivity(Context context) {
        // Same Activity cast as openRecommentBoardActivity; a non-Activity context throws
        // ClassCastException.
        Intent intent = new Intent(context, PQDRecommendArticleActivity.class);
        ((Activity) context).startActivity(intent);
    }

    /**
     * 从周边列表到周边详情
     *
     * @param context
     */
    public static void openSurroundDetialsActivity(Context context, String channelName) {
        Intent intent = new Intent();
        // Passes only the channel name under "channelName"; the details screen gets no item id
        // from here.
        intent.putExtra("channelName", channelName);
        intent.setClass(context, PQDSurroundDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 从周边列表到发布周边
     *
     * @param context
     */
    public static void openPublishedActivity(Context context, String channelName, int requestCode) {
        Intent intent = new Intent();
        // Same "channelName" key as openSurroundDetialsActivity, sent to the publish screen.
        intent.putExtra("channelName", channelName);
        intent.setClass(context, PQDPublishedActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开二维码界面
     *
     * @param context
     */
    public static void openCaptureActivity(Context context) {
        // Opens the QR scanner with no extras.
        Intent intent = new Intent();
        intent.setClass(context, CaptureActivity.class);
        context.startActivity(intent);
    }


    /**
     * 打开个人中心
     *
     * @param context
     */
    public static void openUserActivity(Context context) {
        // This helper and the ones after it, up to openLoginActivity, only set the target class
        // and pass no extras or flags.
        Intent intent = new Intent();
        intent.setClass(context, PQDUserActivity.class);
        context.startActivity(intent);
    }


    /**
     * 打开完善资料
     *
     * @param context
     */
    public static void openUserPerfectDataActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDUserPerfectDataActivtiy.class);
        context.startActivity(intent);
    }


    /**
     * 打开绑定电话
     *
     * @param context
     */
    public static void openBindPhoneNumberActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDBindPhoneNumberActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我的收藏
     *
     * @param context
     */
    public static void openMyCollectionActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDMyCollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开意见反馈
     *
     * @param context
     */
    public static void openFeedbackActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开积分商城
     *
     * @param context
     */
    public static void openIntegralMallActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IntegralMallActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开积分任务界面
     *
     * @param context
     */
    public static void openIntegralTaskActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IntegralTaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开积分明细
     *
     * @param context
     */
    public static void openIntegralDetailsActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IntegralDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开积分规则
     *
     * @param context
     */
    public static void openIntegralRulesActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RulesActivity.class);
        context.startActivity(intent);
    }

    /**
     * 推广二维码
     *
     * @param context
     */
    public static void openShareCodeActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDShareCodeActivity.class);
        context.startActivity(intent);
    }


    /**
     * 设置
     *
     * @param context
     */
    public static void openSetUpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDSetUpActivity.class);
        context.startActivity(intent);
    }

    /**
     * 关于
     *
     * @param context
     */
    public static void openAboutActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDAboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 注册
     * @param context
     */
    public static void openRegisterActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDRegisterActivity.class);
        context.startActivity(intent);
    }
    /**
     * 忘记密码
     * @param context
     */
    public static void openForgetActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDForgetActivity.class);
        context.startActivity(intent);
    }
    /**
     * 注册提交密码页面
     * @param context
     */
    public static void openRegisterSubmitActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDRegisterSubmitActivity.class);
        context.startActivity(intent);
    }
    /**
     * 忘记密码提交密码页面
     * @param context
     */
    public static void openForgetSubmitActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDForgetSubmitActivity.class);
        context.startActivity(intent);
    }
    /**
     * 完善信息页面
     * @param context
     */
    public static void openCompleteMaterialActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDCompleteMaterialActivity.class);
        context.startActivity(intent);
    }
    /**
     * 登录页面
     * @param context
     */
    public static void openLoginActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PQDLoginActivity.class);
        context.startActivity(intent);
    }
    /**
     * 评论页面
     * @param context
     */
    public static void openCommentListActivity(Context context,String id,int type) {
        Intent intent = new Intent();
        intent.setClass(context, PQDCommentListActivity.class);
        // The article id is a String under "ArticleID" and the type an int under "COMMENT_TYPE";
        // the target must read each with the matching getter.
        intent.putExtra("ArticleID",id);
        intent.putExtra("COMMENT_TYPE",type);
        context.startActivity(intent);
    }

    public static void openPicDetialActivity(Context context,String imagePosition) {
        Intent intent = new Intent();
        // Same "imagePosition" String extra as openPicGalleryActivity, sent to the picture detail
        // screen instead.
        intent.putExtra("imagePosition", imagePosition);
        intent.setClass(context, PQDPicDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转入口
     *
     * @param data
     */
    public static void skipActivity2(final Context context, final PQDNewsInfo data) {
        // data must be non-null. Its fields fill a RecommCliBean that is both reported as a click
        // and handed on to SkipActivity2.
        RecommCliBean pb = new RecommCliBean();
        pb.setAdspot(data.getAdspot());
        // The channel label is fixed to "recom" for every click.
        pb.setCl("recom");
        pb.setItemid(data.getItemId());
        pb.setReqinfo(data.getReq_info());
        pb.setTt(data.getTitle());
        // The click time is the current epoch time in milliseconds, stored as a decimal string.
        pb.setTm("" + new Date().getTime());
        pb.setToken(data.getToken());
        // The device uuid from MAgent is appended as one more query parameter with "&", so the
        // result is the click URL followed by "&uuid=" and the uuid.
        pb.setUri(data.getClickUrl() + "&uuid=" + MAgent.getUuid());
        Log.v(TAG, "bean.geturi:  " + pb.getUri());
        // Picks the share image: thumb when it is non-null and non-empty; otherwise the first
        // entry of thumbs when that array is non-null and non-empty; otherwise "". For example,
        // thumb "" with thumbs ["a","b"] gives "a".
        pb.setShareImg(data.getThumb() != null && data.getThumb().length() > 0 ? data.getThumb() : data.getThumbs() != null && data.getThumbs().length > 0 ? data.getThumbs()[0] : "");
        // The same JSON string is sent to MAgent as the click event and passed to SkipActivity2,
        // so both see identical field values.
        String json = new Gson().toJson(pb);
        // Reported with event type "clk" and id "Recomm_cli" before the screen opens.
        MAgent.onRecommCliEvent(context, "clk", "Recomm_cli", json);  //内容推荐点击
        Intent intent = new Intent();
        intent.setClass(context, SkipActivity2.class);
        intent.putExtra("uri", pb.getUri());
        intent.putExtra("json", json);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started through the application context with NEW_TASK, so the caller's context need not
        // be an Activity.
        context.getApplicationContext().startActivity(intent);
    }

}
