/*
 * Lists chat users with pull-to-refresh. A per-fragment MsgListViewModel loads the items, and an
 * activity-scoped MainNavChatViewModel reports when chats are cleared. ChatObserver handles both
 * streams, choosing its behaviour by a type code. On each resume, the rows currently visible are
 * fetched again.
 */
package app.social.chat

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.base2.BaseViewModelFactory
import app.binding2.RecyclerRefreshBinding
import app.common.model.LiveListAdapter
import app.ui.util.LogSink
import app.util.UiUtils
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import timber.log.Timber

class ChatListFragment : BaseFragment<MsgListViewModel, RecyclerRefreshBinding>() {

    /**
     * This is set in initViews. onResume reads it, so it relies on initViews having run first, or
     * the lateinit access throws.
     */
    lateinit var layoutManager: LinearLayoutManager
    lateinit var mainNavChatViewModel: MainNavChatViewModel

    override fun getLayoutId(): Int {
        return R.layout.layout_tab_msg_list
    }

    override fun initViews() {

        // Scoped to the host activity, so chatClearResult is shared with the activity and its
        // other fragments.
        mainNavChatViewModel = ViewModelProvider(
            activity as ViewModelStoreOwner,
            BaseViewModelFactory
        )[MainNavChatViewModel::class.java]

        LogSink.observeViewModel(binding!!.smartRefreshLayout, viewModel, viewLifecycleOwner)
        layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter =
            LiveListAdapter(viewLifecycleOwner, viewModel.items, R.layout.item_chat_user, BR.model)

        // Initial load of chat users when the view is created.
        viewModel.load {

            viewModel.loadChatUsers()

        }

        // Type 0 handles the clear result and type 1 handles the list's response events.
        mainNavChatViewModel.chatClearResult.observe(viewLifecycleOwner, ChatObserver(0, this))
        viewModel.responseEvent.observe(viewLifecycleOwner, ChatObserver(1, this))

        // Reassigning the binding's view model on every item change makes bound views re-read the
        // model's state.
        viewModel.items.observe(viewLifecycleOwner) {

            binding!!.viewModel = viewModel

        }

        binding!!.viewModel = viewModel

    }

    override fun getViewModelClass(): Class<MsgListViewModel> {
        return MsgListViewModel::class.java
    }

    override fun releaseResources() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val start = layoutManager.findFirstVisibleItemPosition()

        val end = layoutManager.findLastVisibleItemPosition()

        // -1 means no row is visible, for example when the list is empty, so nothing is fetched.
        // If rows 2 to 7 are shown, refreshRangeCoroutine(2, 7) fetches just those.
        if (start != -1 && end != -1) {

            viewModel.launchWithLoading(false) {

                viewModel.refreshRangeCoroutine(start, end)

            }

            Timber.d("${viewModel.items.value.toString()}---")

        }

    }


    /**
     * type selects the behaviour: 0 reloads the list after a clear, and 1 rebinds after a
     * response. Any other type does nothing.
     */
    class ChatObserver(private val type: Int, val fragment: ChatListFragment) : Observer<Response<Any>> {

        override fun onChanged(response: Response<Any>?) {
            when (type) {
                0 -> {
                    // A null response throws. Only protocol 1 shows the toast and reloads the list
                    // from scratch.
                    when (response!!.protocol) {
                        1 -> {
                            UiUtils.showToast("清空成功")
                            fragment.viewModel.load {

                                fragment.viewModel.loadChatUsers()

                            }
                        }
                    }
                }
                1 -> {

                    // Protocol 1 rebinds the view model so the refresh layout and list reflect the
                    // new state.
                    when (response!!.protocol) {
                        1 -> {


                            fragment.binding!!.viewModel = fragment.viewModel


                        }
                    }


                }
            }


        }

    }

}
