/*
 * Observes a count. Whenever the count is positive, it marks the refresh layout as having no more
 * data and shows a toast.
 */
package app.ui.refresh

import app.util.UiUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.lifecycle.Observer

class NoMoreDataObserver<T>(val refreshLayout: SmartRefreshLayout) : Observer<Long> {

    override fun onChanged(it: Long) {
        // Zero or negative values leave the layout untouched.
        if (it > 0) {
            refreshLayout.finishLoadMoreWithNoMoreData()
            UiUtils.toastDefaultDuration("没有更多数据")
        }
    }
}
