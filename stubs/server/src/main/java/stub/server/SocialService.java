// Stands in for the app's backend server's social API (SocialApi): follow, blacklist, dynamics (posts)
// with comments, gifts with balance changes, visitors, watches, invites, ranks, WeChat-id lookup, share url.
package stub.server;

import com.google.gson.JsonObject;
import stub.server.Api.Ctx;
import stub.server.Store.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.server.Api.fail;
import static stub.server.Api.map;
import static stub.server.Api.on;

final class SocialService {
    static final class Dyn { long id; String userId; List<String> pics = new ArrayList<>(); String content = "", city = "", street = ""; Date createdAt = new Date(); double latitude, longitude; int state = 2; }
    static final class Comment { long id, dynamicId, commentedId; String userId, content; Date createdAt = new Date(); }
    static final class GiftRec { long id, giftId, dynamicId; String from, to; int count, price; Date createdAt = new Date(); boolean hideFrom, hideTo; }
    static final class Visit { long id; String visitor, host; Date time = new Date(); }

    /** Relations kept as "a>b" strings: follows, blacks (a blocks b), looks (a paid to see b's WeChat id). */
    static Set<String> rel(String name) { return Store.S.table(name, HashSet::new); }
    static List<Dyn> dyns() { return Store.S.table("dynamics", ArrayList::new); }
    static List<Comment> comments() { return Store.S.table("comments", ArrayList::new); }
    static List<GiftRec> gifts() { return Store.S.table("giftRecords", ArrayList::new); }
    static List<Visit> visits() { return Store.S.table("visits", ArrayList::new); }

    static boolean follows(String a, String b) { return rel("follows").contains(a + ">" + b); }
    static boolean blocks(String a, String b) { return rel("blacks").contains(a + ">" + b); }
    static boolean looked(String a, String b) { return rel("looks").contains(a + ">" + b); }

    static void setBlack(User u, String id, boolean on) {
        if (on) { rel("blacks").add(u.id + ">" + id); rel("follows").remove(u.id + ">" + id); } else rel("blacks").remove(u.id + ">" + id);
    }

    /** The gift catalogue: type 1 normal, 2 watch (guard) gifts; price in coins. */
    static List<Map<String, Object>> catalogue() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = 0; i < Names.GIFTS.length; i++)
            l.add(map("id", i + 1, "type", i >= 4 ? 2 : 1, "name", Names.GIFTS[i][0], "imageUrl", "/gen/cover/gift" + i + ".png", "svgaUrl", i >= 2 ? "/gen/svga/gift" + i + ".svga" : "", "price", Integer.parseInt(Names.GIFTS[i][1])));
        return l;
    }

    static void register() {
        on("user/setFollow", c -> {
            User me = c.me(), u = other(c, "userId");
            if (!c.bool("follow")) rel("follows").remove(me.id + ">" + u.id);
            else if (blocks(u.id, me.id)) throw fail("对方已将你拉黑");
            else if (rel("follows").add(me.id + ">" + u.id)) ChatService.system("3", u.id, me.nickname + " 关注了你");
            return null;
        });
        on("user/setBlack", c -> { setBlack(c.me(), other(c, "userId").id, c.bool("black")); return null; });
        on("user/queryFollowUser", c -> usersPage(c, "follows"));
        on("user/queryBlacklist", c -> usersPage(c, "blacks"));
        on("user/lookWechatId", c -> {
            User me = c.me(), u = other(c, "userId");
            if (u.wechatId == null || u.wechatId.isEmpty() || !u.isShowWechat) throw fail("对方未公开微信号");
            if (!looked(me.id, u.id) && !me.isLiver) {
                MoneyService.spend(me, Store.cfg.wechatPrice, "查看微信号");
                MoneyService.earn(u, Store.cfg.wechatPrice, "微信号被查看");
                rel("looks").add(me.id + ">" + u.id);
            }
            return u.wechatId;
        });
        on("gift/query", c -> catalogue());
        on("gift/send", SocialService::sendGift);
        on("gift/queryRecord", c -> {
            User me = c.me();
            JsonObject q = c.data();
            String uid = userOrMe(q, me);
            boolean in = Api.bool(q, "received"), mine = uid.equals(me.id);
            long dyn = Api.num(q, "dynamicId");
            return Api.page(giftList(dyn > 0 ? r -> r.dynamicId == dyn : in ? r -> r.to.equals(uid) && !(r.hideTo && mine) : r -> r.from.equals(uid) && !(r.hideFrom && mine), in || dyn > 0, me), c.pageNo());
        });
        on("gift/queryDynamicRecord", c -> { long d = Api.num(c.data(), "dynamicId"); return Api.page(giftList(r -> r.dynamicId == d, true, c.me()), c.pageNo()); });
        on("gift/deleteRecord", c -> {
            User me = c.me();
            boolean in = c.num("type") != 2;
            for (GiftRec r : gifts()) { if (in && r.to.equals(me.id)) r.hideTo = true; if (!in && r.from.equals(me.id)) r.hideFrom = true; }
            return null;
        });
        on("dynamic/create", c -> {
            User me = c.me();
            Dyn d = Api.GSON.fromJson(c.body, Dyn.class);
            d.content = d.content == null ? "" : d.content.trim();
            if (d.pics == null) d.pics = new ArrayList<>();
            if (d.content.isEmpty() && d.pics.isEmpty()) throw fail("请输入动态内容");
            if (d.pics.size() > 9) throw fail("最多9张图片");
            if (d.content.length() > 512) throw fail("动态内容不能超过512字");
            UserService.checkWords(d.content);
            d.id = Store.S.id(); d.userId = me.id; d.createdAt = new Date(); d.state = 2;
            if (d.city == null || d.city.isEmpty()) d.city = me.city;
            dyns().add(d);
            for (String f : rel("follows")) if (f.endsWith(">" + me.id))   // followers get a "new post" entry (protocol 5)
                ChatService.post(me.id, f.substring(0, f.indexOf('>')), 5, map("id", d.id, "content", d.content));
            return d.id;
        });
        on("dynamic/delete", c -> {
            Dyn d = dyn(c.num("id"));
            if (!d.userId.equals(c.me().id)) throw fail("只能删除自己的动态");
            dyns().remove(d);
            comments().removeIf(x -> x.dynamicId == d.id);
            return null;
        });
        on("dynamic/get", c -> dynView(dyn(c.num("id")), c.me(), 100));
        on("dynamic/query", c -> {   // userId: that user's; type 4 mine, 2 followed, 3 same city, else all, newest first
            User me = c.me();
            String uid = Api.str(c.data(), "userId");
            int type = (int) Api.num(c.data(), "type");
            Predicate<Dyn> f = !uid.isEmpty() ? d -> d.userId.equals(uid) : type == 4 ? d -> d.userId.equals(me.id) : type == 2 ? d -> follows(me.id, d.userId)
                    : type == 3 ? d -> !me.city.isEmpty() && me.city.equals(d.city) : d -> true;
            return Api.page(dyns().stream().filter(f).filter(d -> !blocks(me.id, d.userId) && !blocks(d.userId, me.id) && Store.S.user(d.userId) != null)
                    .sorted(Comparator.comparingLong((Dyn d) -> -d.id)).map(d -> dynView(d, me, 3)).collect(Collectors.toList()), c.pageNo());
        });
        on("dynamic/createComment", c -> {
            User me = c.me();
            Dyn d = dyn(c.num("dynamicId"));
            String text = c.str("content").trim();
            if (text.isEmpty()) throw fail("请输入评论内容");
            if (blocks(d.userId, me.id)) throw fail("对方已将你拉黑");
            Comment k = new Comment();
            k.id = Store.S.id(); k.dynamicId = d.id; k.userId = me.id; k.content = text; k.commentedId = c.num("commentedId");
            comments().add(k);
            if (!d.userId.equals(me.id)) ChatService.system("3", d.userId, me.nickname + " 评论了你的动态：" + text);
            return k.id;
        });
        on("dynamic/deleteComment", c -> {
            User me = c.me();
            long id = c.num("id");
            Comment k = comments().stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> fail("评论不存在"));
            if (!k.userId.equals(me.id) && dyns().stream().noneMatch(d -> d.id == k.dynamicId && d.userId.equals(me.id))) throw fail("无权删除");
            comments().remove(k);
            return null;
        });
        on("dynamic/queryComment", c -> {
            User me = c.me();
            Dyn d = dyn(Api.num(c.data(), "dynamicId"));
            return Api.page(comments().stream().filter(k -> k.dynamicId == d.id).sorted(Comparator.comparingLong((Comment k) -> -k.id))
                    .map(k -> commentView(k, d, me)).collect(Collectors.toList()), c.pageNo());
        });
        on("visitor/query", c -> {
            User me = c.me();
            String uid = userOrMe(c.data(), me);
            return Api.page(visits().stream().filter(v -> v.host.equals(uid) && Store.S.user(v.visitor) != null).sorted((a, b) -> b.time.compareTo(a.time)).map(v -> {
                User u = Store.S.user(v.visitor);
                return map("id", v.id, "userId", u.id, "avatar", u.avatar, "nickname", u.nickname, "age", u.age(), "gender", u.gender, "visitTime", v.time);
            }).collect(Collectors.toList()), c.pageNo());
        });
        on("watch/query", c -> {
            User me = c.me();
            return Api.page(watches(userOrMe(c.data(), me), me), c.pageNo());
        });
        on("invite/data", c -> {
            User me = c.me();
            List<User> inv = invited(me.id);
            Date today = dayStart(0);
            long[] n = new long[4];
            for (User u : inv) {
                int k = u.isLiver ? 0 : 1;
                n[k]++;
                if (u.createdAt.after(today)) n[k + 2]++;
            }
            return map("liverCount", n[0], "userCount", n[1], "liverCountLast", n[2], "userCountLast", n[3],   // awards: the percents the inviter gets
                    "liverAward", MoneyService.INVITE_PERCENT, "userAward", MoneyService.INVITE_PERCENT);
        });
        on("invite/queryUser", c -> {
            User me = c.me();
            return Api.page(invited(me.id).stream().map(u -> map("user", Store.S.view(u, me), "totalAward", MoneyService.inviteAward(me.id, u.id))).collect(Collectors.toList()), c.pageNo());
        });
        on("social/getShareUrl", c -> c.base() + "pages/share.html?inviteUid=" + c.me().id);
        on("social/queryRank", c -> rank((int) c.num("type"), (int) c.num("subType"), c.meOrNull()));
        on("social/myRank", c -> {
            User me = c.me();
            for (Map<String, Object> m : rank(me.isLiver ? 2 : 4, 1, me)) if (m.get("userId").equals(me.id)) return "我的本周排名：第" + m.get("rank") + "名";
            return "我的本周排名：百名开外";
        });
    }

    static User other(Ctx c, String key) {
        User u = Store.S.userOr(c.str(key));
        if (u.id.equals(c.me().id)) throw fail("不能对自己操作");
        return u;
    }

    /** The userId a query names, or the asker's own. */
    static String userOrMe(JsonObject q, User me) { return Api.str(q, "userId").isEmpty() ? me.id : Api.str(q, "userId"); }

    static Object usersPage(Ctx c, String relation) {
        User me = c.me();
        return Api.page(rel(relation).stream().filter(r -> r.startsWith(me.id + ">")).map(r -> Store.S.user(r.substring(r.indexOf('>') + 1)))
                .filter(Objects::nonNull).map(u -> Store.S.view(u, me)).collect(Collectors.toList()), c.pageNo());
    }

    static Dyn dyn(long id) { return dyns().stream().filter(d -> d.id == id).findFirst().orElseThrow(() -> fail("动态不存在")); }

    static JsonObject dynView(Dyn d, User me, int maxComments) {
        JsonObject o = Api.GSON.toJsonTree(d).getAsJsonObject();
        User owner = Store.S.user(d.userId);
        if (owner != null) o.add("user", Store.S.view(owner, me));
        List<Comment> cs = comments().stream().filter(k -> k.dynamicId == d.id).sorted(Comparator.comparingLong((Comment k) -> -k.id)).collect(Collectors.toList());
        o.addProperty("commentCount", cs.size());
        o.add("comments", Api.GSON.toJsonTree(cs.stream().limit(maxComments).map(k -> commentView(k, d, me)).collect(Collectors.toList())));
        List<GiftRec> gs = gifts().stream().filter(r -> r.dynamicId == d.id).collect(Collectors.toList());
        Set<String> givers = gs.stream().map(r -> r.from).collect(Collectors.toCollection(LinkedHashSet::new));
        o.addProperty("giftCount", gs.stream().mapToInt(r -> r.count).sum());
        o.addProperty("giftUserCount", givers.size());
        o.add("giftUsers", Api.GSON.toJsonTree(givers.stream().map(Store.S::user).filter(Objects::nonNull).limit(10).map(u -> Store.S.view(u, me)).collect(Collectors.toList())));
        return o;
    }

    static JsonObject commentView(Comment k, Dyn d, User me) {
        JsonObject o = Api.GSON.toJsonTree(k).getAsJsonObject();
        User u = Store.S.user(k.userId);
        if (u != null) o.add("user", Store.S.view(u, me));
        comments().stream().filter(x -> x.id == k.commentedId).findFirst().map(x -> Store.S.user(x.userId)).ifPresent(cu -> o.add("commentedUser", Store.S.view(cu, me)));
        o.addProperty("isMy", k.userId.equals(me.id));
        o.addProperty("dynamicUserId", d.userId);
        return o;
    }

    /** price × count coins from the sender, income to the receiver, a protocol 7 chat entry, a 521 broadcast to everyone online for big gifts. */
    static Object sendGift(Ctx c) {
        User me = c.me(), to = other(c, "userId");
        if (blocks(to.id, me.id)) throw fail("对方已将你拉黑");
        JsonObject g = Api.obj(c.obj(), "gift");
        long gid = g == null ? 0 : Api.num(g, "id");
        if (gid < 1 || gid > Names.GIFTS.length) throw fail("礼物不存在");
        Map<String, Object> gift = catalogue().get((int) gid - 1);
        int count = (int) Math.max(1, c.num("count")), price = (Integer) gift.get("price"), total = price * count;
        long biz = c.num("type") == 2 ? c.num("bizId") : 0;
        if (biz > 0) dyn(biz);
        String what = gift.get("name") + "×" + count;
        MoneyService.spend(me, total, "赠送礼物 " + what);
        MoneyService.earn(to, total, "收到礼物 " + what);
        GiftRec r = new GiftRec();
        r.id = Store.S.id(); r.giftId = gid; r.from = me.id; r.to = to.id; r.count = count; r.price = price; r.dynamicId = biz;
        gifts().add(r);
        Map<String, Object> body = new java.util.LinkedHashMap<>(gift);
        body.put("count", count);
        ChatService.post(me.id, to.id, 7, body);
        if (total >= 520) {
            Map<String, Object> b = map("count", count, "price", price, "name", gift.get("name"), "imageUrl", gift.get("imageUrl"), "svgaUrl", "", "nickname", me.nickname,
                    "avatar", me.avatar, "receiverName", to.nickname, "giftName", gift.get("name"), "giftPic", gift.get("imageUrl"));
            b.put("waveTime", 5);   // seconds the banner shows
            for (String uid : Socket.CONNS.keySet()) Socket.push(uid, 521, me.id, b);
        }
        return null;
    }

    static List<Map<String, Object>> giftList(Predicate<GiftRec> f, boolean showFrom, User me) {
        return gifts().stream().filter(f).filter(r -> Store.S.user(showFrom ? r.from : r.to) != null).sorted(Comparator.comparingLong((GiftRec r) -> -r.id))
                .map(r -> map("id", r.id, "count", r.count, "createdAt", r.createdAt, "received", !showFrom, "gift", catalogue().get((int) r.giftId - 1),
                        "user", Store.S.view(Store.S.user(showFrom ? r.from : r.to), me))).collect(Collectors.toList());
    }

    /** Watchers (guards) of a user ranked by the value of the gifts they sent. */
    static List<Map<String, Object>> watches(String uid, User me) {
        Map<String, Double> score = new HashMap<>();
        for (GiftRec r : gifts()) if (r.to.equals(uid) && Store.S.user(r.from) != null) score.merge(r.from, (double) r.price * r.count, Double::sum);
        List<Map<String, Object>> l = new ArrayList<>();
        score.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> {
            JsonObject v = Store.S.view(Store.S.user(e.getKey()), me);
            l.add(map("id", l.size() + 1, "rank", l.size() + 1, "fromUser", v, "watcher", v, "score", e.getValue().longValue()));
        });
        return l;
    }

    static List<User> invited(String id) { return Store.S.users.values().stream().filter(u -> id.equals(u.inviterId)).collect(Collectors.toList()); }

    /** The home page of a user as another sees it; counts as a visit. */
    static Object homeData(User me, User u) {
        if (!me.id.equals(u.id)) {
            visits().removeIf(v -> v.visitor.equals(me.id) && v.host.equals(u.id));
            Visit v = new Visit(); v.id = Store.S.id(); v.visitor = me.id; v.host = u.id;
            visits().add(v);
        }
        return map("user", Store.S.view(u, me), "vipSettings", MoneyService.vipSettings(u.id),
                "dynamics", dyns().stream().filter(d -> d.userId.equals(u.id)).sorted(Comparator.comparingLong((Dyn d) -> -d.id)).limit(6).map(d -> dynView(d, me, 3)).collect(Collectors.toList()),
                "watches", watches(u.id, me).stream().limit(6).collect(Collectors.toList()),
                "visits", visits().stream().filter(v -> v.host.equals(u.id)).sorted((a, b) -> b.time.compareTo(a.time)).map(v -> Store.S.user(v.visitor))
                        .filter(Objects::nonNull).limit(6).map(x -> map("visitor", Store.S.view(x, me))).collect(Collectors.toList()),
                "sendGifts", giftList(r -> r.from.equals(u.id), false, me).stream().limit(6).collect(Collectors.toList()),
                "receiveGifts", giftList(r -> r.to.equals(u.id), true, me).stream().limit(6).collect(Collectors.toList()));
    }

    static Date dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTime();
    }

    /**
     * Ranks from the ledger: type 1 invite awards, 2 livers by income, 3 gift value sent, 4 non-livers by
     * spending; subType 1 this week, 2 yesterday, 3 last week, 4 last month, 5 last 7 days.
     */
    static List<Map<String, Object>> rank(int type, int subType, User viewer) {
        Calendar c = Calendar.getInstance();
        c.setTime(dayStart(0));
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date from = c.getTime(), to = new Date(Long.MAX_VALUE);
        if (subType == 2) { from = dayStart(1); to = dayStart(0); }
        else if (subType == 3) { to = from; c.add(Calendar.WEEK_OF_YEAR, -1); from = c.getTime(); }
        else if (subType == 4) { c.setTime(dayStart(0)); c.set(Calendar.DAY_OF_MONTH, 1); to = c.getTime(); c.add(Calendar.MONTH, -1); from = c.getTime(); }
        else if (subType == 5) from = dayStart(7);
        Map<String, Double> score = new HashMap<>();
        for (MoneyService.Bill b : MoneyService.bills()) {
            if (b.createdAt.before(from) || !b.createdAt.before(to)) continue;
            if (type == 1 && b.invite || type == 2 && b.billType == 2 && b.amount > 0 && !b.invite) score.merge(b.userId, b.amount, Double::sum);
            if (type == 4 && b.billType == 1 && b.amount < 0) score.merge(b.userId, -b.amount, Double::sum);
        }
        for (GiftRec r : gifts()) if (type == 3 && !r.createdAt.before(from) && r.createdAt.before(to)) score.merge(r.from, (double) r.price * r.count, Double::sum);
        List<Map<String, Object>> l = new ArrayList<>();
        score.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> {
            User u = Store.S.user(e.getKey());
            if (l.size() >= 100 || u == null || UserService.reserved(u.id) || type == 2 && !u.isLiver || type == 4 && u.isLiver) return;
            boolean hidden = u.vipInUse() && Boolean.TRUE.equals(MoneyService.vipSettings(u.id).get("hideRank"));
            l.add(map("userId", u.id, "user", Store.S.view(u, viewer), "hidden", hidden, "value", e.getValue(), "showMoney", true, "rank", l.size() + 1, "type", type));
        });
        return l;
    }
}
