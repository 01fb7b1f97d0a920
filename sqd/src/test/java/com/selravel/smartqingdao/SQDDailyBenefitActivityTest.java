/*
 * Walks the daily-benefit screens: the offer list opened through SQDActivityJumpLogical, one
 * offer's details, and collecting that offer. The collect button is pressed twice. Signed out, the
 * test only waits for some activity to be started. After logIn, it expects the success toast.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class SQDDailyBenefitActivityTest extends ServerScreens {

    @Test
    public void benefitsListOffersWhoseDetailsShowPricesAndCanBeCollected() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        SQDActivityJumpLogical.doActivity(home, SQDDailyBenefitActivity.class);
        SQDDailyBenefitActivity benefits = next(home, SQDDailyBenefitActivity.class);
        ListView list = benefits.findViewById(R.id.activity_live_layout_refresh_list);
        // More than four texts means rows beyond the title have been filled in.
        await("benefits", () -> Screen.visibleTexts(list).size() > 4);
        List<String> texts = Screen.visibleTexts(benefits.getWindow().getDecorView());
        // The first six texts are the title, followed by the first offer's name, description, two
        // prices and place.
        assertEquals("[每日惠, 海鲜大排档双人套餐, 台东夜市老字号，鲅鱼水饺配辣炒蛤蜊, 99.00, 168.00, 台东美食街]",
                texts.subList(0, 6).toString());

        clickRow(list, 2);
        SQDDailyBenefitDetailsActivtiy details = next(benefits, SQDDailyBenefitDetailsActivtiy.class);
        // The place name is shown only once the details have loaded. The full list of texts is
        // compared only after that.
        await("details", () -> Screen.visibleTexts(details.getWindow().getDecorView()).contains("崂山水站"));
        assertEquals("[崂山矿泉水整箱配送, 市内四区免费送货上门, 36.00, 48.00, 2024-05-19, 崂山水站, 查看原文]",
                Screen.visibleTexts(details.getWindow().getDecorView()).toString());

        details.findViewById(R.id.activity_dailybenefit_details_layout_check_original_Collect).performClick();
        // The test does not check which activity the signed-out press starts, only that one is
        // started.
        await("collect answer", () -> shadowOf(details).peekNextStartedActivity() != null);
        logIn(details);
        details.findViewById(R.id.activity_dailybenefit_details_layout_check_original_Collect).performClick();
        await("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
