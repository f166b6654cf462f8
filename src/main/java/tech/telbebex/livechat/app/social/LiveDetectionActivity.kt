/*
 * Runs a front-camera face liveness check and hands an uploaded photo key back to the caller.
 * onCreate asks for storage and camera permission if needed and fetches an upload token on an IO
 * coroutine. It also stores the preview rotation in CameraHelper and routes preview frames to
 * PreviewFrameCallback. initDetection, run once both permissions are granted, loads the native
 * face libraries, sets up the shared FaceSdkHolder and attaches a listener to the shared
 * FrameUploader. On a successful check that listener uploads the saved photo and returns its key
 * as the "src" result. onDestroy stops the uploader's worker and drops the shared instance.
 */
package tech.telbebex.livechat.app.social

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import tech.telbebex.livechat.app.R
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.AppContext
import app.base2.BaseViewModelFactory
import app.camera.CameraHelper
import app.social.EmptyViewModel
import app.social.PreviewFrameCallback
import app.social.VerifyCancelListener
import tech.telbebex.livechat.app.social.detect.FaceSdkHolder
import tech.telbebex.livechat.app.social.detect.FrameUploader
import app.util.FileHasher
import app.util.thread.WorkerThread
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.money.WithdrawActivity
import tech.telbebex.livechat.app.social.camera.CameraSurfaceView
import webank.com.faceliveaction.FaceLiveAction
import webank.com.facequality.FaceQuality
import webank.com.facetracker.FaceTracker
import java.io.File
import java.util.Random

class LiveDetectionActivity : AppCompatActivity() {
    companion object {
        /**
         * Set by initDetection to one of actions at random; being in the companion, it is shared
         * by every instance and keeps its last value after the activity ends.
         */
        var currentAction: String? = null
    }

    private val tag = LiveDetectionActivity::class.java.simpleName
    private lateinit var viewModel: EmptyViewModel
    /**
     * onRequestPermissionsResult checks only the first two results, so storage must stay first and
     * camera second in this array.
     */
    private val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.MOUNT_FORMAT_FILESYSTEMS
    )
    /**
     * Null until the token request in onCreate succeeds; a successful verification reads it with
     * !!, so the token must arrive before that result does.
     */
    private var token: String? = null
    val uploadToken get() = token
    private lateinit var resultImage: ImageView
    private lateinit var tipText: TextView
    var submitButton: Button? = null
    private lateinit var cameraView: CameraSurfaceView
    private val actions = arrayOf(
            "blink",
            "mouth",
            "shake",
            "nod")
    private lateinit var uiThread: WorkerThread
    val workerThread get() = uiThread
    lateinit var loadingDialog: ProgressDialog
    /**
     * Points at the shared FrameUploader.instance; stays null when initDetection has not run or
     * returned early because the SDK did not load.
     */
    var liveDetector: FrameUploader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.livedetection_activity)
        viewModel = ViewModelProvider(this, BaseViewModelFactory)[EmptyViewModel::class.java]

        // Detection starts here only when storage and camera are both already granted; otherwise
        // it waits for onRequestPermissionsResult with request code 101.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            initDetection()
        } else {
            ActivityCompat.requestPermissions(this, permissions, 101)
        }

        // The scope carries lifecycleScope's job, so the request runs on the IO dispatcher but is
        // cancelled with the activity.
        CoroutineScope(lifecycleScope.coroutineContext + Dispatchers.IO).launch {
            val resp = ApiProvider.otherApi.getToken()
            if (resp.isSuccess) {
                // A success response must carry data; a null body throws here.
                token = resp.data!!
            } else {
                Log.d(tag, "token失败")
                finish()
            }
        }

        resultImage = findViewById(R.id.result_image)
        tipText = findViewById(R.id.tv_prompt)
        cameraView = findViewById(R.id.previewView)
        submitButton = findViewById<Button?>(R.id.submit_button)

        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(CameraHelper.cameraIdFront, cameraInfo)
        val displayRotation = windowManager.defaultDisplay.rotation
        // Converts the display rotation constant to degrees, treating any unknown value as 0.
        val degree = when (displayRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // Front cameras are mirrored, so the sum is taken away from 360. Example: a front sensor
        // at 270 with the display at 0 gives (360 - 270) % 360 = 90; a back sensor at 90 with the
        // display at 90 gives (90 - 90 + 360) % 360 = 0.
        CameraHelper.cameraFacing = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (cameraInfo.orientation + degree) % 360) % 360
        } else {
            (cameraInfo.orientation - degree + 360) % 360
        }
        CameraHelper.previewCallback = PreviewFrameCallback(this@LiveDetectionActivity)

        submitButton?.setOnClickListener(VerifyCancelListener(this@LiveDetectionActivity))
        uiThread = WorkerThread("UI_update")

        loadingDialog = ProgressDialog(this)
        loadingDialog.setMessage("验证中，请稍等")
    }

    private fun initDetection() {
        val tracker = System.getProperty("java.library.path")
        println(tracker)
        // A missing library is logged instead of thrown, so whether the SDK works is judged by
        // FaceSdkHolder.loaded below.
        try {
            System.loadLibrary("omp")
            System.loadLibrary("WeBankFaceTracker")
        } catch (e: UnsatisfiedLinkError) {
            // The SDK's stand-in ships no native libraries.
            Log.w(tag, "native face libraries not found")
        }

        // Throws if the holder has no instance; the loaded flag is checked only after this.
        val detector = FaceSdkHolder.instance!!
        if (!FaceSdkHolder.loaded) {
            Toast.makeText(this@LiveDetectionActivity, "人脸SDK初始化失败", Toast.LENGTH_LONG).show()
            return
        }

        val options = FaceTracker.Options()
        options.detectInterval = 6
        options.minFaceSize = 40
        options.maxFaceSize = 999999
        options.needPoseEstimate = true
        options.biggerFaceMode = true
        options.needDenseKeyPoints = true
        // These objects replace whatever the shared holder held before, so each initDetection call
        // starts tracking afresh.
        detector.faceTracker = FaceTracker(options)
        detector.faceQuality = FaceQuality()
        detector.faceLiveAction = FaceLiveAction()

        (FrameUploader.instance ?: FrameUploader().also { FrameUploader.instance = it }).let {
            liveDetector = it
            // Replaces any earlier listener, so only the newest activity receives prompts and
            // results.
            it.listener = object : FrameUploader.DetectListener {
                override fun onTextChanged(text: String) {
                    // Handler() binds to the calling thread's Looper, so this callback must arrive
                    // on a thread that has one; 800 ms after each prompt the uploader is marked
                    // ready again.
                    Handler().postDelayed(
                            {
                                liveDetector!!.ready = true
                            }, 800
                    )
                    runOnUiThread {
                        tipText.setTextColor(resources.getColor(R.color.blue))
                        resultImage.setImageResource(R.mipmap.detect_bg_blue)
                        tipText.text = text
                    }
                }

                // The upload below uses syncPut, which blocks on network I/O, so this callback
                // must not run on the main thread.
                override fun onVerifyResult(isSuccess: Boolean, text: String) {
                    // Null when verification failed, liveDetector is null, the photo is missing or
                    // the upload fails; otherwise the storage key.
                    val resultFile = if (isSuccess) {
                        liveDetector?.let {
                            val accessToken = token!!
                            val config = Configuration.Builder()
                                    .connectTimeout(10) // 链接超时
                                    .useHttps(true) // 是否使用https上传域名
                                    .useConcurrentResumeUpload(true) // 使用并发上传
                                    .concurrentTaskCount(3) // 并发上传线程数量为3
                                    .responseTimeout(60) // 服务器响应超时
                                    .zone(FixedZone.zone2) // 设置区域
                                    .build()

                            it.uploader = UploadManager(config)
                            // Example: external root /sdcard, package a.b and irFileName x.jpg
                            // give /sdcard/a.b/photos/x.jpg.
                            val file = File(Environment.getExternalStorageDirectory().absolutePath + "/" + AppContext.getAppContext()?.packageName + "/photos/" + it.irFileName)
                            var resultFilePath: String?
                            if (!file.exists()) {
                                Log.e(it.tag, "图片不存在")
                                resultFilePath = null

                            } else {
                                // The name is the file's MD5, so identical photos map to the same
                                // key; bucket b and hash abc give b/liver/abc.jpg.
                                val key = "${AppData.appConfig!!.bucket}/liver/${FileHasher.getFileMd5(file)}.jpg"
                                val response: ResponseInfo = it.uploader.syncPut(file, key, accessToken, UploadOptions(emptyMap(), null, false, null, null))
                                if (!response.isOK) {
                                    Log.e("上传图片失败: %s", response.error)
                                    resultFilePath = null
                                } else {
                                    // The caller receives this key, not a URL.
                                    resultFilePath = key
                                }
                            }
                            resultFilePath
                        }
                    } else {
                        null
                    }

                    runOnUiThread {
                        tipText.text = text
                        if (isSuccess) {
                            tipText.setTextColor(resources.getColor(R.color.blue))
                            resultImage.setImageResource(R.mipmap.detect_bg_blue)

                            loadingDialog.show()
                            // Stopping the preview ends the flow of frames to PreviewFrameCallback
                            // while the result is delivered.
                            CameraHelper.camera?.stopPreview()

                            // After 500 ms the key, or null, goes back under "src" with RESULT_OK
                            // and the activity closes.
                            Handler().postDelayed({
                                loadingDialog.dismiss()
                                Log.d(tag, "认证成功" + resultFile)
                                val intent = Intent(this@LiveDetectionActivity, WithdrawActivity::class.java)
                                intent.putExtra("src", resultFile)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }, 500)
                        } else {
                            // On failure the activity stays open and only the styling turns red.
                            tipText.setTextColor(resources.getColor(R.color.red))
                            resultImage.setImageResource(R.mipmap.detect_bg_red)
                        }
                    }
                }
            }
        }

        // 随机动作
        currentAction = actions[Random().nextInt(actions.size)]
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code, fewer than two results or either denial closes the activity; the
        // third requested permission is not checked.
        if (requestCode == 101 && grantResults.size >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Log.e(tag, "权限申请成功")
            initDetection()
        } else {
            Log.e(tag, "权限申请失败")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Preview runs only while resumed; a camera that is still null is skipped.
        CameraHelper.camera?.startPreview()
    }

    override fun onPause() {
        super.onPause()
        CameraHelper.camera?.stopPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        liveDetector?.let {
            // The uploader is flagged released first; pending handler messages are then dropped,
            // quitSafely ends the worker after its current message, and both references are
            // cleared so a later initDetection builds a new uploader.
            it.released = true
            it.worker?.let {
                it.handler?.removeCallbacksAndMessages(null)
                it.quitSafely()
                liveDetector?.worker = null
            }
            FrameUploader.instance?.let {
                FrameUploader.instance = null
            }
        }
    }
}
