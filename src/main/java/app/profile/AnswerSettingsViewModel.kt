/*
 * Holds the answer-settings screen state, seeding its user LiveData from the shared current user
 * in AppData.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import tech.telbebex.livechat.app.app.AppData

class AnswerSettingsViewModel : BaseViewModel() {
    val userData = MutableLiveData(AppData.currentUser)
}
