// Stand-in for the QQ SDK (not served): the user info request; QQ can't be reached, so it reports an error (on the main thread).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Always reports an error, unlike the QQ SDK, which requests the user's profile.
     */
    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-6, "QQ不可用", "QQ is not available")));
        }
    }
}
