package tech.telbebex.livechat.app.me

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.yalantis.ucrop.UCrop
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.yanzhenjie.album.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.Photo
import app.base2.BaseActivity
import app.common.model.BindingListAdapter
import app.common.model.FinishActivityAction
import app.common.model.TitleBarParams
import app.binding2.PhotoItemBinding as DialogMyPhotoBinding
import app.binding2.MyPhotoBinding
import app.profile.CancelPhotoAction
import app.profile.CropImageCallback
import app.profile.MyPhotoViewModel
import app.profile.PhotoUploadTask
import app.util.PermissionBuilder
import app.util.UiUtils
import app.order.timer.PopupHelper

class MyPhotoActivity : BaseActivity<MyPhotoViewModel, MyPhotoBinding>() {
    @JvmField var dialog: PopupHelper? = null
    lateinit var adapter: BindingListAdapter<Photo>
    var uploadManager: UploadManager? = null
    @JvmField val photos = ArrayList<Photo>()

    override fun getViewModelClass(): Class<MyPhotoViewModel> = MyPhotoViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_my_photo

    override fun initViews() {
        val permissionBuilder = PermissionBuilder(this)
        permissionBuilder.setPermissions(
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
        )
        permissionBuilder.setMessage("请授权存储权限来上传照片")
        permissionBuilder.setOnCancel(CancelPhotoAction(this))
        permissionBuilder.requestPermissions()

        // Qiniu timeouts are in seconds. The fixed zone picks the upload endpoints.
        val configuration = Configuration.Builder()
            .connectTimeout(10) // 链接超时
            .useHttps(true) // 是否https上传域名
            .useConcurrentResumeUpload(true) // 大文件同时上传多片
            .concurrentTaskCount(3) // 并发上传线程数量
            .responseTimeout(60) // 服务器响应超时
            .zone(FixedZone.zone2) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
            .build()
        uploadManager = UploadManager(configuration)

        val context = this

        binding.setVariable(BR.titleBar, TitleBarParams(
            UiUtils.getDrawable2(R.drawable.ic_photo_picker_play_button),
            leftTxt = "",
            onLeftClickListener = FinishActivityAction,
            title = "我的相册"
        ))
        binding.setActivity(this)

        val recyclerView: RecyclerView = binding.recyclerView
        // Photos are shown three per row.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        val dividerBuilder = DividerBuilder(context)
        dividerBuilder.size(UiUtils.dpFloatToPx(12.5F))
        dividerBuilder.asSpace()
        val decoration = dividerBuilder.build()
        decoration.addTo(recyclerView)

        adapter = BindingListAdapter(photos, R.layout.item_my_photo, BR.photo)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter

        // An entry with a blank imageUrl is the add slot. It opens the picker only after the
        // upload token has arrived.
        adapter.onItemClickListener = { _, position ->
            if (photos[position].imageUrl.isNullOrBlank()) {
                if (viewModel.uploadToken == null) {
                    UiUtils.showToastWithDefaultDuration("请稍等")
                } else {
                    val picker = Album.image(context).multipleChoice()
                    picker.camera(true)
                    picker.columnCount(2)
                    picker.onResult(CropImageCallback(context))
                    picker.start()
                }
            } else {
                // A real photo opens a popup. The popup is kept in dialog so it can be reached from
                // elsewhere.
                val photo = context.photos[position]
                val dialogBinding = DialogMyPhotoBinding.inflate(LayoutInflater.from(context))
                dialogBinding.setActivity(context)
                dialogBinding.setPhoto(photo)
                dialogBinding.setPosition(position)
                val builder = PopupHelper.Builder(context)
                builder.setContentView(dialogBinding.root)
                builder.popup.dimBackground = true
                builder.popup.backgroundAlpha = 0.7F
                builder.setSize(-1, -2)
                builder.popup.focusable = true
                builder.popup.outsideTouchable = true
                val created = builder.build()
                context.dialog = created
                // Gravity 80 is BOTTOM, with an 80 px offset from the bottom edge.
                created?.showAtLocation(context.findViewById(R.id.root), 80, 0, 80)
            }
        }

        viewModel.oneShotResultLiveData
            .observe(this, Observer<Response<Any>> { t ->
                when (t.protocol) {
                    // Protocol 1 replaces the list with server data. Protocol 2 only re-checks the
                    // add slot.
                    1 -> {
                        photos.clear()
                        photos.addAll(t.data as List<Photo>)
                        // empty slot for adding a new photo
                        if (photos.isEmpty() || photos.size in 1..4 && photos[photos.size - 1].imageUrl.length > 0) {
                            photos.add(Photo())
                        }
                        adapter.notifyDataSetChanged()
                    }
                    2 -> {
                        if (photos.isEmpty() || photos.size in 1..4 && photos[photos.size - 1].imageUrl.length > 0) {
                            photos.add(Photo())
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop starts an upload. The crop result is expected to carry its intent
        // and output uri.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)!!
            // 通过uri上传文件
            CoroutineScope(lifecycleScope.coroutineContext + Dispatchers.IO).launch {
                PhotoUploadTask(this@MyPhotoActivity, resultUri).run()
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val cropError = UCrop.getError(data!!)
            Timber.d(cropError.toString())
        }
    }
}
