// Stand-in for FloatingView (not served): clicks on / removal of the floating view.
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    /**
     * The library declares onRemove abstract; here it has an empty default body.
     */
    default void onRemove(FloatingMagnetView magnetView) {
    }

    void onClick(FloatingMagnetView magnetView);
}
