package tech.telbebex.livechat.app.me

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import timber.log.Timber
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData
import app.base2.BaseActivity
import app.common.model.TitleBarParams
import app.binding2.UserBindingBase as ActivityDialogTeenModeBinding
import app.binding2.TheenModeBinding
import app.profile.ClipboardHelper
import app.profile.CurrentUserViewModel
import app.order.timer.CommonAlertDialog

class TheenModeActivity : BaseActivity<CurrentUserViewModel, TheenModeBinding>() {
    override fun getViewModelClass(): Class<CurrentUserViewModel> = CurrentUserViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_theen_mode

    override fun initViews() {
        val paramsTitle = TitleBarParams(title = "青少年模式")

        binding.setViewModel(paramsTitle)
        binding.setSettingViewModel(viewModel)
    }

    /**
     * Any earlier dialog is dismissed first on each resume, so only one is ever shown.
     */
    override fun onResume() {
        super.onResume()
        // Assumes a current user is set.
        if (AppData.currentUser!!.teenMode) {
            val clipboardHelper = ClipboardHelper.instance
            clipboardHelper?.dialog?.run {
                dismiss()
            }
            val helper = ClipboardHelper(this)
            val binding = ActivityDialogTeenModeBinding.inflate(LayoutInflater.from(helper.context))
            binding.setViewData(ClipboardHelper(helper.context))
            binding.setUser(AppData.currentUser)
            val cad = CommonAlertDialog(helper.context)
            cad.heightLimited = true
            cad.setBgDrawable(ColorDrawable(0))
            cad.setCustomView(binding.root)
            cad.show()

            // The dialog is kept in the shared instance so a later resume can dismiss it.
            helper.dialog = cad
            ClipboardHelper.instance = helper
        } else {
            val clipboardHelper = ClipboardHelper.instance
            clipboardHelper?.dialog?.run {
                dismiss()
            }

            // The shared helper is cleared once teen mode is off.
            ClipboardHelper.instance = null
            Timber.d("${ClipboardHelper.instance}================")
        }

        binding.setSettingViewModel(viewModel)
    }
}
