package app.ui.refresh

import app.base2.PageViewModel
import i.n.a.a.e.i_2
import i.n.a.a.k.d

/**
 * Forwards callback b to the view model's initRequest; this listener keeps no state.
 */
class LoadMoreRefreshListener(val viewModel: PageViewModel<*, *>) : d {
    override fun b(it: i_2) {
        viewModel.initRequest()
    }
}
