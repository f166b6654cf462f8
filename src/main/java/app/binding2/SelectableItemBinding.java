/*
 * Base binding for a selectable tag row: a nullable Tag item and a title TextView passed in by the
 * subclass, as SelectableItemViewBinding does.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.common.model.Tag;

public abstract class SelectableItemBinding extends ViewDataBinding {

    public @Nullable Tag item;

    public final TextView titleView;

    public SelectableItemBinding(Object Object, View view, int level, TextView title) {
        super(Object, view, level);
        this.titleView = title;
    }
}
