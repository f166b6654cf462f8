// Stand-in for FloatingView (not served): the running Application.
package com.imuxuan.floatingview.utils;

import android.app.Application;

public class EnContext {
    public static Application get() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
