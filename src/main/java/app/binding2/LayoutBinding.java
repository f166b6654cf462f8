/*
 * Base binding for the id_example layout, with no views or variables of its own. inflate()
 * inflates that layout with the default binding component, with no parent and without attaching
 * it.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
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
        return (LayoutBinding)inflateInternal(inflater, R.layout.id_example, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
