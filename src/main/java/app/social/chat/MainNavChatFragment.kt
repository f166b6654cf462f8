/*
 * Builds the chat section screen: a status-bar spacer, a three-tab strip synced with a view pager
 * of chat list, RecyclerFragment and call record pages, and a title button that clears data for
 * the selected tab. The selected position is kept in tabIndex, which decides both whether the
 * title shows and which clear request runs. The view model is taken from the host activity's
 * store, so chatClearResult and callClearResult are shared with anything else that gets it from
 * that activity.
 */
package app.social.chat

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.base2.BaseFragment
import app.base2.BaseViewModel
import app.base2.BaseViewModelFactory
import app.base2.FragmentListPagerAdapter
import app.binding2.TabPagerBinding
import app.common.model.TabListenerAdapter
import app.chat.data.ChatRepository
import app.util.UiUtils
import com.google.android.material.tabs.TabLayout
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

class MainNavChatFragment : BaseFragment<BaseViewModel, TabPagerBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_chat

    lateinit var mainNavChatViewModel: MainNavChatViewModel
    var tabIndex = 0

    override fun initViews() {
        // Sizes the spacer to the status bar height so the tabs sit below it; the cast requires
        // the spacer's parent to be a LinearLayout.
        val layoutParams: LinearLayout.LayoutParams = binding.indicatorView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = UiUtils.getStatusBarHeight(resources)
        binding.indicatorView.layoutParams = layoutParams

        // The activity is the owner rather than this fragment, so any other caller using the same
        // activity gets this same instance and sees its clear results.
        mainNavChatViewModel = ViewModelProvider(activity as ViewModelStoreOwner, BaseViewModelFactory).get(MainNavChatViewModel::class.java)

        // Tab order must match the fragments list below, since the pager pairs tabs with pages by
        // position.
        binding.tabLayout.addTab("消息")
        binding.tabLayout.addTab("关注")
        binding.tabLayout.addTab("通话")

        binding.tabLayout.addOnTabSelectedListener(object : TabListenerAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabIndex = tab.position
                // Position 1 has no clear action, so the title is hidden there; positions 0 and 2
                // show it.
                if (tabIndex == 1) {
                    binding.titleText.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.VISIBLE
                }
            }
        })

        binding.titleText.setOnClickListener {
            // Tab 0 maps to chat clearing (1) and any other tab to call clearing (2); tab 1 is
            // kept out only because the title is hidden while it is selected.
            val type = if (tabIndex == 0) 1 else 2
            mainNavChatViewModel.launchWithLoading {
                if(type == 1) {
                    val resp: Response<Any> = ApiProvider.chatApi.clearChatUser()
                    if(resp.isSuccess) {
                        // Runs only after the server reports success; the map and list are cleared
                        // together under the map's lock, so code locking on the same map never
                        // sees one emptied and the other not.
                        synchronized(ChatRepository.chatUserMap) {
                            ChatRepository.chatUserMap.clear()
                            ChatRepository.chatUserList.clear()
                        }
                        // postValue works from any thread, so the coroutine can publish the result
                        // wherever it runs; on a failed response nothing is posted.
                        mainNavChatViewModel.chatClearResult.postValue(Response.protocol(1))
                    }
                } else if(type == 2) {
                    val resp: Response<Any> = ApiProvider.callApi.clearCallUser()
                    if(resp.isSuccess) {
                        mainNavChatViewModel.callClearResult.postValue(Response.protocol(2))
                    }
                }
            }
        }

        val fragments = listOf(
            ChatListFragment(), RecyclerFragment(), CallRecordFragment()
        )


        binding.viewPager.adapter = FragmentListPagerAdapter(getChildFragmentManager(), fragments)
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout.tabLayout))
        // With three pages, a limit of 3 keeps every page alive while switching tabs, so each list
        // keeps its state.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
