// Stands in for the app's backend server's WebSocket (<base>ws?blmToken=&userId=&preCloseTime=): one
// connection per signed-in user, messages routed by the protocol numbers of the app's Protocol.kt.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketListener;
import org.eclipse.jetty.websocket.api.WriteCallback;
import org.eclipse.jetty.websocket.server.JettyServerUpgradeRequest;
import org.eclipse.jetty.websocket.server.JettyServerUpgradeResponse;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Socket implements WebSocketListener {
    static final Map<String, Socket> CONNS = new ConcurrentHashMap<>();

    final String userId;
    volatile Session session;

    Socket(String userId) { this.userId = userId; }

    /** Upgrade only for a live session token that belongs to the userId asked for. */
    static Object create(JettyServerUpgradeRequest req, JettyServerUpgradeResponse resp) {
        Map<String, List<String>> p = req.getParameterMap();
        String token = first(p, "blmToken"), uid = first(p, "userId");
        Store.User u;
        synchronized (Store.S) { u = Store.S.userByToken(token); }
        try {
            if (u == null || !u.id.equals(uid)) {
                Log.info("socket refused for user " + uid + ": not signed in");
                resp.sendForbidden("not signed in");
                return null;
            }
        } catch (java.io.IOException x) { return null; }
        return new Socket(u.id);
    }

    static String first(Map<String, List<String>> p, String k) { List<String> l = p.get(k); return l == null || l.isEmpty() ? null : l.get(0); }

    static boolean online(String userId) { return CONNS.containsKey(userId); }

    /** Sends one message object (serialized with the app's date format) to a user if connected. */
    static boolean send(String userId, Object msg) {
        Socket s = CONNS.get(userId);
        if (s == null || s.session == null || !s.session.isOpen()) return false;
        String text = msg instanceof String ? (String) msg : Api.GSON.toJson(msg);
        s.session.getRemote().sendString(text, WriteCallback.NOOP);
        Log.debug("ws -> " + userId + ": " + text);
        return true;
    }

    /** Sends a server message (InMessage shape) with this protocol, sender and body to a user if connected. */
    static boolean push(String to, int protocol, String from, Object body) { return send(to, message(protocol, from, to, body)); }

    /** A server message in the app's InMessage shape. */
    static JsonObject message(int protocol, String from, String to, Object body) {
        JsonObject m = new JsonObject();
        m.addProperty("id", 0); m.addProperty("seq", 0);
        m.addProperty("senderId", from); m.addProperty("receiverId", to);
        m.addProperty("protocol", protocol); m.addProperty("state", 1);
        m.add("createdAt", Api.GSON.toJsonTree(new Date()));
        m.add("body", body instanceof JsonElement ? (JsonElement) body : Api.GSON.toJsonTree(body));
        return m;
    }

    /** Tells a user (504: signed out, with a text) and closes the connection. */
    static void kick(String userId, String text) {
        push(userId, 504, "3", text);
        Socket s = CONNS.remove(userId);
        if (s != null) s.session.close(1000, "signed out");
    }

    static void closeAll() {
        for (Socket s : CONNS.values()) if (s.session != null) s.session.close(1001, "server stopped");
        CONNS.clear();
    }

    @Override
    public void onWebSocketConnect(Session session) {
        this.session = session;
        Socket old = CONNS.put(userId, this);
        if (old != null && old.session != null) old.session.close(1000, "replaced by a new connection");
        Log.info("socket open for user " + userId);
        synchronized (Store.S) {
            Store.User u = Store.S.user(userId);
            if (u != null) u.lastOnlineTime = new Date();
            ChatService.deliverPending(userId);
        }
    }

    @Override
    public void onWebSocketText(String text) {
        Log.debug("ws <- " + userId + ": " + text);
        JsonObject m;
        try { m = Api.GSON.fromJson(text, JsonObject.class); } catch (RuntimeException x) { Log.info("bad socket frame from " + userId + ": " + text); return; }
        if (m == null) return;
        int p = (int) Api.num(m, "protocol");
        m.addProperty("senderId", userId);
        synchronized (Store.S) {
            if (Store.S.user(userId) == null) return;
            if (p >= 1 && p < 99) ChatService.onMessage(userId, m);
            else if (p >= 100 && p < 200) CallService.onSocket(userId, p, m);
            else if (p == 502) Log.info("[app error report] user " + userId + ": " + Api.str(m, "body"));
            else Log.info("socket protocol " + p + " from " + userId + " ignored");
        }
    }

    @Override
    public void onWebSocketClose(int code, String reason) {
        if (CONNS.remove(userId, this)) {
            Log.info("socket closed for user " + userId + " (" + code + " " + reason + ")");
            synchronized (Store.S) {
                Store.User u = Store.S.user(userId);
                if (u != null) u.lastOnlineTime = new Date();
                CallService.onOffline(userId);
            }
        }
    }

    @Override
    public void onWebSocketError(Throwable cause) { Log.info("socket error for user " + userId + ": " + cause); }

    @Override
    public void onWebSocketBinary(byte[] payload, int offset, int len) { }
}
