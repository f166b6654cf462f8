/*
 * Abstract binding for a gallery screen. It holds a GalleryView, an included smart-refresh binding
 * and title params, which a subclass sets through setBalance.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.widget.gallery.GalleryView;

public abstract class GalleryBinding4 extends ViewDataBinding {

    // views
    public final GalleryView galleryView;

    // included
    public final LayoutSmartRefreshBinding bindingInner;

    // variables
    public TitleBarParams balance;

    public GalleryBinding4(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , GalleryView galleryView
            , LayoutSmartRefreshBinding bindingInner) {
        super(_bindingComponent, _root, _localFieldCount);

        this.galleryView = galleryView;
        this.bindingInner = bindingInner;
        // Registering the included binding lets it rebind along with this one; when the include is
        // null, this step is skipped.
        if (bindingInner != null)
            setContainedBinding(bindingInner);
    }

    public abstract void setBalance(TitleBarParams balance);
}
