/*
 * Runs the change-password screen: it binds the title bar, view model and activity, and pairs each
 * of the three password inputs with its row through FocusBackgroundListener. Each input's watcher
 * rebinds the view model on every keystroke. The screen then waits on oneShotResultLiveData:
 * protocol 1 means the password was changed, so it shows a toast and closes. Any other protocol is
 * ignored and leaves the screen open.
 */
package tech.telbebex.livechat.app.user

import android.text.Editable
import android.text.TextWatcher
import app.base2.BaseActivity
import app.common.model.TitleBarParams
import app.binding2.UpdatePasswordBinding
import app.user.auth.UpdatePasswordViewModel
import app.util.UiUtils
import app.order.timer.FocusBackgroundListener
import tech.telbebex.livechat.app.R

class UpdatePasswordActivity : BaseActivity<UpdatePasswordViewModel, UpdatePasswordBinding>() {

    override fun getLayoutId() = R.layout.activity_update_password

    override fun getViewModelClass() = UpdatePasswordViewModel::class.java

    /**
     * The view model and activity are bound before the watchers are added, so the first keystroke
     * already has them to re-evaluate.
     */
    override fun initViews() {
        binding.setTitleBar(TitleBarParams(title = "修改密码"))
        binding.setViewModel(viewModel)
        binding.setActivity(this)
        FocusBackgroundListener(this, binding.oldPasswordInput, binding.oldPasswordRow)
        FocusBackgroundListener(this, binding.passwordInput, binding.newPasswordRow)
        FocusBackgroundListener(this, binding.confirmPasswordInput, binding.confirmPasswordRow)

        // Re-assigning `viewModel` on every keystroke makes the bound expressions re-evaluate. The same
        // applies to the other two fields.
        binding.oldPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.setViewModel(viewModel)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.setViewModel(viewModel)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.confirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.setViewModel(viewModel)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Only protocol 1 is handled; other results produce no message.
        viewModel.oneShotResultLiveData.observe(this) {
            // 1: the password was changed
            when (it.protocol) {
                1 -> {
                    UiUtils.showToastWithDefaultDuration("修改成功")
                    finish()
                }
            }
        }
    }
}
