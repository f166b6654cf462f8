/*
 * Pages through the users the current user follows. The first call appends a page, and a
 * FollowChangedEvent received through EventBus reloads the list from the start.
 */
package app.social.chat

import app.base2.PageViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.user.User

class FollowViewModel : PageViewModel<User, Any>() {
    /**
     * The flag is set before the base registration runs.
     */
    override fun registerEventBus() {
        eventBusRegistered = true
        super.registerEventBus()
    }

    /**
     * Runs on the main thread and ignores the event's contents, because any follow change triggers
     * a full refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: FollowChangedEvent) {
        initRequest()
    }

    /**
     * Appends the next page through loadMore, while initRequest replaces the list through refresh.
     */
    override fun initData() {
        loadMore {
            ApiProvider.socialApi.queryFollowUsers(request)
        }
    }

    override fun initRequest() {
        refresh {
            ApiProvider.socialApi.queryFollowUsers(request)
        }
    }
}
