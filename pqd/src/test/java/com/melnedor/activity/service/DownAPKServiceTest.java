/*
 * Runs DownAPKService against a local ApiServer that routes apps.example and is used as proxy. The
 * test then polls until the service starts an activity. It checks that this activity is an
 * ACTION_VIEW for the package-archive type, and that the file on external storage matches the
 * served bytes. The finally block clears the proxy properties and stops the server even when an
 * assertion fails.
 */
package com.melnedor.activity.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Response;
import com.melnedor.activity.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class DownAPKServiceTest {

    /** The web views start this service for an .apk link; the file must reach the installer. */
    @Test
    public void aLinkedPackageIsDownloadedAndHandedToTheInstaller() throws Exception {
        final byte[] apk = "PK\3\4 package bytes".getBytes(StandardCharsets.UTF_8);
        // Port 0 leaves the choice of port to the server; the finally block below clears the
        // http.proxyHost and http.proxyPort system properties set around this server.
        ApiServer server = new ApiServer(0)
                .route("apps.example", "/down/city.apk", request -> new Response(200, "application/vnd.android.package-archive", apk))
                .start().useAsProxy();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent start = new Intent(app, DownAPKService.class)
                    .putExtra("titleId", R.string.app_name)
                    .putExtra("url", "http://apps.example/down/city.apk");
            // startCommand(0, 1) delivers the Intent with flags 0 and start id 1, carrying the
            // titleId and url extras.
            Robolectric.buildService(DownAPKService.class, start).create().startCommand(0, 1);

            Intent installer = null;
            // Each pass sleeps 20 ms, runs pending main-looper work and asks for the next started
            // activity, for at most 10 000 ms; if none appears, installer stays null and
            // assertNotNull fails.
            for (long end = System.currentTimeMillis() + 10000; installer == null && System.currentTimeMillis() < end;) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                installer = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(installer);
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            // The expected location is PowerQD/download/city.apk under external storage, and its
            // bytes must equal apk exactly.
            File file = new File(Environment.getExternalStorageDirectory(), "PowerQD/download/city.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }
}
