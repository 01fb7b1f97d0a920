/*
 * Checks that SharedPrefernecesUtil returns a saved string and boolean. The first read of
 * user_token, before anything is saved, shows that a key never written falls back to the caller's
 * default.
 */
package com.melnedor.activity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cityapp.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class SharedPrefernecesUtilTest {

    @Test
    public void savedValuesAreReadBackAndAbsentKeysGiveTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("none", SharedPrefernecesUtil.get(context, "user_token", "none"));
        SharedPrefernecesUtil.save(context, "user_token", "t1");
        SharedPrefernecesUtil.saveBool(context, "push", true);
        assertEquals("t1", SharedPrefernecesUtil.get(context, "user_token", "none"));
        assertTrue(SharedPrefernecesUtil.getBool(context, "push", false));
    }
}
