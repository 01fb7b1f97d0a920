// Stand-in for the Changyan comment SDK's TopicLoadResp: a topic and one page of its comments, newest first.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

public class TopicLoadResp {
    public long topic_id;
    public ArrayList<Comment> comments = new ArrayList<Comment>();
}
