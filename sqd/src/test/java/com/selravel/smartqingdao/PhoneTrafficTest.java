/*
 * Drives the phone data top-up screen against the API server that CityRun.server starts before
 * each test and stops after it. Each test builds the screen, types an eleven-digit number, waits
 * for the carrier line and the price tags, picks the second tag and pays through the dialog the
 * charge button opens. The first test then also plays WeChat's answer back through
 * WXPayEntryActivity. The second test checks that a twelfth digit never reaches the number kept in
 * SQDApplication.phoneRechargeParams. That number is read only after the Alipay toast has
 * appeared, so the order of paying, waiting and asserting matters.
 */
package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.CityRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.cityapp.server.ApiServer;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class PhoneTrafficTest {
    /**
     * Each test gets its own server, created in setUp and stopped in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so SQDConstant.finalBitmap is already set when the
        // screen starts.
        server = CityRun.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks a way to pay in the dialog the charge button opens. */
    private static void payBy(SQDPhoneTrafficChargeActivity charge, String way) {
        // The dialog is taken as the latest one right after the click, so the click has to open it
        // synchronously. The way is then matched against the dialog's shown texts after trimming.
        charge.findViewById(R.id.phone_traffic_charge_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CityRun.text(dialog.getWindow().getDecorView(), way).performClick();
    }

    @Test
    public void aNumbersCarrierAndPriceTagsShowAndAnOrderGoesToPaymentWhichComesBackUnpaid() throws Exception {
        final SQDPhoneTrafficChargeActivity charge = Robolectric.buildActivity(SQDPhoneTrafficChargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SQDPhoneTrafficChargeActivity.class)).setup().get();
        ((EditText) charge.findViewById(R.id.customview_phone_edittxt)).setText("13912345678");
        final TextView owner = charge.findViewById(R.id.customview_phone_address_tip_txt);
        final GridView tags = charge.findViewById(R.id.phone_traffic_size_select_list);
        // The tags and the owner line are filled in asynchronously from the server. Both a shown
        // "1G" tag and the exact carrier text are required before any item is clicked.
        until("the carrier's price tags", () -> CityRun.text(tags, "1G") != null
                && owner.getText().toString().equals("未知号码(中国移动)"));
        // This number's carrier is expected to offer four price tags.
        assertEquals(4, tags.getAdapter().getCount());

        // Position 1 is the second tag, and the money field is expected to read ￥10 for it.
        tags.performItemClick(tags.getChildAt(1), 1, 1);
        assertEquals("￥10", ((TextView) charge.findViewById(R.id.phone_traffic_money_value_txt)).getText().toString());
        payBy(charge, "支付宝支付");
        // The Alipay attempt is expected to end in the failure toast. The recharge parameters are
        // read only after that toast, once the order has been put together.
        until("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13912345678", ((SQDApplication) charge.getApplication()).phoneRechargeParams.getMobile());

        payBy(charge, "微信支付");
        // A one-element array lets the lambda keep the intent it polled, because a lambda can only
        // capture effectively final locals.
        final Intent[] answer = new Intent[1];
        until("WeChat's answer", () -> (answer[0] = CityRun.nextStarted()) != null);
        // Starting WXPayEntryActivity with the polled intent plays back WeChat's answer. The
        // resulting dialog is expected to report the payment as cancelled.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        Dialog outcome = ShadowDialog.getLatestDialog();
        assertTrue(Screen.visibleTexts(outcome.getWindow().getDecorView()).toString(),
                Screen.visibleTexts(outcome.getWindow().getDecorView()).contains("支付已经取消"));
    }

    @Test
    public void aTwelfthDigitTypedAfterTheTagIsPickedIsCutOffForThePaymentToo() throws Exception {
        final SQDPhoneTrafficChargeActivity charge = Robolectric.buildActivity(SQDPhoneTrafficChargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SQDPhoneTrafficChargeActivity.class)).setup().get();
        EditText number = charge.findViewById(R.id.customview_phone_edittxt);
        number.setText("13912345678");
        final TextView owner = charge.findViewById(R.id.customview_phone_address_tip_txt);
        final GridView tags = charge.findViewById(R.id.phone_traffic_size_select_list);
        until("the carrier's price tags", () -> CityRun.text(tags, "1G") != null
                && owner.getText().toString().equals("未知号码(中国移动)"));
        tags.performItemClick(tags.getChildAt(1), 1, 1);

        // Appending a ninth digit makes twelve. The field must keep only the first eleven, and the
        // same eleven digits must reach phoneRechargeParams after the Alipay answer.
        number.append("9");
        assertEquals("13912345678", number.getText().toString());
        payBy(charge, "支付宝支付");
        until("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13912345678", ((SQDApplication) charge.getApplication()).phoneRechargeParams.getMobile());
    }
}
