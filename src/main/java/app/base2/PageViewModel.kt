package app.base2

import h.lifecycle.r_2
import r.a.a.d
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import java.util.ArrayList

/**
 * Paged list state. load and refresh restart at page 1 and replace items; loadMore appends. They
 * differ only in which flag marks progress.
 */
abstract class PageViewModel<T, REQ> : BaseViewModel() {
    val refreshing = r_2(false)

    val loadingMore = r_2(false)

    /** 最后一次发生  */
    val lastLoadTime = r_2(0L)

    var hasNext = false

    var request = PageRequest<REQ>()

    /** 业务数据  */
    val items = r_2<List<T>>(ArrayList())

    init {
        r_2<List<T>>(ArrayList())
    }

    val totalCount = r_2(0L)

    abstract fun initRequest()

    /**
     * The total count and hasNext always come from the latest response, so the last page decides
     * whether loadMore fetches again.
     */
    fun handleResponse(web: PageResponse<List<T>>, loadMore: Boolean) {
        d.a("===========" + web.data)
        if (!loadMore) {
            items.j(web.data?.toList())
            totalCount.j(web.recordCount)
        } else {
            // Appends to a copy of the current items, never to the held list itself. Items starts
            // as an empty list.
            val arr = items.d()!!.toMutableList()
            arr.addAll(web.data as List<T>)
            items.j(arr)
            totalCount.j(web.recordCount)
        }

        hasNext = web.hasNext
    }

    /** 默认加载数据  */
    abstract fun initData()

    /**
     * @param loadingFunction 加载函数，用于外部触发
     */
    fun load(setLoading:Boolean = true, loadingFunction: suspend () -> PageResponse<List<T>>) {
        launchOnViewModelScope({
            if (setLoading)loadingLiveData.j(true)
            request.page = 1
        }, {
            val web = loadingFunction.invoke()
            // On failure, the items, count and hasNext keep their previous values.
            if (web.isSuccess) {
                handleResponse(web, false)
            }

            web
        }, {
            if (setLoading)loadingLiveData.j(false)
        })
    }

    /** 加载更多 */
    fun loadMore(loadMoreFunction: suspend () -> PageResponse<List<T>>) {
        // At the end of the list no request is made. Only the time stamp changes, so observers
        // still see the attempt.
        if (!hasNext) {
            lastLoadTime.i(System.currentTimeMillis())
            return
        }

        launchOnViewModelScope({
            loadingMore.j(true)
            request.nextPage()
        }, {
            val web = loadMoreFunction.invoke()
            if (web.isSuccess) {
                handleResponse(web, true)
            }
            web
        }, {
            loadingMore.j(false)
        })
    }

    /** 刷新 */
    fun refresh(refreshFunction: suspend () -> PageResponse<List<T>>) {
        launchOnViewModelScope({
            refreshing.j(true)
            request.page = 1
        }, {
            val web = refreshFunction.invoke()
            if (web.isSuccess)
                handleResponse(web, false)
            web
        }, {
            refreshing.j(false)
        })
    }
}
