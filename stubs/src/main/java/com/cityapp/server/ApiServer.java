// Stand-in for the apps' API servers: one HTTP server that the apps reach through the JVM's proxy setting
// (http.proxyHost/http.proxyPort), answering by the request's host and path from seed data and in-memory state.
package com.cityapp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public class ApiServer {

    /** Answers one request. */
    public interface Route {
        Response handle(Request request) throws Exception;
    }

    private final HttpServer server;
    /** "host path" or "* path" to its route. */
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** "host prefix" or "* prefix" to its route, for paths that carry an id. */
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", this::serve);
    }

    /** Registers a route for a host ("*" for any) and an exact path. */
    public ApiServer route(String host, String path, Route route) {
        routes.put(host + " " + path, route);
        return this;
    }

    /**
     * Registers a route for a host ("*" for any) and every path that starts with prefix. An exact route wins; among
     * prefixes the longest wins, the host's own before "*".
     */
    public ApiServer routePrefix(String host, String prefix, Route route) {
        prefixRoutes.put(host + " " + prefix, route);
        return this;
    }

    private Route find(Request request) {
        Route route = routes.get(request.host + " " + request.path);
        if (route == null) {
            route = routes.get("* " + request.path);
        }
        if (route != null) {
            return route;
        }
        int best = -1;
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
            String host = e.getKey().substring(0, e.getKey().indexOf(' '));
            String prefix = e.getKey().substring(host.length() + 1);
            int rank = prefix.length() * 2 + (host.equals("*") ? 0 : 1);
            if ((host.equals("*") || host.equals(request.host)) && request.path.startsWith(prefix) && rank > best) {
                best = rank;
                route = e.getValue();
            }
        }
        return route;
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points this JVM's HTTP proxy setting at the server, so the apps' own URLs reach it. */
    public ApiServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = Request.read(exchange, body(exchange));
            Route route = find(request);
            if (route != null) {
                response = route.handle(request);
            } else if (request.path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)$")) {
                response = Response.image();
            } else {
                response = Response.notFound();
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = new Response(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes("UTF-8"));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }

    /** Starts the server as a process: port from the first argument (default 18080). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        ApiServer server = Apis.all(new ApiServer(port)).start();
        System.out.println("API stand-in listening on 127.0.0.1:" + server.port());
    }
}
