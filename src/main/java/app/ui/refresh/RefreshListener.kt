package app.ui.refresh

import app.base2.PageViewModel
import i.n.a.a.e.i_2

/**
 * Forwards callback d to initData, so each call reruns the view model's initial load.
 */
class RefreshListener(val viewModel: PageViewModel<*, *>) : i.n.a.a.k.b {
    override fun d(it: i_2) {
        viewModel.initData()
    }
}
