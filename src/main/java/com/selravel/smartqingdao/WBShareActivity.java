/*
 * Empty subclass that inherits all behaviour from Umeng's WBShareCallBackActivity unchanged.
 */
package com.selravel.smartqingdao;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
