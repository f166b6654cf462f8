/*
 * Holds the teen-mode password query that the open and close coroutines send, plus two state
 * flags.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.user.TheenModePassQuery
import tech.telbebex.livechat.app.app.AppData

class TheenModePassViewModel : BaseViewModel() {
    init {
        MutableLiveData(AppData.currentUser)
    }

    var pending = false

     lateinit var theenModePassQuery: TheenModePassQuery

    var initialized = true
}
