/*
 * Binds a text row with an action: the text variable fills titleText, and a tap on actionText
 * passes that same text to the StringCallback set as variable 20. Setters store values and mark
 * dirty bits. executeBindings writes the text on a text or full rebind, and it attaches the click
 * listener only on a full rebind such as the one the constructor forces.
 */
package app.binding2;

import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;
import app.callback.StringCallback;
import app.binding.callback.ClickListener;

public class ItemTextActionBinding extends app.binding2.TextItemBinding3 implements ClickListener.ClickHandler {

    // bits: 1 = viewModel, 2 = text, 4 = rebind everything
    public long dirtyFlags = -1;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;
    public final android.view.View.OnClickListener clickListener;


    public ItemTextActionBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0 );


        // Three slots with no id map, so every view comes from the layout itself: 0 is the
        // container, 1 the title and 2 the action.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this. container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this. titleText.setTag(null);
        this.actionText = (android.widget.TextView) bindings[2];
        this. actionText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // Both fields are read at tap time, so a tap reports whatever text was last set, even
        // before it has been bound; with a null callback the tap is ignored.
        final StringCallback viewModel = this.viewModel;

        final java.lang.String text = this.text;

        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onMessage(text);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textMessage = this.text;

        // 0x6 is text (2) or full rebind (4); the callback bit (1) is in no mask because onClick
        // reads the callback directly.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setText(this.titleText, textMessage);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1 << 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 20 is the StringCallback and id 55 the text; any other id returns false and changes
        // nothing.
        if (20 == variableId) {
            StringCallback variableValue = (StringCallback) variable;

            this.viewModel = variableValue;
            synchronized(this) {
                dirtyFlags |= 1 << 0;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else if (55 == variableId) {
            java.lang.String variableValue = (java.lang.String) variable;

            this.text = variableValue;
            synchronized(this) {
                dirtyFlags |= 1 << 1;
            }
            notifyPropertyChanged(55);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field; there are no observed fields to react to.
        return false;
    }
}
