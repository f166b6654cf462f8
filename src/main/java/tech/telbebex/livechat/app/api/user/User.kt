/*
 * A user record that maps profile, wallet, VIP and service-status fields, and derives display
 * strings and visibility flags from them. Many getters compare this user with AppData.currentUser
 * or read AppData.appConfig through !!, so those must be set before the getters are read. The
 * serviceDetail string feeds serviceIcon and the show*Chat flags. The companion maps ids "1" to
 * "3" to fixed nicknames, which init applies.
 */
package tech.telbebex.livechat.app.api.user

import app.call.home.ServiceIcon
import app.user.auth.UserProfile2
import app.util.UiUtils

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData

data class User(
    @SerializedName("userId") var id: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var gender: Int = GENDER_FEMALE,
    var city: String = "",
    var age: Int = 0,
    var signature: String = "",
    var teenMode: Boolean = false,
    var beautySettingStatus: Int = 0
) : UserProfile2 {

    var isShowWechat = false
    var isWechatLooked = false
    var wechatId: String? = null
    var isAllowLiverWithdraw = false
    var isBlack = false
    var isMeBlack = false

    var lastOnlineTime: Date? = null
    var vipExpiredAt: Date? = null
    var limitExpiredAt: Date? = null
    var buyCoin = 0
    var profitCoin = 0.0
    var videoPrice = 0
    var voicePrice = 0
    var paper = 0
    var point = 0

    var vip = 0
    var isLiver = false
    var isOurSociaty = false

    var receiveVideo = true
    var receiveVoice = true
    var receiveChat = true

    var province = ""
    var birthday: Date = Date()
    var createdAt: Date = Date()
    var topics: List<String> = ArrayList()
    var photos: List<String> = ArrayList()
    var mobile = ""

    /**
     * Read only through serviceChars; any length other than four turns off every service
     * indicator.
     */
    val serviceDetail = ""

    // Service flags: [0] available, [1] video, [2] voice ('2' = busy), [3] text chat
    private val serviceChars: CharArray
        get() = if (serviceDetail.isNullOrEmpty()) CharArray(0) else serviceDetail.toCharArray()

    /**
     * Runs after the constructor properties are assigned, so a reserved id gets its fixed
     * nickname, while setting id later does not rename the user.
     */
    init {
        nickname = createNickname(id, nickname)
    }

    override fun avatar(): String = avatar

    override fun gender(): Int = gender

    /**
     * Needs both a non-zero level and a future expiry, whereas isVip checks only the level, so an
     * expired VIP still counts as VIP there and in hasEnoughPaper.
     */
    fun vipInUse(): Boolean {
        return vip != VIP_NO && vipExpiredAt != null && vipExpiredAt!!.after(Date())
    }

    val isVip: Boolean
        get() = vip != VIP_NO

    /**
     * A null limitExpiredAt means no limit, and a past one is treated the same way.
     */
    val funDisabled: Boolean
        get() = limitExpiredAt != null && limitExpiredAt!!.after(Date())

    /**
     * Uses the age computed from birthday, while ageStringGirl and toString use the stored age
     * field.
     */
    val ageStr: String
        get() = ages.toString() + "岁"

    val ageString: String
        get() = ages.toString()

    val idString: String
        get() = "ID:$id"

    val serviceIcon: ServiceIcon
        get() {

            // Example: "1120" is available with voice marked '2', so the busy icon is shown;
            // "1110" gives the online icon; "0111" or a three-character string gives an empty
            // ServiceIcon.
            if (serviceChars.size != 4)
                return ServiceIcon()

            if (serviceChars[0] == '1') {
                if (serviceChars[1] == '2' || serviceChars[2] == '2') {
                    val drawable = UiUtils.getDrawable2(R.drawable.home_item_info_flag_busy)
                    return ServiceIcon("忙碌", icon = drawable)
                } else {
                    val drawable = UiUtils.getDrawable2(R.drawable.home_item_info_flag_common)
                    return ServiceIcon("在线", icon = drawable)
                }
            }

            return ServiceIcon()
        }

    /**
     * Each read rebuilds serviceIcon, which also loads its drawable.
     */
    val hideService: Boolean
        get() = serviceIcon.name.length == 0

    val showGift: Boolean
        get() = xorLiver

    val showChat: Boolean
        get() = xorLiver

    val showVoice: Boolean
        get() = xorLiver

    val showVideo: Boolean
        get() = xorLiver

    val showFollow: Boolean
        get() = !isFriend && xorLiver

    /**
     * Throws if there is no current user.
     */
    val showWatch: Boolean
        get() = !AppData.currentUser!!.isLiver && isLiver


    val disableWithdraw: Boolean
        get() = isLiver && !isOurSociaty && !isAllowLiverWithdraw

    val idStr: String
        get() = AppData.appConfig!!.appName + "号码：" + id


    val isSystemUser: Boolean
        get() = User.isSystemUser(id)

    val isReservedUser: Boolean
        get() = User.isReservedUser(id)

    val isCustomerService: Boolean
        get() = User.isCustomerService(id)

    val isBillUser: Boolean
        get() = User.isBillUser(id)

    /**
     * Infix xor binds tighter than &&, so this means: not myself, and exactly one of the two is a
     * liver. Example: a non-liver viewing a liver gives true, and two livers give false.
     */
    val xorLiver: Boolean
        get() = id != AppData.currentUser!!.id && isLiver xor AppData.currentUser!!.isLiver


    val ageStringGirl: String
        get() = age.toString()


    /**
     * Video and voice also need the availability flag, and a busy '2' hides them; text chat at
     * index 3 ignores availability.
     */
    val showVideoChat: Boolean
        get() = serviceChars.size == 4 && serviceChars[0] == '1' && serviceChars[1] == '1'

    val showVoiceChat: Boolean
        get() = serviceChars.size == 4 && serviceChars[0] == '1' && serviceChars[2] == '1'

    val showTextChat: Boolean
        get() = serviceChars.size == 4 && serviceChars[3] == '1'

    /**
     * Reduces to !isLiver || isOurSociaty.
     */
    val showSociatyApply: Boolean
        get() = !isLiver || isLiver && isOurSociaty

    val isMale: Boolean
        get() = gender == GENDER_MALE

    val isFemale: Boolean
        get() = gender == GENDER_FEMALE


    val buyCoinStr: String
        get() = Integer.toString(buyCoin)


    val videoPriceStr: String
        get() = AppData.formatPrice(videoPrice)


    val voicePriceStr: String
        get() = AppData.formatPrice(voicePrice)


    val profitCoinStr: String
        get() = AppData.formatMoney(profitCoin)


    var isFriend: Boolean = false

    /**
     * Adds the integer purchased coins to the fractional profit coins.
     */
    val totalCoin: Double
        get() = (buyCoin + profitCoin)

    val ages: Int
        get() {

            // 20 is returned when the birthday lies in the future.
            var age = 20

            val birthday = this.birthday

            if (birthday != null) {

                val now = Calendar.getInstance()
                if (now.time.before(birthday))
                    return age

                val yearNow = now.get(Calendar.YEAR)
                val monthNow = now.get(Calendar.MONTH)
                val dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH)

                // The same Calendar is reused for the birth date only after today's fields have
                // been read.
                now.time = birthday
                val yearBirth = now.get(Calendar.YEAR)
                val monthBirth = now.get(Calendar.MONTH)
                val dayOfMonthBirth = now.get(Calendar.DAY_OF_MONTH)


                age = yearNow - yearBirth

                // Subtract one if this year's birthday has not come yet. Example: born on June 15,
                // and today is June 14 twenty-four years later, gives 23; on June 15 it gives 24.
                if (monthNow < monthBirth || monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth)
                    age--
            }

            return age
        }

    val topicStr: String
        get() {

            if (topics.isEmpty()) {
                return "TA暂时没有聊天话题"
            }

            return topics.joinToString("、")

        }

    val genderIcon: String
        get() {
            // Any value other than female, GENDER_UNKNOWN included, shows the male string.
            val resId = if (gender == GENDER_FEMALE) {
                R.string.female
            } else {
                R.string.male
            }

            return UiUtils.resources.getString(resId)
        }

    /**
     * Remaining paper or being a liver is enough. Otherwise only buyCoin is compared with the
     * price. Example: paper 0, a non-liver, price 10 and buyCoin 10 gives true, and profitCoin is
     * never counted.
     */
    fun hasEnoughPaper(): Boolean {

        if (paper > 0 || isLiver)
            return true

        val needCoin: Int = if (isVip) {
            AppData.appConfig!!.vipPaperPrice
        } else {
            AppData.appConfig!!.paperPrice
        }

        return needCoin <= buyCoin
    }


    fun vipTime(): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // Throws when vipExpiredAt is null.
        return format.format(vipExpiredAt!!)
    }

    override fun userId(): String = id

    /**
     * The safe call makes this false when there is no current user, unlike the !! used by the
     * liver flags.
     */
    fun isCurrentUser() = id == AppData.currentUser?.id

    override fun toString(): String {
        return "User{" +
            "id=" + id +
            ", nickname='" + nickname + '\''.toString() +
            ", buyCoin=" + buyCoin +
            ", profitCoin=" + profitCoin +
            ", gender=" + gender +
            ", vip=" + vip +
            ", city='" + city + '\''.toString() +
            ", paper=" + paper +
            ", point=" + point +
            ", birthday=" + birthday +
            ", age=" + age +
            '}'.toString()
    }

    companion object {

        @JvmStatic
        fun containsNumber(s: String): Boolean {
            // Counts only ASCII digits; an empty string gives false.
            for (c in s.toCharArray()) {
                if (c in '0'..'9') {
                    return true
                }
            }

            return false
        }

        @JvmStatic
        fun isReservedUser(userId: String?): Boolean {
            // True only for the ids "1", "2" and "3"; null gives false.
            return isCustomerService(userId) || isBillUser(userId) || isSystemUser(userId)
        }

        @JvmStatic
        fun isSystemUser(userId: String?): Boolean {
            return userId == "3"
        }

        @JvmStatic
        fun isBillUser(userId: String?): Boolean {
            return userId == "2"
        }

        @JvmStatic
        fun isCustomerService(userId: String?): Boolean {
            return userId == "1"
        }

        fun createNickname(id: String, nickname: String): String {
            val system = arrayOf("在线客服", "到账通知", "系统消息")
            if (isReservedUser(id)) {
                // The index is id minus one, so the array order must match the ids: "1" customer
                // service, "2" bill notices, "3" system.
                return system[id.toInt() - 1]
            } else {
                return nickname
            }
        }

        const val VIP_NO = 0
        const val VIP_SUPER = 1

        const val GENDER_UNKNOWN = 0
        /**
         * Male is 2 and female is 1; the constructor's default gender is female.
         */
        const val GENDER_MALE = 2
        const val GENDER_FEMALE = 1

    }

}
