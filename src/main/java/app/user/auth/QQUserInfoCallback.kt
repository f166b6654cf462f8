/*
 * Builds a QQUser from the fetched QQ profile and the openId known from authorization. It stores
 * the user in the view model and in AppData, clears any WeChat user so only QQ remains, and starts
 * sign-in.
 */
package app.user.auth

import app.common.model.QqLoginListener
import org.json.JSONObject
import tech.telbebex.livechat.app.api.QQUser
import tech.telbebex.livechat.app.app.AppData

internal class QQUserInfoCallback(
    private val viewModel: SignInViewModel,
    private val openId: String,
) : QqLoginListener() {
    override fun onComplete(response: Any?) {
        // A null response ends here, so sign-in never starts; a non-JSONObject response fails the
        // cast.
        if (response == null) return
        val jsonResponse = response as JSONObject
        jsonResponse.apply {
            // optString gives an empty string for missing keys.
            val nickname = optString("nickname")
            val gender = optString("gender")
            val pictureUrl = optString("figureurl")
            viewModel.qqUser = QQUser(
                openId = openId,
                nickname = nickname,
                picUrl = pictureUrl,
                gender = gender
            )
            AppData.qqUser = viewModel.qqUser
            AppData.weChatUser = null
            viewModel.signIn()
        }
    }
}
