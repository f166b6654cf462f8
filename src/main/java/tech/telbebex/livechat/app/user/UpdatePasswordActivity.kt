package tech.telbebex.livechat.app.user

import android.text.Editable
import android.text.TextWatcher
import app.base2.BaseActivity
import app.common.model.TitleBarParams
import app.binding2.UpdatePasswordBinding
import app.user.auth.UpdatePasswordViewModel
import app.util.UiUtils
import app.order.timer.FocusBackgroundListener
import com.faceunity.fulivedemo.R

/**
 * Password change screen with old, new and repeated-new password fields.
 */
class UpdatePasswordActivity : BaseActivity<UpdatePasswordViewModel, UpdatePasswordBinding>() {

    override fun getLayoutId() = R.layout.activity_update_password

    override fun getViewModelClass() = UpdatePasswordViewModel::class.java

    override fun initViews() {
        binding.viewModel = TitleBarParams(title = "修改密码")
        binding.user = viewModel
        binding.activity = this
        FocusBackgroundListener(this, binding.etOldPassword, binding.vOldPassword)
        FocusBackgroundListener(this, binding.etPassword, binding.vPassword)
        FocusBackgroundListener(this, binding.etPassword2, binding.vPassword2)

        // Re-assigning `user` on every keystroke makes the bound expressions re-evaluate. The same
        // applies to the other two fields.
        binding.etOldPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.user = viewModel
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.user = viewModel
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.etPassword2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.user = viewModel
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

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
