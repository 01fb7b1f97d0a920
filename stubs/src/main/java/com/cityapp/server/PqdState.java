// Part of the API stand-in server (release 3.2.3, "pqd"): what one server instance keeps in memory - accounts,
// sessions (the user token of the "authorization" header), verification codes, comments and likes, favourites,
// board subscriptions, surround posts, points with their log, sign-in days, task claims, feedback and uploads.
package com.cityapp.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.cityapp.server.SqdSeed.map;

public class PqdState {
    static final long DAY = 24 * 3600_000L;

    static class Account {
        int userid, sex;
        String username = "", phone = "", passwordMd5 = "", nickname, photo, invitation_code, bind_code = "", third = "";
        int points;
        String lastSign = "";
        int signDays;
    }

    static class Session { int userid; long expires; }

    static class Log { String rule, name; int points; long time; }

    static class Comment {
        int id, resource, userid, reply;
        String resourceid, content;
        long time;
        Set<Integer> likes = new LinkedHashSet<>();
        Set<Integer> reports = new LinkedHashSet<>();
    }

    static class Favorite { int favoriteid, userid, contentid; long time; }

    static class Post {
        int id, catid, userid;
        String title, description, body;
        long time;
        List<String> pics = new ArrayList<>();
    }

    final PqdSeed seed;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Favorite> favorites = new ArrayList<>();
    final Map<Integer, Set<Integer>> subscribers = new HashMap<>();
    final List<Post> posts = new ArrayList<>();
    final Map<Integer, List<Log>> logs = new HashMap<>();
    /** "userid|day|action" to how often the action was done that day. */
    final Map<String, Integer> counts = new HashMap<>();
    /** "userid|day|content" for each content a user read on a day. */
    final Set<String> looked = new HashSet<>();
    /** "userid|day|rule" for a daily task claimed, "userid|-|rule" for a one-time task. */
    final Set<String> claims = new HashSet<>();
    /** userid to the number of invited friends already rewarded. */
    final Map<Integer, Integer> invitesClaimed = new HashMap<>();
    final Map<String, Integer> forwards = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<Integer, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 900000;

    PqdState(PqdSeed seed) {
        this.seed = seed;
        for (PqdSeed.Account s : seed.accounts) {
            Account a = new Account();
            a.userid = s.userid;
            a.username = s.username;
            a.phone = s.username;
            a.passwordMd5 = SqdSeed.md5(s.password);
            a.nickname = s.nickname;
            a.sex = s.sex;
            a.photo = seed.photos.get(s.userid % seed.photos.size());
            a.invitation_code = s.invitation_code;
            a.bind_code = s.bind_code;
            accounts.put(a.userid, a);
            addPoints(a, "seed", "历史积分", s.points, SqdSeed.parse("2024-06-01 00:00"));
        }
        for (PqdSeed.Comment s : seed.comments) {
            Comment c = new Comment();
            c.id = s.id;
            c.resource = s.resource;
            c.resourceid = String.valueOf(s.resourceid);
            c.userid = s.userid;
            c.reply = s.reply;
            c.content = s.content;
            c.time = SqdSeed.parse(s.time);
            c.likes.addAll(s.likes);
            comments.add(c);
        }
        for (PqdSeed.Surround s : seed.surround) {
            Post p = new Post();
            p.id = s.id;
            p.catid = s.catid;
            p.userid = s.userid;
            p.title = s.title;
            p.description = s.description;
            p.body = s.body;
            p.time = SqdSeed.parse(s.published);
            for (int i = 1; i <= s.pics; i++) {
                p.pics.add(PqdSeed.IMG + "/surround/" + s.id + "_" + i + ".jpg");
            }
            posts.add(p);
        }
    }

    synchronized int newId() {
        return ++nextId;
    }

    static String today() {
        return SqdSeed.now("yyyy-MM-dd");
    }

    // ---- accounts and sessions ----

    /** The account whose token the request's "authorization" header carries (and whose id its "userid" names). */
    Account user(Request r) {
        Session s = sessions.get(r.header("authorization") == null ? "" : r.header("authorization"));
        if (s == null || s.expires < System.currentTimeMillis()) {
            return null;
        }
        String userid = r.header("userid");
        if (userid != null && !userid.isEmpty() && !userid.equals(String.valueOf(s.userid))) {
            return null;
        }
        return accounts.get(s.userid);
    }

    /** The request's own token, kept when an answer repeats the user's data. */
    static String token(Request r) {
        return r.header("authorization") == null ? "" : r.header("authorization");
    }

    String login(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        Session s = new Session();
        s.userid = a.userid;
        s.expires = System.currentTimeMillis() + 30 * DAY;
        sessions.put(token.toString(), s);
        return token.toString();
    }

    void logout(Request r) {
        sessions.remove(token(r));
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone.equals(a.username) || phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    Account byCode(String code) {
        for (Account a : accounts.values()) {
            if (code.equalsIgnoreCase(a.invitation_code)) {
                return a;
            }
        }
        return null;
    }

    Account byThird(String key) {
        for (Account a : accounts.values()) {
            if (key.equals(a.third)) {
                return a;
            }
        }
        return null;
    }

    Account create(String username, String passwordMd5, String nickname, String photo) {
        Account a = new Account();
        a.userid = newId();
        a.username = username;
        a.phone = username;
        a.passwordMd5 = passwordMd5;
        a.nickname = nickname;
        a.photo = SqdSeed.empty(photo) ? seed.photos.get(a.userid % seed.photos.size()) : photo;
        a.invitation_code = "PQ" + a.userid;
        accounts.put(a.userid, a);
        return a;
    }

    /** The user block of the login answers (the app's MoUserInfo, with PQDRegisterRoot's bind). */
    Map<String, Object> userData(Account a, String token) {
        Session s = sessions.get(token);
        String timeout = s == null ? "" : SqdSeed.format("yyyy-MM-dd HH:mm:ss", s.expires);
        return map("userid", a.userid, "user_token", token, "username", a.username, "phone", a.phone,
                "photo", a.photo, "nickname", a.nickname, "sex", a.sex, "invitation_code", a.invitation_code,
                "timeout", timeout, "bind_code", a.bind_code, "bind", a.bind_code.isEmpty() ? 0 : 1);
    }

    /** Issues a six-digit code for a phone number and logs it (the stand-in sends no SMS). */
    String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("[pqd] verification code for " + phone + ": " + code);
        return code;
    }

    boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    /** True when code is the one last issued for phone; a used code is spent. */
    boolean useCode(String phone, String code) {
        if (checkCode(phone, code)) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    String upload(byte[] bytes) {
        int id = newId();
        uploads.put(id, bytes);
        return PqdSeed.ROOT + "/upload/" + id;
    }

    // ---- points ----

    void addPoints(Account a, String rule, String name, int points, long time) {
        Log log = new Log();
        log.rule = rule;
        log.name = name;
        log.points = points;
        log.time = time;
        logs.computeIfAbsent(a.userid, k -> new ArrayList<>()).add(log);
        a.points += points;
    }

    int count(Account a, String action) {
        return counts.getOrDefault(a.userid + "|" + today() + "|" + action, 0);
    }

    /**
     * Records an action (look, comment, share, side) for today's tasks and gives its points while the day's limit
     * lasts; true when points were given. A look counts once a day per content (content null: every time).
     */
    boolean act(Account a, String action, String content) {
        if (content != null && !looked.add(a.userid + "|" + today() + "|" + content)) {
            return false;
        }
        int done = count(a, action) + 1;
        counts.put(a.userid + "|" + today() + "|" + action, done);
        List<Object> rule = seed.points.actions.get(action);
        if (rule == null || done > ((Number) rule.get(2)).intValue()) {
            return false;
        }
        addPoints(a, action, (String) rule.get(0), ((Number) rule.get(1)).intValue(), System.currentTimeMillis());
        return true;
    }

    /** Days signed in a row, counting today when signed today. */
    int signDays(Account a) {
        String yesterday = SqdSeed.format("yyyy-MM-dd", System.currentTimeMillis() - DAY);
        return today().equals(a.lastSign) || yesterday.equals(a.lastSign) ? a.signDays : 0;
    }

    /** Signs in for today; false when already signed. */
    boolean sign(Account a) {
        if (today().equals(a.lastSign)) {
            return false;
        }
        a.signDays = signDays(a) + 1;
        a.lastSign = today();
        return true;
    }

    int invitees(Account a) {
        int n = 0;
        for (Account other : accounts.values()) {
            if (a.invitation_code.equalsIgnoreCase(other.bind_code)) {
                n++;
            }
        }
        return n;
    }

    /** A task's [status, times]: 0 to do, 1 done with its reward to claim, 2 claimed. */
    int[] task(Account a, String rule) {
        List<Object> task = seed.points.tasks.get(rule);
        String key = (String) task.get(0);
        boolean daily = claims.contains(a.userid + "|" + today() + "|" + rule);
        boolean once = claims.contains(a.userid + "|-|" + rule);
        switch (key) {
            case "sign":
                return new int[] {!today().equals(a.lastSign) ? 0 : daily ? 2 : 1, signDays(a)};
            case "login":
                return new int[] {once ? 2 : 1, 1};
            case "bindphone":
                return new int[] {a.phone.isEmpty() ? 0 : once ? 2 : 1, a.phone.isEmpty() ? 0 : 1};
            case "bindcode":
                return new int[] {a.bind_code.isEmpty() ? 0 : once ? 2 : 1, a.bind_code.isEmpty() ? 0 : 1};
            case "thirdcode":
                int invited = invitees(a);
                return new int[] {invited == 0 ? 0 : invitesClaimed.getOrDefault(a.userid, 0) < invited ? 1 : 2, invited};
            default:
                int times = count(a, key);
                return new int[] {daily ? 2 : times >= ((Number) task.get(3)).intValue() ? 1 : 0, times};
        }
    }

    /** Claims a done task's reward; the points given, or -1 when the rule is unknown or nothing is to claim. */
    int receive(Account a, String rule) {
        List<Object> task = seed.points.tasks.get(rule);
        if (task == null || task(a, rule)[0] != 1) {
            return -1;
        }
        String key = (String) task.get(0);
        int points = ((Number) task.get(2)).intValue();
        if ("sign".equals(key)) {
            int days = signDays(a);
            points += days % 10 == 0 ? days / 10 * 2 : 0;
        }
        if ("thirdcode".equals(key)) {
            invitesClaimed.merge(a.userid, 1, Integer::sum);
        } else if ("login".equals(key) || "bindphone".equals(key) || "bindcode".equals(key)) {
            claims.add(a.userid + "|-|" + rule);
        } else {
            claims.add(a.userid + "|" + today() + "|" + rule);
        }
        addPoints(a, rule, (String) task.get(1), points, System.currentTimeMillis());
        return points;
    }

    // ---- content ----

    List<Comment> commentsOf(int resource, String resourceid) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.resource == resource && c.resourceid.equals(resourceid)) {
                list.add(c);
            }
        }
        return list;
    }

    Comment comment(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Favorite favorite(Account a, int contentid) {
        for (Favorite f : favorites) {
            if (f.userid == a.userid && f.contentid == contentid) {
                return f;
            }
        }
        return null;
    }

    Post post(int id) {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    Set<Integer> subscribers(int boardid) {
        return subscribers.computeIfAbsent(boardid, k -> new LinkedHashSet<>());
    }

    boolean subscribed(Account a, int boardid) {
        return a != null && subscribers(boardid).contains(a.userid);
    }
}
