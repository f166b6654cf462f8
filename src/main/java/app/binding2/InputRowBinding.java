/*
 * Concrete binding with no variables: the constructor maps the input and divider into slots and
 * passes them to InputBinding, and executeBindings only clears the dirty bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import tech.telbebex.livechat.app.R;

/**
 * The one-line input used in profile dialogs. No expressions: the input and its underline are
 * found by id.
 */
public class InputRowBinding extends InputBinding {

    /**
     * Slot 0 is the root, which leaves slots 1 and 2 for these ids; that is why mapBindings is
     * asked for 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.inputText, 1);
        sViewsWithIds.put(R.id.dividerView, 2);
    }

    public long dirtyFlags = -1L;

    public InputRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private InputRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (View) bindings[2]);
        ((View) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit is full rebind, since there are no variables to track.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so callers get false and know no variable applies.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bits is all there is to do; hasPendingBindings then returns false until the
        // next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
