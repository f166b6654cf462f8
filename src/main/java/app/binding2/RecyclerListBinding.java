/*
 * Base binding that pairs a RecyclerView with a nullable ShareDialog variable. The constructor
 * stores only the view, and subclasses implement setData to assign the variable.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.social.ShareDialog;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    @Nullable
    public ShareDialog data;
    public RecyclerListBinding(Object Object, View view, int level, RecyclerView recyclerView) {
        super(Object, view, level);
        this.recyclerView = recyclerView;
    }

    public abstract void setData(@Nullable ShareDialog data);

}
