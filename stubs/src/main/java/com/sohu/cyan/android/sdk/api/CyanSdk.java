// Stand-in for the Changyan comment SDK's CyanSdk: a small comment store in memory, one a process. A topic is
// found (or opened) by its source id and url; comments submitted to it come back, newest first, when it loads.
// Submitting needs the account that setAccountInfo set, unless anonymous. Answers come on the main thread.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CyanSdk {
    private static CyanSdk instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Topic ids by source id and url. */
    private final Map<String, Long> topicIds = new HashMap<String, Long>();
    /** Each topic's comments, newest first. */
    private final Map<Long, List<Comment>> topics = new HashMap<Long, List<Comment>>();
    private long lastCommentId;
    private AccountInfo account;

    private CyanSdk() {
    }

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk();
        }
        return instance;
    }

    public synchronized void setAccountInfo(AccountInfo info, final CallBack callBack) {
        account = info;
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.success();
            }
        });
    }

    public synchronized void logOut() throws CyanException {
        if (account == null) {
            throw new CyanException("您还未登录");
        }
        account = null;
    }

    /** Pages count from 1. */
    public synchronized void loadTopic(String topicSourceId, String topicUrl, String topicTitle, String topicCategoryId,
                                       int pageSize, int page, String orderBy, String style, int hotSize, int subSize,
                                       final CyanRequestListener<TopicLoadResp> listener) {
        // Title, category, order, style and the hot and sub-comment sizes are ignored here, while
        // the Changyan service uses them; a page is always the stored comments, newest first.
        String key = topicSourceId + "\n" + topicUrl;
        Long id = topicIds.get(key);
        if (id == null) {
            id = (long) topicIds.size() + 1;
            topicIds.put(key, id);
            topics.put(id, new ArrayList<Comment>());
        }
        List<Comment> comments = topics.get(id);
        final TopicLoadResp resp = new TopicLoadResp();
        resp.topic_id = id;
        int from = Math.min(comments.size(), Math.max(0, page - 1) * pageSize);
        resp.comments.addAll(comments.subList(from, Math.min(comments.size(), from + pageSize)));
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSucceeded(resp);
            }
        });
    }

    public synchronized void submitComment(long topicId, String content, long replyId, String attachUrl, int from,
                                           float score, String metadata, CyanRequestListener<SubmitResp> listener)
            throws CyanException {
        if (account == null) {
            throw new CyanException("您还未登录");
        }
        AccountInfo author = new AccountInfo();
        author.isv_refer_id = account.isv_refer_id;
        author.nickname = account.nickname;
        author.img_url = account.img_url;
        // The reply id, attachment, score and metadata are dropped here, so replies come back as
        // plain top-level comments, unlike the Changyan service.
        store(topicId, content, author, listener);
    }

    public synchronized void anonymousSubmitComment(long topicId, String content, long replyId, String attachUrl,
                                                    int from, float score, String metadata, String accessToken,
                                                    CyanRequestListener<SubmitResp> listener) {
        AccountInfo author = new AccountInfo();
        author.nickname = "匿名用户";
        author.img_url = "";
        store(topicId, content, author, listener);
    }

    private void store(long topicId, String content, AccountInfo author, final CyanRequestListener<SubmitResp> listener) {
        final List<Comment> comments = topics.get(topicId);
        final SubmitResp resp = new SubmitResp();
        if (comments != null) {
            Comment comment = new Comment();
            comment.comment_id = ++lastCommentId;
            comment.content = content;
            comment.create_time = System.currentTimeMillis();
            comment.passport = author;
            comments.add(0, comment);
            resp.id = comment.comment_id;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (comments == null) {
                    listener.onRequestFailed(new CyanException("话题不存在"));
                } else {
                    listener.onRequestSucceeded(resp);
                }
            }
        });
    }
}
