// Stands in for the app's backend server's database: all state lives here, in memory, and is lost on stop.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Store {
    /** Settings from the command line or the admin endpoints. */
    static final class Cfg {
        String appName = "Live Chat", moneyName = "金币";
        long versionCode = 0;             // newest app version (major*10000+minor*100+patch); 0 = no upgrade offered
        String versionDesc = "新版本可用";
        String apkFile = null;            // file served at /download/app.apk (a small placeholder when unset)
        int seed = 8;                     // demo livers created at start
        long smsTtlMs = 5 * 60_000L, captchaTtlMs = 5 * 60_000L;
        int smsPerDay = 10, smsIntervalMs = 60_000;
        int deviceLockAfter = 10;         // wrong passwords from one device before it is locked
        int paperPrice = 10, vipPaperPrice = 0, wechatPrice = 520;
        int wechatPayType = 11;           // pay type of WeChat orders: 11 H5 page, 13 app pay (SDK), 14 mini-program
        boolean payInBrowser = false, keFuDeposit = true;   // pay pages in the outside browser; the manual (customer-service) channel
        long ringMs = 60_000, aliveMs = 45_000;      // unanswered call timeout; connected call without keep-alive
    }

    static Cfg cfg = new Cfg();
    static Store S = new Store();
    static final Random RND = new Random();

    static synchronized void reset() {
        S = new Store();
        S.init();
    }

    // ---- models (field names are the app's JSON names) ----

    static final class User {
        @SerializedName("userId") String id = "";
        String nickname = "", avatar = "", city = "", signature = "", province = "", mobile = "";
        int gender = 2, age = 20, beautySettingStatus = 0;
        boolean teenMode;
        boolean isShowWechat, isWechatLooked, isAllowLiverWithdraw, isBlack, isMeBlack, isFriend;
        String wechatId;
        Date lastOnlineTime, vipExpiredAt, limitExpiredAt;
        int buyCoin; double profitCoin;
        int videoPrice, voicePrice, paper, point, vip;
        boolean isLiver, isOurSociaty, receiveVideo = true, receiveVoice = true, receiveChat = true;
        Date birthday = yearsAgo(22), createdAt = new Date();
        List<String> topics = new ArrayList<>(), photos = new ArrayList<>();
        String serviceDetail = "";
        // server-side only
        transient String password = "", qqOpenId, wxOpenId, inviterId, deviceId, ip, pushId, video = "";
        transient boolean locked;
        transient int wrongPasswords;
        transient JsonElement beauty, location, withdrawProfile, sociatyApply, verify;
        transient String teenPass = "";

        int age() {
            Calendar now = Calendar.getInstance(), b = Calendar.getInstance();
            if (birthday == null || birthday.after(now.getTime())) return 20;
            b.setTime(birthday);
            int a = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) a--;
            return a;
        }

        boolean vipInUse() { return vip != 0 && vipExpiredAt != null && vipExpiredAt.after(new Date()); }
    }

    /** A chat message as stored: the body is kept as its JSON text in content. */
    static final class Msg {
        long id, seq; String senderId = "", receiverId = ""; int protocol, state = 1; Date createdAt = new Date();
        String content = "null";
        transient boolean delivered;
        transient Set<String> hiddenFor = new HashSet<>();
    }

    static final class SmsCode { String code; long expires; int tries; }
    static final class Captcha { Set<Integer> answer; long expires; }

    // ---- state ----

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();          // token -> user id
    final Map<String, SmsCode> sms = new HashMap<>();              // phone/type -> code
    final Map<String, List<Long>> smsSent = new HashMap<>();       // phone/type -> send times
    final Map<String, Long> verifiedPhones = new HashMap<>();      // phone -> expiry, after an SMS sign-in of an unknown phone
    final Map<String, Captcha> captchas = new HashMap<>();         // device id -> captcha
    final Set<String> lockedDevices = new HashSet<>(), lockedIps = new HashSet<>(), refusedPhones = new HashSet<>();
    final Map<String, Integer> deviceFails = new HashMap<>();
    final Map<String, String> mobTokens = new HashMap<>();         // one-click token -> phone (set by admin)
    final List<Map<String, Object>> ads = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final Map<String, Object> extra = new HashMap<>();             // per-area tables (see the services)
    long nextUserId = 111001, nextId = 1;

    long id() { return nextId++; }

    @SuppressWarnings("unchecked")
    <T> T table(String name, java.util.function.Supplier<T> make) { return (T) extra.computeIfAbsent(name, k -> make.get()); }

    void init() {
        for (String[] r : new String[][]{{"1", "在线客服"}, {"2", "到账通知"}, {"3", "系统消息"}}) {
            User u = new User();
            u.id = r[0]; u.nickname = r[1]; u.avatar = "/gen/avatar/sys" + r[0] + ".png";
            users.put(u.id, u);
        }
        ads.add(ad("/gen/cover/ad1.png", "/pages/home.html"));
        ads.add(ad("/gen/cover/ad2.png", "/pages/faq.html"));
        for (int i = 0; i < cfg.seed; i++) {
            User u = newUser();
            u.mobile = String.format("138%08d", i + 1);
            u.password = "123456";
            u.gender = 1; u.isLiver = true; u.isOurSociaty = true;
            u.nickname = Names.nickname(RND);
            u.avatar = "/gen/avatar/girl" + (i % 12) + ".png";
            u.photos = new ArrayList<>(List.of("/gen/cover/liver" + i + ".png"));
            u.videoPrice = 60 + 20 * (i % 4); u.voicePrice = 30 + 10 * (i % 3);
            u.city = Names.CITIES[i % Names.CITIES.length][1]; u.province = Names.CITIES[i % Names.CITIES.length][0];
            u.signature = "你好，我是" + u.nickname;
            u.birthday = yearsAgo(20 + i % 8);
            u.topics = new ArrayList<>(List.of(Names.TOPICS[i % Names.TOPICS.length], Names.TOPICS[(i + 3) % Names.TOPICS.length]));
            u.wechatId = "wx_demo" + (i + 1); u.isShowWechat = i % 2 == 0;
            u.age = u.age();
        }
        if (cfg.seed > 0) Log.info("seeded " + cfg.seed + " demo livers: phones 13800000001.. password 123456");
    }

    static Map<String, Object> ad(String img, String uri) { return Api.map("id", S.id(), "imageUrl", img, "uri", uri); }

    static Date yearsAgo(int y) { Calendar c = Calendar.getInstance(); c.add(Calendar.YEAR, -y); return c.getTime(); }

    User newUser() {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        users.put(u.id, u);
        return u;
    }

    User user(String id) { return id == null ? null : users.get(id); }

    User userOr(String id) {
        User u = user(id);
        if (u == null) throw Api.fail("用户不存在");
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && phone.equals(u.mobile)) return u;
        return null;
    }

    User userByToken(String token) { return token == null ? null : user(sessions.get(token)); }

    String newSession(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, u.id);
        return t;
    }

    void dropSessions(String userId) { sessions.values().removeIf(userId::equals); }

    /** The user as the viewer sees it: relations filled in, private fields only for oneself. */
    JsonObject view(User u, User viewer) {
        u.age = u.age();
        u.serviceDetail = (Socket.online(u.id) ? "1" : "0") + state(u.receiveVideo, u) + state(u.receiveVoice, u) + (u.receiveChat ? "1" : "0");
        JsonObject o = Api.GSON.toJsonTree(u).getAsJsonObject();
        boolean self = viewer != null && viewer.id.equals(u.id);
        if (viewer != null && !self) {
            o.addProperty("isFriend", SocialService.follows(viewer.id, u.id));
            o.addProperty("isBlack", SocialService.blocks(viewer.id, u.id));
            o.addProperty("isMeBlack", SocialService.blocks(u.id, viewer.id));
            boolean looked = SocialService.looked(viewer.id, u.id);
            o.addProperty("isWechatLooked", looked);
            if (!looked && o.has("wechatId")) o.addProperty("wechatId", "******");   // the app masks it; a mark that one is set
        }
        if (!self) o.remove("mobile");
        return o;
    }

    private static String state(boolean on, User u) { return !on ? "0" : CallService.busy(u.id) ? "2" : "1"; }
}
