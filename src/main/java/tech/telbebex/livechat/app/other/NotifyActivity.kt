/*
 * Shows the notification settings. The sound and vibrate flags from SoundSettings are bound once
 * at start. The system notification status is checked again in every onResume, so the label
 * follows changes made while the screen was in the background.
 */
package tech.telbebex.livechat.app.other

import timber.log.Timber as LogUtils
import app.base2.BaseActivity
import app.base2.BaseViewModel
import app.binding2.NotifyBinding
import app.common.model.TitleBarParams
import app.util.SoundSettings
import androidx.core.app.NotificationManagerCompat
import tech.telbebex.livechat.app.R

/**
 * 消息通知
 */
class NotifyActivity : BaseActivity<BaseViewModel, NotifyBinding>() {

    override fun getLayoutId() = R.layout.activity_notify

    override fun initViews() {
        binding.setTitleBar(TitleBarParams(title = "消息提醒"))
        binding.setSettings(NotifyState(
            notifyState = "去开启",
            enabled = SoundSettings.soundEnabled,
            visible = SoundSettings.vibrateEnabled
        ))
        binding.setActivity(this)
    }

    override fun onResume() {
        super.onResume()

        // 检查通知状态
        binding.settings?.let { state ->
            val enabled = try {
                // Any exception from this check counts as disabled, so the label asks the user to
                // turn notifications on.
                NotificationManagerCompat.from(this).areNotificationsEnabled()
            } catch (e: Exception) {
                false
            }

            state.notifyState = if (enabled) "已开启" else "去开启"
        }
        // Rebinding the same object makes the layout read the new notifyState, because NotifyState
        // fields are plain vars that send no change notice.
        binding.setSettings(binding.settings)

        LogUtils.i(binding.settings?.notifyState)
    }

    class NotifyState(
        var notifyState: String, // 通知状态
        var enabled: Boolean,
        var visible: Boolean,
    )

}
