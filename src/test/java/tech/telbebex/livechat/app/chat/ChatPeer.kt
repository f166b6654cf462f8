package tech.telbebex.livechat.app.chat

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import tech.telbebex.livechat.app.Backend
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A user signed in elsewhere: the server's API with its own session, and its own WebSocket. */
class ChatPeer(val phone: String) {
    private val http = OkHttpClient()
    private var token = ""
    lateinit var id: String
    var nickname = "小明"
    val received = LinkedBlockingQueue<JsonObject>()
    private var socket: WebSocket? = null

    /** Posts [json] to the API path and returns the reply's data (fails on an error reply). */
    fun call(path: String, json: String = "{}"): JsonElement {
        val req = Request.Builder().url(Backend.url + path).header("Cookie", "blm_token=$token")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        http.newCall(req).execute().use { r ->
            r.headers("Set-Cookie").firstOrNull()?.let { token = it.substringAfter("=").substringBefore(';') }
            val o = JsonParser.parseString(r.body!!.string()).asJsonObject
            check(o["code"].asInt == 0) { "$path: $o" }
            return o["data"] ?: com.google.gson.JsonNull.INSTANCE
        }
    }

    fun signIn() = apply {
        call("user/signIn", """{"username":"$phone","password":"123456"}""").asJsonObject.let { id = it["userId"].asString; nickname = it["nickname"].asString }
    }

    /** Opens its WebSocket as the app does; what the server pushes lands in [received]. */
    fun connect() = apply {
        socket = http.newWebSocket(Request.Builder().url(Backend.url.replace("http", "ws") + "ws?blmToken=$token&userId=$id").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { received += JsonParser.parseString(text).asJsonObject }
            })
        Thread.sleep(300)
    }

    fun send(to: String, text: String) = raw(1, to, com.google.gson.JsonPrimitive(text).toString())

    fun raw(protocol: Int, to: String, body: String) {
        socket!!.send("""{"protocol":$protocol,"receiverId":"$to","seq":${System.nanoTime()},"body":$body}""")
    }

    /** The next pushed message of [protocol] (from [sender] if given; waits up to 10 s). */
    fun next(protocol: Int, sender: String? = null): JsonObject {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            val m = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ?: break
            if (m["protocol"].asInt == protocol && (sender == null || m["senderId"].asString == sender)) return m
        }
        error("no message of protocol $protocol")
    }

    fun close() { socket?.close(1000, "bye") }

    companion object {
        private var next = 0

        /** A seeded liver (phones 13800000001..4), signed in. */
        fun liver(n: Int) = ChatPeer("1380000000$n").signIn()
        /** A new user (male, not a liver) signed up through the API with an SMS code, holding [coins]. */
        fun signUp(coins: Int = 1000): ChatPeer {
            val phone = "139%08d".format((System.nanoTime() / 1000 + next++) % 100000000)
            val p = ChatPeer(phone)
            p.call("other/sendSmsCode", """{"phone":"$phone","type":1}""")
            val code = JsonParser.parseString(Backend.admin("sms?phone=$phone")).asJsonObject["data"].asString
            p.id = p.call("user/signUp", """{"phone":"$phone","smsCode":"$code","nickname":"小明","password":"123456","gender":2}""")
                .asJsonObject["userId"].asString
            Backend.admin("user/set?id=${p.id}&field=buyCoin&value=$coins")
            return p
        }
    }
}
