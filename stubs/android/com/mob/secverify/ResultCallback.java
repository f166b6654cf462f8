// Stand-in for Mob SecVerify (not served): a callback that registers its complete/failure handlers.
package com.mob.secverify;

import com.mob.secverify.exception.VerifyException;

public abstract class ResultCallback<R> {
    public abstract void initCallback(Callback<R> callback);

    public interface CompleteCallback<R> {
        void handle(R data);
    }

    public interface ErrorCallback {
        void handle(VerifyException e);
    }

    public static class Callback<R> {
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
