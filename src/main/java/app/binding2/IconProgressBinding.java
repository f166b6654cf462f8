/*
 * Abstract binding base holding an ImageView and a ProgressBar from its layout plus an Integer
 * progress value. The constructor only stores the two views, and a concrete subclass must
 * implement setProgressValue.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class IconProgressBinding extends ViewDataBinding {
    public final ImageView icon;
    public final ProgressBar progressBar;

    public Integer progressValue;

    public IconProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView icon, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.progressBar = progressBar;
    }

    public abstract void setProgressValue(Integer progressValue);
}
