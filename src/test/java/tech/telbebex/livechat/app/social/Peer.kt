package tech.telbebex.livechat.app.social

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import tech.telbebex.livechat.app.Backend
import java.net.HttpURLConnection
import java.net.URL

/** A user signed in elsewhere: calls the server's API directly with its own session cookie. */
class Peer private constructor() {
    private var cookie = ""
    lateinit var id: String
    lateinit var phone: String

    /** Posts [json] to the API path and returns the reply's data (fails on an error reply). */
    fun call(path: String, json: String = "{}"): JsonElement {
        val c = URL(Backend.url + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (cookie.isNotEmpty()) c.setRequestProperty("Cookie", cookie)
        c.outputStream.use { it.write(json.toByteArray()) }
        c.headerFields["Set-Cookie"]?.firstOrNull()?.let { cookie = it.substringBefore(';') }
        val o = JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
        check(o["code"].asInt == 0) { "$path: $o" }
        return o["data"] ?: JsonNull.INSTANCE
    }

    fun post(content: String, vararg pics: String): Long =
        call("dynamic/create", """{"content":"$content","pics":[${pics.joinToString { "\"$it\"" }}]}""").asLong

    fun comment(dynamicId: Long, text: String): Long = call("dynamic/createComment", """{"dynamicId":$dynamicId,"content":"$text"}""").asLong

    /** Sets a field of this user's record through the operator console. */
    fun set(field: String, value: Any) = Backend.admin("user/set?id=$id&field=$field&value=$value")

    companion object {
        private var next = System.currentTimeMillis() % 100000

        /** Signs in as an existing user (the seeded livers: 13800000001..4). */
        fun signIn(phone: String) = Peer().apply {
            this.phone = phone
            id = call("user/signIn", """{"username":"$phone","password":"123456"}""").asJsonObject["userId"].asString
        }

        /** Signs up a new user (gender 2 = male, 1 = female) with password 123456. */
        fun signUp(nickname: String, gender: Int = 2) = Peer().apply {
            phone = "139" + (next++).toString().padStart(8, '0')
            call("other/sendSmsCode", """{"phone":"$phone","type":1}""")
            val code = JsonParser.parseString(Backend.admin("sms?phone=$phone")).asJsonObject["data"].asString
            id = call("user/signUp", """{"phone":"$phone","smsCode":"$code","nickname":"$nickname","password":"123456","gender":$gender}""")
                .asJsonObject["userId"].asString
        }
    }
}
