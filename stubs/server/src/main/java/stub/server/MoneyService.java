// Stands in for the app's backend server's money API (MoneyApi: money/*, deposit/*, vipSettings/*): the
// ledger, deposit orders (kept unpaid until an admin call pays them), withdrawals, points, tasks, VIP
// settings and guild (sociaty) applications.
package stub.server;

import com.google.gson.JsonObject;
import stub.server.Store.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.server.Api.fail;
import static stub.server.Api.map;
import static stub.server.Api.on;

final class MoneyService {
    static final List<Integer> WITHDRAW_AMOUNTS = List.of(50, 100, 300, 500, 1000);
    /** Percent of spent coins a receiver earns as income; 10 coins make 1 yuan; inviters get 10 % of their invitees' deposits and of invited livers' income. */
    static final int SHARE = 50, COINS_PER_YUAN = 10, INVITE_PERCENT = 10;
    static final String[] VIP_FLAGS = {"hideCity", "hideCoin", "hideWatch", "hideVisitor", "hideReceiveGift", "hideSendGift", "hideRank"};
    /** Deposit items {id, name, price in yuan, coins, VIP days, free notes (paper), promotion}; ids 101.. are VIP, 201.. for VIPs only. */
    static final Object[][] ITEMS = {{1, "60金币", 6, 60, 0, 0, ""}, {2, "300金币", 30, 300, 0, 0, ""}, {3, "680金币", 68, 680, 0, 2, "送2张纸条"},
            {4, "1280金币", 128, 1280, 0, 5, "送5张纸条"}, {5, "3280金币", 328, 3280, 0, 15, "送15张纸条"}, {201, "VIP专享1000金币", 88, 1000, 0, 0, "VIP专享"}, {101, "VIP 30天", 30, 0, 30, 10, "送10张纸条"}, {102, "VIP 90天", 78, 0, 90, 30, "送30张纸条"}, {103, "VIP 365天", 268, 0, 365, 120, "送120张纸条"}};
    static final Object[][] POINT_ITEMS = {{1, "10金币", 100}, {2, "纸条×5", 200}, {3, "VIP 1天", 300}};
    /** Daily tasks {id, type (1 sign-in, 2/3 share), text, points, notes}. */
    static final Object[][] TASKS = {{1, 1, "每日签到", 10, 1}, {2, 2, "分享到朋友圈", 20, 0}, {3, 3, "分享到QQ空间", 20, 0}};

    /** One ledger line: billType 1 coins, 2 income (yuan), 3 points, 4 goods (notes, VIP days). */
    static final class Bill { long id; String userId; int billType, type; double amount; String typeText; Date createdAt = new Date(); transient boolean invite, hidden; transient String ref; }
    static final class Order { String tradeNo, userId; int itemId, channelType, payType, partner = 1; boolean paid; Map<String, Object> data; }

    static List<Bill> bills() { return Store.S.table("bills", ArrayList::new); }
    static Map<String, Order> orders() { return Store.S.table("orders", LinkedHashMap::new); }
    static List<Map<String, Object>> withdraws() { return Store.S.table("withdraws", ArrayList::new); }

    /** type: 1 deposit, 2 call, 3 gift, 4 chat, 5 withdraw, 6 invite, 7 task, 8 exchange, 9 other. */
    static Bill bill(User u, int billType, int type, double amount, String text) {
        Bill b = new Bill();
        b.id = Store.S.id(); b.userId = u.id; b.billType = billType; b.type = type; b.amount = amount; b.typeText = text;
        bills().add(b);
        return b;
    }

    static int typeOf(String text) { return text.contains("通话") ? 2 : text.contains("礼物") ? 3 : text.contains("私信") ? 4 : 9; }

    static double round(double d) { return Math.round(d * 100) / 100.0; }

    /** Takes coins from a user, or fails with "余额不足". */
    static void spend(User u, int coins, String text) {
        if (coins <= 0) return;
        if (u.buyCoin < coins) throw fail("余额不足，请先充值");
        u.buyCoin -= coins;
        bill(u, 1, typeOf(text), -coins, text);
    }

    /** Income (yuan) for coins spent on a user: SHARE percent of their value; returns the yuan credited. */
    static double earn(User u, double coins, String text) {
        double money = round(coins * SHARE / 100.0 / COINS_PER_YUAN);
        if (money <= 0 || UserService.reserved(u.id)) return 0;
        u.profitCoin = round(u.profitCoin + money);
        bill(u, 2, typeOf(text), money, text);
        if (u.isLiver) rewardInviter(u, money);   // inviters of livers get a share of their income too
        return money;
    }

    /** INVITE_PERCENT of an amount (yuan) to the user's inviter, if any, as an invite award. */
    static void rewardInviter(User u, double amount) {
        User inviter = Store.S.user(u.inviterId);
        if (inviter == null) return;
        double award = round(amount * INVITE_PERCENT / 100.0);
        inviter.profitCoin = round(inviter.profitCoin + award);
        Bill b = bill(inviter, 2, 6, award, "邀请奖励");
        b.invite = true; b.ref = u.id;
    }

    /** A private message from a non-liver to a liver costs a note (paper) or paperPrice coins (vipPaperPrice for VIPs). */
    static boolean chargeChat(User from, User to) {
        if (from.isLiver || !to.isLiver || UserService.reserved(to.id)) return true;
        if (from.paper > 0) { from.paper--; bill(from, 4, 4, -1, "私信消耗纸条"); return true; }
        int price = from.vipInUse() ? Store.cfg.vipPaperPrice : Store.cfg.paperPrice;
        if (from.buyCoin < price) return false;
        spend(from, price, "私信");
        earn(to, price, "私信收入");
        return true;
    }

    static double inviteAward(String inviter, String invitee) {
        return bills().stream().filter(b -> b.invite && b.userId.equals(inviter) && invitee.equals(b.ref)).mapToDouble(b -> b.amount).sum();
    }

    static Object[] row(Object[][] t, long id) {
        for (Object[] r : t) if (((Integer) r[0]) == id) return r;
        throw fail("项目不存在");
    }

    /** Items of a category type: 2 coins, 1 VIP, 3 VIP-only. */
    static List<Map<String, Object>> items(int type) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object[] r : ITEMS) if (type == typeOf(r))
            l.add(map("id", r[0], "name", r[1], "price", r[2], "coin", r[3], "vipDays", r[4], "paper", r[5], "promotion", r[6], "type", type));
        return l;
    }

    static int typeOf(Object[] item) { int id = (Integer) item[0]; return id > 200 ? 3 : id > 100 ? 1 : 2; }

    static List<Map<String, Object>> channels() { return List.of(map("type", 1, "id", 1, "name", "支付宝"), map("type", 2, "id", 2, "name", "微信支付")); }

    static Map<String, Object> vipSettings(String userId) {
        return Store.S.<Map<String, Map<String, Object>>>table("vipSettings", HashMap::new).computeIfAbsent(userId, k -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String f : VIP_FLAGS) m.put(f, false);
            return m;
        });
    }

    static void register() {
        on("deposit/queryConfig", c -> {
            c.me();
            return map("enableKeFuDeposit", Store.cfg.keFuDeposit, "channels", channels(), "categories", List.of(map("type", 2, "name", "金币充值", "items", items(2)),
                    map("type", 1, "name", "开通VIP", "items", items(1)), map("type", 3, "name", "VIP专享", "items", items(3))));
        });
        on("deposit/queryChannel", c -> { c.me(); return channels(); });
        on("deposit/request", c -> {
            User me = c.me();
            Object[] it = row(ITEMS, c.num("itemId"));
            int ch = (int) c.num("channelType");
            if (ch != 1 && ch != 2) throw fail("不支持的支付方式");
            if (typeOf(it) == 3 && !me.vipInUse()) throw fail("此商品仅限VIP购买");
            Order o = new Order();
            o.tradeNo = "D" + System.currentTimeMillis() + Store.S.id();
            o.userId = me.id; o.itemId = (Integer) it[0]; o.channelType = ch; o.payType = ch == 1 ? 1 : Store.cfg.wechatPayType;
            // This stub fills the WeChat Pay app parameters with fixed values and a sign of
            // "STUB". WeChat Pay's app payment needs a signature computed by the merchant, so the
            // WeChat client cannot complete a payment from these parameters. Here an order is paid
            // only through markPaid.
            o.data = o.payType == 13 ? map("appId", "wx_stub_app", "partnerId", "1900000109", "prepayId", "wx" + o.tradeNo, "nonceStr", Long.toHexString(Store.RND.nextLong()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", "STUB")
                    : o.payType == 14 ? map("userName", "gh_stub_pay", "path", "pages/pay/pay?tradeNo=" + o.tradeNo)
                    : map("browser", Store.cfg.payInBrowser, "url", c.base() + "pay/" + o.tradeNo);
            orders().put(o.tradeNo, o);
            Log.info("deposit order " + o.tradeNo + " by " + me.id + ": " + it[1] + " " + it[2] + "元, unpaid (pay with /admin/pay?orderId=" + o.tradeNo + ")");
            return o;
        });
        Api.raw("/pay/", c -> {
            Order o;
            synchronized (Store.S) { o = orders().get(c.path.substring(5)); }
            String html = o == null ? "订单不存在" : "订单 " + o.tradeNo + "：" + row(ITEMS, o.itemId)[1] + " ¥" + row(ITEMS, o.itemId)[2] + "，" + (o.paid ? "已支付" : "待支付（替代服务器不收款）");
            c.send(200, "text/html;charset=utf-8", ("<!doctype html><meta charset=utf-8><p>" + html).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        on("vipSettings/get", c -> vipSettings(c.me().id));
        on("vipSettings/save", c -> {
            User me = c.me();
            if (!me.vipInUse()) throw fail("开通VIP后才能设置");
            for (String k : VIP_FLAGS) if (c.obj().has(k)) vipSettings(me.id).put(k, c.bool(k));
            return null;
        });
        on("money/getWithdrawProfile", c -> withdrawProfile(c.me()));
        on("money/withdrawBind", c -> {   // channel 1 Alipay, 2 WeChat, 3 bank
            User me = c.me();
            int ch = (int) c.num("channel");
            if (c.str("name").isBlank() || c.str("account").isBlank()) throw fail("请输入姓名和账号");
            if (ch == 3 && c.str("bank").isEmpty()) throw fail("请选择银行");
            withdrawProfile(me).add(ch == 3 ? "withdrawBank" : ch == 2 ? "withdrawWechat" : "withdrawAlipay", Api.GSON.toJsonTree(ch == 3
                    ? map("bank", c.str("bank"), "account", c.str("account"), "name", c.str("name"), "photo", c.str("qrcode"))
                    : map("name", c.str("name"), "account", c.str("account"), "qrcode", c.str("qrcode"))));
            return null;
        });
        on("money/withdraw", c -> {
            User me = c.me();
            int ch = (int) c.num("channel"), amount = (int) c.num("amount");
            if (!WITHDRAW_AMOUNTS.contains(amount)) throw fail("请选择提现金额");
            if (me.isLiver && !me.isOurSociaty && !me.isAllowLiverWithdraw) throw fail("请联系所在公会提现");
            if (!withdrawProfile(me).has(ch == 2 ? "withdrawWechat" : ch == 3 ? "withdrawBank" : "withdrawAlipay")) throw fail("请先绑定提现账号");
            if (me.profitCoin < amount) throw fail("可提现余额不足");
            me.profitCoin = round(me.profitCoin - amount);
            bill(me, 2, 5, -amount, "提现");
            withdraws().add(map("userId", me.id, "amount", (double) amount, "channel", ch, "state", 1, "error", "", "createdAt", new Date()));
            return null;
        });
        on("money/queryWithdraw", c -> {
            User me = c.me();
            List<Map<String, Object>> l = withdraws().stream().filter(w -> me.id.equals(w.get("userId"))).collect(Collectors.toList());
            java.util.Collections.reverse(l);
            return Api.page(l, c.pageNo());
        });
        on("money/getWithdrawData", c -> {
            User me = c.me();
            return map("totalAmount", withdraws().stream().filter(w -> me.id.equals(w.get("userId"))).mapToDouble(w -> (double) w.get("amount")).sum());
        });
        on("money/queryBillRecord", c -> {
            User me = c.me();
            int t = (int) Api.num(c.data(), "type");
            return Api.page(bills().stream().filter(b -> b.userId.equals(me.id) && !b.hidden && (t == 0 || b.billType == t)).sorted((a, b) -> Long.compare(b.id, a.id)).collect(Collectors.toList()), c.pageNo());
        });
        on("money/clearBillRecord", c -> {
            User me = c.me();
            int t = (int) c.num("type");
            for (Bill b : bills()) if (b.userId.equals(me.id) && (t == 0 || b.billType == t)) b.hidden = true;
            return null;
        });
        on("money/queryPointItem", c -> {
            c.me();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object[] p : POINT_ITEMS) l.add(map("id", p[0], "name", p[1], "point", p[2]));
            return Api.page(l, c.pageNo());
        });
        on("money/exchangePointItem", c -> {
            User me = c.me();
            Object[] p = row(POINT_ITEMS, c.num("id"));
            int cost = (Integer) p[2];
            if (me.point < cost) throw fail("积分不足");
            me.point -= cost;
            bill(me, 3, 8, -cost, "兑换 " + p[1]);
            switch ((Integer) p[0]) {
                case 1: me.buyCoin += 10; bill(me, 1, 8, 10, "积分兑换"); break;
                case 2: me.paper += 5; bill(me, 4, 8, 5, "积分兑换纸条"); break;
                default: extendVip(me, 1); bill(me, 4, 8, 1, "积分兑换VIP");
            }
            return null;
        });
        on("money/queryTask", c -> {
            User me = c.me();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object[] t : TASKS) l.add(map("id", t[0], "type", t[1], "content", t[2], "duration", 1, "point", t[3], "paper", t[4], "done", taskDone(me.id, (Integer) t[0])));
            return l;
        });
        on("money/completeTask", c -> {
            User me = c.me();
            Object[] t = row(TASKS, c.num("id"));
            if (taskDone(me.id, (Integer) t[0])) throw fail("今日已完成");
            Store.S.<Map<String, Long>>table("tasks", HashMap::new).put(me.id + "/" + t[0], System.currentTimeMillis());
            me.point += (Integer) t[3];
            bill(me, 3, 7, (Integer) t[3], (String) t[2]);
            if ((Integer) t[4] > 0) { me.paper += (Integer) t[4]; bill(me, 4, 7, (Integer) t[4], t[2] + "赠送纸条"); }
            return null;
        });
        on("money/applySociaty", c -> {   // state 1 under review (an operator would decide; 2 passed, 3 refused)
            User me = c.me();
            if (c.str("name").isBlank() || c.str("wechatId").isBlank() || c.num("liverCount") <= 0) throw fail("请填写工会名称、公会长微信号和主播人数");
            if (me.sociatyApply != null && Api.num(me.sociatyApply.getAsJsonObject(), "state") == 1) throw fail("申请审核中，请耐心等待");
            JsonObject a = c.obj().deepCopy();
            a.addProperty("state", 1);
            me.sociatyApply = a;
            return null;
        });
        on("money/getSociatyApply", c -> { User me = c.me(); return me.sociatyApply == null ? new JsonObject() : me.sociatyApply; });
    }

    static boolean taskDone(String uid, int id) {
        Long t = Store.S.<Map<String, Long>>table("tasks", HashMap::new).get(uid + "/" + id);
        return t != null && t >= SocialService.dayStart(0).getTime();
    }

    static JsonObject withdrawProfile(User u) {
        if (u.withdrawProfile == null) u.withdrawProfile = new JsonObject();
        return u.withdrawProfile.getAsJsonObject();
    }

    static void extendVip(User u, int days) {
        Calendar c = Calendar.getInstance();
        if (u.vipInUse()) c.setTime(u.vipExpiredAt);
        c.add(Calendar.DAY_OF_MONTH, days);
        u.vip = 1; u.vipExpiredAt = c.getTime();
    }

    /** Admin: pays an unpaid order — coins, VIP days and notes credited, the inviter rewarded, a bill message from "2", 506 on the socket. */
    static Object markPaid(String tradeNo) {
        Order o = orders().get(tradeNo);
        if (o == null) throw fail("订单不存在");
        if (o.paid) throw fail("订单已支付");
        User u = Store.S.userOr(o.userId);
        Object[] it = row(ITEMS, o.itemId);
        o.paid = true;
        int coin = (Integer) it[3], days = (Integer) it[4], paper = (Integer) it[5];
        if (coin > 0) { u.buyCoin += coin; bill(u, 1, 1, coin, "充值 " + it[1]); }
        if (days > 0) { extendVip(u, days); bill(u, 4, 1, days, "开通 " + it[1]); }
        if (paper > 0) { u.paper += paper; bill(u, 4, 1, paper, "充值赠送纸条"); }
        rewardInviter(u, (Integer) it[2]);
        ChatService.system("2", u.id, "充值成功：" + it[1] + "（订单 " + tradeNo + "）");
        Socket.push(u.id, 506, "2", null);
        Log.info("order " + tradeNo + " paid for user " + u.id);
        return o;
    }
}
