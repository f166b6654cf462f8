/*
 * Shows a titled list of users held in the view model's items, with the refresh layout and the
 * list wired to the view model in initViews. Results posted on oneShotResultLiveData go to
 * AddFriendListener, which shows a success toast when the protocol is 1.
 */
package tech.telbebex.livechat.app.user

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.binding2.SearchUserBinding
import app.common.model.LiveListAdapter
import app.common.model.TitleBarParams
import app.user.auth.SearchUserViewModel
import app.util.UiUtils
import app.ui.util.LogSink
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response

class SearchUserActivity : BaseActivity<SearchUserViewModel, SearchUserBinding>() {

    /**
     * A single stateless observer shared by every instance of the activity. It ignores results
     * whose protocol is not 1, and the cast throws if the posted value is not a Response.
     */
    object AddFriendListener : Observer<Any> {
        override fun onChanged(data: Any) {
            val pair = data as Response<*>
            if (pair.protocol == 1) {
                UiUtils.showToastWithDefaultDuration("添加好友成功")
            }
        }
    }

    @JvmField
    var searching: Boolean = false

    override fun initViews() {
        binding.setActivity(this)
        binding.setViewModel(viewModel)
        binding.setUser(TitleBarParams(
            title = "查找用户",
        ))

        // includedLayout must be present in the layout, or the !! throws.
        val smartRefreshLayout = binding.includedLayout!!.refreshLayout
        LogSink.observeViewModel(smartRefreshLayout, viewModel, this)

        val recyclerView = binding.includedLayout!!.recyclerView
        recyclerView.adapter =
            LiveListAdapter(
                this, viewModel.items, R.layout.item_search_user, BR.owner,
                20, this,
            )
        recyclerView.layoutManager = LinearLayoutManager(this)

        viewModel.oneShotResultLiveData.observe(this, AddFriendListener)
    }

    override fun getViewModelClass(): java.lang.Class<SearchUserViewModel> = SearchUserViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_search_user
}
