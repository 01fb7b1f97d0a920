// Part of the API stand-in server (release 3.0.0, "sqd"): the post bar - post lists (all, prime, personal,
// keyword, hot, members), thread details with replies, posting with images, replies, likes, deleting, and the
// "my posts", "my replies", "replies to me" and "about me" lists, all from SqdState.
package com.cityapp.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.cityapp.server.SqdApi.error;
import static com.cityapp.server.SqdSeed.empty;
import static com.cityapp.server.SqdSeed.map;

class SqdPostBar {
    /** Something another user did that concerns a user: 1 liked a post, 2 replied to it, 4 replied to them. */
    static class Event {
        String type, postId;
        SqdState.Account actor;
        String content;
        long time;
    }

    private final SqdApi api;
    private final SqdState state;

    SqdPostBar(SqdApi api) {
        this.api = api;
        this.state = api.state;
    }

    void routes() {
        api.on("/post/getNormalPostListPage", r -> list(r, state.posts));
        api.on("/post/getPrimePostListPage", r -> {
            List<SqdState.Post> prime = new ArrayList<>();
            for (SqdState.Post p : state.posts) {
                if (p.prime) {
                    prime.add(p);
                }
            }
            return list(r, prime);
        });
        api.on("/post/getPersonPostListPage", r -> {
            SqdState.Account who = state.accounts.get(r.param("userid", ""));
            if (who == null) {
                return map("result", "0", "errcode", empty(r.param("userid", "")) ? "408" : "473");
            }
            List<SqdState.Post> own = new ArrayList<>();
            for (SqdState.Post p : state.posts) {
                if (p.uid.equals(who.uid)) {
                    own.add(p);
                }
            }
            Map<String, Object> answer = list(r, own);
            if (own.isEmpty() && empty(r.param("preid", "")) && r.intParam("pagenum", 1) <= 1) {
                answer = map("result", "1", "errcode", "0", "data", new ArrayList<>());
            }
            answer.put("nickname", who.nickname);
            answer.put("photo", who.photo);
            return answer;
        });
        api.on("/post/getKeyListPage", r -> {
            String keyword = r.param("keyword", "").trim();
            if (keyword.isEmpty()) {
                return map("result", "0", "errcode", "408");
            }
            List<SqdState.Post> found = new ArrayList<>();
            for (SqdState.Post p : state.posts) {
                if (p.title.contains(keyword) || p.content.contains(keyword)) {
                    found.add(p);
                }
            }
            return list(r, found);
        });
        api.on("/post/getWarmPostListPage", r -> {
            List<SqdState.Post> hot = new ArrayList<>(state.posts);
            hot.sort((a, b) -> heat(b) - heat(a));
            List<Object> data = new ArrayList<>();
            for (SqdState.Post p : hot.subList(0, Math.min(5, hot.size()))) {
                data.add(item(p, state.user(r)));
            }
            return map("result", "1", "errcode", "0", "data", data);
        });
        api.on("/post/getMemberList", r -> {
            String keyword = r.param("keyword", "").trim();
            if (keyword.isEmpty()) {
                return map("result", "0", "errcode", "408");
            }
            List<SqdState.Account> found = new ArrayList<>();
            for (SqdState.Account a : state.accounts.values()) {
                if (a.nickname.contains(keyword)) {
                    found.add(a);
                }
            }
            List<Object> data = new ArrayList<>();
            for (SqdState.Account a : SqdSeed.page(found, r.intParam("pagenum", 1), r.intParam("pagesize", 15))) {
                data.add(map("userid", a.uid, "username", a.nickname, "userphoto", a.photo));
            }
            return data.isEmpty() ? map("result", "0", "errcode", "101") : map("result", "1", "errcode", "0", "data", data);
        });
        api.on("/post/getPostListPage", r -> {
            SqdState.Account me = state.user(r);
            List<Object> data = new ArrayList<>();
            for (SqdState.Post p : SqdSeed.page(state.posts, r.intParam("pageindex", 1), r.intParam("pagesize", 20))) {
                Map<String, Object> m = oldItem(p, me);
                m.put("is_top", p.top ? "1" : "0");
                data.add(m);
            }
            return map("result", "success", "errcode", data.isEmpty() ? "101" : "0", "data", data);
        });
        api.on("/post/getpostdetail", r -> {
            SqdState.Post p = state.post(r.param("id", ""));
            if (p == null) {
                return map("result", "error", "errcode", "473");
            }
            return detail(p, state.user(r), r.intParam("pageindex", 1), r.intParam("pagesize", 20));
        });
        api.on("/post/like", r -> {
            SqdState.Account me = state.user(r);
            if (me == null) {
                return error("200");
            }
            SqdState.Post p = state.post(r.param("postid", ""));
            if (p == null) {
                return error("473");
            }
            if (p.likes.remove(me.uid)) {
                p.likeTimes.remove(me.uid);
            } else {
                p.likes.add(me.uid);
                p.likeTimes.put(me.uid, System.currentTimeMillis());
            }
            return map("result", "success", "islike", p.likes.contains(me.uid) ? "1" : "0",
                    "likenumber", String.valueOf(p.likes.size()), "replynumber", replyCount(p),
                    "likelist", likeList(p));
        });
        api.on("/post/addpost", r -> {
            SqdState.Account me = state.user(r);
            if (me == null) {
                return error("200");
            }
            String title = r.param("title", "").trim();
            String content = r.param("content", "").trim();
            if (title.isEmpty() || content.isEmpty()) {
                return error("216");
            }
            List<String> pics = new ArrayList<>();
            String bad = images(r, 9, pics);
            if (bad != null) {
                return error(bad);
            }
            SqdState.Post p = new SqdState.Post();
            p.id = state.newId();
            p.uid = me.uid;
            p.title = title;
            p.content = content;
            p.location = r.param("location", "");
            p.tags = "";
            p.time = System.currentTimeMillis();
            p.pics.addAll(pics);
            state.posts.add(0, p);
            return map("result", "success", "message", "发帖成功", "id", p.id);
        });
        api.on("/post/reply", r -> {
            SqdState.Account me = state.user(r);
            if (me == null) {
                return error("200");
            }
            SqdState.Post p = state.post(r.param("postid", ""));
            if (p == null) {
                return error("473");
            }
            String content = r.param("content", "").trim();
            if (content.isEmpty()) {
                return error("216");
            }
            List<String> pics = new ArrayList<>();
            String bad = images(r, 3, pics);
            if (bad != null) {
                return error(bad);
            }
            SqdState.Reply reply = new SqdState.Reply();
            reply.id = state.newId();
            reply.post = p.id;
            reply.uid = me.uid;
            reply.content = content;
            reply.at = "2".equals(r.param("typeid", "1")) && state.accounts.containsKey(r.param("at", ""))
                    ? r.param("at", "") : "";
            reply.location = r.param("location", "");
            reply.time = System.currentTimeMillis();
            reply.pics.addAll(pics);
            state.replies.add(reply);
            return map("result", "success", "message", "回复成功", "likenumber", String.valueOf(p.likes.size()),
                    "replynumber", replyCount(p));
        });
        api.on("/post/delpost", r -> {
            SqdState.Account me = state.user(r);
            if (me == null) {
                return error("200");
            }
            List<String> ids = Arrays.asList(r.param("id", "").split(","));
            for (String id : ids) {
                SqdState.Post p = state.post(id);
                if (p == null || !p.uid.equals(me.uid)) {
                    return error("410");
                }
            }
            state.posts.removeIf(p -> ids.contains(p.id));
            state.replies.removeIf(x -> ids.contains(x.post));
            return map("result", "success");
        });
        api.on("/post/aboutmebulletinlist", r -> {
            SqdState.Account me = state.user(r);
            if (me == null) {
                return map("result", "0", "errcode", "200");
            }
            List<Object> data = new ArrayList<>();
            for (Event e : SqdSeed.page(aboutMe(me), r.intParam("page", 1), r.intParam("pagesize", 15))) {
                SqdState.Post p = state.post(e.postId);
                boolean at = "4".equals(e.type);
                data.add(map("type", e.type, "post_id", e.postId, "description", p == null ? "" : p.title,
                        "photo", e.actor.photo, "member_name", at ? me.nickname : e.actor.nickname,
                        "at_name", at ? e.actor.nickname : "", "content", e.content,
                        "create_time", SqdSeed.format("yyyy-MM-dd HH:mm", e.time)));
            }
            return data.isEmpty() ? map("result", "1", "errcode", "216") : map("result", "1", "errcode", "0", "data", data);
        });
        api.on("/member/mypostlist", r -> {
            SqdState.Account me = state.user(r);
            if (me == null) {
                return map("errcode", "200");
            }
            List<SqdState.Post> own = new ArrayList<>();
            for (SqdState.Post p : state.posts) {
                if (p.uid.equals(me.uid)) {
                    own.add(p);
                }
            }
            int page = r.intParam("pageindex", 1);
            List<Object> lists = new ArrayList<>();
            for (SqdState.Post p : SqdSeed.page(own, page, r.intParam("pagesize", 20))) {
                lists.add(oldItem(p, me));
            }
            if (lists.isEmpty()) {
                // No posts at all: the app shows its "no posts" state when lists is absent.
                return page <= 1 ? map("errcode", "101") : map("errcode", "101", "lists", lists);
            }
            return map("errcode", "0", "lists", lists);
        });
        api.on("/member/myreplylist", r -> {
            SqdState.Account me = state.user(r);
            List<SqdState.Reply> mine = new ArrayList<>();
            if (me != null) {
                for (SqdState.Reply x : state.replies) {
                    if (x.uid.equals(me.uid)) {
                        mine.add(x);
                    }
                }
            }
            return comments(r, me, mine);
        });
        SqdApi.Handler toMe = r -> {
            SqdState.Account me = state.user(r);
            List<SqdState.Reply> list = new ArrayList<>();
            if (me != null) {
                for (SqdState.Reply x : state.replies) {
                    SqdState.Post p = state.post(x.post);
                    if (!x.uid.equals(me.uid) && (me.uid.equals(x.at) || (p != null && p.uid.equals(me.uid)))) {
                        list.add(x);
                    }
                }
            }
            return comments(r, me, list);
        };
        api.on("//member/replymelist", toMe);
        api.on("/member/replymelist", toMe);
        api.on("/member/myreplydel", r -> {
            SqdState.Account me = state.user(r);
            if (me == null) {
                return error("200");
            }
            List<String> ids = Arrays.asList(r.param("id", "").split(","));
            int removed = 0;
            for (Iterator<SqdState.Reply> it = state.replies.iterator(); it.hasNext(); ) {
                SqdState.Reply x = it.next();
                if (x.uid.equals(me.uid) && ids.contains(x.id)) {
                    it.remove();
                    removed++;
                }
            }
            return removed == 0 ? error("473") : map("result", "success");
        });
    }

    private int heat(SqdState.Post p) {
        return p.likes.size() + state.repliesOf(p.id).size();
    }

    private String replyCount(SqdState.Post p) {
        return String.valueOf(state.repliesOf(p.id).size());
    }

    /** Up to three names of the users who liked the post, latest first. */
    private String likeList(SqdState.Post p) {
        List<String> names = new ArrayList<>();
        for (String uid : SqdSeed.reversed(new ArrayList<>(p.likes))) {
            if (names.size() < 3) {
                names.add(state.accounts.get(uid).nickname);
            }
        }
        return String.join("、", names);
    }

    /** A page of a post list (the app's GetPostBarResultModel), paged by preid or else by pagenum. */
    private Map<String, Object> list(Request r, List<SqdState.Post> posts) {
        SqdState.Account me = state.user(r);
        int size = r.intParam("pagesize", 15);
        String preid = r.param("preid", "");
        List<SqdState.Post> rest = SqdSeed.after(posts, preid, p -> p.id);
        List<SqdState.Post> page = empty(preid) ? SqdSeed.page(posts, r.intParam("pagenum", 1), size)
                : SqdSeed.page(rest, 1, size);
        if (page.isEmpty()) {
            return map("result", "0", "errcode", "101");
        }
        List<Object> data = new ArrayList<>();
        for (SqdState.Post p : page) {
            data.add(item(p, me));
        }
        List<Object> top = new ArrayList<>();
        for (SqdState.Post p : state.posts) {
            if (p.top && top.size() < 3) {
                top.add(item(p, me));
            }
        }
        SqdSeed.Notice g = api.seed.postbar.gonggao;
        return map("result", "1", "errcode", "0", "data", data, "topdatalist", top,
                "gonggao", map("title", g.title, "link", SqdApi.newsUrl(g.news)));
    }

    /** A post in the newer lists (the app's PostBarListItemModel); times are epoch seconds. */
    private Map<String, Object> item(SqdState.Post p, SqdState.Account me) {
        SqdState.Account author = state.accounts.get(p.uid);
        return map("id", p.id, "title", p.title, "content", p.content, "createtime", String.valueOf(p.time / 1000),
                "nickname", author.nickname, "photo", author.photo, "picurlist", p.pics,
                "likenumber", String.valueOf(p.likes.size()), "replynumber", replyCount(p),
                "islike", me != null && p.likes.contains(me.uid) ? "1" : "0", "location", p.location,
                "tagtype", p.tags);
    }

    /** A post in the older lists, with up to three pictures as picurl1..3. */
    private Map<String, Object> oldItem(SqdState.Post p, SqdState.Account me) {
        SqdState.Account author = state.accounts.get(p.uid);
        Map<String, Object> m = map("id", p.id, "title", p.title, "content", p.content,
                "createtime", SqdSeed.format("yyyy-MM-dd HH:mm", p.time), "nickname", author.nickname,
                "photo", author.photo, "likenumber", String.valueOf(p.likes.size()), "replynumber", replyCount(p),
                "islike", me != null && p.likes.contains(me.uid) ? "1" : "0");
        for (int i = 0; i < 3; i++) {
            m.put("picurl" + (i + 1), i < p.pics.size() ? p.pics.get(i) : "");
        }
        return m;
    }

    private Map<String, Object> detail(SqdState.Post p, SqdState.Account me, int page, int size) {
        SqdState.Account author = state.accounts.get(p.uid);
        List<SqdState.Reply> all = state.repliesOf(p.id);
        List<Object> lists = new ArrayList<>();
        List<SqdState.Reply> part = SqdSeed.page(all, page, size);
        for (SqdState.Reply x : part) {
            SqdState.Account who = state.accounts.get(x.uid);
            SqdState.Account at = state.accounts.get(x.at);
            lists.add(map("id", x.id, "memberid", who.uid, "nickname", who.nickname, "photo", who.photo,
                    "content", x.content, "createtime", SqdSeed.format("yyyy-MM-dd HH:mm", x.time),
                    "floor", String.valueOf(all.indexOf(x) + 1), "at", at == null ? "" : at.nickname,
                    "location", x.location, "picurlist", x.pics));
        }
        Map<String, Object> data = map("id", p.id, "title", p.title, "content", p.content,
                "createtime", SqdSeed.format("yyyy-MM-dd HH:mm", p.time), "nickname", author.nickname,
                "photo", author.photo, "picurlist", p.pics, "likenumber", String.valueOf(p.likes.size()),
                "likelist", likeList(p), "islike", me != null && p.likes.contains(me.uid) ? "1" : "0",
                "isdelete", me != null && me.uid.equals(p.uid) ? "1" : "0", "lists", lists);
        return map("result", part.isEmpty() && page > 1 ? "error" : "success", "data", data);
    }

    /** A page of replies (the app's SQDMyCommentOneModel). */
    private Map<String, Object> comments(Request r, SqdState.Account me, List<SqdState.Reply> replies) {
        if (me == null) {
            return map("result", "error", "errcode", "200", "data", new ArrayList<>());
        }
        List<SqdState.Reply> latest = new ArrayList<>(replies);
        latest.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> data = new ArrayList<>();
        for (SqdState.Reply x : SqdSeed.page(latest, r.intParam("pageindex", 1),
                r.intParam("pagesize", 20))) {
            SqdState.Account who = state.accounts.get(x.uid);
            SqdState.Post p = state.post(x.post);
            data.add(map("id", x.id, "content", x.content, "create_time", SqdSeed.format("yyyy-MM-dd HH:mm", x.time),
                    "nickname", who.nickname, "photo", who.photo, "post_id", x.post,
                    "postcontent", p == null ? "" : p.title));
        }
        return map("result", "success", "data", data);
    }

    /** Checks and stores the uploaded pictures picurl1..max; gives the error code of a bad file, else null. */
    private String images(Request r, int max, List<String> urls) {
        for (int i = 1; i <= max; i++) {
            byte[] b = r.files.get("picurl" + i);
            if (b == null) {
                continue;
            }
            if (b.length == 0) {
                return "430";
            }
            if (!isImage(b)) {
                return "435";
            }
            urls.add(state.upload(b));
        }
        return null;
    }

    static boolean isImage(byte[] b) {
        if (b.length < 4) {
            return false;
        }
        int b0 = b[0] & 0xff;
        int b1 = b[1] & 0xff;
        return (b0 == 0xff && b1 == 0xd8) || (b0 == 0x89 && b1 == 'P') || (b0 == 'G' && b1 == 'I')
                || (b0 == 'B' && b1 == 'M') || (b0 == 'R' && b1 == 'I');
    }

    /** What other users did to the user's posts and replies, latest first. */
    List<Event> aboutMe(SqdState.Account me) {
        List<Event> events = new ArrayList<>();
        for (SqdState.Post p : state.posts) {
            if (!p.uid.equals(me.uid)) {
                continue;
            }
            for (Map.Entry<String, Long> like : p.likeTimes.entrySet()) {
                if (!like.getKey().equals(me.uid)) {
                    events.add(event("1", p.id, state.accounts.get(like.getKey()), "", like.getValue()));
                }
            }
        }
        for (SqdState.Reply x : state.replies) {
            SqdState.Post p = state.post(x.post);
            if (x.uid.equals(me.uid) || p == null) {
                continue;
            }
            if (me.uid.equals(x.at)) {
                events.add(event("4", p.id, state.accounts.get(x.uid), x.content, x.time));
            } else if (p.uid.equals(me.uid)) {
                events.add(event("2", p.id, state.accounts.get(x.uid), x.content, x.time));
            }
        }
        events.sort((a, b) -> Long.compare(b.time, a.time));
        return events;
    }

    private static Event event(String type, String postId, SqdState.Account actor, String content, long time) {
        Event e = new Event();
        e.type = type;
        e.postId = postId;
        e.actor = actor;
        e.content = content;
        e.time = time;
        return e;
    }
}
