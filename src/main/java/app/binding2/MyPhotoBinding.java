/*
 * Declares the views of a photo screen: a gallery, an add button, an empty-state layout and a
 * list. It also holds the hosting activity value recorded by setActivity.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tech.telbebex.livechat.app.me.MyPhotoActivity;
import tech.telbebex.livechat.app.widget.gallery.GalleryView;

public abstract class MyPhotoBinding extends ViewDataBinding {

    public final GalleryView galleryView;

    public final ImageView addButton;

    public final LinearLayout emptyLayout;

    public final RecyclerView recyclerView;

    /**
     * Null until setActivity runs in a concrete subclass.
     */
    public MyPhotoActivity mActivity;

    public abstract void setActivity(MyPhotoActivity myPhotoActivity);

    /**
     * Arguments map one to one by position onto the four view fields.
     */
    public MyPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GalleryView galleryView, ImageView addButton, LinearLayout emptyLayout,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.galleryView = galleryView;
        this.addButton = addButton;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

}
