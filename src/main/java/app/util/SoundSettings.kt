package app.util

import android.media.SoundPool
import tech.telbebex.livechat.app.app.MyApp

// 声音和震动设置
object SoundSettings {
    var soundPool: SoundPool? = null
    private var soundEnabled: Boolean = false
    private var vibrateEnabled: Boolean = false

    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
        // The field updates at once, and apply() writes the preference in the background.
        MyApp.prefs.edit().putBoolean("isSound", soundEnabled).apply()
    }

    fun setVibrateEnabled(enabled: Boolean) {
        vibrateEnabled = enabled
        MyApp.prefs.edit().putBoolean("isVibrate", vibrateEnabled).apply()
    }
}
