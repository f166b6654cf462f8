package app.profile

import app.base2.BaseViewModel
import h.lifecycle.r_2
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

class PriceSettingsViewModel : BaseViewModel() {
    /**
     * Seeded with the user at creation. The price coroutines refresh it after a successful change.
     */
    val currentUser = r_2<User?>(AppData.currentUser)
}
