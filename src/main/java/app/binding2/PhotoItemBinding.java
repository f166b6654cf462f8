/*
 * Base binding for one photo item carrying the photo, its position and the hosting activity, each
 * set through its own abstract setter. It also offers a static inflate helper.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.user.Photo;
import tech.telbebex.livechat.app.me.MyPhotoActivity;

public abstract class PhotoItemBinding extends ViewDataBinding {

    public Photo photo;
    public MyPhotoActivity activity;
    public Integer position;

    public abstract void setPosition(Integer position);

    public abstract void setActivity(MyPhotoActivity myPhotoActivity);

    public abstract void setPhoto(Photo photo);

    public PhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static PhotoItemBinding inflate(LayoutInflater inflater) {
        // Inflates dialog_my_photo with no parent and no attach, using the default binding
        // component. The result is returned as this type, so that layout must produce a
        // PhotoItemBinding or the cast fails at the call site.
        return inflateInternal(inflater, R.layout.dialog_my_photo,
            null, false, DataBindingUtil.getDefaultComponent());
    }

}
