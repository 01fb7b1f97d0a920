// Stand-in for Umeng analytics (com.umeng.analytics.social): the social service handle the code passes around.
package com.umeng.analytics.social;

public interface UMSocialService {
}
