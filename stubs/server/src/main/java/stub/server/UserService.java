// Stands in for the app's backend server's account API (UserApi: user/*): sign-up, sign-in, session, profile.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.server.Api.Ctx;
import stub.server.Store.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static stub.server.Api.fail;
import static stub.server.Api.on;

final class UserService {
    static final int MAX_AGE = 30 * 24 * 3600;

    static void register() {
        on("user/signUp", UserService::signUp);
        on("user/signIn", UserService::signIn);
        on("user/signOut", c -> { Store.S.sessions.remove(String.valueOf(c.token())); c.setSession("", 0); return null; });
        on("user/delete", c -> {
            User u = c.me();
            Store.S.users.remove(u.id);
            Store.S.dropSessions(u.id);
            Socket.kick(u.id, "账号已注销");
            c.setSession("", 0);
            Log.info("account " + u.id + " deleted");
            return null;
        });
        on("user/get", c -> {
            User u = c.me();
            if (u.locked) throw fail(-8, "账号已被锁定，请联系客服");
            keepDevice(u, c.obj());
            return Store.S.view(u, u);
        });
        on("user/getBase", c -> Store.S.view(Store.S.userOr(c.str("userId")), c.meOrNull()));
        on("user/profiles", c -> profiles());
        on("user/resetPassword", c -> {
            String phone = c.str("phone"), pw = c.str("password");
            User u = Store.S.userByPhone(phone);
            if (u == null) throw fail(-7, "该手机号尚未注册");
            checkCode(phone, 2, c.str("smsCode"));
            checkPassword(pw);
            u.password = pw; u.wrongPasswords = 0;
            Store.S.dropSessions(u.id);
            return null;
        });
        on("user/updatePassword", c -> {
            User u = c.me();
            if (!u.password.isEmpty() && !u.password.equals(c.str("oldPassword"))) throw fail(-1, "当前密码错误");
            checkPassword(c.str("password"));
            u.password = c.str("password");
            return null;
        });
        on("user/getProfile", c -> profile(c.me()));
        on("user/saveProfile", c -> {
            User u = c.me();
            JsonObject o = c.obj();
            String nick = Api.str(o, "nickname");
            if (!nick.isEmpty()) { checkNickname(nick); u.nickname = nick; }
            if (!Api.str(o, "avatar").isEmpty()) u.avatar = Api.str(o, "avatar");
            if (o.has("birthday") && !o.get("birthday").isJsonNull()) { u.birthday = Api.GSON.fromJson(o.get("birthday"), Date.class); u.age = u.age(); }
            if (o.has("province")) u.province = Api.str(o, "province");
            if (o.has("city")) u.city = Api.str(o, "city");
            if (o.has("topics")) u.topics = strings(o.get("topics"));
            JsonObject extra = profile(u);
            for (String k : new String[]{"homeProvince", "homeCity", "characters", "height", "weight", "cup"}) if (o.has(k)) extra.add(k, o.get(k));
            Store.S.table("profiles", java.util.HashMap<String, JsonObject>::new).put(u.id, extra);
            return null;
        });
        on("user/query", c -> {   // search by exact id or part of the nickname
            User me = c.me();
            String id = Api.str(c.data(), "id"), nick = Api.str(c.data(), "nickname");
            return Api.page(Store.S.users.values().stream().filter(u -> !u.id.equals(me.id) && !reserved(u.id))
                    .filter(u -> id.isEmpty() ? u.nickname.contains(nick) : u.id.equals(id)).map(u -> Store.S.view(u, me)).collect(Collectors.toList()), c.pageNo());
        });
        on("user/queryRecentBoys", c -> {   // male non-livers, most recently online first
            User me = c.me();
            return Api.page(Store.S.users.values().stream().filter(u -> u.gender == 2 && !u.isLiver && !reserved(u.id) && !u.id.equals(me.id))
                    .sorted((a, b) -> Long.compare(seen(b), seen(a))).map(u -> Store.S.view(u, me)).collect(Collectors.toList()), c.pageNo());
        });
        on("user/getMyPhoto", c -> {   // the first photo is the cover
            List<String> ps = c.me().photos;
            return ps.stream().map(p -> Api.map("imageUrl", p, "cover", p.equals(ps.get(0)), "state", 2)).collect(Collectors.toList());
        });
        on("user/saveMyPhoto", c -> {
            User u = c.me();
            List<String> ps = new ArrayList<>();
            if (c.body.isJsonArray()) for (JsonElement e : c.body.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String url = Api.str(p, "imageUrl");
                if (url.isEmpty()) continue;
                if (Api.bool(p, "cover")) ps.add(0, url); else ps.add(url);
            }
            u.photos = ps;
            return null;
        });
        on("user/saveMyVideo", c -> { c.me().video = c.body.getAsString(); return null; });   // the app posts it at the host root: /user/saveMyVideo
        on("user/getHomeData", c -> SocialService.homeData(c.me(), Store.S.userOr(c.str("userId"))));
        on("user/toggleReceiveVideo", c -> { c.me().receiveVideo = c.bool("receive"); return null; });
        on("user/toggleReceiveVoice", c -> { c.me().receiveVoice = c.bool("receive"); return null; });
        on("user/toggleReceiveChat", c -> { c.me().receiveChat = c.bool("receive"); return null; });
        on("user/openTeenMode", c -> {
            if (c.str("pass").length() < 4) throw fail("请输入4位密码");
            c.me().teenMode = true; c.me().teenPass = c.str("pass");
            return null;
        });
        on("user/closeTeenMode", c -> {
            User u = c.me();
            if (!u.teenPass.equals(c.str("pass"))) throw fail("密码错误");
            u.teenMode = false;
            return null;
        });
        on("sensitiveword/verify", c -> {
            String s = c.str("sentence");
            checkWords(s);
            long id = Store.S.id();   // the checked greeting is kept: chat/sendGroupMessage can send it by this id
            Store.S.table("greetings", java.util.HashMap<Long, String>::new).put(id, s);
            return id;
        });
    }

    static boolean reserved(String id) { return id.length() == 1; }

    static long seen(User u) {   // online users first, each group by when it came online or left, latest first
        long t = u.lastOnlineTime == null ? 0 : u.lastOnlineTime.getTime();
        return Socket.online(u.id) ? Long.MAX_VALUE / 2 + t : t;
    }

    static List<String> strings(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        return l;
    }

    static JsonObject profile(User u) {
        JsonObject saved = Store.S.table("profiles", java.util.HashMap<String, JsonObject>::new).get(u.id);
        JsonObject p = saved == null ? new JsonObject() : saved.deepCopy();
        p.addProperty("avatar", u.avatar); p.addProperty("nickname", u.nickname);
        p.add("birthday", Api.GSON.toJsonTree(u.birthday));
        p.addProperty("province", u.province); p.addProperty("city", u.city);
        p.add("topics", Api.GSON.toJsonTree(u.topics));
        if (!p.has("characters")) p.add("characters", new JsonArray());
        return p;
    }

    // ---- sign-in ----

    /**
     * Types: 1 phone-or-id + password, 5 phone + SMS code, 4 one-click (mobVerify token registered by admin),
     * QQ (qqUser) and WeChat (weChatUser) by openid. An unknown phone/openid after a verified SMS code,
     * one-click token or third-party login answers code 5 (complete the profile) with data {mobile}.
     */
    static Object signIn(Ctx c) {
        JsonObject o = c.obj();
        int type = (int) Api.num(o, "type");
        String name = Api.str(o, "username").trim();
        JsonObject dev = Api.obj(o, "deviceInfo");
        String deviceId = dev == null ? "" : Api.str(dev, "id");
        Store s = Store.S;
        if (!deviceId.isEmpty() && s.lockedDevices.contains(deviceId)) throw fail(-5, "设备已锁定，请联系客服");
        if (s.lockedIps.contains(c.ip())) throw fail(-6, "IP已锁定，请联系客服");
        JsonObject qq = Api.obj(o, "qqUser"), wx = Api.obj(o, "weChatUser"), mob = Api.obj(o, "mobVerify");
        User u;
        if (wx != null || qq != null) {
            String openId = wx != null ? Api.str(wx, "openid") : Api.str(qq, "openId");
            if (openId.isEmpty()) throw fail("登录信息无效");
            u = s.users.values().stream().filter(x -> openId.equals(wx != null ? x.wxOpenId : x.qqOpenId)).findFirst().orElse(null);
            if (u == null) throw needsProfile("");
        } else if (type == 4 || mob != null) {
            String phone = mob == null ? null : s.mobTokens.remove(Api.str(mob, "token"));
            if (phone == null) throw fail("一键登录暂不可用，请用验证码登录");
            u = s.userByPhone(phone);
            if (u == null) { s.verifiedPhones.put(phone, System.currentTimeMillis() + 30 * 60_000L); throw needsProfile(phone); }
        } else if (type == 5) {
            if (name.length() != 11) throw fail("请输入手机号码");
            checkCode(name, 1, Api.str(o, "smsCode"));
            u = s.userByPhone(name);
            if (u == null) { s.verifiedPhones.put(name, System.currentTimeMillis() + 30 * 60_000L); throw needsProfile(name); }
        } else {
            u = s.userByPhone(name);
            if (u == null && !name.startsWith("0")) u = reserved(name) ? null : s.user(name);
            if (u == null) throw fail(-7, "尚未注册");
            if (u.locked) throw fail(-8, "账号已被锁定，请联系客服");
            if (u.password.isEmpty()) throw fail(-4, "未设置密码，请使用短信验证码登录");
            if (!u.password.equals(Api.str(o, "password"))) {
                u.wrongPasswords++;
                if (!deviceId.isEmpty()) {
                    int n = s.deviceFails.merge(deviceId, 1, Integer::sum);
                    if (n >= Store.cfg.deviceLockAfter) { s.lockedDevices.add(deviceId); Log.info("device " + deviceId + " locked after " + n + " wrong passwords"); throw fail(-5, "设备已锁定，请联系客服"); }
                }
                throw fail(-Math.min(4, u.wrongPasswords), "密码错误");
            }
        }
        if (u.locked) throw fail(-8, "账号已被锁定，请联系客服");
        u.wrongPasswords = 0;
        if (!deviceId.isEmpty()) { s.deviceFails.remove(deviceId); u.deviceId = deviceId; }
        return startSession(c, u, o);
    }

    static Api.Fail needsProfile(String phone) {
        JsonObject d = new JsonObject();
        d.addProperty("mobile", phone);
        return new Api.Fail(5, "请完善资料", d);
    }

    static JsonObject startSession(Ctx c, User u, JsonObject req) {
        u.ip = c.ip();
        keepDevice(u, req);
        c.setSession(Store.S.newSession(u), MAX_AGE);
        Log.info("user " + u.id + " (" + u.mobile + ") signed in");
        return Store.S.view(u, u);
    }

    // ---- sign-up ----

    static Object signUp(Ctx c) {
        JsonObject o = c.obj();
        Store s = Store.S;
        int type = (int) Api.num(o, "type");
        String phone = Api.str(o, "phone").trim(), code = Api.str(o, "smsCode");
        JsonObject qq = Api.obj(o, "qqUser"), wx = Api.obj(o, "wechatUser");
        if (wx == null) wx = Api.obj(o, "weChatUser");
        String qqId = qq == null ? null : Api.str(qq, "openId"), wxId = wx == null ? null : Api.str(wx, "openid");
        if (qqId != null && s.users.values().stream().anyMatch(x -> qqId.equals(x.qqOpenId))) throw fail(-3, "该QQ已注册，请直接登录");
        if (wxId != null && s.users.values().stream().anyMatch(x -> wxId.equals(x.wxOpenId))) throw fail(-3, "该微信已注册，请直接登录");
        if (qqId == null && wxId == null) {
            if (phone.length() != 11 || !phone.chars().allMatch(Character::isDigit)) throw fail("请输入手机号");
            if (s.userByPhone(phone) != null) throw fail(-3, "该手机号已注册，请直接登录");
            Long v = s.verifiedPhones.get(phone);
            if (code.isEmpty() && v != null && v > System.currentTimeMillis()) s.verifiedPhones.remove(phone);
            else checkCode(phone, 1, code);
        }
        String nick = Api.str(o, "nickname").trim();
        checkNickname(nick);
        String pw = Api.str(o, "password");
        if (!pw.isEmpty()) checkPassword(pw);
        int gender = (int) Api.num(o, "gender");
        if (gender != 1 && gender != 2) throw fail("请选择性别");
        User u = s.newUser();
        u.mobile = phone; u.password = pw; u.nickname = nick; u.gender = gender;
        u.qqOpenId = qqId; u.wxOpenId = wxId;
        String avatar = Api.str(o, "avatar");
        u.avatar = avatar.startsWith("http") || avatar.startsWith("/") ? avatar : "/gen/avatar/" + (gender == 1 ? "girl" : "boy") + Store.RND.nextInt(12) + ".png";
        if (o.has("birthday") && !o.get("birthday").isJsonNull()) u.birthday = Api.GSON.fromJson(o.get("birthday"), Date.class);
        u.age = u.age();
        u.province = Api.str(o, "province"); u.city = Api.str(o, "city");
        JsonObject loc = Api.obj(o, "locationInfo");
        if (u.city.isEmpty() && loc != null) { u.province = Api.str(loc, "provinceOfGPS"); u.city = Api.str(loc, "cityOfGPS"); }
        JsonObject apk = Api.obj(o, "apkInfo");
        String inviter = apk == null ? "" : Api.str(apk, "inviteUid");
        if (s.user(inviter) != null) u.inviterId = inviter;
        JsonObject dev = Api.obj(o, "deviceInfo");
        if (dev != null) u.deviceId = Api.str(dev, "id");
        Log.info("user " + u.id + " signed up (" + (phone.isEmpty() ? "third-party" : phone) + ")");
        return startSession(c, u, o);
    }

    /** The location and push channel a request reports, kept with the user. */
    static void keepDevice(User u, JsonObject o) {
        if (Api.obj(o, "locationInfo") != null) u.location = o.get("locationInfo");
        if (!Api.str(o, "baiduPushChannelId").isEmpty()) u.pushId = Api.str(o, "baiduPushChannelId");
    }

    static void checkWords(String s) {
        for (String w : Names.SENSITIVE) if (s.contains(w)) throw fail("内容包含敏感词：" + w);
    }

    static void checkNickname(String nick) {
        if (nick.length() < 2 || nick.length() > 8) throw fail("请输入昵称(2~8字符)");
        if (nick.chars().anyMatch(ch -> ch >= '0' && ch <= '9')) throw fail("昵称不允许包含数字");
        for (String w : Names.SENSITIVE) if (nick.contains(w)) throw fail("昵称包含敏感词");
    }

    static void checkPassword(String pw) {
        if (pw.length() < 6 || pw.length() > 12) throw fail("请输入密码(6~12字符)");
    }

    /** A code is good for its phone and type until it expires; five wrong tries void it. */
    static void checkCode(String phone, int type, String code) {
        Store.SmsCode sc = Store.S.sms.get(phone + "/" + type);
        if (code == null || code.isEmpty()) throw fail("请输入验证码");
        if (sc == null) throw fail("验证码错误");
        if (sc.expires < System.currentTimeMillis()) { Store.S.sms.remove(phone + "/" + type); throw fail("验证码已过期，请重新获取"); }
        if (!sc.code.equals(code.trim())) {
            if (++sc.tries >= 5) Store.S.sms.remove(phone + "/" + type);
            throw fail("验证码错误");
        }
        Store.S.sms.remove(phone + "/" + type);
    }

    /** Random nicknames (space separated) and avatars (comma separated) to pick from at sign-up. */
    static JsonObject profiles() {
        List<String> nicks = new ArrayList<>(), boys = new ArrayList<>(), girls = new ArrayList<>();
        for (int i = 0; i < 20; i++) nicks.add(Names.nickname(Store.RND));
        int b = Store.RND.nextInt(12), g = Store.RND.nextInt(12);
        for (int i = 0; i < 6; i++) { boys.add("/gen/avatar/boy" + (b + i) % 12 + ".png"); girls.add("/gen/avatar/girl" + (g + i) % 12 + ".png"); }
        JsonObject p = new JsonObject();
        p.addProperty("nicknames", String.join(" ", nicks));
        p.addProperty("boyAvatars", String.join(",", boys));
        p.addProperty("girlAvatars", String.join(",", girls));
        return p;
    }
}
