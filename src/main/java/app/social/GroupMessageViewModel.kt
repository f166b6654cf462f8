/*
 * Holds the group message list, which starts empty, and fills it from the chat API under a loading
 * indicator when event bus registration runs.
 */
package app.social

import androidx.lifecycle.MutableLiveData
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.chat.GroupMessage
import app.base2.BaseViewModel

class GroupMessageViewModel: BaseViewModel() {

    val messageData = MutableLiveData<List<GroupMessage>>(ArrayList())

    override fun registerEventBus() {
        super.registerEventBus()

        launchWithLoading {
            ApiProvider.chatApi.queryGroupMessage().also {
                if (it.isSuccess) {
                    // the first message starts out selected
                    messageData.postValue(it.data!!.toMutableList().also {
                        if (it.isNotEmpty()) {
                            it[0].selected = true
                        }
                    })
                }
            }
        }
    }

}
