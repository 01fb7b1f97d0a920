/*
 * Declares a single no-argument callback, onImageTouched, for implementers to receive.
 */
package com.selravel.smartqingdao.Interface;

public interface SQDOnImageTouchedListener {

    void onImageTouched();
}
