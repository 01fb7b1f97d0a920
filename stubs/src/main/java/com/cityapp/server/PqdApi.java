// Part of the API stand-in server (release 3.2.3, "pqd"): registers the endpoints of RestApi (root
// http://app.example/) and answers start-up, version, service, news channels (a recommended one adds the
// recommendation service's items, see RecommendApi) and content (text, picture, video,
// live, special), favourites and comments, plus the plain pages the app's web views open. Accounts and points live
// in PqdUser, reading boards and the surround section in PqdReading. Answers follow the app's *Root models:
// {status_code, message, data}, status_code 200 on success. Every answer is computed from server/pqd.json and this
// instance's PqdState. The header's sign is not checked: the app's salt is a placeholder.
package com.cityapp.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.cityapp.server.SqdSeed.map;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * PqdUser and PqdReading are built with this instance and share its seed and state, so all pqd
 * endpoints read and change one in-memory world per registration.
 */
public class PqdApi {
    /**
     * Routes registered through on and under match only requests whose host is this name; the
     * seed's pages register under their own hosts.
     */
    static final String HOST = "app.example";
    /**
     * The number of live entries one /api/live/ answer returns at most.
     */
    static final int LIVE_PAGE = 5;

    final ApiServer server;
    final PqdSeed seed;
    /**
     * Also the lock that wrap takes around every handler, so whatever the helpers store in it is
     * changed by one request at a time.
     */
    final PqdState state;

    /**
     * Each instance loads its own seed and starts from fresh state, so two registrations never
     * share accounts, comments or favourites.
     */
    private PqdApi(ApiServer server) {
        this.server = server;
        this.seed = PqdSeed.load();
        this.state = new PqdState(seed);
    }

    /** Registers every pqd endpoint on the server; the returned instance gives tests the issued codes. */
    public static PqdApi register(ApiServer server) {
        // Exact routes are kept in a map by host and path, so if two of these registrations use
        // the same path, the later one replaces the earlier.
        PqdApi api = new PqdApi(server);
        api.routes();
        new PqdUser(api).routes();
        new PqdReading(api).routes();
        return api;
    }

    /** The verification code last issued for a phone number (the stand-in only logs it). */
    public String smsCode(String phone) {
        // Takes the same lock as the handlers so it never reads the codes while a request is
        // changing them.
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    void on(String path, SqdApi.Handler h) {
        server.route(HOST, path, wrap(h));
    }

    /** A route for every path under prefix (the ids in the path are the handler's to read). */
    void under(String prefix, SqdApi.Handler h) {
        server.routePrefix(HOST, prefix, wrap(h));
    }

    /**
     * The server answers on a pool of threads, so the handler runs under the state's lock. A
     * Response passes through unchanged, a String becomes text, and anything else becomes JSON.
     * The lock is still held while recommended makes its request back to this server, so the route
     * that answers that request must not wait on this lock.
     */
    private ApiServer.Route wrap(SqdApi.Handler h) {
        return r -> {
            Object out;
            synchronized (state) {
                out = h.handle(r);
            }
            if (out instanceof Response) {
                return (Response) out;
            }
            return out instanceof String ? Response.text((String) out) : Response.json(out);
        };
    }

    /** The path's segments after prefix: "/api/comment/12/like" under "/api/comment/" gives [12, like]. */
    static String[] rest(Request r, String prefix) {
        // split drops trailing empty segments. If the path is exactly the prefix, the result is
        // [""], so handlers can always read the first element.
        return r.path.substring(prefix.length()).split("/");
    }

    /**
     * The success envelope; fail gives the same keys without data.
     */
    static Map<String, Object> ok(Object data) {
        return map("status_code", 200, "message", "success", "data", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return map("status_code", code, "message", message);
    }

    static Map<String, Object> unauthorized() {
        return fail(401, "请先登录");
    }

    static Map<String, Object> notFound() {
        return fail(404, "内容不存在");
    }

    /**
     * Points at the /m/ route below. For example, news 7 gives ROOT/m/news/7.
     */
    static String page(String kind, int id) {
        return PqdSeed.ROOT + "/m/" + kind + "/" + id;
    }

    static String time(long millis) {
        return SqdSeed.format("yyyy-MM-dd HH:mm", millis);
    }

    // ---- news items ----

    static String thumb(PqdSeed.News n) {
        // For an item with pictures, this is its first picture. For example, id 7 with 2 thumbs
        // gives IMG/news/7_1.jpg, and with 0 thumbs it gives IMG/news/7.jpg.
        return n.thumbs > 0 ? pic(n, 1) : PqdSeed.IMG + "/news/" + n.id + ".jpg";
    }

    /**
     * Pictures are numbered from 1, matching the loops in item and content.
     */
    static String pic(PqdSeed.News n, int i) {
        return PqdSeed.IMG + "/news/" + n.id + "_" + i + ".jpg";
    }

    /**
     * A news item's count is the number of stored comments whose resource is 1 and whose id is the
     * item's number as a string.
     */
    int commentCount(int resource, int id) {
        return state.commentsOf(resource, String.valueOf(id)).size();
    }

    /** A news item as the lists show it (the app's PQDNewsInfo, also read as PQDNewsSliders). */
    Map<String, Object> item(PqdSeed.News n) {
        List<String> thumbs = new ArrayList<>();
        for (int i = 1; i <= n.thumbs; i++) {
            thumbs.add(pic(n, i));
        }
        // Null when the item has no badge or the seed knows none by that id; the map then carries
        // a null badge.
        PqdSeed.Badge badge = seed.badge(n.badge);
        int comments = commentCount(1, n.id);
        // The same comment count is sent twice: as a string in comment_count and as a number in
        // reply_count. catid reads the item's first category, so every item needs at least one.
        // url falls back to the /m/ page when the seed gives none.
        return map("type", n.type, "contentid", n.id, "style", n.style, "title", n.title, "description", n.description,
                "thumb", thumb(n), "thumbs", thumbs.isEmpty() ? null : thumbs, "thumbs_num", n.thumbs,
                "url", n.url != null ? n.url : page("news", n.id), "published", n.published,
                "published_at", String.valueOf(PqdSeed.seconds(n.published)), "comment_count", String.valueOf(comments),
                "reply_count", comments, "catid", String.valueOf(n.cats.get(0)), "author", n.source, "source", n.source,
                "original", 1, "badge", badge == null ? null : map("badgeid", badge.badgeid,
                        "badge_name", badge.badge_name, "badge_color", badge.badge_color));
    }

    /**
     * Sorts a copy so the seed's own list keeps its order. Java's list sort is stable, so items
     * with equal published values keep their seed order.
     */
    List<PqdSeed.News> newest(List<PqdSeed.News> list) {
        List<PqdSeed.News> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparing((PqdSeed.News n) -> n.published).reversed());
        return copy;
    }

    /** A comment as the lists show it (the app's PQDCommentItemInfo). */
    Map<String, Object> commentItem(PqdState.Comment c, PqdState.Account me) {
        // A commenter or replied-to user missing from the accounts gets an empty name instead of
        // failing.
        PqdState.Account a = state.accounts.get(c.userid);
        PqdState.Comment replied = c.reply > 0 ? state.comment(c.reply) : null;
        PqdState.Account repliedUser = replied == null ? null : state.accounts.get(replied.userid);
        // created_at is seconds since the epoch, and is_like is 0 for an anonymous reader.
        return map("commentid", c.id, "content", c.content, "like_count", String.valueOf(c.likes.size()),
                "created_at", (int) (c.time / 1000), "date", time(c.time), "created", time(c.time),
                "is_like", me != null && c.likes.contains(me.userid) ? 1 : 0,
                "user", map("userid", String.valueOf(c.userid), "user_name", a == null ? "" : a.nickname,
                        "user_image", a == null ? "" : a.photo),
                "reply", replied == null ? null : map("replyid", String.valueOf(replied.id),
                        "reply_name", repliedUser == null ? "" : repliedUser.nickname, "reply_content", replied.content));
    }

    /** Whether a comment's resource (1 news or recommended item, 2 reading article, 3 surround item) exists. */
    boolean exists(int resource, String id) {
        // Recommended items are looked up by the raw string id, so resource 1 also accepts ids
        // that are not news numbers. Any resource other than 1, 2 or 3 gives false.
        int n = PqdSeed.id(id);
        return resource == 1 ? seed.news(n) != null || seed.recommended.item(id) != null
                : resource == 2 ? seed.reading(n) != null : resource == 3 && state.post(n) != null;
    }

    private void routes() {
        startup();
        news();
        content();
        comments();
        pages();
    }

    private void startup() {
        on("/api/startup", r -> {
            // deepCopy keeps the seed's startup object unchanged, so categories are not added to
            // it again on every request.
            com.google.gson.JsonObject data = seed.startup.deepCopy();
            data.add("news_categorys", new com.google.gson.Gson().toJsonTree(seed.categories));
            return ok(data);
        });
        on("/api/version", r -> ok(map("android", seed.version)));
        on("/api/service", r -> {
            List<Object> sorts = new ArrayList<>();
            for (PqdSeed.ServiceSort s : seed.service.sorts) {
                List<Object> list = new ArrayList<>();
                for (List<String> item : s.list) {
                    // Each service item is [name, key]. For example, key bus gives
                    // ROOT/h5/service/bus and IMG/service/bus.png, and the /h5/ route finds the
                    // name again by that key.
                    String url = PqdSeed.ROOT + "/h5/service/" + item.get(1);
                    String image = PqdSeed.IMG + "/service/" + item.get(1) + ".png";
                    list.add(map("name", item.get(0), "image", image, "url", url, "share", map("title", item.get(0),
                            "description", item.get(0) + "，在圈点就能办。", "image", image, "url", url)));
                }
                sorts.add(map("sortid", s.sortid, "sort_name", s.sort_name, "list", list));
            }
            return ok(map("advertisement", map("images", map("list", seed.service.ads)), "sorts", sorts));
        });
    }

    private void news() {
        // One handler serves both category paths. A missing catid means the first category, and an
        // unknown one gives 404 inside the envelope.
        SqdApi.Handler channel = r -> {
            PqdSeed.Category c = seed.category(r.intParam("catid", seed.categories.get(0).catid));
            if (c == null) {
                return fail(404, "栏目不存在");
            }
            PqdState.Account me = state.user(r);
            // An empty word matches every item, because contains("") is true.
            String word = r.param("searchword", "").trim();
            int page = r.intParam("page", 1);
            List<PqdSeed.News> all = new ArrayList<>();
            for (PqdSeed.News n : newest(seed.news)) {
                if (n.cats.contains(c.catid) && (n.title.contains(word) || n.description.contains(word))) {
                    all.add(n);
                }
            }
            List<Object> list = new ArrayList<>();
            for (PqdSeed.News n : SqdSeed.page(all, page, r.intParam("pagesize", 20))) {
                list.add(item(n));
            }
            // A recommended channel (one with an ad spot) adds the recommendation service's page for the reader.
            boolean people = c.adspot != null && r.path.startsWith("/api/rm/");
            if (people) {
                list.addAll(recommended(c.adspot, r.param("uuid", ""), word, page, r.intParam("pagesize", 20)));
            }
            Map<String, Object> data = map("type", String.valueOf(c.type), "mark", people ? "people" : "", "list", list);
            // Sliders are taken from every item of the channel that matches, not just this page,
            // in newest-first order.
            if (page == 1 && word.isEmpty() && c == seed.categories.get(0)) {
                // The home channel's first page also carries its sliders, quick links, ad and board recommendations.
                List<Object> sliders = new ArrayList<>();
                for (PqdSeed.News n : all) {
                    if (n.slider) {
                        sliders.add(item(n));
                    }
                }
                List<Object> links = new ArrayList<>();
                for (PqdSeed.Link l : seed.section.links) {
                    links.add(map("name", l.name, "icon", l.icon, "url", l.url, "share_title", l.name,
                            "share_description", l.name + " - 圈点", "share_image", l.icon, "share_url", l.url));
                }
                List<Object> boards = new ArrayList<>();
                for (PqdSeed.Board b : PqdReading.popular(this, 3)) {
                    boards.add(PqdReading.board(this, b, me));
                }
                data.put("sliders", sliders);
                data.put("section", map("type", "link", "sectionid", seed.section.sectionid,
                        "data", map("type", 0, "list", links)));
                data.put("advertisement", map("images", map("order", seed.ad.order, "list", seed.ad.list)));
                data.put("read", map("recommend", boards));
            }
            return ok(data);
        };
        on("/api/rm/news/category", channel);
        on("/api/news/category", channel);
    }

    /**
     * The recommendation service's page of the ad spot for the uuid, or its search for word, asked as the app's
     * server asks it (through this server), as list items of kind "people"; none when the service does not answer.
     */
    private List<Object> recommended(String adspot, String uuid, String word, int page, int size) {
        List<Object> out = new ArrayList<>();
        // adspot goes into the URL as it is, while the uuid and the search word are URL-encoded.
        String url = RecommendApi.ROOT + "/recom?adspot=" + adspot + "&uuid=" + URLEncoder.encode(uuid, UTF_8) + "&page="
                + page + "&max_count=" + size + (word.isEmpty() ? "" : "&type=search&query=" + URLEncoder.encode(word, UTF_8));
        // An explicit proxy to this server's port, so the request reaches the recommendation route
        // even if the JVM's proxy property is not set.
        Proxy self = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
        try (Reader in = new InputStreamReader(new URL(url).openConnection(self).getInputStream(), UTF_8)) {
            JsonObject answer = new Gson().fromJson(in, JsonObject.class);
            // A missing result_list or a non-JSON answer throws and is caught below. Items added
            // before the failure stay in the list.
            for (JsonElement e : answer.getAsJsonArray("result_list")) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("datafrom", "people");
                item.addProperty("adspot", adspot);
                // Every item gets the answer's single token.
                item.add("token", answer.get("token"));
                out.add(item);
            }
        } catch (IOException | RuntimeException e) {
            // no recommendation service on this server: the channel keeps its own items
        }
        return out;
    }

    private void content() {
        under("/api/article/content/", r -> {
            // The id is the first path segment, so /api/article/content/12 reads news 12.
            PqdSeed.News n = seed.news(PqdSeed.id(rest(r, "/api/article/content/")[0]));
            if (n == null) {
                return notFound();
            }
            PqdState.Account me = state.user(r);
            // Calling common records the reader's look and may earn points.
            Map<String, Object> data = common(n, me);
            data.put("open_url", page("news", n.id));
            data.put("comment_status", 1);
            data.put("body", n.body != null ? n.body : "<p>" + SqdApi.esc(n.description) + "</p>");
            if (n.notes != null) {
                List<Object> images = new ArrayList<>();
                // notes are matched to pictures by position: note i goes with picture i + 1.
                for (int i = 0; i < n.notes.size(); i++) {
                    images.add(map("image", pic(n, i + 1), "note", n.notes.get(i)));
                }
                data.put("images", images);
            }
            if (n.video != null) {
                data.put("video", n.video);
                List<Object> relate = new ArrayList<>();
                // Every other item that has a video, newest first.
                for (PqdSeed.News v : newest(seed.news)) {
                    if (v.video != null && v.id != n.id) {
                        relate.add(map("contentid", v.id, "title", v.title, "thumb", thumb(v),
                                "created_at", v.published));
                    }
                }
                List<Object> latest = new ArrayList<>();
                // The three newest comments, taken as the first page of size 3 of the reversed
                // list.
                for (PqdState.Comment c : SqdSeed.page(SqdSeed.reversed(state.commentsOf(1, String.valueOf(n.id))), 1, 3)) {
                    latest.add(commentItem(c, me));
                }
                data.put("relate", relate);
                data.put("comments", latest);
            }
            return ok(data);
        });
        under("/api/news/special/", r -> {
            PqdSeed.News n = seed.news(PqdSeed.id(rest(r, "/api/news/special/")[0]));
            if (n == null || n.sorts == null) {
                return notFound();
            }
            Map<String, Object> data = common(n, state.user(r));
            List<Object> sorts = new ArrayList<>();
            for (PqdSeed.Sort s : n.sorts) {
                List<Object> list = new ArrayList<>();
                // Each id in a sort must name a news item, since item reads its fields.
                for (int id : s.items) {
                    list.add(item(seed.news(id)));
                }
                sorts.add(map("sortid", s.sortid, "sort_name", s.sort_name, "list", list));
            }
            data.put("sorts", sorts);
            return ok(data);
        });
        under("/api/live/", r -> {
            PqdSeed.News n = seed.news(PqdSeed.id(rest(r, "/api/live/")[0]));
            if (n == null || n.live == null) {
                return notFound();
            }
            // Newest first, a page at a time below the timestamp (the created_at of the last entry shown).
            int before = r.param("timestamp", "").isEmpty() ? Integer.MAX_VALUE : PqdSeed.id(r.param("timestamp", ""));
            List<Object> list = new ArrayList<>();
            for (int i = n.live.size() - 1; i >= 0 && list.size() < LIVE_PAGE; i--) {
                PqdSeed.Live l = n.live.get(i);
                int at = PqdSeed.seconds(l.time);
                if (at >= before) {
                    continue;
                }
                List<Object> images = new ArrayList<>();
                for (int p = 1; p <= l.pics; p++) {
                    images.add(map("url", PqdSeed.IMG + "/live/" + n.id + "_" + i + "_" + p + ".jpg"));
                }
                // The entry id is the item id times 100 plus the index, so news 3's entry 4 is
                // 304. created drops the first 11 characters, which is the date part of a
                // "yyyy-MM-dd HH:mm" stamp.
                list.add(map("live_contentid", n.id * 100 + i, "live_text", l.text, "live_images", images,
                        "created_at", at, "created", l.time.substring(11),
                        "live_prolocutorid", String.valueOf(l.role),
                        "live_prolocutor", l.who, "live_prolocutor_image", PqdSeed.IMG + "/head/reporter.png"));
            }
            Map<String, Object> data = common(n, state.user(r));
            data.put("list", list);
            return ok(data);
        });
        under("/api/favorite/", r -> {
            String[] p = rest(r, "/api/favorite/");
            PqdState.Account me = state.user(r);
            PqdSeed.News n = seed.news(PqdSeed.id(p[0]));
            // Login is checked before the item, so an anonymous reader gets 401 even for an
            // unknown id.
            if (me == null) {
                return unauthorized();
            }
            if (n == null || p.length < 2 || !p[1].matches("add|remove")) {
                return notFound();
            }
            PqdState.Favorite f = state.favorite(me, n.id);
            // Adding twice or removing something absent changes nothing. The answer reports the
            // requested state, not whether anything changed.
            if ("add".equals(p[1]) && f == null) {
                f = new PqdState.Favorite();
                f.favoriteid = state.newId();
                f.userid = me.userid;
                f.contentid = n.id;
                f.time = System.currentTimeMillis();
                state.favorites.add(f);
            } else if ("remove".equals(p[1]) && f != null) {
                state.favorites.remove(f);
            }
            return ok(map("favorite", "add".equals(p[1]) ? 1 : 0));
        });
        under("/api/content/", r -> {
            String[] p = rest(r, "/api/content/");
            if (!exists(1, p[0]) || p.length < 2 || !"forward".equals(p[1])) {
                return notFound();
            }
            // Counts are kept by the raw id string, and merge returns the new total, so the first
            // forward answers 1.
            return ok(map("forward_count", state.forwards.merge(p[0], 1, Integer::sum)));
        });
    }

    /** The fields every content page shares; a logged-in reader's first look of the day earns points (flag 1). */
    Map<String, Object> common(PqdSeed.News n, PqdState.Account me) {
        // Content, special and live pages all go through here, so any of them can give the day's
        // points. state.act decides whether this look earns them.
        boolean earned = me != null && state.act(me, "look", "news" + n.id);
        return map("contentid", n.id, "title", n.title, "description", n.description, "image", thumb(n),
                "share_url", page("news", n.id), "flag", earned ? 1 : 0,
                "favorite", me != null && state.favorite(me, n.id) != null ? 1 : 0,
                "comment_count", String.valueOf(commentCount(1, n.id)));
    }

    private void comments() {
        // A kind's position is its resource number. Position 0 is empty, so an empty or unknown
        // segment never passes the resource > 0 check.
        String[] kinds = {"", "news", "reading", "surround"};
        on("/api/comment/post", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            int resource = r.intParam("resource", 0);
            String id = r.param("resourceid", "");
            int reply = r.intParam("commentid", 0);
            String content = r.param("content", "").trim();
            // Comments on a missing target or a missing replied-to comment get 404 before empty
            // content is checked. An empty comment on a real target gets 422.
            if (!exists(resource, id) || reply > 0 && state.comment(reply) == null) {
                return notFound();
            }
            if (content.isEmpty()) {
                return fail(422, "评论内容不能为空");
            }
            PqdState.Comment c = new PqdState.Comment();
            c.id = state.newId();
            c.resource = resource;
            c.resourceid = id;
            c.userid = me.userid;
            c.reply = reply;
            c.content = content;
            c.time = System.currentTimeMillis();
            state.comments.add(c);
            boolean earned = state.act(me, "comment", null);
            // The count includes the comment just added.
            return ok(map("comment_count", state.commentsOf(resource, id).size(), "flag", earned ? 1 : 0));
        });
        under("/api/comment/", r -> {
            String[] p = rest(r, "/api/comment/");
            PqdState.Account me = state.user(r);
            // Two shapes share this prefix: "/api/comment/news/12" lists comments, and
            // "/api/comment/12/like" acts on comment 12.
            int resource = java.util.Arrays.asList(kinds).indexOf(p[0]);
            if (resource > 0 && p.length == 2) {
                String id = p[1];
                if (!exists(resource, id)) {
                    return notFound();
                }
                List<PqdState.Comment> all = SqdSeed.reversed(state.commentsOf(resource, id));
                List<Object> hot = new ArrayList<>();
                // Hot comments are only those with at least one like, most likes first. The sort
                // is stable, so ties stay newest first. Only page 1 carries them.
                List<PqdState.Comment> liked = new ArrayList<>(all);
                liked.removeIf(c -> c.likes.isEmpty());
                liked.sort(Comparator.comparing((PqdState.Comment c) -> c.likes.size()).reversed());
                for (PqdState.Comment c : SqdSeed.page(liked, 1, 3)) {
                    hot.add(commentItem(c, me));
                }
                int page = r.intParam("page", 1);
                List<Object> list = new ArrayList<>();
                for (PqdState.Comment c : SqdSeed.page(all, page, r.intParam("pagesize", 20))) {
                    list.add(commentItem(c, me));
                }
                return ok(map("hot_comment", page == 1 ? hot : null, "list", list,
                        "comment_count", String.valueOf(all.size())));
            }
            PqdState.Comment c = state.comment(PqdSeed.id(p[0]));
            // Path shape is checked first, then login, then whether the comment exists. This order
            // decides which error a request gets.
            if (p.length != 2 || !p[1].matches("like|report")) {
                return notFound();
            }
            if (me == null) {
                return unauthorized();
            }
            if (c == null) {
                return fail(404, "评论不存在");
            }
            if ("like".equals(p[1])) {
                c.likes.add(me.userid);
                return ok(map("like_count", String.valueOf(c.likes.size())));
            }
            c.reports.add(me.userid);
            // Unlike the like answer, a report's answer carries no data.
            return map("status_code", 200, "message", "举报成功");
        });
    }

    private void pages() {
        // Each seed page key is a full URL, and its value is [title, body]. It is served as an
        // exact route on that URL's own host, which may differ from HOST.
        for (Map.Entry<String, List<String>> e : seed.pages.entrySet()) {
            java.net.URI uri = java.net.URI.create(e.getKey());
            List<String> text = e.getValue();
            server.route(uri.getHost(), uri.getPath(), r -> Response.text(SqdApi.html(text.get(0), text.get(1))));
        }
        under("/h5/", r -> {
            String[] p = rest(r, "/h5/");
            List<String> h5 = seed.h5.get(p[0]);
            if (h5 == null) {
                return Response.notFound();
            }
            String title = h5.get(0);
            // A second segment names a service item by key, and that item's name replaces the page
            // title. The loop does not stop, so the last matching item wins.
            if (p.length > 1) {
                for (PqdSeed.ServiceSort s : seed.service.sorts) {
                    for (List<String> item : s.list) {
                        title = item.get(1).equals(p[1]) ? item.get(0) : title;
                    }
                }
            }
            return SqdApi.html(title, h5.get(1));
        });
        under("/share/", r -> {
            String code = rest(r, "/share/")[0];
            PqdState.Account a = state.byCode(code);
            // An unknown invitation code still gets a 200 page, just with a different paragraph.
            return SqdApi.html("邀请你加入圈点", a == null ? "<p>邀请码无效。</p>"
                    : "<p>" + SqdApi.esc(a.nickname) + " 邀请你使用圈点，注册时填写邀请码 <b>"
                    + SqdApi.esc(a.invitation_code) + "</b>，双方都可获得积分。</p>");
        });
        under("/m/", r -> {
            String[] p = rest(r, "/m/");
            // Only the kind named by the first segment is looked up, so at most one of the four is
            // non-null. A path without an id uses -1.
            int id = p.length > 1 ? PqdSeed.id(p[1]) : -1;
            PqdSeed.News n = "news".equals(p[0]) ? seed.news(id) : null;
            PqdSeed.Reading a = "reading".equals(p[0]) ? seed.reading(id) : null;
            PqdSeed.Board b = "board".equals(p[0]) ? seed.board(id) : null;
            PqdState.Post s = "surround".equals(p[0]) ? state.post(id) : null;
            if (n != null) {
                return SqdApi.html(n.title, n.body != null ? n.body : "<p>" + SqdApi.esc(n.description) + "</p>");
            } else if (a != null) {
                return SqdApi.html(a.title, a.body);
            } else if (b != null) {
                return SqdApi.html(b.board_name, "<p>" + SqdApi.esc(b.description) + "</p>");
            } else if (s != null) {
                return SqdApi.html(s.title, s.body);
            }
            return Response.notFound();
        });
        under("/upload/", r -> {
            byte[] bytes = state.uploads.get(PqdSeed.id(rest(r, "/upload/")[0]));
            if (bytes == null) {
                return Response.notFound();
            }
            // A file whose first byte is 0x89 and whose second is 'P' is sent as PNG. Everything
            // else is labelled JPEG.
            boolean png = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P';
            return new Response(200, png ? "image/png" : "image/jpeg", bytes);
        });
    }
}
