/*
 * Only null or zero-length strings count as empty; blank strings do not.
 */
package app.util

/**
 * 字符串工具类
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(string: String?): Boolean {
        return string == null || string.isEmpty()
    }

}
