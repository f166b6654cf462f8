/*
 * Keeps references to an icon and its RelativeLayout container and offers a static inflate that
 * builds the layout through the data binding library.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.R;

/**
 * Binding base for R.layout.fv_neterr, holding an icon and its container.
 */
public abstract class ImageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout container;
    /**
     * localFieldCount goes to ViewDataBinding unchanged; the two views are stored as given.
     */
    public ImageLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , ImageView icon, RelativeLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
    }
    /**
     * Inflates with no parent and without attaching, using the default DataBindingComponent, so
     * the caller must add the binding's root view to a hierarchy itself.
     */
    @NonNull
    public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return (ImageLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fv_neterr, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
