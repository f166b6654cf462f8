/*
 * A screen that binds a withdrawal account for the channel given in the "channel" intent extra.
 * Setup requests camera, storage and internet permissions and finishes the activity through
 * FinishActivityAction if the user cancels. It then builds a Qiniu UploadManager, picks the title
 * from the channel, and binds the view model. An image returned from UCrop is passed to
 * UploadImageFunction on an IO coroutine. A protocol 1 result shows a success toast and closes the
 * screen.
 */
package tech.telbebex.livechat.app.money

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.base2.BaseActivity
import app.binding2.WithdrawBindBinding
import app.common.model.TitleBarParams
import app.money.FinishActivityAction
import app.money.UploadImageFunction
import app.money.WithdrawBindViewModel
import app.order.timer.FocusBackgroundListener
import app.util.KeyboardUtils
import app.util.PermissionBuilder
import app.util.UiUtils as ToastUtils
import com.bigkoo.pickerview.view.OptionsPickerView
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.telbebex.livechat.app.R
import timber.log.Timber

class WithdrawBindActivity : BaseActivity<WithdrawBindViewModel, WithdrawBindBinding>() {
    var opvBank: OptionsPickerView<String>? = null
    /**
     * The manager is assigned in initViews, so any access before setup throws.
     */
    lateinit var uploadManager: UploadManager
    override fun initViews() {

        PermissionBuilder(this).run {
            setMessage("请授权存储权限来上传照片")
            setPermissions(
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET
                )
            )
            setOnCancel(FinishActivityAction(this@WithdrawBindActivity))
            requestPermissions()
        }
        // Uploads go over HTTPS to a fixed zone, and resumable uploads may run up to three tasks
        // concurrently.
        val config = Configuration.Builder()
            .connectTimeout(10)
            .useHttps(true)
            .useConcurrentResumeUpload(true)
            .concurrentTaskCount(3)
            .responseTimeout(60)
            .zone(FixedZone.zone2)
            .build()
        uploadManager = UploadManager(config)
        // A missing extra defaults to channel 1, so the Alipay title is shown.
        viewModel.withdrawRequest.channel = intent.getIntExtra("channel", 1)
        // channel 1: Alipay, 2: WeChat, otherwise bank card
        val title = when (viewModel.withdrawRequest.channel) {
            1 -> {
                "绑定支付宝"
            }
            2 -> {
                "绑定微信"
            }
            else -> {
                "绑定银行卡"
            }
        }
        // A tap on the background layout hides the soft keyboard.
        binding.bankLayout.setOnClickListener { KeyboardUtils.hideKeyboard(this@WithdrawBindActivity) }
        FocusBackgroundListener(this, binding.nameInput, binding.divider)
        FocusBackgroundListener(this, binding.accountInput, binding.overlay)
        binding.setPresenter(TitleBarParams(title = title))
        binding.setViewModel(viewModel)
        binding.setActivity(this)
        viewModel.oneShotResultLiveData.observe(this,{
            when(it.protocol){
                1->{
                    ToastUtils.showToastWithDefaultDuration("绑定成功")
                    finish()
                }
            }
        })
    }

    override fun getViewModelClass(): Class<WithdrawBindViewModel> = WithdrawBindViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_withdraw_bind

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Only the crop request is handled, and other successful request codes are
                // ignored.
                if (requestCode==UCrop.REQUEST_CROP){
                    val resultUri = data!!.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
                    // The new scope keeps the lifecycleScope job and swaps in the IO dispatcher,
                    // so the upload runs off the main thread and is cancelled with the activity's
                    // lifecycle.
                    CoroutineScope(lifecycleScope.coroutineContext + Dispatchers.IO).launch { UploadImageFunction(this@WithdrawBindActivity, resultUri)() }
                }
            }
            // Crop failures are only logged, and a null data intent throws at the assertion.
            UCrop.RESULT_ERROR -> {
                val cropError = data!!.getSerializableExtra(UCrop.EXTRA_ERROR) as Throwable?
                Timber.d(cropError.toString())
            }
        }
    }
}
