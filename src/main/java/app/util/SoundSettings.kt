/*
 * Process-wide sound and vibration switches, plus a shared SoundPool slot.
 */
package app.util

import android.media.SoundPool
import tech.telbebex.livechat.app.app.MyApp

// 声音和震动设置
object SoundSettings {
    var soundPool: SoundPool? = null
    @JvmField var soundEnabled: Boolean = false
    @JvmField var vibrateEnabled: Boolean = false

    @JvmStatic
    fun setSoundEnabled(enabled: Boolean) {
        // Sets the field first, then persists it under "isSound"; apply writes asynchronously.
        // Assigning the @JvmField directly skips persistence.
        soundEnabled = enabled
        MyApp.prefs.edit().putBoolean("isSound", soundEnabled).apply()
    }

    @JvmStatic
    fun setVibrateEnabled(enabled: Boolean) {
        vibrateEnabled = enabled
        MyApp.prefs.edit().putBoolean("isVibrate", vibrateEnabled).apply()
    }
}
