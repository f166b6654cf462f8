/*
 * A withdrawal screen that binds its title bar, view model and withdraw config into the layout and
 * then reacts to one-shot results the view model posts. Each resume reloads the withdraw profile,
 * and for users whose isLiver flag is set it also fetches verification state. selectChannel only
 * stores a channel on the pending request once the profile holds a binding for it. A result for
 * request code 57 hands the returned "src" extra to SaveVerifyCoroutine.
 */
package tech.telbebex.livechat.app.money

import android.content.Intent
import app.base.AppContext
import app.base2.BaseActivity
import app.binding2.WithdrawBinding
import app.common.model.TitleBarParams
import app.money.NoOpUnitSupplier
import app.money.SaveVerifyCoroutine
import app.money.WithdrawFetchVerifyCoroutine
import app.money.WithdrawProfileCoroutine
import app.money.WithdrawViewModel2
import app.order.timer.CommonAlertDialog
import app.util.ActivityStack
import app.util.UiUtils as ToastUtils
import com.bigkoo.pickerview.view.OptionsPickerView
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

class WithdrawActivity : BaseActivity<WithdrawViewModel2,WithdrawBinding>(){
    var opvWithdraw: OptionsPickerView<String>? = null

    override fun initViews() {
        binding.setViewModel(TitleBarParams(
            title = "我的收益",
            rightTxt = "钱包管理",
            onRightClickListener = {
                val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
                if (ActivityStack.currentActivity == null) {
                    // With no current activity the launch falls back to the application context,
                    // and this warning records that fallback.
                    Timber.w("当前没有activity, %s", WalletActivity::class.java.simpleName)
                }
                val intent = Intent(context, WalletActivity::class.java)
                if (ActivityStack.currentActivity==null){
                    // started from a non-activity context, so a new task is required
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                Timber.d("start activity: %s", WalletActivity::class.java.simpleName)
            },
            tintLeftIcon = true
        ))
        binding.setWalletViewModel(viewModel)
        binding.setActivity(this)
        // The non-null assertion throws if AppData has no config loaded yet when the screen
        // initialises.
        binding.setWithdrawConfig(AppData.appConfig!!.withdrawConfig)
        // Each result is dispatched on its protocol value, and values other than 1 to 4 are
        // ignored.
        viewModel.oneShotResultLiveData.observe(this,{
            when(it.protocol){
                1->{
                    val dialog = CommonAlertDialog(this)
                    dialog.setMessage("申请提现成功")
                    dialog.setConfirmButton(action = NoOpUnitSupplier)
                    dialog.show()
                    // Rebinding the view model makes the layout re-read the request and profile
                    // after a successful withdrawal.
                    binding.setWalletViewModel(viewModel)
                }
                3->{
                    ToastUtils.showToastWithDefaultDuration("验证成功")
                }
                4->{
                    ToastUtils.showToastWithDefaultDuration(viewModel.verifyMessage)
                }
                2 ->{
                    // AppData is read again here, so any config change since initViews reaches the
                    // layout.
                    binding.setWithdrawConfig(AppData.appConfig!!.withdrawConfig)
                }

            }
        })
    }

    override fun getViewModelClass(): Class<WithdrawViewModel2> = WithdrawViewModel2::class.java

    override fun getLayoutId(): Int = R.layout.activity_withdraw

    class Holder{
    }

    // channel 1: Alipay, 2: WeChat, 3: bank card
    fun selectChannel(channel:Int){
        // A missing binding for channel 1, 2 or 3 shows a toast and returns, which leaves the
        // request's previous channel in place; any other value skips the check.
        when(channel){
            1->{
                if(viewModel.withdrawProfile.withdrawAlipay==null) {
                    ToastUtils.showToastWithDefaultDuration("请先绑定支付宝")
                    return
                }
            }
            2->{
                if(viewModel.withdrawProfile.withdrawWechat==null) {
                    ToastUtils.showToastWithDefaultDuration("请先绑定微信")
                    return
                }
            }
            3->{
                if(viewModel.withdrawProfile.withdrawBank==null) {
                    ToastUtils.showToastWithDefaultDuration("请先绑定银行卡")
                    return
                }
            }
        }
        viewModel.withdrawRequest.channel = channel
        // Rebinding makes the layout show the newly selected channel.
        binding.setWalletViewModel(viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 0 is RESULT_CANCELED, so any other result continues; a null data intent
        // or a missing "src" extra throws at the assertions.
        if(requestCode==57 && resultCode!=0){
            val result =data!!.getStringExtra("src")
            Timber.d("数据"+result)
            viewModel.launchWithLoading(block = SaveVerifyCoroutine(viewModel, result!!))
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume refreshes the bindings whenever the screen returns to the
        // foreground.
        viewModel.launchWithLoading(block = WithdrawProfileCoroutine(viewModel))
        // The verification fetch runs only for users whose isLiver flag is set.
        if(viewModel.getCurrentUser().isLiver){
            viewModel.launchWithLoading(block = WithdrawFetchVerifyCoroutine(viewModel))
        }
    }

}
