/*
 * Shows the shared loading dialog when the fragment ViewModel posts true and dismisses it on
 * false.
 */
package app.base2

import app.util.UiUtils
import androidx.lifecycle.Observer

// Observer for Fragment's ViewModel
class FragmentLoadingObserver<T>(val fragment: BaseFragment<*, *>) : Observer<T> {
    override fun onChanged(t: T) {
        if (t as Boolean) {
            UiUtils.showLoading(fragment.requireContext(),  "数据处理中")
        } else {
            UiUtils.dismissLoading()
        }
    }
}
