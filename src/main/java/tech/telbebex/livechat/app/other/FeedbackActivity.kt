/*
 * Collects free-text feedback of up to 200 characters and sends it through the view model. A text
 * watcher keeps the counter under the input up to date. The submit button checks the text, then
 * launches SaveFeedbackCoroutine with a loading state. The result observer is registered first;
 * when the result protocol is 1, it shows a toast and closes the screen.
 */
package tech.telbebex.livechat.app.other

import android.text.Editable
import android.text.TextWatcher
import app.base2.BaseActivity
import app.binding2.FormBaseBinding
import app.common.model.TitleBarParams
import app.util.UiUtils
import app.welcome.FeedbackViewModel
import app.welcome.SaveFeedbackCoroutine
import tech.telbebex.livechat.app.R
import java.util.Locale

/**
 * 说明：意见反馈
 */
class FeedbackActivity : BaseActivity<FeedbackViewModel, FormBaseBinding>() {

    override fun getViewModelClass() = FeedbackViewModel::class.java

    override fun getLayoutId() = R.layout.activity_feedback

    override fun initViews() {
        // 提交结果
        viewModel.oneShotResultLiveData.observe(this) {
            if (it.protocol == 1) {
                UiUtils.showToastWithDefaultDuration("提交成功")
                finish()
            }
        }

        // 标题
        binding.setTitleBar(TitleBarParams(title = "意见反馈", setDefAppearance = true))

        // 输入框
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val length = s?.length ?: 0

                // Example: 150 characters gives the grey colour and 50/200, while 230 characters
                // gives the red colour and 230/200.
                val textColor = if (length <= 200) R.color.color_999999 else R.color.color_f04142

                // 未超出时显示剩余字数，超出时显示当前字数
                val leaveLength = if (length <= 200) 200 - length else length

                binding.tvNumWords.setTextColor(resources.getColor(textColor))
                binding.tvNumWords.text = String.format(Locale.CHINA, "%d/200", leaveLength)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 提交按钮
        binding.submitButton.setOnClickListener {
            // isBlank treats input made only of whitespace as empty, so that input gets the same
            // prompt.
            if (binding.etContent.text.isBlank()) {
                UiUtils.showToastWithDefaultDuration("请输入建议")
                return@setOnClickListener
            }

            // Text over the limit is refused without a toast; the red counter from the watcher is
            // the only sign.
            if (binding.etContent.text.length > 200) {
                return@setOnClickListener
            }

            val content = binding.etContent.text.toString()

            viewModel.launchWithLoading(block = SaveFeedbackCoroutine(viewModel, content))
        }
    }



}
