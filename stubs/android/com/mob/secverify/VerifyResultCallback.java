// Stand-in for Mob SecVerify (not served): the verify callback, which also takes a cancel handler.
package com.mob.secverify;

import com.mob.secverify.datatype.VerifyResult;

public interface VerifyResultCallback {
    void initCallback(VerifyCallCallback callback);

    interface CancelCallback {
        void handle();
    }

    class VerifyCallCallback extends ResultCallback.Callback<VerifyResult> {
        CancelCallback cancel;

        public void onCancel(CancelCallback callback) {
            cancel = callback;
        }
    }
}
