/*
 * Empty activity; all WeChat callback handling comes from Umeng's WXCallbackActivity.
 */
package com.melnedor.activity.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
