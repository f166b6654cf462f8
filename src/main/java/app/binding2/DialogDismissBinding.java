/*
 * Binds a layout whose text view closes the bound dialog when tapped. setData stores the dialog
 * and sets dirty bit 1, and invalidateAll sets bit 2; each then asks for a rebind. executeBindings
 * reads and clears the bits under the object lock before it touches any view. Only bit 2 causes
 * view work, because the dialog is read when a click arrives and is never drawn.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.callback.ClickListener;
import app.social.ShareDialog;

public class DialogDismissBinding extends RecyclerListBinding implements ClickListener.ClickHandler {
    /**
     * Maps a layout view id to a slot in the array that mapBindings returns. The recycler view
     * goes to slot 2, which the private constructor hands to the superclass.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView textView;
    public final View.OnClickListener clickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll call replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public DialogDismissBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for three slots: 0 holds the container, 1 the text view and 2 the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private DialogDismissBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (RecyclerView) objects[2]);
        this.container = (LinearLayout) objects[0];
        this.container.setTag(null);
        this.textView = (TextView) objects[1];
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The id 1 comes back to onClick as viewId, which the handler ignores because this is the
        // only listener.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int viewId, View view) {
        Dialog dialog = this.data;
        boolean hasDialog = true;
        // A tap with no dialog bound does nothing.
        if (dialog == null) {
            hasDialog = false;
        }
        if (hasDialog) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 20 is taken. Any other id returns false, so the caller can tell the id
        // is not one of ours. A value that is not a ShareDialog makes the cast throw
        // ClassCastException.
        if (20 != variableId) {
            return false;
        }
        setData((ShareDialog) value);
        return true;
    }

    @Override
    public void setData(@Nullable ShareDialog data) {
        this.data = data;
        // Sets bit 1 under the lock so that an executeBindings running on another thread cannot
        // lose it between its read and its reset.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Takes a snapshot of the bits and clears them in one locked step. A setter that runs
        // afterwards sets a new bit for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only on a full invalidation (bit 2), which the constructor
        // requests once.
        if ((flags & 2) != 0) {
            this.textView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean onFieldChange(int bindingLocalId, Object value, int valueId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright instead of OR-ing it in, so a pending bit 1 is dropped; that bit
            // drives no view work here.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.recyclerView, 2);
    }
}
