/*
 * Shows popup and notice messages from the socket in a dialog on the current activity, and keeps
 * the popup history in memory and in preferences. Every accepted popup is appended to
 * popupMessages, and the whole list is then written back under the user's key.
 */
package app.chat.data

import app.order.timer.CommonAlertDialog
import app.socket.NoticeEvent
import app.socket.PopupEvent
import app.util.ActivityStack
import app.util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.chat.PopupMessage
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.app.MyApp

/**
 * Popups pushed to the signed-in user (503 once, 507 daily), kept per user under
 * "spPopupMessage:<userId>"; MainActivity loads today's back at start.
 */
object PopupMessageStore {
    var popupMessages: MutableList<PopupMessage> = ArrayList()

    fun savePopupMessages(userId: String, popups: List<PopupMessage>) {
        // Serializes the whole list each time; apply() writes it in the background.
        MyApp.prefs.edit().putString("spPopupMessage:$userId", JsonUtils.toJson(popups)).apply()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PopupEvent) {
        // With no signed-in user the popup is neither stored nor shown.
        val userId = AppData.currentUser?.id ?: return
        val popup = event.popupMessage
        // A daily popup shows once a day: the same text already shown today is skipped.
        if (popup.type == PopupMessage.TYPE_DAILY &&
            popupMessages.any { it.type == popup.type && it.content == popup.content && it.valid }) return
        // Non-daily popups are always added, even when identical to an earlier one.
        popupMessages.add(popup)
        savePopupMessages(userId, popupMessages)
        show("系统通知", popup.content)
    }

    /** 505: the account is restricted; the user is reloaded so the restriction applies at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NoticeEvent) {
        show("温馨提示", event.message)
        // Failures and unsuccessful responses leave the current user unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ApiProvider.userApi.get(GetRequest())
                if (response.isSuccess) AppData.currentUser = response.data
            } catch (ignore: Exception) {
            }
        }
    }

    private fun show(title: String, content: String) {
        // With no current activity the dialog is skipped, but the popup is still stored.
        val activity = ActivityStack.currentActivity ?: return
        CommonAlertDialog(activity).setTitle(title).setMessage(content).setConfirmButton("我知道了").show()
    }
}
