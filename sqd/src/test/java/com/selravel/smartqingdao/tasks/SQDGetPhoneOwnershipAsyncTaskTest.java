/*
 * Checks that phone-ownership tasks report a carrier for known number segments and stay silent for
 * an unknown one. carriersOf makes one task per number and collects each callback into a shared
 * list. It pumps the paused main looper until all but one number have answered, and the test then
 * expects exactly three answers in input order.
 */
package com.selravel.smartqingdao.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SQDGetPhoneOwnershipAsyncTaskTest {

    private List<String> carriersOf(String... numbers) throws Exception {
        final List<String> carriers = new ArrayList<String>();
        for (String number : numbers) {
            new SQDGetPhoneOwnershipAsyncTask(number).setInterface(new SQDGetPhoneOwnershipAsyncTask.PhoneOwnerInterface() {
                @Override
                public void doOtherByNumber(String carrier) {
                    carriers.add(carrier);
                }
            });
        }
        // Stops once numbers.length - 1 answers arrive or after 5 s. With four numbers that is
        // three, because the last number should give none.
        for (long end = System.currentTimeMillis() + 5000; carriers.size() < numbers.length - 1
                && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last pause and idle lets any late callback land, so a reply for the unknown number
        // would raise the count to four and fail the test.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return carriers;
    }

    @Test
    public void theRechargeTipGetsTheCarrierOfTheNumbersSegmentAndNothingForAnUnknownOne() throws Exception {
        List<String> carriers = carriersOf("13912345678", "186 1234 5678", "+8618912345678", "12012345678");
        assertEquals(3, carriers.size());
        assertEquals("中国移动", carriers.get(0));
        assertEquals("中国联通", carriers.get(1));
        assertEquals("中国电信", carriers.get(2));
    }
}
