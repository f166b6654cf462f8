package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {

    public LayoutBinding(Object Object, View view, int level) {
        super(Object, view, level);
    }
    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast assumes this layout yields a LayoutBinding; anything else throws
        // ClassCastException.
        return (LayoutBinding)inflateInternal(inflater, 2131427466, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
