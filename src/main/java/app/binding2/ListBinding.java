/*
 * Data binding for a layout whose only bound view is a RecyclerView. It takes no variables, so its
 * whole state is one dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListBinding extends RecyclerBinding {

    public long dirtyFlags = -1L;


    public ListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one slot; slot 0 holds the RecyclerView, which is handed to the
        // superclass.
        super(bindingComponent, root, 0, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.recyclerView.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bit makes hasPendingBindings return false; there are no view values to
        // write.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }

}
