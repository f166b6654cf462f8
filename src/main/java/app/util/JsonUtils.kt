/*
 * Wraps one shared Gson instance behind fromJson and toJson helpers. The instance uses an
 * annotation-based exclusion strategy and a date format with a zone offset. The Class-based
 * overloads, including fromBody and fromJsonTree, all forward to the Type-based ones.
 */
package app.util

import app.util.serial.AnnotationExclusionStrategy as GsonExclusionStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.Type

object JsonUtils {
    val gson: Gson = GsonBuilder()
        .setExclusionStrategies(GsonExclusionStrategy())
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        .create()

    fun <T> fromJson(json: JsonElement, typeOfT: Type): T {
        return gson.fromJson(json, typeOfT)
    }

    /**
     * Parses through an explicit JsonReader so the reader can be checked for leftover input after
     * the value is read. Text after the first value then makes this method throw instead of being
     * ignored.
     */
    fun <T> fromJson(json: String, typeOfT: Type): T {
        val reader = gson.newJsonReader(StringReader(json))
        val result: T = gson.fromJson(reader, typeOfT)
        // 确保整个 JSON 文档都已被解析
        if (result != null) {
            try {
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonIOException("JSON document was not fully consumed.")
                }
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            }
        }
        return result
    }

    fun <T> fromJson(json: JsonElement, classOfT: Class<T>): T = fromJson(json, classOfT as Type)

    fun <T> fromJson(json: String, classOfT: Class<T>): T = fromJson(json, classOfT as Type)

    fun <T> fromBody(json: JsonElement, classOfT: Class<T>): T = fromJson(json, classOfT as Type)

    fun <T> fromJsonTree(json: JsonElement, classOfT: Class<T>): T = fromJson(json, classOfT as Type)

    fun toJson(src: Any?): String {
        // A null source is written as the JSON literal null, so toJson(null) returns the string
        // "null" rather than an empty string.
        return if (src == null) {
            val writer = StringWriter()
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer))
            } catch (e: IOException) {
                throw JsonIOException(e)
            }
            writer.toString()
        } else gson.toJson(src)
    }
}
