/*
 * Base binding whose only content is a RecyclerView, handed in by a subclass constructor and kept
 * in a final field.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public RecyclerBinding(Object Object, View view, int level, RecyclerView recyclerView) {
        super(Object, view, level);
        this.recyclerView = recyclerView;
    }
}
