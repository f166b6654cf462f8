// Stand-in for the Qiniu upload SDK (not served): asks whether to cancel an upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
