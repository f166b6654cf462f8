/*
 * Shows the home list and its ad section, driven by a TabChatViewModel plus two view models shared
 * at activity scope. initViews wires pull-to-refresh to reload both the ads and the list, binds
 * the list adapter, and starts the first load. When the item list changes, it dismisses the
 * loading dialog and, for female users, refills ads from AppData and rebinds. One ResponseObserver
 * class serves both result streams, told apart by a type number. Type 0 handles list action
 * results and saves the keyword once, and type 1 rebinds ads after they load.
 */
package app.call.home

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.base2.BaseViewModelFactory
import app.binding2.YouthBannerBinding2
import app.common.model.LiveListAdapter
import app.order.timer.CommonAlertDialog
import app.util.StringUtils
import app.util.UiUtils
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.Ad
import tech.telbebex.livechat.app.app.AppData
import app.ui.util.LogSink.Helpers as RefreshBinder

/**
 * APP首页, 显示列表和广告
 */
class HomeFragment : BaseFragment<TabChatViewModel, YouthBannerBinding2>() {

    private lateinit var appConfigViewModel: AppConfigViewModel
    lateinit var homeViewModel: HiMsgSettingViewModel

    @JvmField var hiMsg: String? = ""
    @JvmField val ads = ArrayList<Ad>()
    @JvmField var loadingDialog: CommonAlertDialog? = null
    @JvmField var adsLoaded = false

    override fun getViewModelClass(): Class<TabChatViewModel> {
        return TabChatViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_tab_chat
    }


    override fun initViews() {
        // Scoped to the activity, so every fragment of the same activity gets these same
        // instances.
        appConfigViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory).get(AppConfigViewModel::class.java)
        homeViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory).get(HiMsgSettingViewModel::class.java)

        // 下拉刷新列表, 并重新加载广告
        RefreshBinder.observeViewModel(binding.refreshLayout, viewModel, viewLifecycleOwner)
        // Each pull runs both reloads: ads through the shared config view model and the list
        // through this fragment's own view model.
        binding.refreshLayout.setOnRefreshListener {
            appConfigViewModel.launchWithLoading(false, QueryAdsCoroutine(appConfigViewModel))
            viewModel.refresh(RefreshCoroutine(viewModel))
        }

        // 设置列表
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // 注册代理与适配
        binding.recyclerView.adapter = LiveListAdapter(viewLifecycleOwner, viewModel.items, R.layout.item_chat,
            48, 20, this)

        // 加载数据
        viewModel.load { viewModel.loadChats() }
        viewModel.oneShotResultLiveData.observe(viewLifecycleOwner, ResponseObserver<Response<Void>>(0, this))
        viewModel.items.observe(viewLifecycleOwner, Observer {
            loadingDialog?.dismiss()
            // A current user must be set by the time items arrive, or the !! throws.
            val user = AppData.currentUser!!
            if (user.isFemale) {
                adsLoaded = true
                ads.clear()
                ads.addAll(AppData.ads)
                binding.setAdapter(this)
            }
        })

        appConfigViewModel.oneShotResultLiveData.observe(viewLifecycleOwner, ResponseObserver<Response<Void>>(1, this))
    }

    /**
     * The type number picks the branch; both branches cast owner to HomeFragment, so it must be
     * one.
     */
    class ResponseObserver<T : Response<Void>>(private val type: Int, private val owner: Any) : Observer<Response<Any>> {
        override fun onChanged(response: Response<Any>) {
            when (type) {
                0 -> {
                    if (response.protocol == 2) {
                        UiUtils.showToast("已发送")
                    }
                    if (response.code == -1) {
                        UiUtils.showToast(response.message)
                    } else if (response.code == 0) {
                        val owner = owner as HomeFragment
                        val activity = owner.requireActivity()
                        val currentVal = owner.viewModel.keyword
                        // Stores the keyword only when nothing non-empty is saved yet, so the
                        // first value is kept. Example: stored "" with keyword "hi" saves "hi"; a
                        // later success with "yo" leaves "hi".
                        if(StringUtils.isEmpty(owner.getSavedString(owner.requireActivity(), "himsg"))) {
                            val editor = activity.getSharedPreferences("himsg", Context.MODE_PRIVATE).edit()
                            editor.putString("himsg", currentVal)
                            editor.apply()
                        }

                        (this.owner as HomeFragment).loadingDialog?.dismiss()
                    }
                }
                // Reached after QueryAdsCoroutine posts protocol 2 once the ads are stored in
                // AppData.
                1 -> {
                    if (response.protocol == 2) {
                        val owner = owner as HomeFragment
                        // 广告加载完成, 重新绑定视图
                        owner.ads.clear()
                        owner.ads.addAll(AppData.ads)
                        owner.binding.setAdapter(owner)
                    }
                }
            }
        }
    }

    /**
     * Reads key from the preferences file of the same name, giving "" when it is absent or empty.
     */
    fun getSavedString(activity: Activity, key: String): String? {
        val prefs = activity.getSharedPreferences(key, Context.MODE_PRIVATE)
        val named = prefs.getString(key, "")

        if(named == null) {
            return null
        }

        if(named.isNotEmpty()) {
            return named
        }

        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is also dismissed here, so it does not outlive the fragment if items never
        // arrive.
        loadingDialog?.dismiss()
    }

    override fun releaseResources() {
    }
}
