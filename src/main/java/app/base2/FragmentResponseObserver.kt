package app.base2

import app.util.UiUtils
import h.lifecycle.s_2
import r.a.a.d
import tech.telbebex.livechat.app.api.Response

// Observer for Fragment's ViewModel
class FragmentResponseObserver<T>(val fragment: BaseFragment<*, *>) : s_2<T> {
    /**
     * Unlike BaseActivity, this only logs and toasts; nothing goes over the socket.
     */
    override fun d(t: T) {
        val response = t as Response<*>
        d.c("系统错误" + response)
        UiUtils.showToast(response.message)
    }
}
