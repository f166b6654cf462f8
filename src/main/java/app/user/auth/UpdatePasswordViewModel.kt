/*
 * Holds the password-change request as LiveData, starting from a default-constructed
 * UpdatePasswordRequest, for UpdatePasswordCoroutine to submit.
 */
package app.user.auth

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.user.UpdatePasswordRequest

class UpdatePasswordViewModel : BaseViewModel() {
    @JvmField val updatePasswordRequest = MutableLiveData(UpdatePasswordRequest())
}
