/*
 * Abstract data-binding base for a photo item. A concrete subclass supplies the photo ImageView
 * and two plain views named leftView and rightView. The bindable Photo variable has no setter
 * declared on this type.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.user.Photo;

public abstract class PhotoBinding extends ViewDataBinding {

    @NonNull public final ImageView photoImage;

    @NonNull public final View leftView;

    @NonNull public final View rightView;

    @Bindable
    public Photo photo;

    public PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView photoImage
        , View leftView
        , View rightView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoImage = photoImage;
        this.leftView = leftView;
        this.rightView = rightView;
    }

}
