// Stand-in for the Changyan comment SDK's Comment: one comment of a topic.
package com.sohu.cyan.android.sdk.entity;

public class Comment {
    public long comment_id;
    public String content;
    public long create_time;
    public AccountInfo passport;
    public int support_count;
}
