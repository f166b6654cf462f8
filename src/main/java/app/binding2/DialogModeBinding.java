/*
 * Abstract binding for the mode dialog: it holds the root layout and icon, declares bindable slots
 * for an AppointViewModel and an AppointFragment, and inflates dialog_mode unattached with the
 * default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.appoint.AppointFragment;
import app.appoint.AppointViewModel;
import tech.telbebex.livechat.app.R;

public abstract class DialogModeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout root;

    @Bindable
    public AppointViewModel imageItem;

    @Bindable
    public AppointFragment listItem;

    /**
     * Only root and icon are held as views. The view model and fragment arrive later through the
     * setters and may be null.
     */
    public DialogModeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
    }

    /**
     * The cast means dialog_mode must produce a DialogModeBinding. Any other binding class throws
     * ClassCastException here.
     */
    public static DialogModeBinding inflate(LayoutInflater inflater) {
        return (DialogModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mode, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setImageItem(@Nullable AppointViewModel imageItem);

    public abstract void setListItem(@Nullable AppointFragment listItem);
}
