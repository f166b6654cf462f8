/*
 * Binds an indicator cell whose background switches between a selected and a normal drawable,
 * depending on the current flag of an Indicator. setVariable with id 22 stores the indicator and
 * sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings resolves the drawable from the
 * view's own context and sets it as the background.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.order.timer.Indicator;

public class SelectableBackgroundBinding extends ServiceItemBinding {
  public final View backgroundView;
  // bit 0 (0x1): serviceInfo changed, bit 1 (0x2): full rebind
  public long dirtyFlags = -1L;

  public SelectableBackgroundBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private SelectableBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means serviceInfo.current is not observed. A change to it shows only after
    // the variable is set again or invalidateAll runs.
    super(bindingComponent, root, 0);
    this.backgroundView = (View) bindings[0];
    this.backgroundView.setTag(null);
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
    // Any id but 22 returns false and sets no flag.
    if (22 == variableId) {
      this.serviceInfo = (Indicator) variable;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(22);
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
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // serviceInfo
    Indicator serviceInfo = this.serviceInfo;
    // serviceInfo.current
    boolean serviceInfoCurrent = false;
    // background chosen by serviceInfo.current
    Drawable serviceInfoBackground = null;
    // Either bit triggers the lookup and the background write below.
    long changedFlags = dirtyFlags & 0x3L;

    if (changedFlags != 0) {
      if (serviceInfo != null) {
        // A null serviceInfo keeps serviceInfoCurrent false, which picks the normal drawable.
        serviceInfoCurrent = serviceInfo.current;
      }
      if (changedFlags != 0) {
        dirtyFlags |= serviceInfoCurrent ? 0x8L : 0x4L;
      }
      // A Drawable is fetched on each rebind. Example: current true loads bg_indicator_selected,
      // while current false or a missing indicator loads bg_indicator_normal.
      serviceInfoBackground = AppCompatResources.getDrawable(this.backgroundView.getContext(), serviceInfoCurrent ? R.drawable.bg_indicator_selected : R.drawable.bg_indicator_normal);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.backgroundView.setBackground(serviceInfoBackground);
    }
  }
}
