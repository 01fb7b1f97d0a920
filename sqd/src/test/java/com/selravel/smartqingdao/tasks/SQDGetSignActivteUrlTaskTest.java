/*
 * Checks that SQDGetSignActivteUrlTask fetches its activity page with a GET and hands the body to
 * onsuccess on the main thread. A local HttpServer on a free port acts as the HTTP proxy through
 * the http.proxyHost and http.proxyPort system properties, so the Host header and path it logs
 * show the target the task asked for. Each request gets a fixed JSON body. The test polls the main
 * looper until an answer arrives, then checks the body, the calling thread and the single logged
 * request.
 */
package com.selravel.smartqingdao.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SQDGetSignActivteUrlTaskTest {

    @Test
    public void excuteGetsTheActivityPageThroughTheProxyAndAnswersOnTheMainThread() throws Exception {
        final String body = "{\"url\":\"http://api.cityapp.example/act/1\",\"title\":\"流量\"}";
        // The server's handler thread writes this list and the test thread reads it, so it must be
        // a concurrent list.
        final List<String> requests = new CopyOnWriteArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host")
                    + exchange.getRequestURI().getPath());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            final String[] answer = new String[1];
            final Thread[] answeredOn = new Thread[1];
            new SQDGetSignActivteUrlTask(new SQDGetSignActivteUrlTask.MyInterface() {
                @Override
                public void onsuccess(String content) {
                    answer[0] = content;
                    answeredOn[0] = Thread.currentThread();
                }

                @Override
                public void onfault(String errorCode, String errorMessage) {
                    // A fault also fills answer, which ends the wait early and makes the body
                    // assertion show the error code.
                    answer[0] = "fault " + errorCode;
                }
            }).excute();
            for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end;) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(body, answer[0]);
            assertSame(Looper.getMainLooper().getThread(), answeredOn[0]);
            assertEquals("[GET api.cityapp.example/datausage/acitvity]", requests.toString());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
