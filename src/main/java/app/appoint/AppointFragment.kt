/*
 * Shows a refreshable list of appoints and lets the user publish a new one from a bottom popup.
 * loadAppConfig starts one config reload, and when oneShotResultLiveData reports protocol 1,
 * showSendDialog builds the form with a fresh AppointCreateRequest and shows it. A successful
 * create comes back through viewModel.createResult, whose observer closes the popup and reloads
 * the list. showModeDialog and the VIP check in onClick work on their own and share no state with
 * that flow, except that onClick reads the send dialog's binding.
 */
package app.appoint

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.call.AppointCreateRequest
import tech.telbebex.livechat.app.app.AppData
import app.base2.BaseFragment
import app.base2.BaseViewModelFactory
import app.call.home.AppConfigViewModel
import app.call.home.ReloadAppConfigCoroutine
import app.common.model.FinishActivityAction
import app.common.model.TitleBarParams as TitleBarInfo
import app.binding2.DialogModeBinding
import app.binding2.AppointCreateBinding as DialogSendAppointBinding
import app.ui.util.LogSink
import tech.telbebex.livechat.app.BR
import app.binding2.RefreshListBinding
import app.order.timer.CommonAlertDialog
import app.order.timer.PopupHelper
import app.util.ActivityLauncher
import app.util.UiUtils

class AppointFragment : BaseFragment<AppointViewModel, RefreshListBinding>() {

    override fun getViewModelClass() = AppointViewModel::class.java
    /**
     * Holds the send popup from showSendDialog until the createResult observer dismisses it; null
     * before any popup is built and after a successful create.
     */
    private var popupWindow: PopupHelper? = null
    /**
     * Assigned only in showSendDialog, so onClick called before any send dialog has been shown
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialogSendAppointBinding: DialogSendAppointBinding
    private lateinit var appConfigViewModel: AppConfigViewModel
    /**
     * Blocks repeat loadAppConfig calls while a config request runs.
     */
    private var isRequesting = false

    override fun getLayoutId() = R.layout.fragment_appoint

    override fun releaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {
        // Created with this fragment as the store owner, so the config view model and its LiveData
        // last as long as the fragment.
        appConfigViewModel = ViewModelProvider(this, BaseViewModelFactory).get(AppConfigViewModel::class.java)
        UiUtils.applyStatusBarHeight(resources, binding.emptyView)
        // The `!!` makes a logged-in user a precondition; a null currentUser throws here.
        if (AppData.currentUser!!.isLiver) {
            binding.setVariable(BR.titleBar, TitleBarInfo(leftTxt = "", onLeftClickListener = FinishActivityAction, title = "求聊"))
        } else {
            binding.setVariable(BR.titleBar, TitleBarInfo(leftTxt = "", onLeftClickListener = FinishActivityAction, title = "求聊"))
        }
        binding.setRefreshState(viewModel)
        binding.setListState(this)
        LogSink.observeViewModel(binding.refreshLayout, viewModel, viewLifecycleOwner)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The fragment serves both as lifecycle owner and as handler, and the list observes
        // viewModel.items, so load results reach the rows without further calls.
        binding.recyclerView.adapter = AppointListAdapter(
            this, viewModel.items, R.layout.item_appoint, 1, 20, this
        )

        // CreateAppointAction posts here only when the create succeeds, so this runs only for a
        // created appoint.
        viewModel.createResult.observe(viewLifecycleOwner) {
            popupWindow?.dismiss()
            popupWindow = null
            UiUtils.showToast("创建求聊成功")
            viewModel.load()
        }

        // 配置刷新完成之后弹出发布求聊提示框
        appConfigViewModel.oneShotResultLiveData.observe(viewLifecycleOwner) {
            // Only protocol 1 opens the dialog and clears the flag here; any other result leaves
            // clearing to the loadingLiveData observer below.
            if (it.protocol == 1) {
                showSendDialog()
                isRequesting = false
            }
        }
        // A request that fails ends too, and a later loadAppConfig may then request again.
        appConfigViewModel.loadingLiveData.observe(viewLifecycleOwner) { if (!it) isRequesting = false }
        viewModel.load()
    }

    // 非VIP不能使用匿名和同城，撤销勾选并提示购买
    fun onClick(v: View) {
        // VIP users fall through with no effect, so the toggle keeps its new state. For a non-VIP
        // user, any other view id still shows the purchase prompt without unchecking anything.
        if (!AppData.currentUser!!.isVip) {
            if (v.id == dialogSendAppointBinding.toggleA.id) {
                dialogSendAppointBinding.toggleA.isChecked = false
            } else if (v.id == dialogSendAppointBinding.toggleB.id) {
                dialogSendAppointBinding.toggleB.isChecked = false
            }
            val dialog = CommonAlertDialog(requireContext())
            dialog.setTitle("温馨提示")
            dialog.setMessage("VIP才能使用此功能，是否购买？")
            dialog.setConfirmButton("购买") { ActivityLauncher.startVip() }
            dialog.cancel { }
            dialog.show()
        }
    }

    // AppConfigViewModel 返回配置之后弹出发布求聊框
    private fun showSendDialog() {
        // Inflated without a parent because its root goes into the popup, not into the fragment's
        // layout.
        dialogSendAppointBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_send_appoint, null, false)
        dialogSendAppointBinding.setViewModel(this)
        dialogSendAppointBinding.confirmButton.setOnClickListener(AppointSendClickListener(this))
        dialogSendAppointBinding.genderGroup.setOnCheckedChangeListener(AppointTypeChangeListener(this))
        // A new request per dialog keeps earlier input out of the form. It must be set before
        // setRequest so the form and CreateAppointAction use the same instance.
        viewModel.createRequest = AppointCreateRequest()
        dialogSendAppointBinding.setUser(AppData.currentUser)
        dialogSendAppointBinding.setRequest(viewModel.createRequest)
        popupWindow = PopupHelper.Builder(requireContext())
            .setContentView(dialogSendAppointBinding.root)
            .apply { popup.dimBackground = true }
            .apply { popup.backgroundAlpha = 0.7f }
            .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            .apply { popup.focusable = true }
            .apply { popup.outsideTouchable = true }
            .build()
        // Needs the host activity to contain a view with id fragment_container; the popup sits at
        // the bottom, 80 pixels up.
        popupWindow?.showAtLocation(requireActivity().findViewById(R.id.fragment_container), Gravity.BOTTOM, 0, 80)
    }

    // 请求一次应用配置，返回后弹出发布求聊框；请求进行中时不重复请求
    fun loadAppConfig() {
        // Example: a second tap while the first reload runs returns here, and a later tap works
        // once protocol 1 arrives or loading turns false.
        if (isRequesting) return
        isRequesting = true
        appConfigViewModel.launchWithLoading(block = ReloadAppConfigCoroutine(appConfigViewModel))
    }

    @JvmField
    var modeDialog: CommonAlertDialog? = null

    fun showModeDialog() {
        val dialogBinding: DialogModeBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_mode, null, false)
        // The mode dialog binds both the list view model and this fragment.
        dialogBinding.setImageItem(viewModel)
        dialogBinding.setListItem(this)
        // 創建並配置對話框
        modeDialog = CommonAlertDialog(requireContext()).apply {
            heightLimited = true
            cancelable = true
            setBgDrawable(ColorDrawable(Color.TRANSPARENT))
            setCustomView(dialogBinding.root)
        }.also { it.show() }
    }
}
