// Stand-in for the Qiniu upload SDK (not served): an upload region (the stand-in always posts to UploadManager.uploadUrl).
package com.qiniu.android.common;

public abstract class Zone {
}
