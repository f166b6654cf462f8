package tech.telbebex.livechat.app.me

import androidx.lifecycle.Observer
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.user.User
import app.base2.BaseActivity
import app.common.model.TitleBarParams
import app.binding2.AnswerSettingsBinding
import app.profile.AnswerSettingsViewModel

class AnswerSettingsActivity :
    BaseActivity<AnswerSettingsViewModel, AnswerSettingsBinding>() {

    override fun getViewModelClass(): Class<AnswerSettingsViewModel> =
        AnswerSettingsViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_answer_settings

    override fun initViews() {
        val titleBar = TitleBarParams(title = "接听设置")
        binding.setViewModel(titleBar)
        binding.setSettings(viewModel)
        binding.setActivity(this)
        // Reassigns settings on every userData emission so the bindings re-read the updated view
        // model.
        viewModel.userData.observe(this, Observer<User?> {
            binding.setSettings(viewModel)
        })
    }
}
