// Part of the API stand-in server (release 3.2.3, "pqd"): the account endpoints of RestApi - verification codes,
// register, login by password (MD5 hex) or third party, logout, reset password, bind phone, invitation codes,
// profile edits and avatar, user info and favourites - and the points endpoints (tasks, sign-in, claims, log),
// feedback and about. Error codes are the ones the app's screens tell apart: 401 not logged in (400/401 log the
// user out), 451 phone already taken, 457/459 login refused with the message shown.
package com.cityapp.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.cityapp.server.PqdApi.fail;
import static com.cityapp.server.PqdApi.ok;
import static com.cityapp.server.PqdApi.unauthorized;
import static com.cityapp.server.SqdSeed.map;

class PqdUser {
    private final PqdApi api;
    private final PqdState state;

    PqdUser(PqdApi api) {
        this.api = api;
        this.state = api.state;
    }

    void routes() {
        codes();
        account();
        profile();
        points();
        api.on("/api/feedback", r -> {
            String content = r.param("content", "").trim();
            if (content.isEmpty()) {
                return fail(422, "请填写反馈内容");
            }
            PqdState.Account me = state.user(r);
            List<String> pics = new ArrayList<>();
            for (byte[] file : r.files.values()) {
                pics.add(state.upload(file));
            }
            state.feedback.add(map("userid", me == null ? 0 : me.userid, "contact", r.param("concact", ""),
                    "content", content, "pics", pics, "time", PqdApi.time(System.currentTimeMillis())));
            return map("status_code", 200, "message", "感谢您的反馈", "flag", 0);
        });
        api.on("/api/about", r -> ok(map("body", api.seed.about)));
    }

    private static boolean phone(String s) {
        return s.matches("1\\d{10}");
    }

    private void codes() {
        api.on("/api/user/verifycode", r -> {
            String phone = r.param("username", "").trim();
            String type = r.param("type", "");
            if (!phone(phone)) {
                return fail(422, "手机号格式不正确");
            }
            PqdState.Account owner = state.byPhone(phone);
            // Type 1 registers, type 2 binds: both need a free number; other types (a reset) need a registered one.
            if (owner != null && ("1".equals(type) || "2".equals(type))) {
                return fail(451, "该手机号已绑定过");
            }
            if (owner == null && !"1".equals(type) && !"2".equals(type)) {
                return fail(452, "该手机号未注册");
            }
            state.issueCode(phone);
            return map("status_code", 200, "message", "验证码已发送");
        });
        api.on("/api/user/verifycode/check", r -> state.checkCode(r.param("username", "").trim(),
                r.param("verifycode", "").trim()) ? map("status_code", 200, "message", "验证成功") : fail(453, "验证码错误或已失效"));
    }

    private void account() {
        api.on("/api/user/register", r -> {
            String phone = r.param("username", "").trim();
            String password = r.param("password", "");
            String nickname = r.param("nickname", "").trim();
            if (!phone(phone) || password.isEmpty() || nickname.isEmpty()) {
                return fail(422, "请填写手机号、密码和昵称");
            }
            if (state.byPhone(phone) != null) {
                return fail(451, "该手机号已注册");
            }
            if (!state.useCode(phone, r.param("sms", "").trim())) {
                return fail(453, "验证码错误或已失效");
            }
            PqdState.Account a = state.create(phone, password.toLowerCase(), nickname, null);
            return ok(state.userData(a, state.login(a)));
        });
        api.on("/api/user/login", r -> {
            PqdState.Account a = state.byPhone(r.param("username", "").trim());
            if (a == null) {
                return fail(457, "用户不存在");
            }
            if (a.passwordMd5.isEmpty() || !a.passwordMd5.equalsIgnoreCase(r.param("password", ""))) {
                return fail(459, "密码错误");
            }
            return ok(state.userData(a, state.login(a)));
        });
        api.on("/api/user/thirdlogin", r -> {
            String openid = r.param("openid", "").trim();
            String type = r.param("login_type", "").trim();
            if (openid.isEmpty() || type.isEmpty()) {
                return fail(422, "授权信息不完整");
            }
            PqdState.Account a = state.byThird(type + ":" + openid);
            if (a == null) {
                a = state.create("", "", r.param("nickname", "圈点用户"), r.param("photo", ""));
                a.third = type + ":" + openid;
            }
            return ok(state.userData(a, state.login(a)));
        });
        api.on("/api/user/logout", r -> {
            if (state.user(r) == null) {
                return unauthorized();
            }
            state.logout(r);
            return map("status_code", 200, "message", "已退出登录");
        });
        api.on("/api/user/password", r -> {
            String phone = r.param("username", "").trim();
            PqdState.Account a = state.byPhone(phone);
            if (a == null) {
                return fail(452, "该手机号未注册");
            }
            if (r.param("password", "").isEmpty()) {
                return fail(422, "请填写新密码");
            }
            if (!state.useCode(phone, r.param("sms", "").trim())) {
                return fail(453, "验证码错误或已失效");
            }
            a.passwordMd5 = r.param("password", "").toLowerCase();
            return map("status_code", 200, "message", "密码已修改");
        });
        api.on("/api/user/bindphone", r -> {
            PqdState.Account me = state.user(r);
            String phone = r.param("phone", "").trim();
            if (me == null) {
                return unauthorized();
            }
            PqdState.Account owner = state.byPhone(phone);
            if (owner != null && owner != me) {
                return fail(451, "该手机号已绑定过");
            }
            if (!state.useCode(phone, r.param("sms", "").trim())) {
                return fail(453, "验证码错误或已失效");
            }
            me.phone = phone;
            if (me.username.isEmpty()) {
                me.username = phone;
            }
            return map("status_code", 200, "message", "绑定成功");
        });
    }

    private void profile() {
        api.on("/api/user/invitationcode", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            String code = r.param("invitation_code", "").trim();
            byte[] photo = r.files.get("photo");
            if (code.isEmpty() && photo == null && !r.param("photo", "").startsWith("http")) {
                return fail(422, "请填写邀请码");
            }
            if (!code.isEmpty()) {
                PqdState.Account inviter = state.byCode(code);
                if (!me.bind_code.isEmpty()) {
                    return fail(456, "已绑定过邀请码");
                } else if (inviter == null) {
                    return fail(454, "邀请码不存在");
                } else if (inviter == me) {
                    return fail(455, "不能填写自己的邀请码");
                }
                me.bind_code = inviter.invitation_code;
            }
            if (photo != null) {
                me.photo = state.upload(photo);
            } else if (r.param("photo", "").startsWith("http")) {
                me.photo = r.param("photo", "");
            }
            return ok(state.userData(me, PqdState.token(r)));
        });
        api.on("/api/user/edit", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            String nickname = r.param("nickname", "").trim();
            if (nickname.isEmpty()) {
                return fail(422, "昵称不能为空");
            }
            me.nickname = nickname;
            me.sex = r.intParam("sex", me.sex);
            if (r.files.get("photo") != null) {
                me.photo = state.upload(r.files.get("photo"));
            }
            return ok(state.userData(me, PqdState.token(r)));
        });
        api.on("/api/user/photos", r -> {
            List<Object> list = new ArrayList<>();
            for (String photo : api.seed.photos) {
                list.add(map("image", photo, "url", photo));
            }
            return ok(list);
        });
        api.on("/api/user/info", r -> {
            PqdState.Account me = state.user(r);
            return me == null ? unauthorized() : ok(state.userData(me, PqdState.token(r)));
        });
        api.on("/api/user/favorites", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            List<PqdState.Favorite> mine = new ArrayList<>();
            for (PqdState.Favorite f : state.favorites) {
                if (f.userid == me.userid) {
                    mine.add(0, f);
                }
            }
            List<Object> list = new ArrayList<>();
            for (PqdState.Favorite f : SqdSeed.page(mine, r.intParam("page", 1), r.intParam("pagesize", 20))) {
                Map<String, Object> item = api.item(api.seed.news(f.contentid));
                item.put("favoriteid", f.favoriteid);
                list.add(item);
            }
            return ok(list);
        });
        api.on("/api/user/favorites/delete", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            // The app sends the content ids of the rows it dropped under this name; favourite ids are taken too.
            List<String> ids = Arrays.asList(r.param("favoriteid", "").split(","));
            int before = state.favorites.size();
            state.favorites.removeIf(f -> f.userid == me.userid
                    && (ids.contains(String.valueOf(f.favoriteid)) || ids.contains(String.valueOf(f.contentid))));
            int removed = before - state.favorites.size();
            return removed == 0 ? fail(404, "收藏不存在")
                    : map("status_code", 200, "message", "已删除" + removed + "条收藏");
        });
    }

    private void points() {
        api.on("/api/point/task", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            Map<String, Object> tasks = map("status_code", 200, "message", "success");
            for (String rule : api.seed.points.tasks.keySet()) {
                int[] task = state.task(me, rule);
                tasks.put((String) api.seed.points.tasks.get(rule).get(0), map("status", task[0], "times", task[1]));
            }
            return tasks;
        });
        api.on("/api/point/sign", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            if (!state.sign(me)) {
                return fail(409, "今天已经签到过了");
            }
            return map("status_code", 200, "message", "签到成功，已连续签到" + state.signDays(me) + "天", "flag", 0);
        });
        api.on("/api/point/sign/status", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            int[] sign = state.task(me, "1");
            return ok(map("status", sign[0], "times", sign[1]));
        });
        api.on("/api/point/now", r -> {
            PqdState.Account me = state.user(r);
            return me == null ? unauthorized() : map("status_code", 200, "data", String.valueOf(me.points));
        });
        api.on("/api/point/log", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            List<Object> list = new ArrayList<>();
            for (PqdState.Log log : SqdSeed.reversed(state.logs.getOrDefault(me.userid, new ArrayList<>()))) {
                list.add(map("pionts_rule", log.rule, "name", log.name, "point", log.points,
                        "created_at", PqdApi.time(log.time)));
            }
            return map("status_code", 200, "data", map("list", list));
        });
        api.on("/api/point/receive", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            int points = state.receive(me, r.param("pionts_rule", ""));
            return points < 0 ? fail(460, "任务未完成或奖励已领取")
                    : map("status_code", 200, "message", "领取" + points + "积分", "flag", 1);
        });
        api.on("/api/point/add", r -> {
            PqdState.Account me = state.user(r);
            if (me == null) {
                return unauthorized();
            }
            String action = api.seed.points.add.get(r.param("pionts_rule", ""));
            if (action == null) {
                return fail(404, "积分规则不存在");
            }
            return map("status_code", 200, "message", "success", "flag", state.act(me, action, null) ? 1 : 0);
        });
    }
}
