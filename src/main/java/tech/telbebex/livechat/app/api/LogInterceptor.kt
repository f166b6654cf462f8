package tech.telbebex.livechat.app.api

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/** Logs each request and response line, without headers or bodies. */
object LogInterceptor : Interceptor by HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { Timber.d(it) })
    .setLevel(HttpLoggingInterceptor.Level.BASIC)
