/*
 * Holds the sign-up request that the form fills, a hint text, and a short toast helper.
 */
package app.user.auth

import android.widget.Toast
import app.base2.BaseViewModel
import app.util.UiUtils
import tech.telbebex.livechat.app.api.user.SignUpRequest

/** The sign-up form: its request (also read as the user's profile) and a hint line. */
class SignUpViewModel : BaseViewModel() {
    @JvmField val request = SignUpRequest()
    /**
     * Returns the same object as request, so changes made through either name land on one
     * instance.
     */
    val userProfile get() = request
    @JvmField var tip = ""

    fun setPassword(password: String) {
        request.password = password
    }

    fun showToast(message: String) = UiUtils.showToast(message, Toast.LENGTH_SHORT)
}
