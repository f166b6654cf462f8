// Stand-in for the Qiniu upload SDK (not served): the outcome of one upload.
package com.qiniu.android.http;

import org.json.JSONObject;

import java.util.Locale;

public final class ResponseInfo {
    public static final int ZeroSizeFile = -6;
    public static final int InvalidToken = -5;
    public static final int InvalidArgument = -4;
    public static final int InvalidFile = -3;
    public static final int Cancelled = -2;
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String reqId;
    public final String error;
    public final double duration;
    public final String host;
    public final long sent;
    public final JSONObject response;

    public ResponseInfo(JSONObject json, int statusCode, String reqId, String host, double duration, long sent, String error) {
        this.response = json;
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.host = host;
        this.duration = duration;
        this.sent = sent;
        this.error = error;
    }

    public static ResponseInfo errorInfo(int statusCode, String error) {
        return new ResponseInfo(null, statusCode, null, null, 0, 0, error);
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == Cancelled;
    }

    public boolean isNetworkBroken() {
        return statusCode == NetworkError;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "{ResponseInfo:status:%d, reqId:%s, host:%s, duration:%.3f s, sent:%d, error:%s}",
                statusCode, reqId, host, duration, sent, error);
    }
}
