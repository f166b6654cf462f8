package tech.telbebex.livechat.app.social.dynamic

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseActivity
import app.binding2.DynamicCreateBinding
import app.call.home.SpaceItemDecoration
import app.common.model.BindingListAdapter
import app.order.timer.CommonAlertDialog
import app.social.dynamic.ContentWordWatcher
import app.social.dynamic.DynamicCreateViewModel
import app.social.dynamic.DynamicDeletedEvent
import app.social.dynamic.LocationRefreshLambda
import app.social.dynamic.LocationSettingsLambda
import app.social.dynamic.PhotoPickCallback
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.LocationUtils
import app.util.PermissionBuilder
import app.util.StringUtils
import app.util.UiUtils
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.yanzhenjie.album.app.album.AlbumActivity
import h.v.t
import org.greenrobot.eventbus.EventBus
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.other.LocationInfo
import tech.telbebex.livechat.app.app.MyApp
import timber.log.Timber

/**
 * 发布动态
 */
class DynamicCreateActivity : BaseActivity<DynamicCreateViewModel, DynamicCreateBinding>() {

    private lateinit var uploadManager: UploadManager
    private lateinit var adapter: BindingListAdapter<String>
    private lateinit var locationClient: LocationClient

    override val viewModelClass: Class<DynamicCreateViewModel> = DynamicCreateViewModel::class.java

    override val layoutId: Int = R.layout.activity_dynamic_create

    override fun initViews() {
        locationClient = LocationUtils.createLocationClient(this, object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // If both the GPS and network providers are off, the fix is dropped and the label
                // keeps whatever text it had.
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isLocationEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                if (!isLocationEnable) {
                    return
                }
                runOnUiThread {
                    // A fix without a city counts as a failure, just like a null result or a
                    // server error.
                    if (location == null || location.locType == BDLocation.TypeServerError || StringUtils.isEmpty(location.city)) {
                        binding.tvLocation.text = "定位失败"
                        Timber.w("定位失败")
                    } else if (binding.tbLocation.isChecked) {
                        viewModel.dynamic.longitude = location.longitude
                        viewModel.dynamic.latitude = location.latitude
                        viewModel.dynamic.city = location.city
                        viewModel.dynamic.street = location.street
                        binding.tvLocation.text = "${location.city}.${location.street}"
                        Timber.d("longitude:%f latitude:%f city:%s street:%s", location.longitude, location.latitude, location.city, location.street)

                        val locationInfo = LocationInfo(
                            location.longitude,
                            location.latitude,
                            location.province,
                            location.city,
                            location.addrStr)
                        // The last good fix is cached as JSON under the "location" key in the app
                        // preferences.
                        MyApp.prefs.edit().putString("location", JsonUtils.toJson(locationInfo)).apply()

                        // Stopping here keeps the first accepted fix and prevents later callbacks
                        // from overwriting it.
                        locationClient.stop()
                    }
                }
            }
        })

        // This must run after locationClient is assigned, because the grant callback may start it.
        requestPermissions()

        // 设置上传配置
        val configuration = Configuration.Builder()
            // 设置连接超时(秒)
            .connectTimeout(10)
            // 是否使用https
            .useHttps(true)
            // 使用并发上传
            .useConcurrentResumeUpload(true)
            // 并发上传线程数量为3
            .concurrentTaskCount(3)
            // 设置响应超时(秒)
            .responseTimeout(60)
            // 设置机房
            .zone(FixedZone.zone2)
            .build()

        // Uploads use HTTPS, a 10 s connect timeout and a 60 s response timeout, with up to 3
        // resumable chunks in parallel.
        uploadManager = UploadManager(configuration)

        binding.etContent.addTextChangedListener(ContentWordWatcher(this))
        binding.activity = this
        // The adapter is backed directly by the view model's pics list, so changes to that list
        // are what the grid shows.
        adapter = BindingListAdapter(viewModel.dynamic.pics, R.layout.item_dynamic_pic, BR.image)
        adapter.onItemClickListener = { _, position -> openAlbum(position) }
        binding.rvDynamicPics.adapter = adapter
        // The grid has 3 columns, with 5 dp on each side and 10 dp below each cell.
        binding.rvDynamicPics.layoutManager = GridLayoutManager(this, 3)
        val horizontalSpacing = UiUtils.dpToPx(5)
        val verticalSpacing = UiUtils.dpToPx(10)
        binding.rvDynamicPics.addItemDecoration(
            SpaceItemDecoration(horizontalSpacing, 0, horizontalSpacing, verticalSpacing)
        )
        binding.mediaLayout.setOnClickListener { KeyboardUtils.hideKeyboard(this) }
        binding.viewModel = viewModel
        // 发布动态
        viewModel.oneShotResultLiveData.observe(this) {
            // Only protocol 1 counts as success. Any other result leaves the screen open.
            if (it.protocol == 1) {
                UiUtils.showToast("发布成功，通过审核后显示")
                EventBus.getDefault().post(DynamicDeletedEvent())
                finish()
            }
        }
    }

    /**
     * Open album for choosing photo
     */
    fun openAlbum(position: Int): Boolean {
        KeyboardUtils.hideKeyboard(this)
        // 点中末尾的空白项时，可一次选择剩余的张数
        val pickCount = if (position == viewModel.dynamic.pics.size - 1 && viewModel.dynamic.pics.last().isBlank()) {
            9 - viewModel.dynamic.pics.size + 1
        } else {
            1
        }
        // 相册界面样式
        val context = i.p.a.q.f.a(this).a
        val widgetBuilder = i.p.a.q.g.a.b(context, 2, null)
        widgetBuilder.c = ContextCompat.getColor(context, i.p.a.h_2.albumColorPrimaryDark)
        widgetBuilder.d = ContextCompat.getColor(context, i.p.a.h_2.albumColorPrimary)
        widgetBuilder.e = ContextCompat.getColor(context, i.p.a.h_2.albumColorPrimaryBlack)
        widgetBuilder.f = widgetBuilder.a.getString(i.p.a.o_2.album_title)
        widgetBuilder.g = t.l0(ContextCompat.getColor(context, i.p.a.h_2.albumSelectorNormal), ContextCompat.getColor(context, i.p.a.h_2.albumColorPrimary))
        widgetBuilder.h = t.l0(ContextCompat.getColor(context, i.p.a.h_2.albumSelectorNormal), ContextCompat.getColor(context, i.p.a.h_2.albumColorPrimary))
        val buttonStyleBuilder = i.p.a.q.g.a.c.b(context, 2, null)
        buttonStyleBuilder.c = t.l0(ContextCompat.getColor(context, i.p.a.h_2.albumColorPrimary), ContextCompat.getColor(context, i.p.a.h_2.albumColorPrimaryDark))
        widgetBuilder.i = i.p.a.q.g.a.c(buttonStyleBuilder, null)
        val widget = i.p.a.q.g.a(widgetBuilder, null)
        // 打开相册选择图片
        AlbumActivity.S = null
        AlbumActivity.T = null
        AlbumActivity.V = PhotoPickCallback(this, position)
        AlbumActivity.W = null
        val intent = Intent(context, AlbumActivity::class.java)
        intent.putExtra("KEY_INPUT_WIDGET", widget)
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", null)
        intent.putExtra("KEY_INPUT_FUNCTION", 0)
        intent.putExtra("KEY_INPUT_CHOICE_MODE", 1)
        intent.putExtra("KEY_INPUT_COLUMN_COUNT", 2)
        intent.putExtra("KEY_INPUT_ALLOW_CAMERA", true)
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", pickCount)
        intent.putExtra("KEY_INPUT_FILTER_VISIBILITY", true)
        context.startActivity(intent)
        return true
    }

    /**
     * 提示打开GPS
     *
     */
    fun showGpsDialog() {
        CommonAlertDialog(this).apply {
            setTitle("位置")
            setMessage("是否打开GPS获取位置？")
            confirm(onClick = LocationSettingsLambda(this@DynamicCreateActivity))
            cancel(onClick = LocationRefreshLambda(this@DynamicCreateActivity))
            show()
        }
    }

    /**
     * Clear location
     *
     */
    fun clearLocation() {
        // This resets only the stored fields. It does not change the label or stop the location
        // client.
        viewModel.dynamic.latitude = 0.0
        viewModel.dynamic.longitude = 0.0
        viewModel.dynamic.city = ""
        viewModel.dynamic.street = ""
    }

    /**
     * Request permissions
     *
     */
    fun requestPermissions() {
        PermissionBuilder(this).apply {
            this.setPermissions(
                t.d1(arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET)))
            this.setOptionalPermissions(t.d1(arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE
            )))
            this.setMessage("请授权存储权限来发布动态")
            this.setOnGranted { result ->
                if (result.a() || result.b()) {
                    // The no-location label may be overwritten below when a provider is enabled.
                    binding.tvLocation.text = "不定位"
                }
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isLocationEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // With no provider enabled, the dialog is shown instead of starting the client.
                if (!isLocationEnable) {
                    showGpsDialog()
                } else {
                    locationClient.start()
                    binding.tvLocation.text = "定位中"
                }
            }
            this.setOnCancel {
                // Declining the permissions closes the screen.
                finish()
            }
            this.requestPermissions()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The client is restarted only for an OK result with request code 2. The isStarted check
        // avoids starting it twice.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 2) {
            if (!locationClient.isStarted) {
                locationClient.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This relies on initViews having assigned locationClient before destruction.
        if (locationClient.isStarted) {
            locationClient.stop()
        }
    }
}
