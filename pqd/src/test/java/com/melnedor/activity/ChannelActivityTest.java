/*
 * Checks the channel editor against three channels parsed from JSON. Two channels are
 * default-subscribed and one is not. Leaving without a change returns result 1002 and leaves
 * MyApplication.CHANNEL_IS_CHANGED false. Adding the unsubscribed channel sets the flag, and
 * CacheManager.getUserCatgorys then yields all three names in order.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cityapp.host.AppRunner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.model.CMoStartUpCatgory;
import com.melnedor.activity.utils.CacheManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class ChannelActivityTest {

    /**
     * catid 3 has default_subscribe 0, so it starts outside the user's channels and is the one the
     * test adds.
     */
    private static List<CMoStartUpCatgory> serverChannels() {
        return new Gson().fromJson("[{\"catid\":1,\"name\":\"头条\",\"default_subscribe\":1,\"type\":0,\"template\":\"0\"},"
                + "{\"catid\":2,\"name\":\"本地\",\"default_subscribe\":1,\"type\":0,\"template\":\"0\"},"
                + "{\"catid\":3,\"name\":\"体育\",\"default_subscribe\":0,\"type\":0,\"template\":\"1\"}]",
                new TypeToken<List<CMoStartUpCatgory>>() {
                }.getType());
    }

    private static List<String> tabNames() {
        // What NewsPagerFragment builds its tabs from after a 1001/1002 round trip.
        List<String> names = new ArrayList<String>();
        for (CMoStartUpCatgory c : CacheManager.getUserCatgorys(RuntimeEnvironment.getApplication(), serverChannels())) {
            names.add(c.getName());
        }
        return names;
    }

    /** NewsPagerFragment rebuilds its tabs on result 1002 only while CHANNEL_IS_CHANGED is set. */
    @Test
    public void anAddedChannelBecomesATabAndOnlyAChangeAsksForARebuild() {
        // The editor reads the cached channel list, so it is saved before either activity is
        // built.
        CacheManager.saveAllCatgorys(RuntimeEnvironment.getApplication(), serverChannels());
        // A static flag shared by every test in the JVM, so it is reset here before being relied
        // on.
        MyApplication.CHANNEL_IS_CHANGED = false;

        ChannelActivity untouched = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        untouched.findViewById(R.id.back).performClick();
        assertEquals(1002, shadowOf(untouched).getResultCode());
        assertTrue(untouched.isFinishing());
        assertFalse(MyApplication.CHANNEL_IS_CHANGED);

        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.channel_list);
        // Lets the list lay out its rows; findViewHolderForAdapterPosition returns null for a
        // position with no bound row.
        shadowOf(Looper.getMainLooper()).idle();
        // 0 "my" header, 1 头条, 2 本地, 3 "more" header, 4 体育
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The system back path must give the same 1002 result as the back button above.
        activity.onBackPressed();

        assertEquals(1002, shadowOf(activity).getResultCode());
        assertTrue(MyApplication.CHANNEL_IS_CHANGED);
        assertEquals("[头条, 本地, 体育]", tabNames().toString());
    }
}
