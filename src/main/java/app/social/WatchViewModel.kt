/*
 * Pages a user's watch records from the social API. Every entry point sets the request query to
 * the current user id and does nothing until user has been assigned. load posts a gender-only user
 * for display and starts a load, while initData and initRequest go through loadMore and refresh.
 * topRecords mirrors the inherited items list with each record numbered by position.
 */
package app.social

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.other.RecordWatch
import tech.telbebex.livechat.app.api.social.RecordWatchQuery
import tech.telbebex.livechat.app.api.user.User

class WatchViewModel : PageViewModel<RecordWatch, RecordWatchQuery>() {

    val userInfoData = MutableLiveData<User>()
    lateinit var user: User

    override fun initData() {
        // Reading user before getUser assigns it would throw, so the call is skipped until then.
        if (!::user.isInitialized) return
        request.data = RecordWatchQuery(user.id)
        loadMore { ApiProvider.socialApi.queryWatch(request) }
    }

    override fun initRequest() {
        if (!::user.isInitialized) return
        request.data = RecordWatchQuery(user.id)
        refresh { ApiProvider.socialApi.queryWatch(request) }
    }

    /**
     * 加载指定用户的观看记录
     */
    fun load() {
        if (!::user.isInitialized) return
        // The gender code is 2 for a female user and 1 for anyone else.
        val gender = if (user.isFemale) 2 else 1
        userInfoData.postValue(User(gender = gender))
        request.data = RecordWatchQuery(user.id)
        load { ApiProvider.socialApi.queryWatch(request) }
    }

    // 按列表顺序给每条记录编号，从 1 开始
    val topRecords: LiveData<List<RecordWatch>> = Transformations.map(items) { list ->
        list.forEachIndexed { index, record ->
            record.rank = index + 1
        }
        // The records are changed in place and the same list is returned, so records reached
        // through items also carry these ranks.
        list
    }

}
