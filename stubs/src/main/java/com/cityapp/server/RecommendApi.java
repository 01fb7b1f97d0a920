// Part of the API stand-in server: the recommendation and marketing service that the SDK com.belratix.android
// and both releases call (host rev.uar.hubpd.com): list templates (version files and zips built from
// server/tpl/), the marketing ad spots, the behaviour and marketing records (kept per uuid), the recommended
// lists and search (/recom, shaped by the records) and the item pages. Seed: server/recommend.json.
package com.cityapp.server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.cityapp.server.SqdSeed.map;

public class RecommendApi {
    static final String HOST = "rev.uar.hubpd.com";
    static final String ROOT = "http://" + HOST;
    private static final String TAB_ESCAPE = "Zrx@>sMpet";
    private static final String NEWLINE_ESCAPE = "z;/?Yh,OqU";

    static class Adspot { String adname, adspot, channel; }
    static class Item { String id, channel, media, time, title, content; int pics; }
    static class Seed {
        List<String> templates, templateFiles;
        List<Adspot> adspots;
        List<Item> items;

        /** The item with that id, or null (the releases' parts know the items by their ids too). */
        Item item(String id) {
            for (Item item : items) {
                if (item.id.equals(id)) {
                    return item;
                }
            }
            return null;
        }
    }

    private final Seed seed;
    /** Behaviour records (eventTag clk, unlike, share, read...) per uuid, oldest first. */
    private final Map<String, List<Map<String, String>>> behaviours = new HashMap<>();
    /** Marketing records (market arrival or click, message arrival, return visit) per uuid. */
    private final Map<String, List<Map<String, String>>> marketing = new HashMap<>();

    private RecommendApi(Seed seed) {
        this.seed = seed;
    }

    /** Reads server/recommend.json from the class path. */
    static Seed load() {
        try (Reader in = new InputStreamReader(RecommendApi.class.getResourceAsStream("/server/recommend.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read server/recommend.json", e);
        }
    }

    public static RecommendApi register(ApiServer server) {
        RecommendApi api = new RecommendApi(load());
        for (String name : api.seed.templates) {
            server.route(HOST, "/tpl/" + name + ".version", r -> new Response(200, "text/plain; charset=utf-8",
                    (api.version() + "\n").getBytes(StandardCharsets.UTF_8)));
            server.route(HOST, "/tpl/" + name + ".zip", r -> new Response(200, "application/zip", api.zip(name)));
        }
        server.route(HOST, "/lbm/adspots", r -> Response.json(api.adspots()));
        server.route(HOST, "/lbm/m", api::receive);
        server.route(HOST, "/recom", r -> Response.json(api.recommend(r)));
        server.routePrefix(HOST, "/item/", api::page);
        return api;
    }

    // ---- templates ----

    private byte[] templateFile(String file) throws IOException {
        try (InputStream in = RecommendApi.class.getResourceAsStream("/server/tpl/" + file)) {
            return in.readAllBytes();
        }
    }

    /** The templates' version: a digest of their files, so it changes whenever a file does. */
    String version() throws IOException {
        StringBuilder all = new StringBuilder();
        for (String file : seed.templateFiles) {
            all.append(file).append('\n').append(new String(templateFile(file), StandardCharsets.UTF_8));
        }
        return SqdSeed.md5(all.toString()).substring(0, 8);
    }

    /** A zip holding name/index.html and the other template files. */
    private byte[] zip(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name + "/"));
            zip.closeEntry();
            for (String file : seed.templateFiles) {
                zip.putNextEntry(new ZipEntry(name + "/" + file));
                zip.write(templateFile(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---- marketing ad spots and records ----

    private List<Map<String, Object>> adspots() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Adspot a : seed.adspots) {
            out.add(map("adname", a.adname, "adspot", a.adspot));
        }
        return out;
    }

    /** POST /lbm/m: Base64 (UTF-8) of tab-separated key=value records, one a line. */
    private Response receive(Request r) {
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(r.body), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            text = "";
        }
        int kept = 0;
        for (String line : text.split("\n")) {
            Map<String, String> record = new LinkedHashMap<>();
            for (String field : line.split("\t")) {
                int eq = field.indexOf('=');
                if (eq > 0) {
                    record.put(field.substring(0, eq),
                            field.substring(eq + 1).replace(TAB_ESCAPE, "\t").replace(NEWLINE_ESCAPE, "\n"));
                }
            }
            String uuid = record.get("uuid");
            if (uuid == null || !(record.containsKey("eventTag") || record.containsKey("marketId"))) {
                continue;
            }
            synchronized (this) {
                (record.containsKey("eventTag") ? behaviours : marketing)
                        .computeIfAbsent(uuid, k -> new ArrayList<>()).add(record);
            }
            kept++;
        }
        if (kept == 0) {
            return new Response(400, "text/plain; charset=utf-8", "no record".getBytes(StandardCharsets.UTF_8));
        }
        return new Response(200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
    }

    // ---- lists ----

    private static String pic(Item item, int n) {
        return ROOT + "/img/" + item.id + "_" + n + ".jpg";
    }

    private Map<String, Object> listed(Item item, String adspot) {
        List<String> pics = new ArrayList<>();
        for (int i = 1; i <= item.pics; i++) {
            pics.add(pic(item, i));
        }
        return map("itemId", item.id, "title", item.title,
                "clickUrl", ROOT + "/item/" + item.id + ".html?adspot=" + adspot,
                "createTime", SqdSeed.format("yyyyMMddHHmmss", SqdSeed.parse(item.time)), "media", item.media,
                "picList", pics);
    }

    /**
     * GET /recom: the ad spot's items for the uuid, newest first, with the items it unliked left out, the
     * ones it read or clicked after the rest, and among the rest its favourite channels first. type=search
     * gives the items whose title, source or text hold the query instead. Paged by page and max_count.
     */
    private synchronized Map<String, Object> recommend(Request r) {
        String uuid = r.param("uuid", "");
        String adspot = r.param("adspot", "");
        List<Map<String, String>> records = behaviours.getOrDefault(uuid, new ArrayList<>());
        List<Item> items = new ArrayList<>();
        if ("search".equals(r.param("type", ""))) {
            String query = r.param("query", "").trim().toLowerCase();
            for (Item item : seed.items) {
                if (!query.isEmpty() && (item.title + "\n" + item.media + "\n" + item.content).toLowerCase()
                        .contains(query)) {
                    items.add(item);
                }
            }
        } else {
            String channel = "";
            for (Adspot a : seed.adspots) {
                if (a.adspot.equals(adspot)) {
                    channel = a.channel;
                }
            }
            Map<String, Integer> seen = new HashMap<>();
            Map<String, Integer> liked = new HashMap<>();
            List<String> unliked = new ArrayList<>();
            for (Map<String, String> record : records) {
                String id = record.getOrDefault("itemid", "");
                String tag = record.getOrDefault("eventTag", "");
                if ("unlike".equals(tag)) {
                    unliked.add(id);
                } else if ("clk".equals(tag) || "read".equals(tag) || "share".equals(tag)) {
                    seen.merge(id, 1, Integer::sum);
                    Item item = seed.item(id);
                    if (item != null) {
                        liked.merge(item.channel, 1, Integer::sum);
                    }
                }
            }
            for (Item item : seed.items) {
                if ((channel.isEmpty() || channel.equals(item.channel)) && !unliked.contains(item.id)) {
                    items.add(item);
                }
            }
            items.sort(Comparator.<Item>comparingInt(i -> seen.containsKey(i.id) ? 1 : 0)
                    .thenComparing(i -> -liked.getOrDefault(i.channel, 0))
                    .thenComparing(i -> i.time, Comparator.reverseOrder()));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : SqdSeed.page(items, r.intParam("page", 1), r.intParam("max_count", 10))) {
            list.add(listed(item, adspot));
        }
        long tm = System.currentTimeMillis();
        return map("result_list", list, "show_style", r.param("format", "simple"), "tm", tm,
                "token", SqdSeed.md5(uuid + adspot + tm).substring(0, 16), "recomandStatus", records.isEmpty() ? 0 : 1);
    }

    // ---- item pages ----

    /** GET /item/{id}.html: the item's article page for the detail screen. */
    private Response page(Request r) {
        String id = r.path.substring("/item/".length()).replaceFirst("\\.html$", "");
        Item item = seed.item(id);
        if (item == null) {
            return Response.notFound();
        }
        StringBuilder body = new StringBuilder("<p style=\"color:#777\">").append(SqdApi.esc(item.media)).append(' ')
                .append(SqdApi.esc(item.time)).append("</p>");
        if (item.pics > 0) {
            body.append("<img style=\"width:100%\" src=\"").append(pic(item, 1)).append("\">");
        }
        for (String paragraph : item.content.split("\n")) {
            body.append("<p>").append(SqdApi.esc(paragraph)).append("</p>");
        }
        return Response.text(SqdApi.html(SqdApi.esc(item.title), body.toString()));
    }
}
