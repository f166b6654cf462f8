/*
 * Builds sample User objects for mock data, with fixed profile defaults.
 */
package tech.telbebex.livechat.app.api.mock

import app.util.DateUtils
import tech.telbebex.livechat.app.api.user.User
import java.util.Date

object UserUtils {

    /**
     * JvmOverloads lets Java callers drop trailing arguments, so createUser("42") gets gender 1
     * and birthday 1999-06-01.
     */
    @JvmStatic
    @JvmOverloads
    fun createUser(
        id: String,
        nickname: String = "猫了个咪",
        avatar: String = "http://img.example/album/102346/1589809856767_0.png",
        gender: Int = 1,
        city: String = "上海市",
        birthday: Date = DateUtils.parseDate("1999-06-01")!!
    ): User {
        // Coin balances are fixed and createdAt is the time of the call.
        return User(id, nickname, avatar, gender, city).apply {
            this.birthday = birthday
            this.buyCoin = 6688
            this.profitCoin = 333.0
            this.createdAt = Date()
        }
    }
}
