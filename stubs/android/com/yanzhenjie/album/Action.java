// Stand-in for the Album picker (not served): receives a pick result or a cancel message.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
