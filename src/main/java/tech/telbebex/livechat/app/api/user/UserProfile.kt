/*
 * Holds the editable profile of the signed-in user and adapts it to UserProfile2, taking the user
 * id and gender from AppData.currentUser rather than from its own fields. The Str properties turn
 * unset values into a placeholder prompt for display.
 */
package tech.telbebex.livechat.app.api.user

import app.user.auth.UserProfile2
import app.util.DateUtils
import tech.telbebex.livechat.app.app.AppData

import java.util.Date

data class UserProfile(
    var avatar: String = "",
    var nickname: String = "",
    var birthday: Date? = null,
    var province: String = "",
    var city: String = "",
    var homeProvince: String = "",
    var homeCity: String = "",
    var topics: List<String> = ArrayList(),
    var characters: List<String> = ArrayList(),
    var height: Int = 0,
    var weight: Int = 0,
    var cup: String = ""
) : UserProfile2 {

    /**
     * Throws if no current user is set, so call this only after sign-in.
     */
    override fun userId(): String {
        return AppData.currentUser!!.id
    }

    override fun avatar(): String {
        return avatar
    }

    override fun gender(): Int {
        return AppData.currentUser!!.gender
    }

    /**
     * Has no field of its own: it reads and writes birthday, and the setter stores whatever
     * DateUtils.parseDate returns for the text.
     */
    var birthdayStr: String
        get() {
            val birthday = this.birthday
            return if (birthday == null) "请设置" else DateUtils.formatDate(birthday)
        }
        set(value) {
            birthday = DateUtils.parseDate(value)
        }

    val cityStr: String
        get() = if (city.isBlank()) "点击设置" else city

    val homeCityStr: String
        get() = if (homeCity.isBlank()) "点击设置" else homeCity

    /**
     * A height of 170 gives "170cm", while zero or a negative value shows the placeholder.
     */
    val heightStr: String
        get() {
            return if (height > 0) {
                "${height}cm"
            } else {
                "点击设置"
            }
        }

    val weightStr: String
        get() {
            return if (weight > 0) {
                "${weight}kg"
            } else {
                "点击设置"
            }
        }

    /**
     * Unlike the city checks, this uses isEmpty, so a cup made only of spaces is shown as it is.
     */
    val cupStr: String
        get() = if (cup.isEmpty()) "点击设置" else cup

    /**
     * Items join with an enumeration comma, so ["a", "b"] gives "a、b".
     */
    val myTopicStr: String
        get() = if (topics.isEmpty()) "点击设置" else topics.joinToString("、")

    val myCharacterStr: String
        get() = if (characters.isEmpty()) "点击设置" else characters.joinToString("、")
}
