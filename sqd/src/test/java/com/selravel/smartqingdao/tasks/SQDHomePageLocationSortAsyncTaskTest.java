/*
 * Checks that an SQDHomePageLocationSortAsyncTask built with the application, a comma-joined list
 * of three names and null for its other arguments reaches FINISHED within 5 s, and that no toast
 * is shown meanwhile. The main looper is idled in the loop so the task's main-thread steps can
 * run.
 */
package com.selravel.smartqingdao.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.cityapp.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class SQDHomePageLocationSortAsyncTaskTest {

    @Test
    public void sortingTheLocationsShowsNoNetworkErrorNotice() throws Exception {
        SQDHomePageLocationSortAsyncTask task = new SQDHomePageLocationSortAsyncTask(
                RuntimeEnvironment.getApplication(), null, "市南,市北,崂山", null, null);
        for (long end = System.currentTimeMillis() + 5000; task.getStatus() != AsyncTask.Status.FINISHED
                && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
