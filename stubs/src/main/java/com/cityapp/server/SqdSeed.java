// Part of the API stand-in server (release 3.0.0, "sqd"): the seed data read from server/sqd.json (its news
// lookups also know the recommendation service's items by id), and the small helpers (JSON maps, paging, times)
// that the sqd endpoints share.
package com.cityapp.server;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SqdSeed {
    public static final String ROOT = "http://api.cityapp.example";
    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    public static class Welcome { String aloneTime, image, news; }
    public static class Account {
        String uid, username, password, nickname, sex, birthday, address, invitationcode, inviter;
        int integral;
    }
    public static class News { String id, title, description, time, style, content; boolean hot; }
    public static class Product {
        String id, title, from, price, memberprice, time, attention;
        @SerializedName("short") String shortTitle;
    }
    public static class Column { String columnname, icon, url, typeid; }
    public static class Ad { String pic, news; }
    public static class Home { List<Ad> ads; List<String> notices; List<Column> columns; int headlines, specials; }
    public static class Group { String id, group_name; }
    public static class Service { String column_name, groupid, icon, type_id, url; }
    public static class Notice { String title, news; }
    public static class Post {
        String id, uid, title, content, time, location, tags;
        List<String> pics, likes;
        boolean top, prime;
    }
    public static class Reply { String id, post, uid, content, time, at; }
    public static class PostBar { Notice gonggao; List<Post> posts; List<Reply> replies; }
    public static class Message { String category, content, time; }
    public static class City { String no, name; int offset; }
    public static class Day { String weather, code, wind; int dh, dl, level; }
    public static class Alarm { String code, name, level, weather; int minWind, minHigh; }
    public static class Share { String title, desc, icon; }
    public static class Weather {
        List<City> cities; int[] monthMean; List<Day> days; List<Alarm> alarms; Share share;
    }
    public static class Air { String name; double pm25, pm10, o3, co, no2, so2; }
    public static class Beach { String name, dir; int shift; double mean, amp, wave; }
    public static class Tides { List<Beach> beaches, coast; int[] waterTemp; int lunitidal; }
    public static class BusLine { String routeid, name, first, last; int interval; List<List<Object>> stops; }
    public static class Violation { String time, area, info, fen, money; }
    public static class Car { String plate, vin; List<Violation> violations; }
    public static class Carrier { String id, name; List<String> prefixes; List<List<String>> country, province; }
    public static class Item { String name, pic; int score; }

    Welcome welcome;
    String activity;
    List<Account> accounts;
    List<News> news;
    List<Product> products;
    Home home;
    List<String> hotKeys;
    List<Group> serviceGroups;
    List<Service> services;
    PostBar postbar;
    List<Message> messages;
    Weather weather;
    List<Air> air;
    Tides tides;
    List<BusLine> bus;
    List<Car> cars;
    List<Carrier> carriers;
    Map<String, List<Object>> scoreRules;
    List<Item> integralItems;
    /** The recommendation service's items, which the news lookups know by their ids too. */
    final transient RecommendApi.Seed recommended = RecommendApi.load();

    /** Reads server/sqd.json from the class path. */
    public static SqdSeed load() {
        try (Reader in = new InputStreamReader(SqdSeed.class.getResourceAsStream("/server/sqd.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, SqdSeed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read server/sqd.json", e);
        }
    }

    /** A seed story, or else the recommended item of that id as a story (its first paragraph the summary). */
    News news(String id) {
        for (News n : news) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        RecommendApi.Item item = recommended.item(id);
        if (item == null) {
            return null;
        }
        News n = new News();
        n.id = item.id;
        n.title = item.title;
        n.description = item.content.split("\n")[0];
        n.time = item.time;
        n.style = "0";
        n.content = item.content;
        return n;
    }

    Product product(String id) {
        for (Product p : products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    // ---- shared helpers ----

    /** A JSON object from name/value pairs; null values are left out by Gson. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** Items of a 1-based page, or an empty list past the end. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 1))));
    }

    /** The items after the one whose id is preid (the whole list when preid is empty or unknown). */
    static <T> List<T> after(List<T> all, String preid, java.util.function.Function<T, String> id) {
        if (preid == null || preid.isEmpty()) {
            return all;
        }
        for (int i = 0; i < all.size(); i++) {
            if (preid.equals(id.apply(all.get(i)))) {
                return new ArrayList<>(all.subList(i + 1, all.size()));
            }
        }
        return all;
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }

    /** Parses "yyyy-MM-dd HH:mm[:ss]" in Qingdao time to epoch milliseconds. */
    static long parse(String time) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
            f.setTimeZone(ZONE);
            return f.parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String now(String pattern) {
        return format(pattern, System.currentTimeMillis());
    }

    static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
