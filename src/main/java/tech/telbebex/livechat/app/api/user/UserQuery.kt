/*
 * Search filter that routes one keyword into either an id field or a nickname field.
 */
package tech.telbebex.livechat.app.api.user

class UserQuery(keyword: String = "", val type: Int = 0, val matchGender: Int = 0) {
    /**
     * Numeric keywords without a leading zero go to id, as "123" does, and all others, such as
     * "0123", go to nickname. An empty keyword fails toLongOrNull, so keyword[0] is never read.
     */
    val nickname = if (keyword.toLongOrNull() != null && keyword[0] != '0') "" else keyword
    val id: String = if (keyword.toLongOrNull() == null || keyword[0] == '0') "" else keyword

    override fun toString(): String {
        return "id: $id nickname: $nickname"
    }

    companion object {
        // 活跃用户
        const val TYPE_ACTIVE = 1

        // 附近用户
        const val TYPE_NEARBY = 2
    }
}
