// Stand-in for Umeng push (com.umeng.message): the outcome of registering the device, with its token.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
