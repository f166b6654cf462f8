/*
 * Builds the settings screen and fills in text taken from the app name and the cache size. It also
 * acts on account results from the view model. Protocol 1 runs the sign-out sequence, protocol 2
 * shows a confirmation dialog, and other values are ignored. AppData.appConfig must be set before
 * this screen opens, because it is read with !!.
 */
package tech.telbebex.livechat.app.other

import android.content.Context
import app.base2.BaseActivity
import app.binding2.SettingsBinding2
import app.common.model.TitleBarParams
import app.order.timer.CommonAlertDialog
import app.socket.WebSocketManager
import app.util.ActivityLauncher
import app.util.ActivityStack
import app.welcome.FinishActivityAction2
import app.welcome.SettingsViewModel
import app.welcome.formatCacheSize
import java.util.Locale
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.app.AppData

class SettingsActivity : BaseActivity<SettingsViewModel, SettingsBinding2>() {

    override fun getViewModelClass() = SettingsViewModel::class.java

    override fun getLayoutId() = R.layout.activity_settings

    override fun initViews() {
        // 标题栏
        binding.setViewModel(TitleBarParams(title = "设置"))
        binding.setActivity(this)

        // 应用配置
        val appConfig = AppData.appConfig!!
        val appName = appConfig.appName

        // 退出登录
        viewModel.oneShotResultLiveData.observe(this) {
            when (it.protocol) {
                // The sign-out steps run in this order: other screens close, the socket
                // disconnects, and cookies are cleared. Then the sign-in screen starts, and the
                // "himsg" preferences are wiped synchronously with commit before this screen
                // finishes.
                1 -> {
                    // 关闭其他界面
                    ActivityStack.finishActivities(true)

                    // 清除WebSocket信息
                    WebSocketManager.disconnect()

                    // 清空Cookies
                    ApiProvider.clearCookies()

                    // 跳转到登录界面
                    ActivityLauncher.startSignIn()

                    // 清空本地存储的偏好设置
                    val editor = getSharedPreferences("himsg", Context.MODE_PRIVATE).edit()
                    editor.clear()
                    editor.commit()

                    finish()
                }

                2 -> {
                    // The dialog attaches to whatever activity ActivityStack reports as current,
                    // which must not be null at this point.
                    CommonAlertDialog(ActivityStack.currentActivity!!).apply {
                        setTitle("温馨提示")
                        setMessage("注销账号成功")
                        setConfirmButton(action = FinishActivityAction2)
                        show()
                    }
                }

                else -> {}
            }
        }

        // With an app name of X, the draft text names X twice and versionTitle becomes 关于X.
        viewModel.draftText = String.format(Locale.CHINA, "系统为了省电，运行在后台的应用很快会被系统关闭。请关掉系统对%s的省电优化，%s将在后台一直运行，这会让您避免漏接视频", appName, appName)
        viewModel.textDrafted = formatCacheSize(this)
        viewModel.versionTitle = String.format(Locale.CHINA, "关于%s", appName)
        binding.setSettingsViewModel(viewModel)
    }

}
