// Stands in for the app's backend server's calls (CallApi: call/*, appoint/*, and socket protocols
// 100-107): invitations, answer/reject/cancel/hang-up relayed over the socket, keep-alive, billing by the
// liver's price per started minute, call history and appointments.
package stub.server;

import com.google.gson.JsonObject;
import stub.server.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static stub.server.Api.fail;
import static stub.server.Api.on;

final class CallService {
    /** A call; state 1 ringing, 2 connected, 3 ended, 4 cancelled, 5 rejected (or not answered). */
    static final class Call {
        long id; String channel, senderId, receiverId, liverId = ""; int price, type, state = 1, spendCoin, minutesPaid;
        double earnCoin; Date createdAt = new Date(), connectedAt, endAt; String cover = ""; long verifyInterval = 60;
        transient long lastAlive; transient int keepAlives; transient Set<String> hiddenFor = new HashSet<>(); transient List<String> checks = new ArrayList<>();

        boolean has(String userId) { return senderId.equals(userId) || receiverId.equals(userId); }
        String other(String userId) { return senderId.equals(userId) ? receiverId : senderId; }
    }

    static List<Call> calls() { return Store.S.table("calls", ArrayList::new); }

    static ScheduledExecutorService timer;

    static synchronized void startTimer() {
        stopTimer();
        timer = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "call-timer"); t.setDaemon(true); return t; });
        timer.scheduleAtFixedRate(() -> { try { synchronized (Store.S) { tick(); } } catch (RuntimeException x) { Log.info("call timer: " + x); } }, 1, 1, TimeUnit.SECONDS);
    }

    static synchronized void stopTimer() { if (timer != null) { timer.shutdownNow(); timer = null; } }

    static Call active(String userId) {
        for (Call k : calls()) if (k.state <= 2 && k.has(userId)) return k;
        return null;
    }

    static boolean busy(String id) { Call k = active(id); return k != null && k.state == 2; }

    static Call mine(Api.Ctx c) {
        User me = c.me();
        long id = c.num("callId");
        Call k = find(id);
        if (k == null || !k.has(me.id)) throw fail("通话不存在");
        return k;
    }

    static Call find(long id) { return calls().stream().filter(k -> k.id == id).findFirst().orElse(null); }

    static User payer(Call k) { return Store.S.user(k.other(k.liverId)); }

    /** The payer can't pay the first minute. */
    static boolean cantPay(Call k) { User p = payer(k); return k.price > 0 && p != null && p.buyCoin < k.price; }

    static JsonObject view(Call k) {
        JsonObject o = Api.GSON.toJsonTree(k).getAsJsonObject();
        User s = Store.S.user(k.senderId), r = Store.S.user(k.receiverId);
        if (s != null) o.add("sender", Store.S.view(s, r));
        if (r != null) o.add("receiver", Store.S.view(r, s));
        return o;
    }

    static void register() {
        on("call/invite", c -> {
            User me = c.me();
            User to = Store.S.userOr(c.str("receiverId"));
            int type = (int) c.num("callType");
            if (type != 1 && type != 2) type = 1;
            if (to.id.equals(me.id)) throw fail("无法呼叫自己");
            if (UserService.reserved(to.id)) throw fail("无法呼叫该用户");
            if (SocialService.blocks(to.id, me.id)) throw fail("对方拒绝了通话邀请");
            if (SocialService.blocks(me.id, to.id)) throw fail("无法和黑名单用户通话");
            if (!(type == 1 ? to.receiveVideo : to.receiveVoice)) throw fail("对方暂时不接听" + (type == 1 ? "视频" : "语音") + "通话");
            if (active(me.id) != null) throw fail("您正在通话中");
            if (active(to.id) != null) throw fail("对方正在通话中，请稍后再试");
            if (!Socket.online(to.id)) throw fail("对方不在线，请稍后再试");
            Call k = new Call();
            k.id = Store.S.id(); k.channel = "call_" + k.id; k.senderId = me.id; k.receiverId = to.id; k.type = type;
            User liver = to.isLiver ? to : me.isLiver ? me : null;
            if (liver != null) { k.liverId = liver.id; k.price = type == 1 ? liver.videoPrice : liver.voicePrice; }
            k.cover = liver == null ? to.avatar : liver.photos.isEmpty() ? liver.avatar : liver.photos.get(0);
            if (cantPay(k)) throw fail(payer(k).id.equals(me.id) ? "余额不足，请先充值" : "对方余额不足");
            calls().add(k);
            JsonObject v = view(k);
            Socket.push(to.id, 100, me.id, v);
            Log.info("call " + k.id + " " + me.id + " -> " + to.id + " type " + type + " price " + k.price);
            return v;
        });
        on("call/keepAlive", c -> {
            Call k = mine(c);
            if (k.state != 2) throw fail("通话已结束");
            k.lastAlive = System.currentTimeMillis(); k.keepAlives++;
            bill(k);
            return null;
        });
        on("call/checkVideo", c -> { mine(c).checks.add(c.str("imageUrl")); return null; });   // screenshots kept with the call
        on("call/queryCallUsers", c -> {
            User me = c.me();
            List<Map<String, Object>> l = calls().stream().filter(k -> k.state >= 3 && !k.hiddenFor.contains(me.id) && k.has(me.id))
                    .sorted(Comparator.comparingLong((Call k) -> -k.id)).map(k -> {
                        User o = Store.S.user(k.other(me.id));
                        return o == null ? null : Api.map("id", k.id, "userId", o.id, "avatar", o.avatar, "nickname", o.nickname, "gender", o.gender, "age", o.age(),
                                "callType", k.type, "state", k.state, "isReceived", k.receiverId.equals(me.id), "createdAt", k.createdAt, "timeInSeconds", seconds(k));
                    }).filter(java.util.Objects::nonNull).collect(Collectors.toList());
            return Api.page(l, c.pageNo());
        });
        on("call/clearCallUser", c -> { User me = c.me(); for (Call k : calls()) k.hiddenFor.add(me.id); return null; });
        Admin.on("call", c -> {   // ?id=CALL : the call with its keep-alive count and snapshot checks
            Call k = calls().stream().filter(x -> String.valueOf(x.id).equals(c.q("id"))).findFirst().orElseThrow(() -> fail("通话不存在"));
            JsonObject v = view(k);
            v.addProperty("keepAlives", k.keepAlives); v.add("checks", Api.GSON.toJsonTree(k.checks));
            return v;
        });
        AppointService.register();
    }

    static int seconds(Call k) { return k.connectedAt == null || k.endAt == null ? 0 : (int) ((k.endAt.getTime() - k.connectedAt.getTime()) / 1000); }

    /** Call protocols from the socket: 101 answer (callee), 102 reject (callee), 103 cancel (caller), 104 hang up, 106 keep-alive, 107 check. */
    static void onSocket(String from, int p, JsonObject m) {
        long id = Api.num(m, "body");
        if (id == 0 && m.has("body") && m.get("body").isJsonObject()) id = Api.num(m.getAsJsonObject("body"), "id");
        Call k = find(id);
        if (k == null || !k.has(from)) { Log.info("call protocol " + p + " from " + from + " for unknown call " + id); return; }
        String other = k.other(from);
        switch (p) {
            case 101:
                if (k.state != 1 || !from.equals(k.receiverId)) return;
                if (cantPay(k)) { end(k, 5); Socket.push(k.senderId, 102, k.receiverId, k.id); Socket.push(k.receiverId, 503, "3", "对方余额不足，通话无法接通"); return; }
                k.state = 2; k.connectedAt = new Date(); k.lastAlive = System.currentTimeMillis();
                toBoth(k, 101, k.id);
                bill(k);
                break;
            case 102: if (k.state == 1 && from.equals(k.receiverId)) { end(k, 5); Socket.push(other, 102, from, k.id); } break;
            case 103: if (k.state == 1) { end(k, 4); Socket.push(other, 103, from, k.id); } break;
            case 104: if (k.state == 1) { end(k, 4); Socket.push(other, 103, from, k.id); } else if (k.state == 2) hangUp(k); break;
            case 106: if (k.state == 2) { k.lastAlive = System.currentTimeMillis(); bill(k); } break;
            case 107: Socket.push(other, 107, from, k.id); break;
            default: Socket.send(other, m);
        }
    }

    /** Charges the payer for every started minute not yet paid; hangs up when the next minute can't be paid. */
    static void bill(Call k) {
        if (k.state != 2 || k.price <= 0) return;
        User payer = payer(k), liver = Store.S.user(k.liverId);
        if (payer == null) return;
        long minutes = (System.currentTimeMillis() - k.connectedAt.getTime()) / 60_000 + 1;
        while (k.minutesPaid < minutes) {
            if (payer.buyCoin < k.price) { hangUp(k); return; }
            MoneyService.spend(payer, k.price, (k.type == 1 ? "视频" : "语音") + "通话");
            k.spendCoin += k.price;
            if (liver != null) k.earnCoin = MoneyService.round(k.earnCoin + MoneyService.earn(liver, k.price, (k.type == 1 ? "视频" : "语音") + "通话收入"));
            k.minutesPaid++;
            Map<String, Object> mu = Map.of("userId", payer.id, "money", payer.buyCoin);
            Socket.push(k.senderId, 105, "2", mu);
            Socket.push(k.receiverId, 105, "2", mu);
        }
    }

    /** The same message to both parties, each from the other. */
    static void toBoth(Call k, int protocol, Object body) {
        Socket.push(k.senderId, protocol, k.receiverId, body);
        Socket.push(k.receiverId, protocol, k.senderId, body);
    }

    static void end(Call k, int state) { k.state = state; k.endAt = new Date(); }

    static void hangUp(Call k) {
        end(k, 3);
        if (k.connectedAt == null) k.connectedAt = k.endAt;
        JsonObject v = view(k);
        toBoth(k, 104, v);
        Log.info("call " + k.id + " ended after " + seconds(k) + " s, spent " + k.spendCoin + ", earned " + k.earnCoin);
    }

    /** Every second: unanswered calls time out (ringMs), connected calls without keep-alive (aliveMs) end, started minutes are billed. */
    static void tick() {
        long now = System.currentTimeMillis();
        for (Call k : new ArrayList<>(calls())) {
            if (k.state == 1 && now - k.createdAt.getTime() > Store.cfg.ringMs) {
                end(k, 5);
                Socket.push(k.senderId, 102, k.receiverId, k.id);
                Socket.push(k.receiverId, 103, k.senderId, k.id);
            } else if (k.state == 2) {
                if (now - k.lastAlive > Store.cfg.aliveMs) hangUp(k); else bill(k);
            }
        }
    }

    static void onOffline(String userId) {
        Call k = active(userId);
        if (k != null && k.state == 1) {
            end(k, 4);
            String other = k.other(userId);
            Socket.push(other, userId.equals(k.senderId) ? 103 : 102, userId, k.id);
        }
    }
}
