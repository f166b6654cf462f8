// Stand-in for Mob SecVerify (not served): the verify callback, which also takes a cancel handler.
package com.mob.secverify;

import com.mob.secverify.datatype.VerifyResult;

public abstract class VerifyResultCallback {
    public abstract void initCallback(VerifyCallCallback callback);

    public interface CancelCallback {
        void handle();
    }

    public static class VerifyCallCallback extends ResultCallback.Callback<VerifyResult> {
        CancelCallback cancel;

        public void onCancel(CancelCallback callback) {
            cancel = callback;
        }
    }
}
