/*
 * Shows the activity's report dialog when invoked, building a ChatUserDialog for the current chat
 * user on first use and reusing it afterwards.
 */
package app.social.chat

import tech.telbebex.livechat.app.social.chat.ChatActivity

class ChatActivityDialogAction(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() {
        if(activity.reportDialog == null) {
            activity.reportDialog = ChatUserDialog(activity, activity.viewModel.chatUser, activity)
        }
        activity.reportDialog?.show()
    }
}
