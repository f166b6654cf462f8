package tech.telbebex.livechat.app.api

/** A paged query: the page asked for, from 1, and its filter. */
class PageRequest<T>(var page: Long = 1, var data: T? = null) {
    /**
     * Only counts up; starting over means setting page back to 1.
     */
    fun nextPage() {
        page++
    }
}
