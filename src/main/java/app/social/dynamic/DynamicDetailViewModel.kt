/*
 * Backs a dynamic's detail page. It holds the dynamic, pages through its comments using the
 * PageViewModel base, and forwards gallery events from EventBus to LiveData. fetchDynamic loads
 * the dynamic, posts protocol code 1, then reloads the comments for it. dynamic is lateinit, so it
 * must be assigned before initData or initRequest run.
 */
package app.social.dynamic

import androidx.lifecycle.MutableLiveData
import app.base2.PageViewModel
import app.common.model.GalleryViewEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.Dynamic
import tech.telbebex.livechat.app.api.social.DynamicComment
import tech.telbebex.livechat.app.api.social.DynamicCommentQuery
import tech.telbebex.livechat.app.api.social.DynamicGetRequest
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

class DynamicDetailViewModel : PageViewModel<DynamicComment, DynamicCommentQuery>() {
    val eventLiveData = MutableLiveData<GalleryViewEvent>()
    lateinit var dynamic: Dynamic
    var dynamicId: Long = 0
    override fun registerEventBus() {
        // The flag is set before calling super, so it is already true when the base registration
        // runs.
        eventBusRegistered = true
        super.registerEventBus()
    }

    /**
     * This throws NullPointerException when AppData holds no current user.
     */
    val currentUser: User get() = AppData.currentUser!!

    override fun initData() {
        request.data = DynamicCommentQuery(dynamic.id)
        // Both init paths rebuild the query from dynamic.id. This one appends a page, while
        // initRequest refreshes.
        loadMore {
            ApiProvider.socialApi.queryDynamicComment(request)
        }
    }

    override fun initRequest() {
        request.data = DynamicCommentQuery(dynamic.id)
        refresh {
            ApiProvider.socialApi.queryDynamicComment(request)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openGalleryView(event: GalleryViewEvent) {
        // postValue hands the event to LiveData observers even though the subscriber already runs
        // on the main thread.
        eventLiveData.postValue(event)
    }

    fun fetchDynamic(id: Long) {
        launchWithLoading(false) {
            val request = DynamicGetRequest(id)
            val result = ApiProvider.socialApi.getDynamic(request)
            // result.data!! throws when the response carries no data. In that case code 1 is not
            // posted and no comments are loaded.
            dynamic = result.data!!
            oneShotResultLiveData.postValue(Response.protocol(1))
            // The qualified name reaches the view model's request field, which the local val
            // request shadows.
            this@DynamicDetailViewModel.request.data = DynamicCommentQuery(dynamic.id)
            load(false) {
                ApiProvider.socialApi.queryDynamicComment(this@DynamicDetailViewModel.request)
            }
            // The get response is the block's result and is handed back to launchWithLoading.
            result
        }
    }
}
