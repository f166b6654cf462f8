/*
 * Handles a fragment ViewModel's error result by logging the response and toasting its message.
 */
package app.base2

import app.util.UiUtils
import androidx.lifecycle.Observer
import timber.log.Timber
import tech.telbebex.livechat.app.api.Response

// Observer for Fragment's ViewModel
class FragmentResponseObserver<T>(val fragment: BaseFragment<*, *>) : Observer<T> {
    override fun onChanged(t: T) {
        val response = t as Response<*>
        Timber.w("系统错误" + response)
        UiUtils.showToast(response.message)
    }
}
