// Part of the API stand-in server (release 3.2.3, "pqd"): the seed data read from server/pqd.json - start-up
// config, news channels and content, boards and reading articles, surround items, services, accounts, comments,
// points rules, about text and the plain pages the web views open.
package com.cityapp.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class PqdSeed {
    public static final String ROOT = "http://app.example";
    public static final String IMG = "http://img.example";

    public static class Category { int catid, type, order, default_subscribe; String name, template, hint, adspot; }
    public static class Badge { int badgeid; String badge_name, badge_color; }
    /** role: 0 host, 1 guest, 2 reporter, as the live screen labels them. */
    public static class Live { String time, who, text; int pics, role; }
    public static class Sort { int sortid; String sort_name; List<Integer> items; }
    public static class News {
        int id, type, style, thumbs, badge;
        List<Integer> cats;
        boolean slider;
        String source, published, title, description, body, video, url;
        List<String> notes;
        List<Live> live;
        List<Sort> sorts;
    }
    public static class Link { String name, icon, url; }
    public static class Section { int sectionid; List<Link> links; }
    public static class Image { String image, url; }
    public static class Ad { int order; List<Image> list; }
    public static class ServiceSort { int sortid; String sort_name; List<List<String>> list; }
    public static class Service { List<Image> ads; List<ServiceSort> sorts; }
    public static class Board { int boardid, subscribers; String board_name, description; }
    public static class Reading { int id, boardid; String created, title, description, body; }
    public static class Surround { int id, catid, userid, pics; String published, title, description, body; }
    public static class Account { int userid, sex, points; String username, password, nickname, invitation_code, bind_code; }
    public static class Comment { int id, resource, resourceid, userid, reply; String time, content; List<Integer> likes; }
    public static class Points {
        /** action: [name, points, times a day]. */
        Map<String, List<Object>> actions;
        /** rule code of api/point/add to its action. */
        Map<String, String> add;
        /** rule code of api/point/receive to [task key, name, points, times needed]. */
        Map<String, List<Object>> tasks;
    }

    JsonObject startup;
    JsonObject version;
    List<Category> categories;
    List<Badge> badges;
    List<News> news;
    Section section;
    Ad ad;
    Service service;
    List<Board> boards;
    List<Reading> reading;
    List<Surround> surround;
    Map<String, String> surroundCats;
    List<Account> accounts;
    List<Comment> comments;
    List<String> photos;
    Points points;
    String about;
    /** URL to [title, body] of the plain pages the web views open. */
    Map<String, List<String>> pages;
    /** name under http://app.example/h5/ to [title, body]. */
    Map<String, List<String>> h5;
    /** The recommendation service's items, which comments and forwards know by their ids too. */
    final transient RecommendApi.Seed recommended = RecommendApi.load();

    /** Reads server/pqd.json from the class path. */
    public static PqdSeed load() {
        try (Reader in = new InputStreamReader(PqdSeed.class.getResourceAsStream("/server/pqd.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, PqdSeed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read server/pqd.json", e);
        }
    }

    News news(int id) {
        for (News n : news) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    Category category(int catid) {
        for (Category c : categories) {
            if (c.catid == catid) {
                return c;
            }
        }
        return null;
    }

    Badge badge(int id) {
        for (Badge b : badges) {
            if (b.badgeid == id) {
                return b;
            }
        }
        return null;
    }

    Board board(int id) {
        for (Board b : boards) {
            if (b.boardid == id) {
                return b;
            }
        }
        return null;
    }

    Reading reading(int id) {
        for (Reading r : reading) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** Parses an id from a path segment; -1 when it is no number. */
    static int id(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Epoch seconds of a "yyyy-MM-dd HH:mm" Qingdao time. */
    static int seconds(String time) {
        return (int) (SqdSeed.parse(time) / 1000);
    }
}
