/*
 * Holds the profile tab state: the current user, a menu item list that starts empty, and isLiver
 * copied from the user at creation.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import tech.telbebex.livechat.app.app.AppData

class MeViewModel : BaseViewModel() {
    val userData = MutableLiveData(AppData.currentUser)
    val menuItems = MutableLiveData<List<UserVipItem>>(ArrayList())

    /**
     * Throws if AppData has no current user when the view model is built.
     */
    var isLiver = AppData.currentUser!!.isLiver

    init {
        if (AppData.currentUser!!.beautySettingStatus == 2) {
            AppData.currentUser!!.isLiver
        }
    }
}
