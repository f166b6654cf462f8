/*
 * Abstract data-binding base for a gallery screen that holds a toolbar sub-binding, a frame
 * layout, a GalleryView, top and bottom bars and a title text. It also carries a bindable path
 * string whose setter a concrete binding implements.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.widget.gallery.GalleryView;

public abstract class GalleryBinding extends ViewDataBinding {

    // views
    @NonNull
    public final MenuBinding toolbar;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final GalleryView galleryView;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView titleText;
    // variables
    @Bindable
    public String path;

    @SuppressWarnings("ConstantConditions")
    public GalleryBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount
        , final MenuBinding toolbar
        , final FrameLayout frameLayout
        , final GalleryView galleryView
        , final RelativeLayout topLayout
        , final RelativeLayout bottomLayout
        , final TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        // setContainedBinding registers the toolbar's own binding as a child of this one, so the
        // toolbar's pending bindings run along with this binding's.
        setContainedBinding(this.toolbar);
        this.frameLayout = frameLayout;
        this.galleryView = galleryView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        // The remaining view references are kept as passed, with no further setup.
        this.titleText = titleText;
    }

    /**
     * The setter is abstract, so a concrete binding decides which views react to a new path.
     */
    public abstract void setPath(@Nullable final String path);
}
