// Stands in for the app's backend server's appointments (CallApi: appoint/*): a user posts a call request
// (ticket price unless VIP), livers join it until it expires.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.server.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static stub.server.Api.fail;
import static stub.server.Api.on;

final class AppointService {
    static final int TICKET = 300, VIDEO = 150, VIP_VIDEO = 120, VOICE = 90, VIP_VOICE = 60, VALID_MINUTES = 180;

    static final class Appoint {
        long id; String userId; int callType, price; String city = ""; boolean isSameCity, isAnonymous; Date createdAt = new Date(), expiredAt;
        transient List<String[]> joined = new ArrayList<>();   // {userId, itemId, time}
    }

    static List<Appoint> all() { return Store.S.table("appoints", ArrayList::new); }

    static void register() {
        on("appoint/create", c -> {
            User me = c.me();
            if (me.isLiver) throw fail("主播不能发布约聊");
            int type = (int) c.num("type") == 2 ? 2 : 1;
            if (all().stream().anyMatch(a -> a.userId.equals(me.id) && a.expiredAt.after(new Date()))) throw fail("您已有进行中的约聊");
            if (!me.vipInUse()) MoneyService.spend(me, TICKET, "发布约聊");
            Appoint a = new Appoint();
            a.id = Store.S.id(); a.userId = me.id; a.callType = type; a.city = me.city;
            a.isSameCity = c.bool("isSameCity"); a.isAnonymous = c.bool("isAnonymous");
            a.price = type == 1 ? (me.vipInUse() ? VIP_VIDEO : VIDEO) : (me.vipInUse() ? VIP_VOICE : VOICE);
            a.expiredAt = new Date(System.currentTimeMillis() + VALID_MINUTES * 60_000L);
            all().add(a);
            return view(a, me);
        });
        on("appoint/query", c -> {
            User me = c.me();
            List<JsonObject> l = all().stream()
                    .filter(a -> a.userId.equals(me.id) || me.isLiver && (!a.isSameCity || a.city.equals(me.city)))
                    .filter(a -> !SocialService.blocks(a.userId, me.id))
                    .sorted(Comparator.comparing((Appoint a) -> a.expiredAt.before(new Date())).thenComparing(a -> -a.id))
                    .map(a -> view(a, me)).collect(Collectors.toList());
            return Api.page(l, c.pageNo());
        });
        on("appoint/join", c -> {
            User me = c.me();
            long id = c.num("id");
            Appoint a = all().stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> fail("约聊不存在"));
            if (!me.isLiver) throw fail("仅主播可以报名");
            if (a.expiredAt.before(new Date())) throw fail("约聊已结束");
            if (a.joined.stream().anyMatch(j -> j[0].equals(me.id))) throw fail("已报名");
            a.joined.add(new String[]{me.id, String.valueOf(Store.S.id()), String.valueOf(System.currentTimeMillis())});
            ChatService.system("3", a.userId, me.nickname + " 报名了你的约聊");
            return null;
        });
    }

    static JsonObject view(Appoint a, User me) {
        JsonObject o = Api.GSON.toJsonTree(a).getAsJsonObject();
        User owner = Store.S.user(a.userId);
        if (owner != null) {
            JsonObject u = Store.S.view(owner, me);
            if (a.isAnonymous && !owner.id.equals(me.id)) { u.addProperty("nickname", "匿名用户"); u.addProperty("avatar", "/gen/avatar/anon.png"); }
            o.add("user", u);
        }
        o.addProperty("isJoined", a.joined.stream().anyMatch(j -> j[0].equals(me.id)));
        o.addProperty("isBusy", CallService.busy(a.userId));
        JsonArray items = new JsonArray();
        for (String[] j : a.joined) {
            User u = Store.S.user(j[0]);
            if (u == null) continue;
            JsonObject it = new JsonObject();
            it.addProperty("id", Long.parseLong(j[1])); it.addProperty("userId", u.id);
            it.add("createdAt", Api.GSON.toJsonTree(new Date(Long.parseLong(j[2]))));
            it.add("user", Store.S.view(u, me));
            items.add(it);
        }
        o.add("items", items);
        return o;
    }
}
