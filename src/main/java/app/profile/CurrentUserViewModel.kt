/*
 * Exposes the current user as live data, read once at construction.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import tech.telbebex.livechat.app.app.AppData

class CurrentUserViewModel : BaseViewModel() {

    val currentUser = MutableLiveData(AppData.currentUser)

}
