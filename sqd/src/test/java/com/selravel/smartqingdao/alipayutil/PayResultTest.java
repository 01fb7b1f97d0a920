/*
 * Checks how PayResult splits the payment SDK's answer string into a status and a result. This is
 * done once with the answer PayTask gives under Robolectric, and once with a success string whose
 * fields are wrapped in braces.
 */
package com.selravel.smartqingdao.alipayutil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayResultTest {

    @Test
    public void theAlipayAnswerGivesItsStatusAndResultAsThePayScreenReadsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Under this test setup PayTask answers with status 6001 and an empty result.
        PayResult cancelled = new PayResult(new PayTask(activity).pay("partner=\"p\"&out_trade_no=\"1\""));
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());

        PayResult paid = new PayResult("resultStatus={9000};memo={};result={partner=\"p\"&success=\"true\""
                + "&sign=\"ab=;cd\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"p\"&success=\"true\"&sign=\"ab=;cd\"", paid.getResult());
    }
}
