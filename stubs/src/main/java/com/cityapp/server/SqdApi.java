// Part of the API stand-in server (release 3.0.0, "sqd"): registers the endpoints of SQDInterFaceConstant
// (root http://api.cityapp.example, service http://service.cityapp.example) and answers the account, member,
// favourite, address, points, home page, news, daily benefit, search, service and message-centre calls.
// The post bar lives in SqdPostBar, the city services (weather, air, tides, buses, violations, phone traffic and
// orders) in SqdCity. Every answer is computed from server/sqd.json and this instance's SqdState.
package com.cityapp.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.cityapp.server.SqdSeed.empty;
import static com.cityapp.server.SqdSeed.map;

public class SqdApi {
    static final String HOST = "api.cityapp.example";
    static final String SERVICE_HOST = "service.cityapp.example";

    /** One endpoint: returns a Response, a String (an HTML page) or any object (a JSON answer). */
    interface Handler {
        Object handle(Request r) throws Exception;
    }

    final ApiServer server;
    final SqdSeed seed;
    final SqdState state;
    final SqdPostBar postBar;

    private SqdApi(ApiServer server) {
        this.server = server;
        this.seed = SqdSeed.load();
        this.state = new SqdState(seed);
        this.postBar = new SqdPostBar(this);
    }

    /** Registers every sqd endpoint on the server; the returned instance gives tests the issued codes. */
    public static SqdApi register(ApiServer server) {
        SqdApi api = new SqdApi(server);
        api.routes();
        api.postBar.routes();
        new SqdCity(api).routes();
        return api;
    }

    /** The verification code last issued for a phone number (the stand-in only logs it). */
    public String smsCode(String mobile) {
        synchronized (state) {
            return state.smsCodes.get(mobile);
        }
    }

    void on(String path, Handler h) {
        on(HOST, path, h);
    }

    void on(String host, String path, Handler h) {
        server.route(host, path, r -> {
            Object out;
            synchronized (state) {
                out = h.handle(r);
            }
            if (out instanceof Response) {
                return (Response) out;
            }
            return out instanceof String ? Response.text((String) out) : Response.json(out);
        });
    }

    static Map<String, Object> error(String code) {
        return map("result", "error", "errcode", code);
    }

    static Map<String, Object> error(String code, String message) {
        return map("result", "error", "errcode", code, "message", message);
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h2>" + title + "</h2>"
                + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- items the lists share ----

    static String newsUrl(String id) {
        return SqdSeed.ROOT + "/article/show?id=" + id;
    }

    static String newsPic(String id) {
        return "http://img.cityapp.example/news/" + id + ".jpg";
    }

    /** A news item as the home page, headline and news favourite lists show it. */
    Map<String, Object> headline(SqdSeed.News n) {
        return map("ID", n.id, "title", n.title, "description", n.description, "picurl", newsPic(n.id),
                "createtime", n.time, "style", n.style, "url", newsUrl(n.id));
    }

    /** A daily-benefit item (the app's SQDHomePageSpecialTwoModel). */
    Map<String, Object> special(SqdSeed.Product p) {
        return map("id", p.id, "title", p.title, "description", p.shortTitle, "from", p.from, "price", p.price,
                "memberprice", p.memberprice, "picurl", "http://img.cityapp.example/product/" + p.id + ".jpg",
                "url", SqdSeed.ROOT + "/product/page?id=" + p.id);
    }

    Map<String, Object> searchNews(SqdSeed.News n) {
        return map("id", n.id, "title", n.title, "description", n.description, "picurl", newsPic(n.id),
                "createtime", n.time, "url", newsUrl(n.id));
    }

    private void routes() {
        clientAndHome();
        news();
        account();
        member();
        favourites();
        addresses();
        points();
        messages();
    }

    private void clientAndHome() {
        on("/client/postClientParameters", r -> {
            String squuid = r.param("squuid", "");
            if (empty(squuid)) {
                return error("408");
            }
            state.devices.put(squuid, new java.util.LinkedHashMap<>(r.params));
            return map("result", "success");
        });
        on("/client/getstart/", r -> {
            String size = r.param("size", "a720_1280").replaceFirst("^a", "");
            return map("aloneTime", seed.welcome.aloneTime, "data", String.format(seed.welcome.image, size),
                    "url", newsUrl(seed.welcome.news));
        });
        on("/home/getinfo", r -> {
            List<Object> ads = new ArrayList<>();
            for (SqdSeed.Ad ad : seed.home.ads) {
                ads.add(map("picurl", ad.pic, "url", newsUrl(ad.news)));
            }
            List<Object> notices = new ArrayList<>();
            for (String id : seed.home.notices) {
                notices.add(map("title", seed.news(id).title, "url", newsUrl(id)));
            }
            List<Object> columns = new ArrayList<>();
            for (SqdSeed.Column c : seed.home.columns) {
                columns.add(map("columnname", c.columnname, "icon", c.icon, "url", c.url, "typeid", c.typeid,
                        "groupurl", c.url));
            }
            List<Object> headlines = new ArrayList<>();
            for (SqdSeed.News n : SqdSeed.page(seed.news, 1, seed.home.headlines)) {
                headlines.add(headline(n));
            }
            List<Object> specials = new ArrayList<>();
            for (SqdSeed.Product p : SqdSeed.page(seed.products, 1, seed.home.specials)) {
                specials.add(special(p));
            }
            return map("ad", map("result", ads.isEmpty() ? "error" : "success", "lists", ads),
                    "notice", map("result", notices.isEmpty() ? "error" : "success", "lists", notices),
                    "column", map("lists", columns), "headline", map("lists", headlines),
                    "special", map("lists", specials));
        });
        on("/service/getcolumn", r -> {
            List<Object> column = new ArrayList<>();
            for (SqdSeed.Group g : seed.serviceGroups) {
                List<Object> list = new ArrayList<>();
                for (SqdSeed.Service s : seed.services) {
                    if ("0".equals(g.id) || g.id.equals(s.groupid)) {
                        list.add(s);
                    }
                }
                column.add(list);
            }
            return map("result", "success", "group", seed.serviceGroups, "column", column);
        });
        on("/datausage/acitvity", r -> Response.text(seed.activity));
        on(SERVICE_HOST, "/car/tao", r -> {
            SqdState.Account a = state.user(r);
            String token = r.header("token");
            if (a == null && token != null) {
                String uid = state.tokens.get(token);
                a = uid == null ? null : state.accounts.get(uid);
            }
            return html("帮帮办", "<p>车辆年检预约、驾驶证换证代办、违章代缴。</p><p>"
                    + (a == null ? "登录后可提交代办申请。" : esc(a.nickname) + "，您可以在此提交代办申请。") + "</p>");
        });
        on("/upload/file", r -> {
            byte[] bytes = state.uploads.get(r.param("id", ""));
            if (bytes == null) {
                return Response.notFound();
            }
            boolean png = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P';
            return new Response(200, png ? "image/png" : "image/jpeg", bytes);
        });
    }

    private void news() {
        on("/article/articlelists", r -> {
            List<Object> lists = new ArrayList<>();
            for (SqdSeed.News n : SqdSeed.page(seed.news, r.intParam("pageindex", 1), r.intParam("pagesize", 20))) {
                lists.add(headline(n));
            }
            return lists.isEmpty() ? map("result", "error", "errcode", "101", "lists", lists)
                    : map("result", "success", "lists", lists);
        });
        on("/article/show", r -> {
            SqdSeed.News n = seed.news(r.param("id", ""));
            if (n == null) {
                return Response.notFound();
            }
            return html(esc(n.title), "<p style=\"color:#888\">" + n.time + "</p><img src=\"" + newsPic(n.id)
                    + "\" width=\"100%\"><p>" + esc(n.content) + "</p>");
        });
        on("/product/productlists", r -> {
            List<Object> lists = new ArrayList<>();
            for (SqdSeed.Product p : SqdSeed.page(seed.products, r.intParam("pageindex", 1), r.intParam("pagesize", 20))) {
                lists.add(special(p));
            }
            return lists.isEmpty() ? map("result", "error", "errcode", "101", "lists", lists)
                    : map("result", "success", "lists", lists);
        });
        on("/product/show/", r -> {
            SqdSeed.Product p = seed.product(r.param("id", ""));
            if (p == null) {
                return error("473");
            }
            return map("result", "success", "data", map("title", p.title, "short_title", p.shortTitle,
                    "pic_url", "http://img.cityapp.example/product/" + p.id + ".jpg", "member_price", p.memberprice,
                    "price", p.price, "create_time", p.time, "pro_from", p.from, "attention", p.attention,
                    "url", SqdSeed.ROOT + "/product/page?id=" + p.id));
        });
        on("/product/page", r -> {
            SqdSeed.Product p = seed.product(r.param("id", ""));
            if (p == null) {
                return Response.notFound();
            }
            return html(esc(p.title), "<p>" + esc(p.shortTitle) + "</p><p>会员价 ¥" + p.memberprice
                    + "，原价 ¥" + p.price + "</p><p>商家：" + esc(p.from) + "</p>" + p.attention);
        });
        on("/search/hotlist", r -> {
            List<Object> data = new ArrayList<>();
            for (String key : seed.hotKeys) {
                data.add(map("title", key));
            }
            return map("result", "success", "errcode", "0", "data", data);
        });
        on("/search/articlelist", r -> {
            String q = r.param("q", "").trim();
            List<SqdSeed.News> found = new ArrayList<>();
            for (SqdSeed.News n : seed.news) {
                if (!q.isEmpty() && (n.title.contains(q) || n.description.contains(q) || n.content.contains(q))) {
                    found.add(n);
                }
            }
            List<Object> data = new ArrayList<>();
            for (SqdSeed.News n : SqdSeed.page(found, r.intParam("page", 1), pageSize(r, 15))) {
                data.add(searchNews(n));
            }
            return data.isEmpty() ? map("result", "error", "errcode", "101", "data", data)
                    : map("result", "success", "errcode", "0", "data", data);
        });
        on("/search/productlist", r -> {
            String q = r.param("q", "").trim();
            List<SqdSeed.Product> found = new ArrayList<>();
            for (SqdSeed.Product p : seed.products) {
                if (!q.isEmpty() && (p.title.contains(q) || p.shortTitle.contains(q) || p.from.contains(q))) {
                    found.add(p);
                }
            }
            List<Object> data = new ArrayList<>();
            for (SqdSeed.Product p : SqdSeed.page(found, r.intParam("page", 1), pageSize(r, 15))) {
                data.add(special(p));
            }
            return data.isEmpty() ? map("result", "error", "errcode", "101", "data", data)
                    : map("result", "success", "errcode", "0", "data", data);
        });
    }

    /** The page size: the app spells it "pagesieze" on the search lists. */
    static int pageSize(Request r, int def) {
        return r.intParam("pagesize", r.intParam("pagesieze", def));
    }

    private void account() {
        on("/member/sms", r -> {
            String mobile = r.param("mobile", "").trim();
            String tpl = r.param("tpl", "1");
            if (!mobile.matches("1\\d{10}")) {
                return error("470", "手机号码格式不正确");
            }
            SqdState.Account owner = state.byPhone(mobile);
            if (("1".equals(tpl) || "3".equals(tpl)) && owner != null) {
                return error("209", "该手机账号已注册");
            }
            if ("2".equals(tpl) && owner == null) {
                return error("210", "该手机号码未注册");
            }
            state.issueCode(mobile);
            return map("result", "success", "message", "验证码已发送");
        });
        on("/member/reg", r -> {
            String username = r.param("username", "").trim();
            String password = r.param("password", "");
            if (empty(username) || empty(password) || empty(r.param("sms", ""))) {
                return error("408", "请填写手机号、验证码和密码");
            }
            if (state.byPhone(username) != null) {
                return error("209", "该手机账号已注册");
            }
            if (!password.equals(r.param("repass", ""))) {
                return error("470", "两次输入的密码不一致");
            }
            SqdState.Account inviter = null;
            String code = r.param("invitationcode", "").trim();
            if (!code.isEmpty()) {
                inviter = byInvitation(code);
                if (inviter == null) {
                    return error("470", "邀请码不存在");
                }
            }
            if (!state.useCode(username, r.param("sms", "").trim())) {
                return error("400", "验证码错误");
            }
            SqdState.Account a = state.create(username, password.toLowerCase(),
                    "用户" + username.substring(username.length() - 4), null);
            if (inviter != null) {
                a.inviter = inviter.uid;
                state.addScore(inviter, "invite");
            }
            Map<String, Object> answer = state.loginAnswer(a, state.login(a));
            answer.put("sumscore", String.valueOf(a.integral));
            answer.put("message", "注册成功");
            answer.put("url", "");
            return answer;
        });
        on("/member/login", r -> {
            String username = r.param("username", "").trim();
            String password = r.param("password", "");
            if (empty(username) || empty(password)) {
                return error("406", "用户名密码为空");
            }
            SqdState.Account a = state.byPhone(username);
            if (a == null) {
                return error("407", "用户名不存在");
            }
            if (a.passwordMd5 == null || !a.passwordMd5.equalsIgnoreCase(password)) {
                return error("401", "用户名或者密码不正确");
            }
            return state.loginAnswer(a, state.login(a));
        });
        on("/member/thirdlogin", r -> {
            String type = r.param("logintype", "");
            String openid = r.param("openid", "");
            if (empty(type) || empty(openid)) {
                return error("408", "参数缺失");
            }
            String key = type + ":" + openid;
            SqdState.Account a = null;
            for (SqdState.Account x : state.accounts.values()) {
                if (key.equals(x.third)) {
                    a = x;
                }
            }
            if (a == null) {
                a = state.create(key, null, r.param("nickname", "新用户"), r.param("icon", ""));
                a.third = key;
            }
            return state.loginAnswer(a, state.login(a));
        });
        on("/member/confirm", r -> {
            String mobile = r.param("mobile", "").trim();
            SqdState.Account a = state.byPhone(mobile);
            if (a == null) {
                return error("210", "该手机号码未注册");
            }
            if (!state.useCode(mobile, r.param("sms", "").trim())) {
                return error("400", "验证码错误");
            }
            return map("result", "success", "uid", a.uid);
        });
        on("/member/editpass", r -> {
            SqdState.Account a = state.accounts.get(r.param("uid", ""));
            String password = r.param("password", "");
            if (a == null || empty(password)) {
                return error("408", "参数缺失");
            }
            if (!password.equals(r.param("repass", ""))) {
                return error("470", "两次输入的密码不一致");
            }
            a.passwordMd5 = password.toLowerCase();
            return map("result", "success", "message", "密码修改成功，请重新登录");
        });
        on("/member/logout", r -> {
            if (state.tokens.remove(r.param("token", "")) == null) {
                return error("409", "未登录");
            }
            return map("result", "success");
        });
    }

    SqdState.Account byInvitation(String code) {
        for (SqdState.Account a : state.accounts.values()) {
            if (code.equalsIgnoreCase(a.invitationcode)) {
                return a;
            }
        }
        return null;
    }

    private void member() {
        Handler info = r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            if ("POST".equals(r.method)) {
                if (!empty(r.param("nickname", ""))) {
                    a.nickname = r.param("nickname", "").replace("%20", " ");
                }
                a.sex = r.param("sex", a.sex);
                a.birthday = r.param("birthday", a.birthday).replace("%20", " ");
                a.address = r.param("address", a.address).replace("%20", " ");
                byte[] img = r.files.get("uploadimg");
                if (img != null && img.length > 0) {
                    a.photo = state.upload(img);
                }
                return map("result", "success", "data", state.userData(a));
            }
            return map("result", "success", "token", r.param("token", ""), "data", state.userData(a));
        };
        on("/member/putmemberinfo", info);
        on("/member/getmemberinfo", info);
        on("/member/putphone", r -> {
            SqdState.Account a = state.user(r);
            String phone = r.param("phone", "").trim();
            if (a == null) {
                return error("200");
            }
            if (empty(phone) || empty(r.param("sms", ""))) {
                return error("408");
            }
            SqdState.Account owner = state.byPhone(phone);
            if (owner != null && owner != a) {
                return error("206");
            }
            if (!state.useCode(phone, r.param("sms", "").trim())) {
                return error("400");
            }
            a.phone = phone;
            return map("result", "success", "phone", phone, "message", "手机绑定成功");
        });
        on("/member/putsuggest", r -> {
            String content = r.param("content", "").trim();
            if (content.isEmpty()) {
                return error("216", "内容为空");
            }
            SqdState.Account a = state.user(r);
            byte[] img = r.files.get("uploadimg");
            state.feedback.add(map("uid", a == null ? "" : a.uid, "email", r.param("email", ""), "content", content,
                    "image", img == null ? null : state.upload(img), "time", SqdSeed.now("yyyy-MM-dd HH:mm:ss")));
            return map("result", "success", "message", "感谢您的反馈");
        });
    }

    private void favourites() {
        on("/member/addcollection", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            String typeid = r.param("typeid", "1");
            String id = r.param("id", "");
            if (!exists(typeid, id)) {
                return error("473");
            }
            if (findFav(a, typeid, id) != null) {
                return error("207");
            }
            SqdState.Fav f = new SqdState.Fav();
            f.id = state.newId();
            f.uid = a.uid;
            f.typeid = typeid;
            f.item = id;
            f.time = System.currentTimeMillis();
            state.favs.add(0, f);
            return map("result", "success");
        });
        on("/member/iscollection", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            boolean fav = findFav(a, r.param("typeid", "1"), r.param("id", "")) != null;
            return map("result", "success", "iscollection", fav ? "1" : "0");
        });
        on("/member/deletecollection", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            String typeid = r.param("typeid", "");
            List<String> ids = java.util.Arrays.asList(r.param("id", "").split(","));
            int removed = 0;
            for (Iterator<SqdState.Fav> it = state.favs.iterator(); it.hasNext(); ) {
                SqdState.Fav f = it.next();
                if (f.uid.equals(a.uid) && ids.contains(f.item) && (typeid.isEmpty() || typeid.equals(f.typeid))) {
                    it.remove();
                    removed++;
                }
            }
            return removed == 0 ? error("473") : map("result", "success");
        });
        on("/member/collectionlist", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return map("result", "error", "errcode", "200", "data", map("news", new ArrayList<>(),
                        "product", new ArrayList<>()));
            }
            List<Object> newsList = new ArrayList<>();
            List<Object> products = new ArrayList<>();
            for (SqdState.Fav f : userFavs(a, null)) {
                if ("1".equals(f.typeid)) {
                    SqdSeed.News n = seed.news(f.item);
                    newsList.add(map("id", n.id, "title", n.title, "url", newsUrl(n.id)));
                } else {
                    SqdSeed.Product p = seed.product(f.item);
                    products.add(map("id", p.id, "title", p.title, "url", SqdSeed.ROOT + "/product/page?id=" + p.id));
                }
            }
            return map("result", "success", "data", map("news", newsList, "product", products));
        });
        on("/member/articlecollectionlist", r -> {
            SqdState.Account a = state.user(r);
            List<Object> list = new ArrayList<>();
            if (a == null) {
                return map("result", "error", "errcode", "200", "data", map("news", list));
            }
            for (SqdState.Fav f : SqdSeed.page(userFavs(a, "1"), r.intParam("pageindex", 1), r.intParam("pagesize", 20))) {
                list.add(headline(seed.news(f.item)));
            }
            boolean past = list.isEmpty() && r.intParam("pageindex", 1) > 1;
            return map("result", past ? "error" : "success", "errcode", past ? "101" : "0", "data", map("news", list));
        });
        on("/member/productcollectionlist", r -> {
            SqdState.Account a = state.user(r);
            List<Object> list = new ArrayList<>();
            if (a == null) {
                return map("result", "error", "errcode", "200", "data", map("product", list));
            }
            for (SqdState.Fav f : SqdSeed.page(userFavs(a, "2"), r.intParam("pageindex", 1), r.intParam("pagesize", 20))) {
                list.add(special(seed.product(f.item)));
            }
            boolean past = list.isEmpty() && r.intParam("pageindex", 1) > 1;
            return map("result", past ? "error" : "success", "errcode", past ? "101" : "0", "data", map("product", list));
        });
    }

    private boolean exists(String typeid, String id) {
        return "1".equals(typeid) ? seed.news(id) != null : "2".equals(typeid) && seed.product(id) != null;
    }

    private SqdState.Fav findFav(SqdState.Account a, String typeid, String id) {
        for (SqdState.Fav f : state.favs) {
            if (f.uid.equals(a.uid) && f.typeid.equals(typeid) && f.item.equals(id)) {
                return f;
            }
        }
        return null;
    }

    private List<SqdState.Fav> userFavs(SqdState.Account a, String typeid) {
        List<SqdState.Fav> list = new ArrayList<>();
        for (SqdState.Fav f : state.favs) {
            if (f.uid.equals(a.uid) && (typeid == null || typeid.equals(f.typeid))) {
                list.add(f);
            }
        }
        return list;
    }

    private void addresses() {
        on("/member/getaddress", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            List<Object> data = new ArrayList<>();
            for (SqdState.Address ad : state.addresses) {
                if (ad.uid.equals(a.uid)) {
                    Map<String, Object> m = map("id", ad.id, "linkname", ad.linkname, "linktel", ad.linktel,
                            "address", ad.address, "isdefault", ad.isdefault);
                    if ("1".equals(ad.isdefault)) {
                        data.add(0, m);
                    } else {
                        data.add(m);
                    }
                }
            }
            return map("result", "success", "data", data);
        });
        on("/member/putaddress", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            String address = r.param("address", "").replace("%20", " ").trim();
            String linkname = r.param("linkname", "").replace("%20", " ").trim();
            String linktel = r.param("linktel", "").trim();
            if (address.isEmpty() || linkname.isEmpty() || linktel.isEmpty()) {
                return error("408");
            }
            SqdState.Address ad = new SqdState.Address();
            ad.id = state.newId();
            ad.uid = a.uid;
            ad.address = address;
            ad.linkname = linkname;
            ad.linktel = linktel;
            ad.isdefault = ownAddress(a, null) == null ? "1" : "0";
            state.addresses.add(ad);
            return map("result", "success", "id", ad.id);
        });
        on("/member/deleteaddress", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            SqdState.Address ad = ownAddress(a, r.param("id", ""));
            if (ad == null) {
                return error("473");
            }
            state.addresses.remove(ad);
            if ("1".equals(ad.isdefault) && ownAddress(a, null) != null) {
                ownAddress(a, null).isdefault = "1";
            }
            return map("result", "success");
        });
        on("/member/putDefaultAddress", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            SqdState.Address ad = ownAddress(a, r.param("id", ""));
            if (ad == null) {
                return error("473");
            }
            for (SqdState.Address x : state.addresses) {
                if (x.uid.equals(a.uid)) {
                    x.isdefault = x == ad ? "1" : "0";
                }
            }
            return map("result", "success");
        });
    }

    /** The user's address with that id, or (id null) the user's first address. */
    private SqdState.Address ownAddress(SqdState.Account a, String id) {
        for (SqdState.Address ad : state.addresses) {
            if (ad.uid.equals(a.uid) && (id == null || ad.id.equals(id))) {
                return ad;
            }
        }
        return null;
    }

    private void points() {
        on("/member/issign", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            boolean signed = SqdSeed.now("yyyy-MM-dd").equals(a.lastSign);
            return map("result", "success", "issign", signed ? "1" : "0", "times", String.valueOf(state.signDays(a)),
                    "score", String.valueOf(a.integral));
        });
        on("/member/putsign", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            String today = SqdSeed.now("yyyy-MM-dd");
            if (today.equals(a.lastSign)) {
                return error("202");
            }
            a.signDays = state.signDays(a) + 1;
            a.lastSign = today;
            int score = state.addScore(a, "sign");
            if (score < 0) {
                return error("203");
            }
            return map("result", "success", "times", String.valueOf(a.signDays), "score", String.valueOf(score),
                    "sumscore", String.valueOf(a.integral));
        });
        on("/member/getscorelist", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return map("result", "error", "errcode", "200", "totalscore", "0", "data", new ArrayList<>());
            }
            List<Object> data = new ArrayList<>();
            for (SqdState.Score s : SqdSeed.reversed(state.scores.getOrDefault(a.uid, new ArrayList<>()))) {
                data.add(map("rulename", s.name, "score", String.valueOf(s.score),
                        "createtime", SqdSeed.format("yyyy-MM-dd HH:mm", s.time)));
            }
            return map("result", "success", "totalscore", String.valueOf(a.integral), "data", data);
        });
        on("/member/getinvestfriend", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            List<Object> data = new ArrayList<>();
            for (SqdState.Account x : state.accounts.values()) {
                if (a.uid.equals(x.inviter)) {
                    data.add(state.userData(x));
                }
            }
            return map("result", "success", "data", data);
        });
        on("/member/putinvitcode", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return error("200");
            }
            SqdState.Account inviter = byInvitation(r.param("invitationcode", "").trim());
            if (inviter == null) {
                return error("473", "邀请码不存在");
            }
            if (inviter == a) {
                return error("205", "不能绑定自己的邀请码");
            }
            if (!a.inviter.isEmpty()) {
                return error("471", "已绑定邀请人");
            }
            a.inviter = inviter.uid;
            state.addScore(inviter, "invite");
            return map("result", "success", "data", inviter.nickname);
        });
        on("/Score/share", r -> score(r, r.param("rule", "")));
        on("/Score/browseColumn", r -> score(r, "browse"));
    }

    private Object score(Request r, String rule) {
        SqdState.Account a = state.user(r);
        if (a == null) {
            return error("200");
        }
        int points = state.addScore(a, rule);
        if (points < 0) {
            return error("240", "次数限制或规则不存在");
        }
        String name = (String) seed.scoreRules.get(rule).get(0);
        return map("result", "success", "message", name + "，积分+" + points, "score", String.valueOf(a.integral));
    }

    private void messages() {
        on("/Message/getList", r -> {
            String category = r.param("category_id", "1");
            if ("2".equals(category) && state.user(r) == null) {
                return map("result", "0", "errcode", "200");
            }
            List<SqdSeed.Message> list = new ArrayList<>();
            for (SqdSeed.Message m : seed.messages) {
                if (m.category.equals(category)) {
                    list.add(m);
                }
            }
            String latest = list.isEmpty() ? "" : String.valueOf(SqdSeed.parse(list.get(0).time) / 1000);
            List<Object> data = new ArrayList<>();
            for (SqdSeed.Message m : SqdSeed.page(list, r.intParam("page", 1), r.intParam("pagesize", 15))) {
                data.add(map("content", m.content, "push_time", String.valueOf(SqdSeed.parse(m.time) / 1000)));
            }
            if (data.isEmpty()) {
                return map("result", "0", "errcode", "216", "push_time", latest);
            }
            return map("result", "1", "errcode", "0", "push_time", latest, "data", data);
        });
        on("/menu/msgcount", r -> {
            SqdState.Account a = state.user(r);
            long since = parseLong(r.param("date", "0"));
            long sinceAboutMe = parseLong(r.param("dateaboutme", "0"));
            int messages = 0;
            for (SqdSeed.Message m : seed.messages) {
                if (("1".equals(m.category) || a != null) && SqdSeed.parse(m.time) / 1000 > since) {
                    messages++;
                }
            }
            int bulletins = 0;
            if (a != null) {
                for (SqdPostBar.Event e : postBar.aboutMe(a)) {
                    if (e.time / 1000 > sinceAboutMe) {
                        bulletins++;
                    }
                }
            }
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            return map("result", "1", "errcode", "0", "data", map("msgcentercount", String.valueOf(messages),
                    "bulletincount", String.valueOf(bulletins), "recenttime", now, "recenttime_aboutme", now));
        });
        on("/integralmall/integralShopIndex", r -> {
            SqdState.Account a = state.user(r);
            StringBuilder body = new StringBuilder("<p>")
                    .append(a == null ? "登录后可兑换礼品" : esc(a.nickname) + "，当前积分：" + a.integral).append("</p><ul>");
            for (SqdSeed.Item item : seed.integralItems) {
                body.append("<li><img src=\"").append(item.pic).append("\" width=\"48\"> ").append(esc(item.name))
                        .append(" · ").append(item.score).append("积分")
                        .append(a != null && a.integral >= item.score ? "（可兑换）" : "").append("</li>");
            }
            return html("积分商城", body.append("</ul>").toString());
        });
        on("/integralmall/showMemberScoreInfo", r -> {
            SqdState.Account a = state.user(r);
            if (a == null) {
                return html("积分明细", "<p>请先登录</p>");
            }
            StringBuilder body = new StringBuilder("<p>当前积分：" + a.integral + "</p><table>");
            for (SqdState.Score s : SqdSeed.reversed(state.scores.getOrDefault(a.uid, new ArrayList<>()))) {
                body.append("<tr><td>").append(SqdSeed.format("yyyy-MM-dd HH:mm", s.time)).append("</td><td>")
                        .append(esc(s.name)).append("</td><td>+").append(s.score).append("</td></tr>");
            }
            return html("积分明细", body.append("</table>").toString());
        });
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
