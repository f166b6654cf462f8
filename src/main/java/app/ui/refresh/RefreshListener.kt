package app.ui.refresh

import app.base2.PageViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * Forwards onLoadMore to initData, so each call reruns the view model's initial load.
 */
class RefreshListener(val viewModel: PageViewModel<*, *>) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        viewModel.initData()
    }
}
