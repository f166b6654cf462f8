/*
 * Generic reply wrapper with factories for data, errors and screen-local protocol results.
 */
package tech.telbebex.livechat.app.api

/**
 * The server's reply. Code 0 is success; protocol tells a screen which of its results this is.
 */
open class Response<T>(
    var code: Int = 0,
    var message: String = "",
    var data: T? = null,
    var protocol: Int = 0
) {
    /**
     * The getter is named success on the JVM so it does not clash with isSuccess() below; both
     * check the same code.
     */
    @get:JvmName("success")
    val isSuccess get() = code == 0

    fun isSuccess() = code == 0

    override fun toString() = "Response(code=$code, message=$message, protocol=$protocol, data=$data)"

    companion object {
        @JvmStatic
        @JvmOverloads
        fun <T> protocol(protocol: Int, data: T? = null) = Response(data = data, protocol = protocol)

        @JvmStatic
        fun <T> error(code: Int = -1, message: String) = Response<T>(code, message)

        @JvmStatic
        fun <T> data(data: T) = Response(data = data)
    }
}
