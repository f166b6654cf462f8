/*
 * Collects a teen-mode password in a digit entry field and sends it through the view model to turn
 * teen mode on or off. The current user's teenMode flag decides which. InputFinishListener drives
 * the flow. When teen mode is on, a single entry is sent to close it. When it is off, the first
 * entry is held in firstInput, and a matching second four-digit entry is sent to open it.
 * PassSaveObserver gets the server response from the view model's one-shot LiveData, stores the
 * new mode and restarts at the main screen.
 */
package tech.telbebex.livechat.app.me

import android.view.View
import androidx.lifecycle.Observer
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.TheenModePassQuery
import tech.telbebex.livechat.app.app.AppData
import app.base2.BaseActivity
import app.binding2.TheenModePassBinding
import app.common.model.TitleBarParams
import app.order.timer.CommonAlertDialog
import app.profile.closeTeenModeCoroutine
import app.profile.openTeenModeCoroutine
import app.profile.TheenModePassViewModel
import app.util.ActivityLauncher
import app.util.ActivityStack

/**
 * 设置青少年模式密码界面
 */
class TheenModePassActivity : BaseActivity<TheenModePassViewModel, TheenModePassBinding>() {

    /**
     * Holds the first entry while opening teen mode; empty means no first entry yet, which is how
     * the listener tells a first entry from a confirming one.
     */
    var firstInput: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_theen_mode_pass
    }

    override fun getViewModelClass(): Class<TheenModePassViewModel> {
        return TheenModePassViewModel::class.java
    }

    override fun initViews() {
        // Defaults to true when the extra is missing, so the opening title shows unless the caller
        // passes false; only the title follows this value, while the listener branches on the
        // user's teenMode flag.
        viewModel.initialized = intent.getBooleanExtra("arg_action", true)
        val config = TitleBarParams(
            title = if (viewModel.initialized)
                "开启青少年模式"
            else
                "关闭青少年模式"
        )
        binding.setTitleBar(config)
        binding.setViewModel(viewModel)
        val passwordEditText = findViewById<View>(R.id.password_editText) as NumberEditText
        viewModel.oneShotResultLiveData.observe(this, PassSaveObserver)
        passwordEditText.setOnInputFinish(InputFinishListener(this, this, passwordEditText))
    }

    companion object {
        fun viewModelOf(activity: TheenModePassActivity) = activity.binding
        fun stateOf(activity: TheenModePassActivity) = activity.viewModel
    }

    private object PassSaveObserver : Observer<Any?> {

        override fun onChanged(result: Any?) {
            (result as Response<*>).also {
                // Protocol 1 marks teen mode as on and any other value turns it off; the cast
                // throws if the emitted value is not a Response.
                AppData.currentUser!!.teenMode = (it.protocol == 1)
            }
            // Runs after every emitted result, whichever mode was requested.
            ActivityStack.finishActivities(false)
            ActivityLauncher.startMain()
        }

    }

    private class InputFinishListener(
        private val activity: TheenModePassActivity,
        private val context: TheenModePassActivity,
        private val text: NumberEditText
    ) : NumberEditText.OnInputFinishListener {
        override fun onInputFinished(input: String) {
            if (AppData.currentUser!!.teenMode) {
                // close teen mode
                stateOf(activity).run {
                    theenModePassQuery = TheenModePassQuery().apply {
                        pass = input
                    }
                    launchWithLoading { closeTeenModeCoroutine(this) }
                }

            } else if (input != "" && activity.firstInput == "") {
                activity.firstInput = input
                stateOf(activity).pending = true

            } else if (activity.firstInput != "") {
                // A second entry that is not exactly four characters is dropped, and firstInput is
                // kept so the user can try again.
                if (input.length == 4) {
                    if (activity.firstInput == input) {
                        stateOf(activity).run {
                            theenModePassQuery = TheenModePassQuery().apply {
                                pass = input
                            }
                            launchWithLoading { openTeenModeCoroutine(this) }
                        }
                    } else {
                        val dialog = CommonAlertDialog(context)
                        dialog.setTitle("温馨提示")
                        dialog.setMessage("两次密码不一致，请重新输入")
                        // Confirming clears the first entry and the pending flag, then closes this
                        // screen instead of letting the user retry here.
                        dialog.setConfirmButton("重新输入") {
                            activity.firstInput = ""
                            stateOf(activity).pending = false
                            activity.finish()
                        }
                        dialog.show()
                    }

                }
            }
            // Runs after every branch: empties each digit box and the edit text, then rebinds the
            // view model so the layout picks up the changed pending flag.
            text.digitViews.forEach { it!!.text = "" }
            text.editText!!.setText("")
            viewModelOf(activity).setViewModel(stateOf(activity))
        }
    }

}
