/*
 * Paged list model: load and refresh fetch page 1 and replace items, while loadMore advances the
 * page and appends. Each run goes through launchOnViewModelScope in three blocks: set flags and
 * the page, run the caller's fetch and apply it on success, then clear flags. refreshRunning and
 * loadMoreRunning keep loadMore from starting while another fetch is running.
 */
package app.base2

import androidx.lifecycle.MutableLiveData
import timber.log.Timber
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import java.util.ArrayList

abstract class PageViewModel<T, REQ> : BaseViewModel() {
    val refreshing = MutableLiveData(false)

    val loadingMore = MutableLiveData(false)

    /** 最后一次发生  */
    val lastLoadTime = MutableLiveData(0L)

    /**
     * Updated only from successful responses.
     */
    var hasNext = false

    var request = PageRequest<REQ>()

    @Volatile
    private var loadMoreRunning = false

    @Volatile
    private var refreshRunning = false

    /** 业务数据  */
    val items = MutableLiveData<List<T>>(ArrayList())

    init {
        MutableLiveData<List<T>>(ArrayList())
    }

    val totalCount = MutableLiveData(0L)

    abstract fun initRequest()

    /**
     * On a first page the list is replaced; otherwise the new page is appended, e.g. 20 held plus
     * 20 fetched posts 40 items.
     */
    fun handleResponse(web: PageResponse<List<T>>, loadMore: Boolean) {
        Timber.d("===========" + web.data)
        if (!loadMore) {
            items.postValue(web.data?.toList())
            totalCount.postValue(web.recordCount)
        } else {
            val arr = items.value!!.toMutableList()
            arr.addAll(web.data as List<T>)
            items.postValue(arr)
            totalCount.postValue(web.recordCount)
        }

        hasNext = web.hasNext
    }

    /** 默认加载数据  */
    abstract fun initData()

    /**
     * @param loadingFunction 加载函数，用于外部触发
     */
    fun load(setLoading:Boolean = true, loadingFunction: suspend () -> PageResponse<List<T>>) {
        // Set before launching, so a loadMore called right away is already blocked.
        refreshRunning = true
        launchOnViewModelScope({
            if (setLoading)loadingLiveData.postValue(true)
            request.page = 1
        }, {
            val web = loadingFunction.invoke()
            if (web.isSuccess) {
                handleResponse(web, false)
            }

            web
        }, {
            if (setLoading)loadingLiveData.postValue(false)
            refreshRunning = false
        })
    }

    /** 加载更多 */
    fun loadMore(loadMoreFunction: suspend () -> PageResponse<List<T>>) {
        // With no further page, nothing is fetched; only the time stamp changes.
        if (!hasNext) {
            lastLoadTime.setValue(System.currentTimeMillis())
            return
        }
        // A fetch is already in flight, so the spinner is reset and this call is dropped.
        if (loadMoreRunning || refreshRunning) {
            loadingMore.value = false
            return
        }
        loadMoreRunning = true

        launchOnViewModelScope({
            loadingMore.postValue(true)
            // The page advances before the fetch, so loadMoreFunction should read request for the
            // page number.
            request.nextPage()
        }, {
            val web = loadMoreFunction.invoke()
            if (web.isSuccess) {
                handleResponse(web, true)
            }
            web
        }, {
            loadingMore.postValue(false)
            loadMoreRunning = false
        })
    }

    /** 刷新 */
    fun refresh(refreshFunction: suspend () -> PageResponse<List<T>>) {
        refreshRunning = true
        launchOnViewModelScope({
            // Unlike load, refresh shows the refreshing flag rather than the loading dialog.
            refreshing.postValue(true)
            request.page = 1
        }, {
            val web = refreshFunction.invoke()
            if (web.isSuccess)
                handleResponse(web, false)
            web
        }, {
            refreshing.postValue(false)
            refreshRunning = false
        })
    }
}
