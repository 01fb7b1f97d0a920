/*
 * Runs the forgot-password step against a one-route ApiServer set up as the HTTP proxy. A typed
 * number and code are submitted and must reach the verify-code check once, after which the
 * activity finishes, starts PQDForgetSubmitActivity and leaves the number and code in the static
 * fields of Values for that next step.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Response;
import com.melnedor.activity.utils.Values;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class PQDForgetActivityTest {

    /** PQDForgetSubmitActivity posts the new password with the number and code this step proved. */
    @Test
    public void aConfirmedCodeOpensTheNewPasswordStepWithTheNumberAndCode() throws Exception {
        // Thread-safe list, because the route handler may run on a server thread while the test
        // thread reads it.
        final List<String> checked = new CopyOnWriteArrayList<String>();
        // Port 0 takes any free port; the finally block clears the http.proxyHost and
        // http.proxyPort properties that remain after proxy setup.
        ApiServer server = new ApiServer(0)
                .route("app.example", "/api/user/verifycode/check", request -> {
                    // One entry per check request, for example "13812345678/4321"; a missing
                    // parameter becomes "".
                    checked.add(request.param("username", "") + "/" + request.param("verifycode", ""));
                    return Response.json("{\"status_code\":200,\"message\":\"ok\"}");
                })
                .start().useAsProxy();
        try {
            PQDForgetActivity activity = Robolectric.buildActivity(PQDForgetActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.activity_forgot_password_layout_86Phone_EditText)).setText("13812345678");
            ((EditText) activity.findViewById(R.id.activity_forgot_password_layout_verification_EditText)).setText("4321");
            activity.findViewById(R.id.activity_login_layout_submit_Button).performClick();
            // Polls for up to 10 seconds, idling the main looper every 20 ms so callbacks posted
            // to the main thread can run and finish the activity; on timeout the loop ends and the
            // assertion below fails.
            for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end;) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(activity.isFinishing());
            // Exactly one check, carrying the number and code typed above.
            assertEquals("[13812345678/4321]", checked.toString());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PQDForgetSubmitActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("13812345678", Values.PhoneNumber);
            assertEquals("4321", Values.SMS);
        } finally {
            // Cleared in finally, so later tests don't go through the proxy of a stopped server,
            // even after a failure.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }
}
