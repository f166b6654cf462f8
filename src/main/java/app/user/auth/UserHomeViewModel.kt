/*
 * Pages one user's dynamics through PageViewModel and holds that user's home data; every entry
 * point rebuilds request.data from userId before querying.
 */
package app.user.auth

import app.base2.PageViewModel
import androidx.lifecycle.MutableLiveData
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.social.Dynamic
import tech.telbebex.livechat.app.api.social.DynamicQuery
import tech.telbebex.livechat.app.api.user.HomeData

/**
 * userId 用户id
 * homeData 首页数据
 * */
class UserHomeViewModel : PageViewModel<Dynamic, DynamicQuery>() {
    /**
     * All three entry points read this, so it must be set before any of them runs.
     */
    lateinit var userId: String // 用户id，使用前需初始化

    // 存储用户首页数据
    val   homeData = MutableLiveData<HomeData>()

    override fun initData() {
        request.data = DynamicQuery(userId = userId)
        loadMore { ApiProvider.socialApi.queryDynamics(request) }
    }

    override fun initRequest() {
        request.data = DynamicQuery(userId = userId)
        refresh { ApiProvider.socialApi.queryDynamics(request) }
    }

    fun load() {
        request.data = DynamicQuery(userId = userId)
        // The trailing lambda selects an inherited load overload, so this call does not recurse.
        load { ApiProvider.socialApi.queryDynamics(request) }
    }
}
