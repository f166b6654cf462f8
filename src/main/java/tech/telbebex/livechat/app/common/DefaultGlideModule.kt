package tech.telbebex.livechat.app.common

import android.content.Context
import android.util.Log
import i.d.a.c
import i.d.a.p.a

/**
 * configuration for the whole app
 */
class DefaultGlideModule : a() {

    /**
     * Only the log level is changed here. It is raised to Log.ERROR, so lower-level messages are
     * dropped.
     */
    override fun a(context: Context, builder: c) {
        // log level
        builder.k = Log.ERROR
    }
}
