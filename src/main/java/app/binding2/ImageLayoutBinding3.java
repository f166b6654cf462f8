/*
 * Abstract binding base for a layout with one image inside a relative root layout, with a static
 * inflate for the fv_redpacket layout.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutBinding3 extends ViewDataBinding {
    public final ImageView imageView;
    public final RelativeLayout rootLayout;

    public ImageLayoutBinding3(final Object bindingComponent, final View view, final int localFieldCount, final ImageView imageView, final RelativeLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

    public static ImageLayoutBinding3 inflate(final LayoutInflater layoutInflater) {
        // Inflates with no parent, no attachment and the default component; the cast relies on the
        // runtime returning a subclass of this type.
        return (ImageLayoutBinding3) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fv_redpacket, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
