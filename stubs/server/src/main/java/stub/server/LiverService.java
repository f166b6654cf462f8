// Stands in for the app's backend server's liver (host) API (LiverApi: liver/*): the home lists of livers,
// liver verification (approved by an admin call) and call prices.
package stub.server;

import com.google.gson.JsonObject;
import stub.server.Store.User;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stub.server.Api.fail;
import static stub.server.Api.on;

final class LiverService {
    static final List<Integer> VIDEO_PRICES = List.of(40, 60, 80, 100, 120, 150), VOICE_PRICES = List.of(20, 30, 40, 50, 60);

    static void register() {
        on("liver/query", c -> {
            User me = c.me();
            JsonObject q = c.data();
            int type = (int) Api.num(q, "type");
            boolean userQuery = q.has("nickname") || q.has("id");   // UserApi.queryLivers sends a UserQuery (1 active, 2 nearby)
            if (userQuery) type = type == 1 ? 2 : type == 2 ? 4 : 1;
            String nick = Api.str(q, "nickname"), id = Api.str(q, "id");
            Stream<User> s = Store.S.users.values().stream().filter(u -> u.isLiver && !u.id.equals(me.id) && !SocialService.blocks(u.id, me.id))
                    .filter(u -> id.isEmpty() || u.id.equals(id)).filter(u -> nick.isEmpty() || u.nickname.contains(nick));
            Comparator<User> online = Comparator.comparing((User u) -> !Socket.online(u.id));
            switch (type) {
                case 2: s = s.sorted(Comparator.comparingLong(UserService::seen).reversed()); break;                       // active
                case 3: s = s.sorted(Comparator.comparing((User u) -> u.createdAt).reversed()); break;                     // newest
                case 4: s = s.sorted(Comparator.comparing((User u) -> !me.city.isEmpty() && me.city.equals(u.city) ? 0 : !me.province.isEmpty() && me.province.equals(u.province) ? 1 : 2)
                        .thenComparing(online)); break;                                                                     // nearby
                case 5: s = s.filter(u -> SocialService.follows(me.id, u.id)).sorted(online); break;                        // followed
                case 6: s = s.filter(u -> u.gender == 1).sorted(online.thenComparing(u -> -receiveRate(u.id))); break;      // female livers
                default: s = s.sorted(online.thenComparing(u -> -receiveRate(u.id)).thenComparing(u -> u.id));               // recommended
            }
            return Api.page(s.map(u -> liver(u, me)).collect(Collectors.toList()), c.pageNo());
        });
        on("liver/photo/verify", c -> {
            User me = c.me();
            String photo = c.str("photo");
            if (photo.isEmpty()) throw fail("请上传照片");
            JsonObject v = verify(me);
            v.addProperty("livePhoto", photo);
            v.addProperty("selfVerify", true);
            return null;
        });
        on("liver/getVerify", c -> verify(c.me()));
        on("liver/verify", c -> {
            User me = c.me();
            JsonObject o = c.obj(), v = verify(me);
            if (Api.num(v, "state") == 1) throw fail("认证审核中，请耐心等待");
            if (Api.str(o, "photo").isEmpty()) throw fail("请上传照片");
            if (Api.str(o, "wechatId").isEmpty()) throw fail("请输入微信号");
            for (String k : o.keySet()) if (!k.equals("state") && !k.equals("selfVerify") && !k.equals("idCardVerify")) v.add(k, o.get(k));
            v.addProperty("idCardVerify", Api.str(o, "idcard").matches("\\d{17}[\\dXx]"));
            v.addProperty("state", 1);
            Log.info("liver verification by " + me.id + " waiting (approve with /admin/verify?userId=" + me.id + ")");
            return null;
        });
        on("liver/setVideoPrice", c -> { User me = liverMe(c); int p = price(c, VIDEO_PRICES); me.videoPrice = p; return null; });
        on("liver/setVoicePrice", c -> { User me = liverMe(c); int p = price(c, VOICE_PRICES); me.voicePrice = p; return null; });
        Admin.on("verify", c -> {   // ?userId=&ok=true|false : decides a pending liver verification
            User u = Store.S.userOr(c.q("userId"));
            JsonObject v = verify(u);
            boolean ok = !"false".equals(c.q("ok"));
            v.addProperty("state", ok ? 2 : 3);
            if (ok) {
                u.isLiver = true;
                if (u.videoPrice == 0) u.videoPrice = VIDEO_PRICES.get(1);
                if (u.voicePrice == 0) u.voicePrice = VOICE_PRICES.get(1);
                u.wechatId = Api.str(v, "wechatId");
                u.isShowWechat = Api.bool(v, "showWechatId");
                if (!Api.str(v, "signature").isEmpty()) u.signature = Api.str(v, "signature");
                if (!Api.str(v, "photo").isEmpty() && !u.photos.contains(Api.str(v, "photo"))) u.photos.add(0, Api.str(v, "photo"));
            }
            ChatService.system("3", u.id, ok ? "恭喜，您的认证已通过" : "很抱歉，您的认证未通过");
            return v;
        });
    }

    static User liverMe(Api.Ctx c) {
        User me = c.me();
        if (!me.isLiver) throw fail("仅主播可设置价格");
        return me;
    }

    static int price(Api.Ctx c, List<Integer> allowed) {
        int p = (int) c.num("price");
        if (!allowed.contains(p)) throw fail("价格不在可选范围内");
        return p;
    }

    static JsonObject verify(User u) {
        if (u.verify == null) {
            JsonObject v = new JsonObject();
            v.addProperty("state", 0);
            v.addProperty("showWechatId", true);
            u.verify = v;
        }
        return u.verify.getAsJsonObject();
    }

    /** Percent of calls to a user that were answered (100 with no calls yet). */
    static int receiveRate(String id) {
        long all = CallService.calls().stream().filter(k -> k.receiverId.equals(id) && k.endAt != null).count();
        long ok = CallService.calls().stream().filter(k -> k.receiverId.equals(id) && k.connectedAt != null).count();
        return all == 0 ? 100 : (int) (ok * 100 / all);
    }

    static Map<String, Object> liver(User u, User me) {
        JsonObject v = Store.S.view(u, me);
        return Api.map("id", u.id, "nickname", u.nickname, "price", u.videoPrice, "cover", u.photos.isEmpty() ? u.avatar : u.photos.get(0),
                "service", v.get("serviceDetail").getAsString(), "receiveRate", receiveRate(u.id), "age", u.age(), "city", u.city, "signature", u.signature,
                "isBlack", v.get("isBlack").getAsBoolean(), "isMeBlack", v.get("isMeBlack").getAsBoolean(), "isFriend", v.get("isFriend").getAsBoolean());
    }
}
