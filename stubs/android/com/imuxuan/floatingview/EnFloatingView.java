// Stand-in for FloatingView (not served): the floating view holding a custom view or an icon.
package com.imuxuan.floatingview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class EnFloatingView extends FloatingMagnetView {
    private final ImageView mIcon;

    public EnFloatingView(Context context) {
        super(context, null);
        mIcon = new ImageView(context);
        addView(mIcon);
    }

    public EnFloatingView(Context context, View content) {
        super(context, null);
        mIcon = null;
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        addView(content);
    }

    public void setIconImage(int resId) {
        if (mIcon != null) mIcon.setImageResource(resId);
    }
}
