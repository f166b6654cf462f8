package app.ui.refresh

import app.util.UiUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import h.lifecycle.s_2

class NoMoreDataObserver<T>(val refreshLayout: SmartRefreshLayout) : s_2<Long> {

    override fun d(it: Long) {
        // Only a positive value reaches the layout call and the toast; zero and negatives do
        // nothing.
        if (it > 0) {
            refreshLayout.l()
            UiUtils.toastDefaultDuration("没有更多数据")
        }
    }
}
