// Stand-in for the Album picker (not served): a filter over file attributes.
package com.yanzhenjie.album;

public interface Filter<T> {
    boolean filter(T attributes);
}
