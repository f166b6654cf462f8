/*
 * Runs the guild application form: it asks for camera and storage permissions, builds a Qiniu
 * UploadManager, binds the form to SociatyApplyViewModel and reacts to the view model's one-shot
 * results. An image goes from pickImage to startCrop, then to the uCrop screen, and comes back
 * through onActivityResult. From there SociatyApplyUploadCoroutine runs on the IO dispatcher and
 * is handed this activity, which exposes pickType and uploadManager. So pickImage must set
 * pickType before the crop starts, and initViews must assign uploadManager before any crop result
 * arrives.
 */
package tech.telbebex.livechat.app.money

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base2.BaseActivity
import app.binding2.SociatyApplyBinding
import app.common.model.TitleBarParams
import app.money.SociatyApplyDialogFinishAction
import app.money.SociatyApplyFinishAction
import app.money.SociatyApplyUploadCoroutine
import app.money.SociatyApplyViewModel
import app.order.timer.CommonAlertDialog
import app.order.timer.FocusBackgroundListener
import app.util.BitmapUtils
import app.util.KeyboardUtils
import app.util.PermissionBuilder
import app.util.UiUtils
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.yalantis.ucrop.UCropActivity
import com.yanzhenjie.album.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.SociatyApply
import java.io.File
import java.util.Date
import timber.log.Timber

class SociatyApplyActivity : BaseActivity<SociatyApplyViewModel, SociatyApplyBinding>() {

    /**
     * Records which picker started the current crop: 1 is the camera with a 1:1 crop, and any
     * other value is the gallery with an 85.6:54 crop. The crop result carries no type, so the
     * value is kept on the activity for later steps.
     */
    var pickType = 1

    override fun initViews() {

        // If the user declines, SociatyApplyFinishAction runs as the cancel handler.
        PermissionBuilder(this)
            .setMessage("请授权存储权限来上传照片")
            .setPermissions(
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET
                )
            )
            .setOnCancel(SociatyApplyFinishAction(this))
            .requestPermissions()

        // Assigned on every initViews call, before any image can be picked. This keeps the
        // lateinit field set by the time an upload runs. The settings are a 10 s connect timeout,
        // a 60 s response timeout, resumable uploads in three concurrent tasks and the fixed
        // zone2.
        uploadManager = UploadManager(
            Configuration.Builder()
                .connectTimeout(10)// 链接超时
                .useHttps(false)// 是否使用https上传域名
                .useConcurrentResumeUpload(true)
                .concurrentTaskCount(3)// 并发上传线程数量为3
                .responseTimeout(60)// 服务器响应超时
                .zone(FixedZone.zone2) // 设置区域
                .build()
        )

        binding.setViewModel(TitleBarParams(title = "工会合作"))
        binding.setActivity(this)
        // The form is bound to the view model itself, so binding it again later shows the data the
        // view model has loaded since.
        binding.setApplyForm(viewModel)

        binding.firstLayout.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
        }

        FocusBackgroundListener(this, binding.phoneInput, binding.firstDivider)
        FocusBackgroundListener(this, binding.remarkInput, binding.secondDivider)
        FocusBackgroundListener(this, binding.nameInput, binding.thirdDivider)

        // For protocol 2 the form is bound again. If the loaded application is in review or
        // already approved, a dialog is shown whose confirm action finishes the screen with that
        // message. Protocol 1 shows a toast and finishes. Any other protocol is ignored.
        viewModel.oneShotResultLiveData.observe(this) { result ->
            val response = result as Response
            when (response.protocol) {
                2 -> {
                    binding.setApplyForm(viewModel)
                    if (viewModel.apply.state == SociatyApply.STATE_REVIEW || viewModel.apply.state == SociatyApply.STATE_SUCCESS) {
                        val msg = if (viewModel.apply.state == SociatyApply.STATE_REVIEW) "请等待审核" else "已通过审核，不要重复提交申请"
                        CommonAlertDialog(this).apply {
                            setTitle("工会申请")
                            setMessage(msg)
                            setConfirmButton(action = SociatyApplyDialogFinishAction(this@SociatyApplyActivity, msg))
                            show()
                        }

                    }
                }
                1 -> {
                    UiUtils.showToast("请等待审核")
                    finish()
                }
            }
        }

    }

    fun pickImage(type: Int) {

        // Until the view model holds a token, picking is refused with a toast, so no crop or
        // upload can start without one.
        if (viewModel.token.isNullOrEmpty()) {
            UiUtils.showToast("请稍等")
            return
        }

        pickType = type

        // Type 1 takes a single camera shot and crops it square. Otherwise the gallery opens in
        // multiple choice with a camera tile and two columns, but only the first selected image is
        // cropped, at an 85.6:54 width to height ratio (about 1.585:1).
        if (type == 1) {
            val singlePicker = Album.camera(this).image()
            singlePicker.onResult { path ->
                startCrop(this, path, 1f, 1f)
            }
            singlePicker.start()
        } else {
            val multiPicker = Album.image(this).multipleChoice()
            multiPicker.camera(true)
            multiPicker.columnCount(2)
            multiPicker.onResult { images ->
                startCrop(this, images[0].path, 85.6f, 54f)
            }
            multiPicker.start()
        }

    }

    companion object {
        /**
         * Shrinks the source to fit within 1600×1600 and sends it to uCrop with a fixed aspect
         * ratio and a new cache file as output. The result comes back to onActivityResult under
         * request code 69.
         */
        fun startCrop(activity: SociatyApplyActivity, sourcePath: String, w: Float, h: Float) {

            val destinationPath: String

            val compressed = BitmapUtils.compressImageFile(sourcePath, 1600, 1600)
            // If compression returns null, the original file is cropped as it is.
            destinationPath = compressed?.absolutePath ?: sourcePath

            Timber.d("裁剪图片 $destinationPath")

            val imageUri = Uri.fromFile(File(destinationPath))

            // The file is named after the current epoch milliseconds, so each crop writes a new
            // file unless two crops start in the same millisecond.
            val resultUri = Uri.fromFile(
                File(
                    activity.cacheDir.toString() + "/" + Date().time + ".jpg"
                )
            )

            val intent = Intent()

            val bundle = Bundle()
            bundle.putParcelable("com.yalantis.ucrop.InputUri", imageUri)
            bundle.putParcelable(
                "com.yalantis.ucrop.OutputUri",
                resultUri
            )

            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", w)
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", h)
            // Limits the cropped output to 1600 px on each side, the same bound used for
            // compression.
            bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1600)
            bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1600)

            intent.setClass(activity, UCropActivity::class.java)
            intent.putExtras(bundle)

            // 69: 裁剪请求码
            activity.startActivityForResult(intent, 69)
        }
    }

    override fun getLayoutId() = R.layout.activity_sociaty_apply

    override fun getViewModelClass() = SociatyApplyViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request 69 starts an upload. The output Uri is read back
        // under the same key that startCrop used to store it.
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {

            val resultUri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!

            // The scope combines lifecycleScope's context, including its Job, with Dispatchers.IO.
            // The upload therefore runs off the main thread and is cancelled together with the
            // activity's lifecycle scope.
            CoroutineScope(lifecycleScope.coroutineContext + Dispatchers.IO).launch {

                SociatyApplyUploadCoroutine(this@SociatyApplyActivity, resultUri)()

            }

        } else if (resultCode == 96) {
            // 96: 裁剪失败
            val cropError = data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
            Timber.d(cropError.toString())
        }

    }

    /**
     * Assigned in initViews and read by the upload coroutine through this activity.
     */
    lateinit var uploadManager: UploadManager
}
