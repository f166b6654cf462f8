// Stands in for the app's backend server's operator console: /admin/* endpoints (GET or POST, query
// parameters) for tests and demos — codes, locks, version, ads, payments, user fields, pushes. Not app API.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stub.server.Store.User;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

final class Admin {
    static void on(String path, Api.Handler h) {
        Api.raw("/admin/" + path, c -> {
            Object out = Api.answer(h, c);
            Log.info("admin " + path + " " + c.req.getQueryString() + " -> " + Api.GSON.toJson(out));
            c.json(out);
        });
    }

    static void register() {
        on("state", c -> {
            Store s = Store.S;
            return Api.map("users", s.users.size(), "sessions", s.sessions.size(), "messages", s.messages.size(), "online", Socket.CONNS.keySet(),
                    "versionCode", Store.cfg.versionCode, "lockedDevices", s.lockedDevices, "lockedIps", s.lockedIps, "refusedPhones", s.refusedPhones);
        });
        on("reset", c -> { Socket.closeAll(); Store.reset(); return null; });
        on("sms", c -> {
            Store.SmsCode sc = Store.S.sms.get(c.q("phone") + "/" + (c.q("type").isEmpty() ? "1" : c.q("type")));
            if (sc == null) throw Api.fail("no code");
            return sc.code;
        });
        on("captcha", c -> {
            Store.Captcha cap = Store.S.captchas.get(c.q("deviceId"));
            if (cap == null) throw Api.fail("no captcha");
            return String.join(",", cap.answer.stream().map(String::valueOf).toArray(String[]::new));
        });
        on("lock", c -> {   // ?device=ID | ip=ADDR | phone=PHONE (SMS refused) | user=ID, &on=false to unlock
            boolean on = !"false".equals(c.q("on")) && !"0".equals(c.q("on"));
            Store s = Store.S;
            toggle(s.lockedDevices, c.q("device"), on);
            toggle(s.lockedIps, c.q("ip"), on);
            toggle(s.refusedPhones, c.q("phone"), on);
            if (!c.q("user").isEmpty()) {
                User u = s.userOr(c.q("user"));
                u.locked = on;
                if (on) { s.dropSessions(u.id); Socket.kick(u.id, "账号已被锁定"); }
            }
            if (!on && !c.q("device").isEmpty()) s.deviceFails.remove(c.q("device"));
            return null;
        });
        on("version", c -> {   // ?code=N (0 = none) &desc=TEXT &apk=FILE
            if (!c.q("code").isEmpty()) Store.cfg.versionCode = Long.parseLong(c.q("code"));
            if (!c.q("desc").isEmpty()) Store.cfg.versionDesc = c.q("desc");
            if (!c.q("apk").isEmpty()) Store.cfg.apkFile = c.q("apk");
            return Store.cfg.versionCode;
        });
        on("mobToken", c -> { Store.S.mobTokens.put(c.q("token"), c.q("phone")); return null; });
        on("ad", c -> { Map<String, Object> a = Store.ad(c.q("imageUrl"), c.q("uri")); Store.S.ads.add(a); return a; });
        on("ads/clear", c -> { Store.S.ads.clear(); return null; });
        on("pay", c -> MoneyService.markPaid(c.q("orderId")));
        on("user", c -> {
            User u = Store.S.userOr(c.q("id"));
            JsonObject o = Store.S.view(u, u);
            o.addProperty("password", u.password);
            o.addProperty("locked", u.locked);
            o.addProperty("online", Socket.online(u.id));
            return o;
        });
        on("user/set", c -> {   // ?id=USER&field=buyCoin&value=100 (any field of the app's User)
            User u = Store.S.userOr(c.q("id"));
            Field f = Store.User.class.getDeclaredField(c.q("field"));
            f.setAccessible(true);
            f.set(u, Api.GSON.fromJson(JsonParser.parseString(jsonValue(f, c.q("value"))), f.getGenericType()));
            return Store.S.view(u, u);
        });
        on("config", c -> {   // ?field=value for any setting (smsIntervalMs, smsPerDay, paperPrice, appName, ...); no args lists them
            for (Field f : Store.Cfg.class.getDeclaredFields()) {
                String v = c.q(f.getName());
                if (v.isEmpty()) continue;
                f.setAccessible(true);
                f.set(Store.cfg, Api.GSON.fromJson(JsonParser.parseString(jsonValue(f, v)), f.getGenericType()));
            }
            return Store.cfg;
        });
        on("push", c -> {   // ?userId=&protocol=503&body=TEXT (body as JSON when it parses)
            Object body;
            try { body = JsonParser.parseString(c.q("body")); } catch (RuntimeException x) { body = c.q("body"); }
            return Socket.push(c.q("userId"), Integer.parseInt(c.q("protocol")), "3", body);
        });
        on("drop", c -> {   // ?userId=: closes the user's socket as a lost connection would; &sessions=1 also ends the sign-in
            if ("1".equals(c.q("sessions"))) Store.S.dropSessions(c.q("userId"));
            Socket s = Socket.CONNS.get(c.q("userId"));
            if (s != null && s.session != null) s.session.close(1001, "dropped");
            return s != null;
        });
        on("log", c -> Log.find(c.q("text")));   // ?text=: the server's recent log lines holding it (app log lines start "[app")
        on("system", c -> { ChatService.system(c.q("from").isEmpty() ? "3" : c.q("from"), c.q("userId"), c.q("text")); return null; });
    }

    static String jsonValue(Field f, String v) {
        return f.getType() == String.class && !v.startsWith("\"") ? Api.GSON.toJson(v) : v;
    }

    static void toggle(Set<String> set, String v, boolean on) {
        if (v.isEmpty()) return;
        if (on) set.add(v); else set.remove(v);
    }
}
