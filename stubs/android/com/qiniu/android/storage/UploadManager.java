// Stand-in for the Qiniu upload SDK (not served): a multipart form upload (token, key, x: params, file) to UploadManager.uploadUrl.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    /** Where uploads go: set by the run (or -Dqiniu.upload.url), by default the local backend replacement's upload endpoint. */
    public static volatile String uploadUrl = System.getProperty("qiniu.upload.url", "http://127.0.0.1:8080/api/app/upload");

    private final OkHttpClient client;

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public ResponseInfo syncPut(File file, String key, String token, UploadOptions options) {
        if (file == null || !file.exists()) return ResponseInfo.errorInfo(ResponseInfo.InvalidFile, "file not exist");
        if (file.length() == 0) return ResponseInfo.errorInfo(ResponseInfo.ZeroSizeFile, "file or data size is zero");
        // This stub ignores options.checkCrc, while the Qiniu SDK adds a crc32 form field when it
        // is set.
        return upload(RequestBody.create(file, MediaType.parse(mime(options))), file.getName(), file.length(), key, token, options);
    }

    public ResponseInfo syncPut(String filePath, String key, String token, UploadOptions options) {
        return syncPut(new File(filePath), key, token, options);
    }

    public ResponseInfo syncPut(byte[] data, String key, String token, UploadOptions options) {
        if (data == null || data.length == 0) return ResponseInfo.errorInfo(ResponseInfo.ZeroSizeFile, "file or data size is zero");
        return upload(RequestBody.create(data, MediaType.parse(mime(options))), "?", data.length, key, token, options);
    }

    public void put(final File file, final String key, final String token, final UpCompletionHandler handler, final UploadOptions options) {
        async(() -> syncPut(file, key, token, options), key, handler);
    }

    public void put(final String filePath, final String key, final String token, final UpCompletionHandler handler, final UploadOptions options) {
        async(() -> syncPut(filePath, key, token, options), key, handler);
    }

    public void put(final byte[] data, final String key, final String token, final UpCompletionHandler handler, final UploadOptions options) {
        async(() -> syncPut(data, key, token, options), key, handler);
    }

    private interface Upload {
        ResponseInfo run();
    }

    private static void async(Upload upload, String key, UpCompletionHandler handler) {
        new Thread(() -> {
            ResponseInfo info = upload.run();
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, info.response));
        }, "qiniu-upload").start();
    }

    private static String mime(UploadOptions options) {
        return options == null ? "application/octet-stream" : options.mimeType;
    }

    private ResponseInfo upload(RequestBody body, String fileName, long size, String key, String token, UploadOptions options) {
        if (token == null || token.isEmpty()) return ResponseInfo.errorInfo(ResponseInfo.InvalidToken, "no token");
        // In this stub cancellation is checked once, before sending, while the Qiniu SDK also
        // checks it during the transfer.
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            return ResponseInfo.errorInfo(ResponseInfo.Cancelled, "cancelled by user");
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token);
        if (key != null) form.addFormDataPart("key", key);
        if (options != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                if (e.getKey().startsWith("x:") && e.getValue() != null) form.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        form.addFormDataPart("file", key != null ? key : fileName, body);
        String url = uploadUrl;
        long start = System.currentTimeMillis();
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JSONObject json = null;
            try {
                json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (Exception ignored) {
            }
            String error = response.code() == 200 ? null : (json != null && json.has("error") ? json.optString("error") : text);
            // In this stub progress is reported once, at 1.0, and only after a 200 reply, while
            // the Qiniu SDK reports it as the bytes are sent.
            if (options != null && options.progressHandler != null && response.code() == 200) options.progressHandler.progress(key, 1.0);
            return new ResponseInfo(json, response.code(), response.header("X-Reqid"), response.request().url().host(),
                    (System.currentTimeMillis() - start) / 1000.0, size, error);
        } catch (Exception e) {
            return ResponseInfo.errorInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage()));
        }
    }
}
