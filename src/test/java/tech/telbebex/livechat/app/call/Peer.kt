/*
 * Plays the other party in a call or social action: a user signed in through the server's own HTTP
 * API who listens on its WebSocket, all run from the test thread. The constructor signs in and
 * keeps the blm_token cookie, which every later call sends. connect opens the socket and queues
 * each incoming message in inbox. poll, await and next then take messages by protocol. The
 * companion creates new users and livers with names and phones derived from a shared counter.
 */
package tech.telbebex.livechat.app.call

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The other party "signed in elsewhere": the server's HTTP API and WebSocket, driven from the test. */
class Peer(val phone: String, password: String = "123456") {
    private val http = OkHttpClient()
    /**
     * The session token from the server's blm_token cookie, sent on every call; empty until
     * sign-in.
     */
    private var token = ""
    val id: String
    val nickname: String
    /**
     * Every socket message in arrival order; poll and next take messages from it.
     */
    val inbox = LinkedBlockingQueue<JsonObject>()
    private var ws: WebSocket? = null

    init {
        // Signing in at construction gives id and nickname from the reply, and the cookie stores
        // the token for the calls that follow.
        val me = post("user/signIn", """{"username":"$phone","password":"$password","type":1}""")
        id = me.get("userId").asString
        nickname = me.get("nickname").asString
    }

    /** The reply's data when it is an object (else an empty one). */
    fun post(path: String, json: String = "{}"): JsonObject = call(path, json).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    /** Posts [json] to the API path and returns the reply's data (fails on an error reply). */
    fun call(path: String, json: String = "{}"): JsonElement {
        val req = Request.Builder().url(Backend.url + path).post(json.toRequestBody("application/json".toMediaType()))
            .header("Cookie", "blm_token=$token").build()
        http.newCall(req).execute().use { resp ->
            resp.headers("Set-Cookie").firstOrNull { it.startsWith("blm_token=") }?.let { token = it.substringAfter("=").substringBefore(";") }
            val r = JsonParser.parseString(resp.body!!.string()).asJsonObject
            // A non-zero code throws with the path and the whole reply.
            check(r.get("code").asInt == 0) { "$path: $r" }
            // A missing data field becomes JsonNull, so callers always get an element.
            return r.get("data") ?: JsonNull.INSTANCE
        }
    }

    /** Posts a dynamic (a feed post) with [pics]; returns its id. */
    fun publish(content: String, vararg pics: String): Long =
        call("dynamic/create", """{"content":"$content","pics":[${pics.joinToString { "\"$it\"" }}]}""").asLong

    fun comment(dynamicId: Long, text: String): Long = call("dynamic/createComment", """{"dynamicId":$dynamicId,"content":"$text"}""").asLong

    /** Sets a field of this user's record through the operator console. */
    fun set(field: String, value: Any) = Backend.admin("user/set?id=$id&field=$field&value=$value")

    fun connect(): Peer {
        val url = Backend.url.replace("http", "ws") + "ws?blmToken=$token&userId=$id&preCloseTime=0"
        ws = http.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                inbox.add(JsonParser.parseString(text).asJsonObject)
            }
        })
        // Checks the server's user record up to 100 times, 20 ms apart (about 2 s), for the online
        // flag; throws if it never appears.
        repeat(100) { if (Backend.admin("user?id=$id").contains("\"online\":true")) return this; Thread.sleep(20) }
        error("peer $id never came online")
    }

    fun send(protocol: Int, body: Any, to: String) {
        // The body is serialized with Gson: a String becomes a quoted JSON string and a Long a
        // bare number; seq is always 0.
        ws!!.send("""{"protocol":$protocol,"body":${com.google.gson.Gson().toJson(body)},"senderId":"$id","receiverId":"$to","seq":0}""")
    }

    /** The first socket message with [protocol] received so far (others stay for their own turn), or null. */
    fun poll(protocol: Int): JsonObject? = inbox.firstOrNull { it.get("protocol").asInt == protocol }?.also { inbox.remove(it) }

    /** Waits, the app running meanwhile, for the next socket message with [protocol]. */
    fun await(d: AppDriver, protocol: Int): JsonObject {
        var m: JsonObject? = null
        // m keeps the first match across the repeated checks, so once found, no second message is
        // taken from the inbox.
        check(d.settle(10000) { m = m ?: poll(protocol); m != null }) { "peer $id got no protocol $protocol" }
        return m!!
    }

    /** The next socket message with [protocol] (from [sender] if given), waiting up to 10 s without running the app. */
    fun next(protocol: Int, sender: String? = null): JsonObject {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            // Blocks for the time left; messages of other protocols or senders are taken off the
            // queue and dropped.
            val m = inbox.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ?: break
            if (m["protocol"].asInt == protocol && (sender == null || m["senderId"].asString == sender)) return m
        }
        error("no message of protocol $protocol")
    }

    fun close() {
        ws?.close(1000, "bye")
    }

    companion object {
        /**
         * A counter seeded from the clock, shared by every new phone and name.
         */
        private var next = System.currentTimeMillis() % 100000
        private const val NAMES = "甲乙丙丁戊己庚辛壬癸"

        /**
         * Picks two characters from the last two decimal digits of next: next 47 takes NAMES[7]
         * and then NAMES[4].
         */
        private fun name(prefix: String) = prefix + NAMES[(next % 10).toInt()] + NAMES[(next / 10 % 10).toInt()]

        /** A seeded liver (phones 13800000001..4), signed in. */
        fun liver(n: Int) = Peer("1380000000$n")

        /** A new liver (female host) with the seeded livers' prices: video 60, voice 30. */
        fun liver(): Peer = signUp(1, nickname = name("主播")).also {
            // Each "field=value" becomes field=...&value=... in the admin query, so videoPrice=60
            // gives field=videoPrice&value=60.
            for (f in listOf("isLiver=true", "videoPrice=60", "voicePrice=30")) Backend.admin("user/set?id=${it.id}&field=${f.replace("=", "&value=")}")
        }

        /** A new user signed up through the server's API (SMS code from the operator console), invited by [inviter] if given. */
        fun signUp(gender: Int, coins: Int = 0, nickname: String = name("用户"), inviter: String = ""): Peer {
            // The default nickname is built from next before this line increments it; the counter
            // is padded to eight digits, so next 4321 gives 13900004321.
            val phone = "139%08d".format(next++)
            val c = OkHttpClient()
            // A local helper without a session cookie, since sending the code and signing up need
            // none; an error reply throws with the path.
            fun post(path: String, json: String) = c.newCall(
                Request.Builder().url(Backend.url + path).post(json.toRequestBody("application/json".toMediaType())).build()
            ).execute().use { check(JsonParser.parseString(it.body!!.string()).asJsonObject.get("code").asInt == 0) { path } }
            post("other/sendSmsCode", """{"phone":"$phone","type":1}""")
            val code = JsonParser.parseString(Backend.admin("sms?phone=$phone&type=1")).asJsonObject.get("data").asString
            post("user/signUp", """{"phone":"$phone","smsCode":"$code","nickname":"$nickname","password":"123456","gender":$gender,"apkInfo":{"inviteUid":"$inviter"}}""")
            // Signing in as the new phone gives the Peer its token and id.
            val p = Peer(phone)
            // Coins are set only when the amount is positive.
            if (coins > 0) Backend.admin("user/set?id=${p.id}&field=buyCoin&value=$coins")
            return p
        }
    }
}
