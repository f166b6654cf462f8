/*
 * Lets the user edit their profile. It requests camera and storage permissions, sets up the form
 * and reacts to the view model's one-shot results. When the profile loads, saved topics and
 * characters are marked as selected; when it is saved, a toast shows and the screen closes. Avatar
 * changes go through cropImage, which compresses the picked image and starts a 1:1 uCrop crop with
 * request code 69; onActivityResult then uploads the cropped file on the IO dispatcher. Leaving by
 * the title bar or the back key goes through confirmExit, which offers to save only when modified
 * is true.
 */
package tech.telbebex.livechat.app.me

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.yalantis.ucrop.UCropActivity
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar
import java.util.Date
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.app.AppData
import app.base2.BaseActivity
import app.binding2.RecyclerBinding
import app.binding2.UserProfileBinding
import app.common.model.BindingListAdapter
import app.common.model.Tag as TagItem
import app.common.model.TitleBarParams
import app.order.timer.CommonAlertDialog
import app.order.timer.FocusBackgroundListener
import app.profile.AvatarUploadCoroutine
import app.profile.FinishProfileAction
import app.profile.SaveProfileCoroutine
import app.profile.UserProfileViewModel
import app.util.BitmapUtils
import app.util.KeyboardUtils
import app.util.PermissionBuilder
import app.util.UiUtils
import timber.log.Timber

class UserProfileActivity : BaseActivity<UserProfileViewModel, UserProfileBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_user_profile
    }

    override fun getViewModelClass(): Class<UserProfileViewModel> {
        return UserProfileViewModel::class.java
    }

    lateinit var calendar: Calendar
    var yearIndex = 0
    var monthIndex = 0
    var dayIndex = 0
    var hourIndex = 0
    /**
     * Read by confirmExit to decide whether to ask about saving; initViews resets it to false on
     * every setup.
     */
    var modified = false
    @JvmField var vipDialog: CommonAlertDialog? = null

    /**
     * Built when the activity is constructed, so the !! throws if AppData.appConfig is still null
     * then; each item's selected flag is set once the profile loads.
     */
    val topics = AppData.appConfig!!.topics.map { TagItem(it) }
    val characters = AppData.appConfig!!.characters.map { TagItem(it) }

    lateinit var topicBinding: RecyclerBinding
    @JvmField var topicAdapter: BindingListAdapter<TagItem>? = null

    lateinit var characterBinding: RecyclerBinding
    @JvmField var characterAdapter: BindingListAdapter<TagItem>? = null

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
            // Denying the permissions runs FinishProfileAction for this activity.
            setOnCancel(FinishProfileAction(this@UserProfileActivity))
            requestPermissions()
        }
        modified = false
        val configuration = Configuration.Builder()
            .connectTimeout(10)           // 连接超时(秒)
            .useHttps(true)
            .useConcurrentResumeUpload(true)
            .concurrentTaskCount(3)        // 并发任务数
            .responseTimeout(60)           // 服务器响应超时(秒)
            .zone(FixedZone.zone2)         // 设置区域
            .build()
        uploadManager = UploadManager(configuration)

        val config = TitleBarParams(
            onLeftClickListener = { confirmExit() },
            title = "个人资料",
            tintLeftIcon = true
        )
        binding.setProfileConfig(config)
        binding.setActivity(this)
        binding.containerB.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
        }
        // Keeps a 150:375 ratio to the screen width; a 1080-pixel-wide screen gives 1080 * 150 /
        // 375 = 432 pixels, and integer division drops any fraction.
        val height = UiUtils.displayMetrics.widthPixels * 150 / 375
        val layoutParams = binding.lineBrithday.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = height
        binding.lineBrithday.layoutParams = layoutParams
        FocusBackgroundListener(this, binding.nicknameEdit, binding.lineSex)
        viewModel.oneShotResultLiveData.observe(this, Observer {
            when ((it as Response<*>).protocol) {
                // 资料已加载
                1 -> {
                    binding.setViewModel(viewModel)
                    // Names are matched against the config lists: saved names missing from the
                    // config are skipped, and only the first matching item is marked. If an
                    // adapter is still null, nothing is redrawn here.
                    stateOf(this).userProfile.topics.forEach { topic ->
                        topics.find { it.name == topic }?.let {
                            it.selected = true
                        }
                    }
                    topicAdapter?.notifyDataSetChanged()
                    stateOf(this).userProfile.characters.forEach { character ->
                        characters.find { it.name == character }?.let {
                            it.selected = true
                        }
                    }
                    characterAdapter?.notifyDataSetChanged()
                }
                // 资料已保存
                2 -> {
                    // Protocol 2 means the save finished; any protocol other than 1 or 2 is
                    // ignored by this observer.
                    UiUtils.showToastWithDefaultDuration("保存成功")
                    finish()
                }
            }
        })
    }

    lateinit var opvCup: OptionsPickerView<String>
    lateinit var pvCustomTime: TimePickerView
    lateinit var pvCustionHomeCity: OptionsPickerView<String>
    lateinit var pvCustionCity: OptionsPickerView<String>

    fun confirmExit() {
        if (modified) {
            val d = CommonAlertDialog(this)
            d.setTitle("保存提醒")
            d.setMessage("是否保存资料修改")
            // Saving does not finish the activity here; the protocol 2 branch set up in initViews
            // does that when a save result is posted.
            d.setConfirmButton("保存") {
                stateOf(this).run {
                    launchWithLoading(block = SaveProfileCoroutine(this))
                }
            }
            d.setCancelButton("不保存") {
                finish()
            }
            d.show()
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Back is consumed so the save prompt replaces the default close; other keys go to the
            // default handling.
            KeyEvent.KEYCODE_BACK -> {
                confirmExit()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        fun viewModelOf(activity: UserProfileActivity) = activity.binding
        fun stateOf(activity: UserProfileActivity) = activity.viewModel
        fun customTimeOf(activity: UserProfileActivity) = activity.pvCustomTime

        fun cropImage(activity: UserProfileActivity, path: String) {
            val file = BitmapUtils.compressImageFile(path, 1600, 1600)
            var tempPath = path
            // If compression returns null, the original path is cropped instead.
            if (file != null) {
                tempPath = file.absolutePath
            }
            Timber.d("裁剪图片 $tempPath")

            // 以 1:1 比例启动 uCrop 裁剪
            val uCrop2 = Intent()
            val uri = Uri.fromFile(File(tempPath))
            // The output file goes in the cache directory and is named by the current time in
            // milliseconds, so each crop writes a new file.
            val outPutUri = Uri.fromFile(File(activity.cacheDir.toString() + "/" + Date().time + ".jpg"))
            val bundle = Bundle()
            bundle.putParcelable("com.yalantis.ucrop.InputUri", uri)
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", outPutUri)
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
            bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1600)
            bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1600)
            uCrop2.setClass(activity, UCropActivity::class.java)
            uCrop2.putExtras(bundle)
            // Request code 69 is the one onActivityResult checks before starting the avatar
            // upload.
            activity.startActivityForResult(uCrop2, 69)

        }

        fun runConfirmExit(activity: UserProfileActivity) {
            activity.confirmExit()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 69: 裁剪请求码, 96: 裁剪出错
        if (resultCode == RESULT_OK && requestCode == 69) {
            // The output URI is read back under the same key it was sent with; both !! throw if
            // the result carries no data or no URI.
            val outPutUri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!
            // The upload runs on the IO dispatcher with the lifecycle scope's job as its parent,
            // so it is cancelled when the activity's lifecycle is destroyed.
            CoroutineScope(lifecycleScope.coroutineContext + Dispatchers.IO).launch {
                AvatarUploadCoroutine(this@UserProfileActivity, outPutUri).invoke()
            }
        } else if (resultCode == 96) {
            // Result code 96 is only logged; a cancelled crop matches neither branch and nothing
            // happens.
            Timber.d((data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?).toString())
        }
    }

}
