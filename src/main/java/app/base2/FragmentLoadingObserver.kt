package app.base2

import app.util.UiUtils
import h.lifecycle.s_2

// Observer for Fragment's ViewModel
class FragmentLoadingObserver<T>(val fragment: BaseFragment<*, *>) : s_2<T> {
    /**
     * Needs the fragment attached, since requireContext throws once it is detached.
     */
    override fun d(t: T) {
        if (t as Boolean) {
            UiUtils.showLoading(fragment.requireContext(),  "数据处理中")
        } else {
            UiUtils.dismissLoading()
        }
    }
}
