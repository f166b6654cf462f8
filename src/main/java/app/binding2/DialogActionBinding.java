/*
 * Concrete binding for the alert layout: the constructor maps views into a slot array, hands the
 * buttons and content views to FeedbackBinding, and schedules a full rebind. setModel sets the
 * model bit and requests a rebind; executeBindings later snapshots and clears the bits, then
 * copies every model value to the views in one pass. dirtyFlags is the only state shared between
 * the setter and the binding pass, and each access to it synchronizes on the binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;
import app.order.timer.AlertViewModel;
import tech.telbebex.livechat.app.BR;
import tech.telbebex.livechat.app.R;

/**
 * Binds the common alert: title, message, button texts and which buttons show come from the model;
 * its views are found by id.
 * Bits: 0x1 model, 0x2 full rebind.
 */
public class DialogActionBinding extends FeedbackBinding {

    /**
     * Maps view ids to slots in the array mapBindings returns; slot 0 is kept for the root, so
     * these ids fill slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
        sViewsWithIds.put(R.id.confirmButton, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
    }

    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView messageText;
    public long dirtyFlags = -1L;

    public DialogActionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[4], (LinearLayout) bindings[5],
                (ScrollView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.messageText = (TextView) bindings[2];
        // Tagging the root lets DataBindingUtil.getBinding find this binding from its view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: a full rebind covers any bit already set.
            dirtyFlags = 0x2L;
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
        if (BR.model == variableId) {
            setModel((AlertViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(AlertViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during the pass sets fresh
            // bits and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlertViewModel model = this.model;
        // Example: setModel right after construction leaves 0x2 | 0x1 = 0x3, which passes; with a
        // null model the views keep whatever they last showed.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            this.rootLayout.setBackground(model.getBgDrawable());
            BindingAdapters.setText(this.titleText, model.getTitle());
            BindingAdapterUtil.setGone(this.titleText, model.getTitle().isEmpty());
            BindingAdapters.setText(this.messageText, model.getMessage());
            BindingAdapters.setText(this.cancelButton, model.getCancelText());
            BindingAdapterUtil.setGone(this.cancelButton, !model.getCancelVisible());
            BindingAdapters.setText(this.confirmButton, model.getConfirmText());
            BindingAdapterUtil.setGone(this.confirmButton, !model.getConfirmVisible());
        }
    }
}
