// Stand-in for Mob SecVerify (not served): no carrier to ask, so preVerify and verify report failure (on the main thread).
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.exception.VerifyException;

public class SecVerify {
    private static final int UNSUPPORTED = 6119140;

    public static void setUseCache(boolean useCache) {
    }

    public static void preVerify(ResultCallback<Void> callback) {
        ResultCallback.Callback<Void> handlers = new ResultCallback.Callback<>();
        callback.initCallback(handlers);
        // Unlike SecVerify, which asks the carrier, this stub always reports failure once the
        // handlers are registered, and never calls a complete handler.
        fail(handlers);
    }

    public static void verify(VerifyResultCallback callback) {
        VerifyResultCallback.VerifyCallCallback handlers = new VerifyResultCallback.VerifyCallCallback();
        callback.initCallback(handlers);
        // As with preVerify, this stub only ever reports failure, so neither the complete nor the
        // cancel handler is ever called.
        fail(handlers);
    }

    private static void fail(ResultCallback.Callback<?> handlers) {
        if (handlers.failure == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                handlers.failure.handle(new VerifyException(UNSUPPORTED, "one-tap verification is not available")));
    }
}
