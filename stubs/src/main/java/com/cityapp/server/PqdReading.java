// Part of the API stand-in server (release 3.2.3, "pqd"): the reading endpoints of RestApi (article feeds, the
// plaza, boards with search, hot and recommended lists, subscriptions, articles) and the surround section (home
// list, lists by channel, item pages, posting with pictures).
package com.cityapp.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.cityapp.server.PqdApi.fail;
import static com.cityapp.server.PqdApi.notFound;
import static com.cityapp.server.PqdApi.ok;
import static com.cityapp.server.PqdApi.page;
import static com.cityapp.server.PqdApi.rest;
import static com.cityapp.server.PqdApi.unauthorized;
import static com.cityapp.server.SqdSeed.map;

class PqdReading {
    private final PqdApi api;
    private final PqdSeed seed;
    private final PqdState state;

    PqdReading(PqdApi api) {
        this.api = api;
        this.seed = api.seed;
        this.state = api.state;
    }

    static int subscribers(PqdApi api, PqdSeed.Board b) {
        return b.subscribers + api.state.subscribers(b.boardid).size();
    }

    /** The boards with the most subscribers first. */
    static List<PqdSeed.Board> popular(PqdApi api, int count) {
        List<PqdSeed.Board> list = new ArrayList<>(api.seed.boards);
        list.sort(Comparator.comparing((PqdSeed.Board b) -> subscribers(api, b)).reversed());
        return SqdSeed.page(list, 1, count);
    }

    /** A board as the lists show it (the app's BoardInfo, RecommendBean and PQDReadingSqareRecommendModel). */
    static Map<String, Object> board(PqdApi api, PqdSeed.Board b, PqdState.Account me) {
        int articles = 0;
        for (PqdSeed.Reading a : api.seed.reading) {
            articles += a.boardid == b.boardid ? 1 : 0;
        }
        return map("boardid", b.boardid, "board_name", b.board_name, "description", b.description,
                "board_image", PqdSeed.IMG + "/board/" + b.boardid + ".png", "url", page("board", b.boardid),
                "subscribe_count", subscribers(api, b), "subscribe_status", api.state.subscribed(me, b.boardid) ? 1 : 0,
                "article_count", articles);
    }

    /** A reading article as the feeds show it (the app's CMoReadingItem and PQDRecommendArticleDataModel). */
    private Map<String, Object> article(PqdSeed.Reading a) {
        PqdSeed.Board b = seed.board(a.boardid);
        return map("contentid", a.id, "title", a.title, "image", PqdSeed.IMG + "/reading/" + a.id + ".jpg",
                "created", a.created, "reply_count", String.valueOf(api.commentCount(2, a.id)), "boardid", b.boardid,
                "board_name", b.board_name, "board_image", PqdSeed.IMG + "/board/" + b.boardid + ".png");
    }

    private List<Object> articles(List<PqdSeed.Reading> list) {
        List<Object> out = new ArrayList<>();
        for (PqdSeed.Reading a : list) {
            out.add(article(a));
        }
        return out;
    }

    private List<Object> boards(List<PqdSeed.Board> list, PqdState.Account me) {
        List<Object> out = new ArrayList<>();
        for (PqdSeed.Board b : list) {
            out.add(board(api, b, me));
        }
        return out;
    }

    void routes() {
        reading();
        surround();
    }

    private void reading() {
        api.on("/api/reading/plaza", r -> {
            List<PqdSeed.Reading> newest = new ArrayList<>(seed.reading);
            newest.sort(Comparator.comparing((PqdSeed.Reading a) -> a.created).reversed());
            return ok(map("recommend", boards(popular(api, 4), state.user(r)),
                    "list", articles(SqdSeed.page(newest, 1, 10))));
        });
        api.on("/api/reading/boards", r -> ok(boards(SqdSeed.page(seed.boards, r.intParam("page", 1),
                r.intParam("pagesize", 20)), state.user(r))));
        api.under("/api/reading/", r -> {
            String[] p = rest(r, "/api/reading/");
            PqdState.Account me = state.user(r);
            int page = r.intParam("page", 1);
            int size = r.intParam("pagesize", 20);
            List<PqdSeed.Reading> newest = new ArrayList<>(seed.reading);
            newest.sort(Comparator.comparing((PqdSeed.Reading a) -> a.created).reversed());
            switch (p[0] + (p.length > 1 ? "/" : "")) {
                case "index":
                    // The feed of the boards the reader subscribed to; everything while there are none.
                    List<PqdSeed.Reading> mine = new ArrayList<>(newest);
                    mine.removeIf(a -> !state.subscribed(me, a.boardid));
                    return ok(articles(SqdSeed.page(mine.isEmpty() ? newest : mine, page, size)));
                case "recommand":
                    List<PqdSeed.Reading> talked = new ArrayList<>(newest);
                    talked.sort(Comparator.comparing((PqdSeed.Reading a) -> api.commentCount(2, a.id)).reversed());
                    return ok(articles(SqdSeed.page(talked, page, size)));
                case "boards/":
                    return boardList(p[1], r, me);
                case "board/":
                    return board(p, me, page, size);
                case "article/":
                    PqdSeed.Reading a = seed.reading(PqdSeed.id(p[1]));
                    if (a == null) {
                        return notFound();
                    }
                    boolean earned = me != null && state.act(me, "look", "reading" + a.id);
                    return ok(map("title", a.title, "description", a.description, "body", a.body,
                            "image", PqdSeed.IMG + "/reading/" + a.id + ".jpg", "share_url", page("reading", a.id),
                            "flag", earned ? 1 : 0, "comment_count", String.valueOf(api.commentCount(2, a.id))));
                default:
                    return notFound();
            }
        });
    }

    private Object boardList(String type, Request r, PqdState.Account me) {
        List<PqdSeed.Board> list = new ArrayList<>();
        if ("search".equals(type)) {
            String word = r.param("keyword", "").trim();
            for (PqdSeed.Board b : seed.boards) {
                if (!word.isEmpty() && (b.board_name.contains(word) || b.description.contains(word))) {
                    list.add(b);
                }
            }
        } else if ("hot".equals(type)) {
            list = popular(api, 6);
        } else if ("recommand".equals(type)) {
            // The boards the reader has not subscribed to yet, the most followed first.
            for (PqdSeed.Board b : popular(api, seed.boards.size())) {
                if (!state.subscribed(me, b.boardid)) {
                    list.add(b);
                }
            }
            list = SqdSeed.page(list, r.intParam("page", 1), r.intParam("pagesize", 20));
        } else {
            return notFound();
        }
        return ok(boards(list, me));
    }

    private Object board(String[] p, PqdState.Account me, int page, int size) {
        PqdSeed.Board b = seed.board(PqdSeed.id(p[1]));
        if (b == null) {
            return fail(404, "专栏不存在");
        }
        if (p.length == 2) {
            List<PqdSeed.Reading> list = new ArrayList<>();
            for (PqdSeed.Reading a : seed.reading) {
                if (a.boardid == b.boardid) {
                    list.add(a);
                }
            }
            list.sort(Comparator.comparing((PqdSeed.Reading a) -> a.created).reversed());
            Map<String, Object> data = board(api, b, me);
            data.put("share_url", page("board", b.boardid));
            data.put("list", articles(SqdSeed.page(list, page, size)));
            return ok(data);
        }
        if (!p[2].matches("subscribe|unsubscribe")) {
            return notFound();
        }
        if (me == null) {
            return unauthorized();
        }
        if ("subscribe".equals(p[2])) {
            state.subscribers(b.boardid).add(me.userid);
        } else {
            state.subscribers(b.boardid).remove(me.userid);
        }
        return ok(map("boardid", b.boardid, "favorite", "subscribe".equals(p[2]) ? 1 : 0));
    }

    /** A surround item as the lists show it (the app's PQDNewsInfo of type 0). */
    private Map<String, Object> item(PqdState.Post s) {
        PqdState.Account a = state.accounts.get(s.userid);
        int comments = api.commentCount(3, s.id);
        String published = PqdApi.time(s.time);
        return map("type", 0, "contentid", s.id, "style", s.pics.size() >= 3 ? 5 : s.pics.isEmpty() ? 4 : 3,
                "title", s.title, "description", s.description, "thumb", s.pics.isEmpty() ? null : s.pics.get(0),
                "thumbs", s.pics.isEmpty() ? null : s.pics, "thumbs_num", s.pics.size(), "url", page("surround", s.id),
                "published", published, "published_at", String.valueOf(s.time / 1000),
                "comment_count", String.valueOf(comments), "reply_count", comments, "catid", String.valueOf(s.catid),
                "author", a == null ? "" : a.nickname, "source", a == null ? "" : a.nickname, "original", 1);
    }

    private Map<String, Object> list(Request r, int catid) {
        List<PqdState.Post> all = new ArrayList<>(state.posts);
        all.removeIf(s -> catid > 0 && s.catid != catid);
        all.sort(Comparator.comparing((PqdState.Post s) -> s.time).reversed());
        List<Object> list = new ArrayList<>();
        for (PqdState.Post s : SqdSeed.page(all, r.intParam("page", 1), r.intParam("pagesize", 20))) {
            list.add(item(s));
        }
        return ok(map("list", list));
    }

    private void surround() {
        api.on("/api/surround/home", r -> list(r, 0));
        api.on("/api/surround/post", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            String title = r.param("title", "").trim();
            // The surround tab posts to channel n as "1n" (11 to 14), a channel's own page as "n".
            int catid = r.intParam("catid", 0) > 10 ? r.intParam("catid", 0) - 10 : r.intParam("catid", 0);
            if (!seed.surroundCats.containsKey(String.valueOf(catid)) || title.isEmpty()) {
                return fail(422, "请选择栏目并填写标题");
            }
            PqdState.Post s = new PqdState.Post();
            s.id = state.newId();
            s.catid = catid;
            s.userid = me.userid;
            s.title = title;
            String body = r.param("body", "");
            s.description = body.length() > 30 ? body.substring(0, 30) : body;
            s.body = "<p>" + SqdApi.esc(body) + "</p>";
            s.time = System.currentTimeMillis();
            for (byte[] pic : r.files.values()) {
                s.pics.add(state.upload(pic));
            }
            state.posts.add(0, s);
            state.act(me, "side", null);
            return map("status_code", 200, "message", "发布成功", "data", map("comment_count", 0, "flag", 0));
        });
        api.under("/api/surround/", r -> {
            String[] p = rest(r, "/api/surround/");
            if ("list".equals(p[0]) && p.length == 2) {
                return seed.surroundCats.containsKey(p[1]) ? list(r, PqdSeed.id(p[1])) : fail(404, "栏目不存在");
            }
            PqdState.Post s = state.post(PqdSeed.id(p[0]));
            if (s == null || p.length != 1) {
                return notFound();
            }
            PqdState.Account me = state.user(r);
            StringBuilder body = new StringBuilder(s.body);
            for (String pic : s.pics) {
                body.append("<p><img src=\"").append(pic).append("\" width=\"100%\"></p>");
            }
            boolean earned = me != null && state.act(me, "look", "surround" + s.id);
            return ok(map("title", s.title, "description", s.description, "body", body.toString(),
                    "image", s.pics.isEmpty() ? null : s.pics.get(0), "share_url", page("surround", s.id),
                    "flag", earned ? 1 : 0, "comment_count", String.valueOf(api.commentCount(3, s.id))));
        });
    }
}
