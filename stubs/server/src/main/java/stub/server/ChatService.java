// Stands in for the app's backend server's chat (ChatApi: chat/*, and chat protocols 1-99 on the socket):
// stores, relays, acks (99) and pages chat messages, keeps unread counts.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import stub.server.Store.Msg;
import stub.server.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.server.Api.fail;
import static stub.server.Api.on;

final class ChatService {
    static final String[] GREETINGS = {"你站在那别动，我过去", "想你的时候，我一定要找得到你。", "要抱抱，要摸头，要托腮，要你全部的宠爱。",
            "我住长江头，君住长江尾。", "有谣言说我喜欢你，我澄清一下，这不是谣言。", "可以讲个笑话给我听么？能逗笑我有奖励哦！",
            "是不是你们男人都喜欢突然玩冷漠不理人的？", "不念不扰，各自安好。"};
    static final long GROUP_INTERVAL_MS = 5 * 60_000L;
    static final int GROUP_SIZE = 20;

    static void register() {
        on("chat/queryChatUsers", c -> {
            User me = c.me();
            return Api.page(chatUsers(me), c.pageNo());
        });
        on("chat/queryChatMessages", c -> {
            User me = c.me();
            String other = Api.str(c.data(), "chatUserId");
            List<Msg> l = Store.S.messages.stream().filter(m -> between(m, me.id, other) && !m.hiddenFor.contains(me.id))
                    .sorted(Comparator.comparingLong((Msg m) -> m.id).reversed()).collect(Collectors.toList());
            return Api.page(l, c.pageNo());   // newest first; the app reverses a page for display
        });
        on("chat/markRead", c -> {
            User me = c.me();
            String other = c.str("chatUserId");
            for (Msg m : Store.S.messages) if (m.receiverId.equals(me.id) && m.senderId.equals(other)) m.state = 2;
            return null;
        });
        on("chat/clearChatUser", c -> {   // hides every conversation from the list (and their messages) for this user
            User me = c.me();
            for (Msg m : Store.S.messages) if (m.senderId.equals(me.id) || m.receiverId.equals(me.id)) hide(m, me);
            return null;
        });
        on("chat/clearChatMessage", c -> {
            User me = c.me();
            String other = c.str("userId");
            for (Msg m : Store.S.messages) if (between(m, me.id, other)) hide(m, me);
            return null;
        });
        on("chat/queryGroupMessage", c -> {
            c.me();
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = 0; i < GREETINGS.length; i++) l.add(Api.map("id", i + 1, "content", GREETINGS[i], "data", 0));
            return l;
        });
        on("chat/sendGroupMessage", c -> {
            User me = c.me();
            String text = c.str("content").trim();
            long id = c.num("id");
            if (text.isEmpty() && id >= 1 && id <= GREETINGS.length) text = GREETINGS[(int) id - 1];
            if (text.isEmpty()) text = Store.S.table("greetings", java.util.HashMap<Long, String>::new).getOrDefault(id, "");
            if (text.isEmpty()) throw fail("请选择要发送的消息");
            Map<String, Long> last = Store.S.table("groupSent", java.util.HashMap::new);
            Long t = last.get(me.id);
            if (t != null && System.currentTimeMillis() - t < GROUP_INTERVAL_MS) throw fail("发送太频繁，请" + ((GROUP_INTERVAL_MS - (System.currentTimeMillis() - t)) / 60000 + 1) + "分钟后再试");
            List<User> to = Store.S.users.values().stream()
                    .filter(u -> !UserService.reserved(u.id) && !u.id.equals(me.id) && u.isLiver != me.isLiver && u.receiveChat)
                    .filter(u -> !SocialService.blocks(u.id, me.id) && !SocialService.blocks(me.id, u.id))
                    .sorted((a, b) -> Long.compare(UserService.seen(b), UserService.seen(a))).limit(GROUP_SIZE).collect(Collectors.toList());
            if (to.isEmpty()) throw fail("暂时没有可以打招呼的用户");
            for (User u : to) post(me.id, u.id, 1, text);
            last.put(me.id, System.currentTimeMillis());
            Log.info("group message from " + me.id + " to " + to.size() + " users");
            return to.size();
        });
    }

    /** Out of the user's view, and read if it was to them. */
    static void hide(Msg m, User u) { m.hiddenFor.add(u.id); if (m.receiverId.equals(u.id)) m.state = 2; }

    static boolean between(Msg m, String a, String b) {
        return m.senderId.equals(a) && m.receiverId.equals(b) || m.senderId.equals(b) && m.receiverId.equals(a);
    }

    /** A chat message from the socket: stored, acked to the sender with 99 (id + seq) and relayed to the receiver. */
    static void onMessage(String from, JsonObject m) {
        Store s = Store.S;
        int p = (int) Api.num(m, "protocol");
        String to = Api.str(m, "receiverId");
        User sender = s.user(from), receiver = s.user(to);
        if (receiver == null || to.equals(from)) { Log.info("chat from " + from + " to unknown user " + to + " dropped"); return; }
        JsonElement body = m.has("body") ? m.get("body") : JsonNull.INSTANCE;
        if (p >= 1 && p <= 4) {
            if (!receiver.receiveChat && !UserService.reserved(to)) { Socket.push(from, 503, "3", receiver.nickname + " 暂时不接收私信"); return; }
            if (!MoneyService.chargeChat(sender, receiver)) {
                Socket.push(from, 503, "3", "余额不足，请先充值");
                return;
            }
        }
        Msg msg = store(from, to, p, body);
        msg.seq = Api.num(m, "seq");   // the sender matches the ack to its pending message by this
        JsonObject ack = out(msg);
        ack.addProperty("protocol", 99);
        ack.addProperty("state", 2);
        ack.addProperty("body", msg.id);
        Socket.send(from, ack);
        if (SocialService.blocks(to, from)) { msg.delivered = true; msg.hiddenFor.add(to); return; }   // blocked: kept for the sender only
        deliver(msg);
        if (to.equals("1") && p >= 1 && p <= 4) system("1", from, "您好，客服已收到您的消息，会尽快回复您。");   // customer service answers automatically
    }

    static Msg store(String from, String to, int protocol, JsonElement body) {
        Msg msg = new Msg();
        msg.id = Store.S.id(); msg.seq = msg.id;
        msg.senderId = from; msg.receiverId = to; msg.protocol = protocol;
        msg.state = 1; msg.createdAt = new Date();
        msg.content = Api.GSON.toJson(body);
        Store.S.messages.add(msg);
        return msg;
    }

    /** A system message (from "1" service, "2" bills, "3" system) into a user's chat list, pushed if online. */
    static void system(String from, String to, String text) { post(from, to, 1, text); }

    /** Stores a message of this protocol and body and pushes it to the receiver if online. */
    static void post(String from, String to, int protocol, Object body) { deliver(store(from, to, protocol, Api.GSON.toJsonTree(body))); }

    static void deliver(Msg msg) { if (Socket.send(msg.receiverId, out(msg))) msg.delivered = true; }

    /** On connect: everything that arrived while the user was away, oldest first. */
    static void deliverPending(String userId) {
        for (Msg m : Store.S.messages) if (!m.delivered && m.receiverId.equals(userId)) deliver(m);
    }

    /** The socket shape (InMessage): the stored fields plus the parsed body. */
    static JsonObject out(Msg m) {
        JsonObject o = Api.GSON.toJsonTree(m).getAsJsonObject();
        o.remove("content");
        o.add("body", com.google.gson.JsonParser.parseString(m.content));
        return o;
    }

    /** Conversations of a user: the other party, the last message (as InMessage JSON text), unread count. */
    static List<JsonObject> chatUsers(User me) {
        Map<String, Msg> last = new LinkedHashMap<>();
        Map<String, Long> unread = new LinkedHashMap<>();
        for (Msg m : Store.S.messages) {
            if (m.hiddenFor.contains(me.id) || !(m.senderId.equals(me.id) || m.receiverId.equals(me.id))) continue;
            String other = m.senderId.equals(me.id) ? m.receiverId : m.senderId;
            last.put(other, m);
            if (m.receiverId.equals(me.id) && m.state == 1) unread.merge(other, 1L, Long::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Msg> e : last.entrySet()) {
            User u = Store.S.user(e.getKey());
            if (u == null) continue;
            JsonObject v = Store.S.view(u, me), o = new JsonObject();
            o.addProperty("user_id", u.id);
            for (String k : new String[]{"avatar", "nickname", "gender", "age", "isFriend", "isBlack", "isMeBlack", "isLiver"}) if (v.has(k)) o.add(k, v.get(k));
            o.add("lastMessageTime", Api.GSON.toJsonTree(e.getValue().createdAt));
            o.addProperty("unreadCount", unread.getOrDefault(u.id, 0L));
            o.addProperty("lastMessage", out(e.getValue()).toString());
            out.add(o);
        }
        out.sort((a, b) -> {
            boolean ra = UserService.reserved(Api.str(a, "user_id")), rb = UserService.reserved(Api.str(b, "user_id"));
            if (ra != rb) return ra ? -1 : 1;
            return Long.compare(last.get(Api.str(b, "user_id")).id, last.get(Api.str(a, "user_id")).id);
        });
        return out;
    }
}
