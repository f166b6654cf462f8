/*
 * Binds a layout with a LinearLayout root, an EditText and two TextViews, all found by id. It
 * declares no variables, so the only state is one pending-rebind flag, and executeBindings clears
 * that flag without touching any view.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;

public class EditFormBinding2 extends app.binding2.EditFormBinding  {

    /**
     * Maps view ids to slots in the array that mapBindings fills. et_base_url goes to slot 1, and
     * the title and hint views go to slots 2 and 3. These slots must match the casts passed to the
     * super constructor; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    public final android.widget.LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.et_base_url, 1);
        sViewsWithIds.put(R.id.tv_form_title, 2);
        sViewsWithIds.put(R.id.tv_form_hint, 3);
    }

    public EditFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private EditFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets the view lead back to it. invalidateAll then
        // schedules the first bind.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this class uses, so any nonzero value means a bind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
