/*
 * Binds a plain string to a single TextView. setVariable with id 27 stores it and sets bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings writes the string through
 * BindingAdapters.setText when either bit is set.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;

public class StringTextBinding extends TextHolderBinding {
  // bit 0 (0x1): textValue changed, bit 1 (0x2): full rebind
  public long dirtyFlags = -1L;

  public StringTextBinding(DataBindingComponent bindingComponent, View root) {
    // The single mapped slot is passed straight up as the superclass's textView, so its tag is
    // cleared through that field afterwards.
    super(bindingComponent, root, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.textView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (27 == variableId) {
      // The cast means a non-String value for id 27 throws ClassCastException before any flag is
      // set.
      this.textValue = (String) variable;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(27);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Snapshot and clear under the lock, so a text set during this pass stays dirty for the
        // next one.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // textValue
    String textValue = this.textValue;
    // A null textValue is still handed to the adapter as null rather than skipped.
    if ((dirtyFlags & 0x3L) != 0) {

      BindingAdapters.setText(this.textView, textValue);
    }
  }
}
