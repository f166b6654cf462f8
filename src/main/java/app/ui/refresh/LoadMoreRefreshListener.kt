package app.ui.refresh

import app.base2.PageViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Forwards onRefresh to the view model's initRequest; this listener keeps no state.
 */
class LoadMoreRefreshListener(val viewModel: PageViewModel<*, *>) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        viewModel.initRequest()
    }
}
