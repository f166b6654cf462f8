/*
 * Drives the verification screen. initViews builds a Qiniu UploadManager, binds this activity and
 * the VerifyViewModel to the layout, and observes the view model's one-shot results. pickPhoto
 * records in verifyType which slot the photo fills, opens a single-pick album, and runs
 * UploadPhotoCoroutine on the IO dispatcher with the chosen file's Uri. VerifyCallback then reacts
 * to the result codes the view model posts.
 */
package tech.telbebex.livechat.app.social

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base2.BaseActivity
import app.binding2.VerifyActivityBinding
import app.common.model.TitleBarParams
import app.social.UploadPhotoCoroutine
import app.social.VerifyFinishAction
import app.social.VerifyFinishAction2
import app.social.VerifyViewModel
import app.util.UiUtils
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.yanzhenjie.album.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import java.io.File

/**
 * Liver verification in three steps: a selfie, the ID card (name, number, both sides) and the
 * WeChat id with the liver agreement; the photos are uploaded, the request sent with LiverApi.verify.
 */
class VerifyActivity : BaseActivity<VerifyViewModel, VerifyActivityBinding>() {
    /**
     * Set in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var uploader: UploadManager

    /** 1 selfie, 2 ID front, 3 ID back: the slot the next picked photo fills. */
    var verifyType = 1

    override fun getLayoutId() = R.layout.activity_verify

    override fun getViewModelClass() = VerifyViewModel::class.java

    override fun initViews() {
        // Connect timeout 10 and response timeout 60, HTTPS, resumable uploads split into up to 3
        // concurrent tasks, against the fixed zone2 region.
        uploader = UploadManager(
            Configuration.Builder().connectTimeout(10).useHttps(true).useConcurrentResumeUpload(true)
                .concurrentTaskCount(3).responseTimeout(60).zone(FixedZone.zone2).build()
        )
        binding.setVerifyInfo(TitleBarParams(title = "主播认证"))
        binding.setActivity(this)
        binding.setUserInfo(viewModel)
        // Observing with this activity as owner ties the callback to its lifecycle, so it stops
        // receiving results once the activity is destroyed.
        viewModel.oneShotResultLiveData.observe(this, VerifyCallback(this))
    }

    fun pickPhoto(type: Int) {
        // Stored before the picker opens, because the upload coroutine that runs later receives
        // the activity, together with this value.
        verifyType = type
        // multipleChoice with selectCount(1) lets a single image through, so files[0] is the one
        // picked; camera(true) also offers taking a new photo.
        Album.image(this).multipleChoice().camera(true).selectCount(1).onResult { files ->
            val uri = Uri.fromFile(File(files[0].path))
            // Launched in lifecycleScope, so the upload is cancelled if the activity is destroyed;
            // Dispatchers.IO keeps the file work off the main thread.
            lifecycleScope.launch(Dispatchers.IO) { UploadPhotoCoroutine(this@VerifyActivity, uri)() }
        }.start()
    }

    /** Results of the view model: 1 request sent, 2 saved request loaded, 3 no album photo yet. */
    class VerifyCallback(val activity: VerifyActivity) : Observer<Response<Any>> {
        /**
         * Protocols other than 1, 2 and 3 are ignored.
         */
        override fun onChanged(t: Response<Any>) {
            when (t.protocol) {
                1 -> {
                    UiUtils.showToast("提交成功，请等待审核")
                    VerifyFinishAction2(this)()
                }
                // Binding the same view model again makes the layout re-read the fields of the
                // loaded request.
                2 -> activity.binding.setUserInfo(activity.viewModel)
                3 -> {
                    UiUtils.showToast("请先上传相册照片")
                    VerifyFinishAction(activity)()
                }
            }
        }
    }
}
