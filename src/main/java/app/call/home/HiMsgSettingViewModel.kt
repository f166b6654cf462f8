/*
 * Holds state for sensitive-word checks and group-message sends: last query, reply data and
 * message text.
 */
package app.call.home

import app.base2.BaseViewModel
import androidx.lifecycle.MutableLiveData
import tech.telbebex.livechat.app.api.user.VerifyWordQuery

class HiMsgSettingViewModel : BaseViewModel() {

    lateinit var verifyWordQuery: VerifyWordQuery
    var verifyData: Any? = 0

    val verifyResult = MutableLiveData<Boolean>()

    @JvmField var msg = ""
}
