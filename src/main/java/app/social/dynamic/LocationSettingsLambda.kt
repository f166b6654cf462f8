/*
 * Callback that opens the system location-source settings screen from DynamicCreateActivity,
 * started for result with request code 2.
 */
package app.social.dynamic

import android.content.Intent
import android.provider.Settings
import androidx.core.app.ActivityCompat
import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity

class LocationSettingsLambda(private val activity: DynamicCreateActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        ActivityCompat.startActivityForResult(activity, intent, 2, null)
    }
}
