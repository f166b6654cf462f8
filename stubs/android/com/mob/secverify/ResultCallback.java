// Stand-in for Mob SecVerify (not served): a callback that registers its complete/failure handlers.
package com.mob.secverify;

import com.mob.secverify.exception.VerifyException;

public interface ResultCallback<R> {
    void initCallback(Callback<R> callback);

    interface CompleteCallback<R> {
        void handle(R data);
    }

    interface ErrorCallback {
        void handle(VerifyException e);
    }

    class Callback<R> {
        CompleteCallback<R> complete;
        ErrorCallback failure;

        public void onComplete(CompleteCallback<R> callback) {
            complete = callback;
        }

        public void onFailure(ErrorCallback callback) {
            failure = callback;
        }
    }
}
