/*
 * Runs a password reset form that sends an SMS code, starts a countdown after sending, and falls
 * back to a support contact dialog when sending fails. The view model reports through
 * oneShotResultLiveData: protocol 1 means the reset succeeded and closes the screen, and protocol
 * 2 carries the send-code Response for handleSendCodeResult. That method either opens a dialog
 * listing support WeChat ids, whose rows call back into onMessage, or starts the single countdown
 * held in timer. onPause cancels and clears the timer, so a later send starts a fresh 60-second
 * countdown.
 */
package tech.telbebex.livechat.app.user

import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import app.base2.BaseActivity
import app.binding2.TextBinding2 as DialogDepositKefuBinding
import app.binding2.ForgetPwdBinding
import app.callback.StringCallback
import app.common.model.BindingListAdapter
import app.common.model.TitleBarParams
import app.order.timer.CommonAlertDialog
import app.user.auth.ForgetPwdCountDownTimer
import app.user.auth.ForgetPwdViewModel
import app.user.auth.NoOpAction
import app.util.UiUtils
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.app.AppData

class ForgetPwdActivity : BaseActivity<ForgetPwdViewModel, ForgetPwdBinding>(),
    StringCallback {

    /**
     * Null when no countdown is running. The null check in handleSendCodeResult stops a second
     * send from starting a parallel timer.
     */
    @JvmField var timer: CountDownTimer? = null

    var countdownTime = 60L

    /**
     * Only a failed response with code -2 opens the support dialog, and only when the config lists
     * at least one WeChat id. Any other response, successful or not, reaches the countdown branch.
     * AppData.appConfig must be non-null here or the !! throws.
     */
    private fun handleSendCodeResult(response: Response<Any>) {
        if (!response.isSuccess() && response.code == -2) {
            if (AppData.appConfig!!.keFuWeChats.isNotEmpty()) {
                val dialogContentBinding = DialogDepositKefuBinding.inflate(LayoutInflater.from(this))
                dialogContentBinding.setText("短信验证码发送失败，请添加客服微信获取短信验证码")
                val recyclerView: androidx.recyclerview.widget.RecyclerView = dialogContentBinding.recyclerView
                recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
                // The activity is passed as the row listener, so each row can hand its id to
                // onMessage.
                recyclerView.adapter = BindingListAdapter(
                    AppData.appConfig!!.keFuWeChats,
                    R.layout.item_deposit_wechat,
                    BR.kefuVxData,
                    BR.listener,
                    this
                )
                val kefuDialog = CommonAlertDialog(this)
                kefuDialog.setTitle("温馨提示")
                kefuDialog.setCustomView(dialogContentBinding.root)
                kefuDialog.heightLimited = true
                kefuDialog.setConfirmButton("我知道了", NoOpAction)
                kefuDialog.show()
                // Kept so that onMessage can dismiss this dialog after copying an id.
                this.kefuDialog = kefuDialog
            }
        } else {
            if (timer == null) {
                countdownTime = 60L
                // 60 seconds becomes 60000 ms, which is passed to the timer together with a 1000
                // ms step.
                val duration = countdownTime * 1000
                timer = ForgetPwdCountDownTimer(this, duration, 1000L)
                timer!!.start()
            }
        }
    }

    override fun initViews() {
        binding.setFormModel(TitleBarParams(
            title = "重置密码"
        ))

        viewModel.oneShotResultLiveData.observe(this, object : Observer<Any> {
            override fun onChanged(data: Any) {
                val pair = data as Response<*>
                when (pair.protocol) {
                    1 -> {
                        UiUtils.showToastWithDefaultDuration("重置密码成功")
                        finish()
                    }
                    //发送短信验证码
                    2 -> {
                        // The payload must itself be a Response, or the cast throws
                        // ClassCastException.
                        @Suppress("UNCHECKED_CAST")
                        handleSendCodeResult(pair.data as Response<Any>)
                    }
                }
            }
        })

        binding.setActivity(this)
        binding.setViewModel(viewModel)

        // This watcher sets the same view model on the binding again on every text change, so
        // binding expressions that depend on it are evaluated again. The other three watchers
        // below do the same.
        binding.confirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.setViewModel(viewModel)
            }
        })

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.setViewModel(viewModel)
            }
        })

        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.setViewModel(viewModel)
            }
        })

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.setViewModel(viewModel)
            }
        })
    }

    var kefuDialog: CommonAlertDialog? = null

    override fun getViewModelClass(): java.lang.Class<ForgetPwdViewModel> = ForgetPwdViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_forget_pwd

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the reference as well as cancelling it lets the next send-code result start a
        // new countdown after the user returns.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * Called by a support row with its WeChat id. It closes the dialog if one was shown, puts the
     * id on the clipboard and tells the user the id was copied.
     */
    override fun onMessage(wechat: String) {
        if (kefuDialog != null) {
            kefuDialog!!.dismiss()
        }

        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = wechat
        UiUtils.showToastWithDefaultDuration("微信号已复制，请打开微信联系客服")
    }
}
