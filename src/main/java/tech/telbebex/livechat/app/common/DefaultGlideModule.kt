/*
 * Glide applies this app-wide configuration when it builds its singleton; it changes only Glide's
 * logging.
 */
package tech.telbebex.livechat.app.common

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

/**
 * configuration for the whole app
 */
class DefaultGlideModule : AppGlideModule() {

    /**
     * Only errors are logged.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // log level
        builder.setLogLevel(Log.ERROR)
    }
}
