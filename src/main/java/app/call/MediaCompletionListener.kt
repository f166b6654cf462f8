/*
 * Plays the ringtone a second time, then stops vibration when that play ends.
 */
package app.call

import android.media.MediaPlayer

class MediaCompletionListener(val activity: CallBaseActivity<*, *>) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        // The count is raised before the test, so starting from 0 the first completion restarts
        // the ringtone (1 <= 1) and the second stops vibration (2 > 1).
        if (++this.activity.ringCount <= 1) {
            this.activity.ringtonePlayer?.start()
        } else {
            activity.stopVibration()
        }
    }
}
