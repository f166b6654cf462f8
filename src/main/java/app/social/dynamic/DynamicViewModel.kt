package app.social.dynamic

import app.base2.PageViewModel
import app.social.chat.FollowChangedEvent
import app.ui.util.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.social.Dynamic
import tech.telbebex.livechat.app.api.social.DynamicQuery

class DynamicViewModel : PageViewModel<Dynamic, DynamicQuery>() {
    /**
     * Sent with every query, and also tags FollowChangedEvent so instances can tell their own
     * events apart.
     */
    var page = 1

    override fun registerEventBus() {
        eventBusRegistered = true
        super.registerEventBus()
    }

    override fun loadMore() {
        request.data = DynamicQuery(page)
        super.loadMore { ApiProvider.socialApi.queryDynamics(request) }
    }


    override fun refresh() {
        request.data = DynamicQuery(page)
        refresh { ApiProvider.socialApi.queryDynamics(request) }
    }

    /**
     * 加载
     */
    fun load() {
        request.data = DynamicQuery(page)
        load { ApiProvider.socialApi.queryDynamics(request) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowChangedEvent) {
        // Only view models with a different page refresh; the sender has already updated its items
        // locally.
        if (event.value != page)
            refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DynamicDeletedEvent) = refresh()
}
