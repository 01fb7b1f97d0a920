/*
 * Checks that a market-arrival push notification is reported as one HTTP POST whose body, once
 * gunzipped and Base64-decoded, is a tab-separated list of key=value fields. A local HttpServer on
 * a free port is set as the JVM's HTTP proxy, so the request aimed at the service's host lands in
 * its handler. The handler decodes the request and queues its method, Host header, path, query and
 * body for the test to check.
 */
package com.belratix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A marketing record reaches the service as the service reads it: gzip'd, Base64, tab-separated. */
@RunWith(RobolectricTestRunner.class)
public class MarketingRecordTest {
    private HttpServer server;
    /**
     * Capacity 4. The test reads one entry, and add throws once the queue is full.
     */
    private final BlockingQueue<String[]> received = new ArrayBlockingQueue<String[]>(4);

    @Before
    public void startService() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress() for
        // the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body;
            // Undoes the encoding in reverse order: gunzip the stream, Base64-decode every byte,
            // then read the result as UTF-8.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                body = new String(Base64.getDecoder().decode(in.readAllBytes()), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // A body that fails to decode is still queued with the error text, so the test
                // fails on the field checks with that text in view rather than by timing out.
                body = "unreadable: " + e;
            }
            received.add(new String[] {exchange.getRequestMethod(), exchange.getRequestHeaders().getFirst("Host"),
                    exchange.getRequestURI().getPath(), exchange.getRequestURI().getQuery(), body});
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // These properties are JVM-wide, so stopService clears them again.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopService() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void aMarketArrivalIsPostedAsOneReadableRecord() throws Exception {
        // The market id holds a raw tab, which must not split the record.
        LAgent.onPushNotic(null, "mk\t7", "arrive", "market");

        // The report is sent off the test thread; poll waits up to 10 seconds and returns null if
        // nothing arrives.
        String[] request = received.poll(10, TimeUnit.SECONDS);
        assertTrue("no record reached the service", request != null);
        assertEquals("POST", request[0]);
        assertEquals("rev.uar.hubpd.com", request[1]);
        assertEquals("/lbm/m", request[2]);
        assertTrue(request[3], request[3].matches("tm=\\d+"));
        List<String> fields = Arrays.asList(request[4].split("\t"));
        // Exactly 9 fields: the tab inside the id must not add a tenth.
        assertEquals(request[4], 9, fields.size());
        assertTrue(fields.contains("is_market_info=market"));
        assertTrue(fields.contains("market_arrive=arrive"));
        assertTrue(fields.contains("click=none"));
        // The id is the last field (index 8) and reaches the service without its raw tab.
        assertEquals("marketId=mkZrx@>sMpet7", fields.get(8));
    }
}
