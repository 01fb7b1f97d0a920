// Stand-in for the Changyan comment SDK's CyanException: a failed call, with its message.
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {
    public String error_msg;

    public CyanException(String errorMsg) {
        super(errorMsg);
        this.error_msg = errorMsg;
    }
}
