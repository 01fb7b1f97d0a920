// Part of the API stand-in server (release 3.0.0, "sqd"): what one server instance keeps in memory - accounts,
// sessions, verification codes, points, posts and replies, likes, favourites, addresses, orders, feedback, uploads.
package com.cityapp.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SqdState {
    static final String AVATAR = "http://img.cityapp.example/avatar/%s.png";

    static class Account {
        String uid, username, passwordMd5, nickname, photo, sex = "0", birthday = "", address = "", phone = "";
        String invitationcode, inviter = "", third = "";
        int integral;
        String lastSign = "";
        int signDays;
    }

    static class Score { long time; String key, name; int score; }

    static class Post {
        String id, uid, title, content, location, tags;
        long time;
        List<String> pics = new ArrayList<>();
        Set<String> likes = new LinkedHashSet<>();
        Map<String, Long> likeTimes = new LinkedHashMap<>();
        boolean top, prime;
    }

    static class Reply {
        String id, post, uid, content, at = "", location = "";
        long time;
        List<String> pics = new ArrayList<>();
    }

    static class Fav { String id, uid, typeid, item; long time; }

    static class BusFav { String id, uid, routeid, sort, tag; }

    static class Address { String id, uid, address, linkname, linktel, isdefault = "0"; }

    static class Order { String outTradeNo, id, number, price, payType; boolean paid; }

    final SqdSeed seed;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, List<Score>> scores = new LinkedHashMap<>();
    final List<Post> posts = new ArrayList<>();
    final List<Reply> replies = new ArrayList<>();
    final List<Fav> favs = new ArrayList<>();
    final List<BusFav> busFavs = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 5000;

    SqdState(SqdSeed seed) {
        this.seed = seed;
        for (SqdSeed.Account a : seed.accounts) {
            Account acc = new Account();
            acc.uid = a.uid;
            acc.username = a.username;
            acc.phone = a.username;
            acc.passwordMd5 = SqdSeed.md5(a.password);
            acc.nickname = a.nickname;
            acc.photo = String.format(AVATAR, a.uid);
            acc.sex = a.sex;
            acc.birthday = a.birthday;
            acc.address = a.address;
            acc.invitationcode = a.invitationcode;
            acc.inviter = a.inviter == null ? "" : a.inviter;
            accounts.put(acc.uid, acc);
            Score s = new Score();
            s.time = SqdSeed.parse("2024-05-01 00:00");
            s.key = "seed";
            s.name = "历史积分";
            s.score = a.integral;
            acc.integral = a.integral;
            scores.computeIfAbsent(acc.uid, k -> new ArrayList<>()).add(s);
        }
        for (SqdSeed.Post p : seed.postbar.posts) {
            Post post = new Post();
            post.id = p.id;
            post.uid = p.uid;
            post.title = p.title;
            post.content = p.content;
            post.location = p.location;
            post.tags = p.tags;
            post.time = SqdSeed.parse(p.time);
            post.pics.addAll(p.pics);
            for (String uid : p.likes) {
                post.likes.add(uid);
                post.likeTimes.put(uid, post.time + 3600_000L);
            }
            post.top = p.top;
            post.prime = p.prime;
            posts.add(post);
        }
        for (SqdSeed.Reply r : seed.postbar.replies) {
            Reply reply = new Reply();
            reply.id = r.id;
            reply.post = r.post;
            reply.uid = r.uid;
            reply.content = r.content;
            reply.at = r.at == null ? "" : r.at;
            reply.time = SqdSeed.parse(r.time);
            replies.add(reply);
        }
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Issues a four-digit code (the app takes four) for a phone number and logs it (the stand-in sends no SMS). */
    String issueCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10_000));
        smsCodes.put(mobile, code);
        System.out.println("[sqd] verification code for " + mobile + ": " + code);
        return code;
    }

    /** True when code is the one last issued for mobile; a used code is spent. */
    boolean useCode(String mobile, String code) {
        String issued = smsCodes.get(mobile);
        if (issued != null && issued.equals(code)) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    /** The account of the request's token, or null. */
    Account user(Request r) {
        String uid = tokens.get(r.param("token", ""));
        return uid == null ? null : accounts.get(uid);
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone.equals(a.username) || phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    String login(Account a) {
        String token = newToken();
        tokens.put(token, a.uid);
        return token;
    }

    Account create(String username, String passwordMd5, String nickname, String photo) {
        Account a = new Account();
        a.uid = newId();
        a.username = username;
        a.phone = username.matches("1\\d{10}") ? username : "";
        a.passwordMd5 = passwordMd5;
        a.nickname = nickname;
        a.photo = SqdSeed.empty(photo) ? String.format(AVATAR, a.uid) : photo;
        a.invitationcode = "QD" + a.uid;
        accounts.put(a.uid, a);
        addScore(a, "register");
        return a;
    }

    /** Adds the points of a rule (seed scoreRules: name, points, times a day); -1 when the rule is unknown or used up today. */
    int addScore(Account a, String key) {
        List<Object> rule = seed.scoreRules.get(key);
        if (rule == null) {
            return -1;
        }
        String today = SqdSeed.now("yyyy-MM-dd");
        int used = 0;
        for (Score s : scores.getOrDefault(a.uid, new ArrayList<>())) {
            if (key.equals(s.key) && today.equals(SqdSeed.format("yyyy-MM-dd", s.time))) {
                used++;
            }
        }
        if (used >= ((Number) rule.get(2)).intValue()) {
            return -1;
        }
        Score s = new Score();
        s.time = System.currentTimeMillis();
        s.key = key;
        s.name = (String) rule.get(0);
        s.score = ((Number) rule.get(1)).intValue();
        scores.computeIfAbsent(a.uid, k -> new ArrayList<>()).add(s);
        a.integral += s.score;
        return s.score;
    }

    /** Days signed in a row, counting today when signed today. */
    int signDays(Account a) {
        if (a.lastSign.isEmpty()) {
            return 0;
        }
        long day = 24 * 3600_000L;
        String today = SqdSeed.now("yyyy-MM-dd");
        String yesterday = SqdSeed.format("yyyy-MM-dd", System.currentTimeMillis() - day);
        return today.equals(a.lastSign) || yesterday.equals(a.lastSign) ? a.signDays : 0;
    }

    /** The login data block (the app's SQDLoginTwoModel). */
    Map<String, Object> userData(Account a) {
        Account inviter = accounts.get(a.inviter);
        boolean signed = SqdSeed.now("yyyy-MM-dd").equals(a.lastSign);
        return SqdSeed.map("uid", a.uid, "nickname", a.nickname, "photo", a.photo, "sex", a.sex,
                "birthday", a.birthday, "address", a.address, "phone", a.phone,
                "integral", String.valueOf(a.integral), "invitationcode", a.invitationcode,
                "inviter", inviter == null ? "" : inviter.nickname,
                "signnum", signed ? "已签到" + signDays(a) + "天" : "");
    }

    /** A successful login answer (the app's SQDLoginOneModel). */
    Map<String, Object> loginAnswer(Account a, String token) {
        String deadline = SqdSeed.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + 30L * 24 * 3600_000);
        return SqdSeed.map("result", "success", "token", token, "deadline", deadline, "data", userData(a));
    }

    Post post(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    List<Reply> repliesOf(String postId) {
        List<Reply> list = new ArrayList<>();
        for (Reply r : replies) {
            if (r.post.equals(postId)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Stores an uploaded file and gives the URL that serves it. */
    String upload(byte[] bytes) {
        String id = newId();
        uploads.put(id, bytes);
        return SqdSeed.ROOT + "/upload/file?id=" + id;
    }
}
