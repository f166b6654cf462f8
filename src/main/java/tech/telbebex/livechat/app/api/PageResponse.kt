/*
 * A Response carrying one page of data plus paging fields; code stays 0, so it counts as success.
 */
package tech.telbebex.livechat.app.api

/**
 * One page of a list: hasNext tells whether another page follows, recordCount is the whole list's size.
 */
class PageResponse<T>(data: T? = null, var hasNext: Boolean = false, var recordCount: Long = 0) :
    Response<T>(data = data) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun <T> data(data: T, hasNext: Boolean, total: Long = 0) = PageResponse(data, hasNext, total)
    }
}
