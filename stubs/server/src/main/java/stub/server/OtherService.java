// Stands in for the app's backend server's start-up and misc API (OtherApi: other/*), the tile captcha,
// the app log, file upload/serving, generated pictures, web pages and the apk download.
package stub.server;

import com.google.gson.JsonObject;
import jakarta.servlet.MultipartConfigElement;
import jakarta.servlet.http.Part;
import stub.server.Api.Ctx;
import stub.server.Store.User;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stub.server.Api.fail;
import static stub.server.Api.map;
import static stub.server.Api.on;
import static stub.server.Api.raw;

final class OtherService {
    static final String BUCKET = "uploads";

    static void register() {
        on("other/getAppConfig", c -> appConfig(c));
        on("other/getApkConfig", c -> {
            Map<String, Object> m = new LinkedHashMap<>(), cfg = appConfig(c);
            for (String k : new String[]{"appName", "upgrade", "homeUrl", "agreementUrl", "privacyUrl", "mobConfig", "qqAppId"}) m.put(k, cfg.get(k));
            m.put("weChatAppId", "");
            m.put("weChatSecret", "");
            return m;
        });
        on("other/getAppVersion", c -> map("enable", Store.cfg.versionCode > 0, "versionCode", Store.cfg.versionCode, "description", Store.cfg.versionDesc,
                "downloadUrl", c.base() + "download/app.apk"));   // the app compares versionCode with its own and decides forced/optional
        on("other/queryAds", c -> {   // relative picture/link paths are answered as URLs of this server
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : Store.S.ads) {
                Map<String, Object> m = new LinkedHashMap<>(a);
                for (String k : new String[]{"imageUrl", "uri"}) if (String.valueOf(m.get(k)).startsWith("/")) m.put(k, c.base() + String.valueOf(m.get(k)).substring(1));
                l.add(m);
            }
            return l;
        });
        on("other/getBeautySetting", c -> { User u = c.meOrNull(); return u == null ? null : u.beauty; });
        on("other/saveBeautySetting", c -> { c.me().beauty = c.body; return null; });
        on("other/sendSmsCode", OtherService::sendSmsCode);
        on("other/createFeedback", c -> {
            User u = c.me();
            String s = c.str("content").trim();
            if (s.isEmpty()) throw fail("请输入反馈内容");
            list("feedback").add(map("userId", u.id, "content", s));
            Log.info("feedback from " + u.id + ": " + s);
            return null;
        });
        on("other/inform", c -> {
            User u = c.me();
            User t = Store.S.userOr(c.str("userId"));
            list("informs").add(map("userId", u.id, "target", t.id, "type", c.str("type"), "content", c.str("content")));
            if (c.bool("addBlack")) SocialService.setBlack(u, t.id, true);
            Log.info("report by " + u.id + " on " + t.id + ": " + c.str("type") + " " + c.str("content"));
            return null;
        });
        on("other/getToken", c -> {
            User u = c.me();
            String t = "up-" + UUID.randomUUID();
            uploadTokens().put(t, u.id);
            return t;
        });
        raw("/api/app/log", c -> {
            String text = new String(c.req.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            try {
                JsonObject o = Api.GSON.fromJson(text, JsonObject.class);
                String[] lv = {"DEBUG", "INFO", "WARN", "ERROR"};
                int l = (int) Api.num(o, "level");
                Log.info("[app " + lv[Math.max(0, Math.min(3, l))] + "] " + Api.str(o, "userAgent") + " | " + Api.str(o, "body"));
            } catch (RuntimeException x) {
                Log.info("[app] " + text);
            }
            c.json(Api.reply(0, "", null));
        });
        raw("/api/app/captcha/get", c -> {
            String dev = c.q("deviceId");
            Store.Captcha cap = new Store.Captcha();
            cap.answer = new TreeSet<>();
            byte[] png = Gfx.captcha(Store.RND, cap.answer);
            cap.expires = System.currentTimeMillis() + Store.cfg.captchaTtlMs;
            synchronized (Store.S) { Store.S.captchas.put(dev, cap); }
            Log.info("captcha for device " + dev + ": tiles " + cap.answer);
            c.resp.setHeader("Cache-Control", "no-store");
            c.send(200, "image/png", png);
        });
        raw("/upload", OtherService::upload);
        raw("/files/", c -> serveFile(c, c.path.substring(7)));
        raw("/" + BUCKET + "/", c -> serveFile(c, c.path.substring(1)));
        raw("/gen/avatar/", c -> c.send(200, "image/png", Gfx.avatar(c.path.substring(12).replace(".png", ""))));
        raw("/gen/cover/", c -> c.send(200, "image/png", Gfx.cover(c.path.substring(11).replace(".png", ""))));
        raw("/pages/", c -> {
            String name = c.path.substring(7).replace(".html", "");
            String title = PAGES.getOrDefault(name, name);
            String html = "<!doctype html><html><head><meta charset=utf-8><meta name=viewport content='width=device-width'><title>" + title
                    + "</title></head><body><h2>" + title + "</h2><p>" + Store.cfg.appName + " — " + title + "（本页面由替代服务器提供）</p></body></html>";
            c.send(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        raw("/download/app.apk", c -> {
            byte[] b = Store.cfg.apkFile != null ? Files.readAllBytes(Path.of(Store.cfg.apkFile)) : placeholderApk();
            c.send(200, "application/vnd.android.package-archive", b);
        });
    }

    static final Map<String, String> PAGES = Map.of("home", "首页", "faq", "常见问题", "agreement", "用户协议", "privacy", "隐私政策",
            "inviteRule", "邀请规则", "liverProtocol", "主播协议", "share", "邀请好友");

    @SuppressWarnings("unchecked")
    static List<Object> list(String name) { return Store.S.table(name, ArrayList::new); }

    static Map<String, String> uploadTokens() { return Store.S.table("uploadTokens", HashMap::new); }

    static Map<String, Object> appConfig(Ctx c) {
        String b = c.base();
        Store.Cfg s = Store.cfg;
        Map<String, Object> m = map("appName", s.appName, "moneyName", s.moneyName, "cdn", b, "agoraAppId", "stub-agora-app", "qqAppId", "", "wechatAppId", "", "wechatSecret", "",
                "withdrawConfig", map("withdrawAmounts", MoneyService.WITHDRAW_AMOUNTS, "withdrawBanks", List.of("中国银行", "工商银行", "建设银行", "农业银行", "招商银行"),
                        "alipayEnable", true, "wechatEnable", true, "bankEnable", true),
                "wechatPrice", s.wechatPrice, "paperPrice", s.paperPrice, "vipPaperPrice", s.vipPaperPrice,
                "videoPrices", LiverService.VIDEO_PRICES, "voicePrices", LiverService.VOICE_PRICES,
                "appointConfig", map("ticketPrice", AppointService.TICKET, "videoPrice", AppointService.VIDEO, "vipVideoPrice", AppointService.VIP_VIDEO,
                        "voicePrice", AppointService.VOICE, "vipVoicePrice", AppointService.VIP_VOICE, "enableVoice", true, "validMinutes", AppointService.VALID_MINUTES),
                "topics", Names.TOPICS, "characters", Names.CHARACTERS, "liverConfig", map("enableMale", false), "keFuWeChats", List.of("kefu_stub01", "kefu_stub02"),
                "liverProtocolUrl", b + "pages/liverProtocol.html", "bucket", BUCKET, "mobConfig", map("enable", false, "appKey", "", "appSecret", ""),
                "mobAppKey", "", "mobAppSecret", "", "upgrade", false, "cameralModels", "", "tips", map("chatTip", "请文明聊天，谨防诈骗"), "beautySettingStatus", 0);
        for (String p : new String[]{"home", "faq", "agreement", "privacy", "inviteRule"}) m.put(p + "Url", b + "pages/" + p + ".html");
        return m;
    }

    /**
     * Types 1 (sign-up/sign-in) and 2 (reset password). A request carrying deviceInfo (the sign-in screen)
     * must carry the captcha answer for that device: the 4 tile numbers. Codes: -1 refused with a message
     * (toast), -2 refused, the app then lists the customer-service ids (phone blocked by admin, daily limit per phone and type,
     * locked device).
     */
    static Object sendSmsCode(Ctx c) {
        JsonObject o = c.obj();
        Store s = Store.S;
        String phone = Api.str(o, "phone").trim();
        int type = (int) Api.num(o, "type");
        if (type == 0) type = 1;
        if (phone.length() != 11 || !phone.chars().allMatch(Character::isDigit)) throw fail("请输入正确的手机号码");
        if (type != 1 && type != 2) throw fail("验证码类型错误");
        JsonObject dev = Api.obj(o, "deviceInfo");
        String deviceId = dev == null ? null : Api.str(dev, "id");
        if (deviceId != null) {
            Store.Captcha cap = s.captchas.remove(deviceId);
            if (cap == null || cap.expires < System.currentTimeMillis()) throw fail("图片验证已过期，请重新获取");
            TreeSet<Integer> picked = new TreeSet<>();
            try {
                for (String p : Api.str(o, "captcha").split(",")) if (!p.isBlank()) picked.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException x) { throw fail("图片验证失败，请重试"); }
            if (!picked.equals(cap.answer)) throw fail("图片验证失败，请重试");
            if (s.lockedDevices.contains(deviceId)) throw fail(-2, "设备已锁定");
        }
        if (type == 2 && s.userByPhone(phone) == null) throw fail("该手机号尚未注册");
        if (s.refusedPhones.contains(phone)) throw fail(-2, "短信验证码发送失败");
        long now = System.currentTimeMillis();
        List<Long> sent = s.smsSent.computeIfAbsent(phone + "/" + type, k -> new ArrayList<>());
        sent.removeIf(t -> t < now - 24 * 3600_000L);
        if (!sent.isEmpty() && now - sent.get(sent.size() - 1) < Store.cfg.smsIntervalMs) throw fail("发送太频繁，请稍后再试");
        if (sent.size() >= Store.cfg.smsPerDay) throw fail(-2, "今日短信验证码已达上限");
        sent.add(now);
        Store.SmsCode sc = new Store.SmsCode();
        sc.code = String.format("%06d", Store.RND.nextInt(1_000_000));
        sc.expires = now + Store.cfg.smsTtlMs;
        s.sms.put(phone + "/" + type, sc);
        Log.info("SMS code for " + phone + " (type " + type + "): " + sc.code + " (valid " + Store.cfg.smsTtlMs / 60000 + " min, not sent)");
        return null;
    }

    /** Multipart form (token, key, file) as the upload SDK posts it, or a raw body with ?token=&key=. */
    static void upload(Ctx c) throws Exception {
        String token, key, type = "application/octet-stream";
        byte[] data;
        String ct = c.req.getContentType();
        if (ct != null && ct.startsWith("multipart/")) {
            c.req.setAttribute("org.eclipse.jetty.multipartConfig", new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
            token = field(c.req.getPart("token"));
            key = field(c.req.getPart("key"));
            Part f = c.req.getPart("file");
            if (f == null) throw fail("no file");
            data = f.getInputStream().readAllBytes();
            if (f.getContentType() != null) type = f.getContentType();
        } else {
            token = c.q("token"); key = c.q("key");
            data = c.req.getInputStream().readAllBytes();
            if (ct != null) type = ct;
        }
        Map<String, Object> out;
        synchronized (Store.S) {
            String uid = uploadTokens().get(token);
            if (uid == null || Store.S.user(uid) == null) { c.resp.setStatus(401); c.json(Map.of("error", "bad token")); return; }
            if (key == null || key.isEmpty()) key = BUCKET + "/" + md5(data);
            key = key.replaceAll("^/+", "");
            if (type.startsWith("application/octet") && key.matches(".*\\.(jpe?g|png)$")) type = key.endsWith("png") ? "image/png" : "image/jpeg";
            files().put(key, new Object[]{data, type});
            out = map("key", key, "hash", md5(data), "url", c.base() + key);
            Log.info("upload by " + uid + ": " + key + " (" + data.length + " bytes)");
        }
        c.json(out);
    }

    static String field(Part p) throws java.io.IOException { return p == null ? null : new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8); }

    static Map<String, Object[]> files() { return Store.S.table("files", HashMap::new); }

    static void serveFile(Ctx c, String key) throws java.io.IOException {
        Object[] f;
        synchronized (Store.S) { f = files().get(key); }
        if (f == null) c.text(404, "no file " + key);
        else c.send(200, (String) f[1], (byte[]) f[0]);
    }

    static String md5(byte[] b) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A small zip standing in for the apk when no --apk file is given. */
    static byte[] placeholderApk() throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write(("placeholder package for version " + Store.cfg.versionCode).getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return out.toByteArray();
    }

}
