// Stand-in for the Changyan comment SDK's AccountInfo: the app's user as the comment service knows them (also
// a comment's author).
package com.sohu.cyan.android.sdk.entity;

public class AccountInfo {
    public String isv_refer_id;
    public String nickname;
    public String img_url;
}
