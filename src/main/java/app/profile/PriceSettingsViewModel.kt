/*
 * Holds the current user as LiveData, seeded from AppData, which the price-setting coroutines
 * update.
 */
package app.profile

import app.base2.BaseViewModel
import androidx.lifecycle.MutableLiveData
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

class PriceSettingsViewModel : BaseViewModel() {
    val currentUser = MutableLiveData<User?>(AppData.currentUser)
}
