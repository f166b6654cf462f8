/*
 * Runs suspend work on the view-model scope and reports outcomes through LiveData.
 * launchWithLoading wraps launchOnViewModelScope, raising and lowering loadingLiveData around the
 * work. launchOnViewModelScope turns a failed Response, an ApiException or any other Throwable
 * into an error Response on resultLiveData, and also broadcasts ApiExceptions on the default
 * EventBus.
 */
package app.base2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import tech.telbebex.livechat.app.api.ApiException
import tech.telbebex.livechat.app.api.ApiExceptionEvent
import tech.telbebex.livechat.app.api.Response

open class BaseViewModel : ViewModel() {
    var eventBusRegistered = false

    /**
     * launchOnViewModelScope posts only error Responses here.
     */
    var resultLiveData = MutableLiveData<Response<Any>>()
    var loadingLiveData = MutableLiveData<Boolean>(false)

    var oneShotResultLiveData = SingleEventLiveData<Response<Any>>()

    override fun onCleared() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun <T> launchWithLoading(
            setLoading: Boolean = true,
            block: suspend () -> T
    ) {
        launchOnViewModelScope(
                before = {
                    if (setLoading) {
                        // postValue is used because this lambda runs on an IO thread.
                        loadingLiveData.postValue(true)
                    }
                },
                block = block,
                after = {
                    if (setLoading) {
                        loadingLiveData.postValue(false)
                    }
                }
        )
    }

    fun <T> launchOnViewModelScope(
            before: (() -> Unit)? = null,
            block: suspend () -> T,
            after: (() -> Unit)? = null
    ) {
        // before and after run in the same coroutine as block, on Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) {
            // before runs outside the try, so if it throws, block and after are both skipped.
            before?.invoke()
            try {
                val r = block()
                Timber.d(r.toString())
                // A Response that reports failure does not throw, so it is reposted as an error
                // with the same code and message; non-Response results are only logged.
                if (r is Response<*> && !r.isSuccess) {
                    Timber.w("返回失败: $r")
                    resultLiveData.postValue(Response.error(r.code, r.message))
                }
            } catch (e: ApiException) {
                Timber.e(e, "App 异常, t:%s", e.message)
                // Code -2 marks ApiException and -3 any other throwable, so observers can tell
                // them apart.
                resultLiveData.postValue(Response.error(-2, "网络异常"))
                EventBus.getDefault().post(ApiExceptionEvent(e))
            } catch (t: Throwable) {
                Timber.e(t, "App 异常, t:%s", t.message)
                resultLiveData.postValue(Response.error(-3, "系统错误"))
            } finally {
                // Runs after success and after every caught failure, so loading is always cleared
                // once block has started.
                after?.invoke()
            }
        }
    }

    open fun registerEventBus() {
        if (eventBusRegistered) {
            EventBus.getDefault().register(this)
        }
    }
}
