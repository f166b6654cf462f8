/*
 * Binds one deposit option row: a background layout, an award section and three text views, all
 * filled from a DepositItem. Setting variable 25 stores the item and sets bit 0x2, and
 * invalidateAll sets bit 0x4. executeBindings takes a snapshot of the bits and clears them under
 * the lock. When either bit is set, it reads each getter of the item once and writes all five
 * views together. A null item leaves every value at its default, so the views get null text, a
 * null background and setGone with false.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;
import app.money.DepositViewModel;

import tech.telbebex.livechat.app.api.money.DepositItem;

public class DepositItemBinding2 extends DepositItemBinding {
  public final RelativeLayout awardLayout;
  public final TextView awardText;
  public final TextView nameText;
  public final RelativeLayout rootLayout3;
  public final TextView priceTipText;
  // bit 1 (0x2): depositInfo changed, bit 2 (0x4): full rebind
  public long dirtyFlags = -1L;

  public DepositItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  private DepositItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root LinearLayout, handed to the superclass as rootLayout; slots 1 to 5
    // hold the views assigned below.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
    this.awardLayout = (RelativeLayout) bindings[2];
    this.awardLayout.setTag(null);
    this.awardText = (TextView) bindings[3];
    this.awardText.setTag(null);
    this.nameText = (TextView) bindings[4];
    this.nameText.setTag(null);
    this.priceTipText = (TextView) bindings[5];
    this.priceTipText.setTag(null);
    this.rootLayout.setTag(null);
    this.rootLayout3 = (RelativeLayout) bindings[1];
    this.rootLayout3.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-rebind bit; assigning rather than OR-ing is enough because 0x4 alone passes the 0x6
        // mask in executeBindings.
        dirtyFlags = 0x4L;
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
    // Id 54 returns true but sets no dirty bit and requests no rebind, so passing a view model
    // never redraws the row.
    if (54 == variableId) {
      // accepted, but not used by this layout
      DepositViewModel viewModel = (DepositViewModel) variable;
    }
    else if (25 == variableId) {
      this.depositInfo = (DepositItem) variable;
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(25);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields given to the superclass, no field changes are observed and every id
    // returns false.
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
    // depositInfo
    DepositItem depositInfo = this.depositInfo;
    // depositInfo.getHideAward()
    boolean depositInfoHideAward = false;
    // depositInfo.getBackground()
    Drawable depositInfoBackground = null;
    // depositInfo.getName()
    String depositInfoName = null;
    // depositInfo.getPriceTip()
    String depositInfoPriceTip = null;
    // depositInfo.awardStr()
    String depositInfoAwardStr = null;

    // Mask 0x6 matches either the item bit (0x2) or the full-rebind bit (0x4).
    if (((dirtyFlags & 0x6L) != 0) && ((depositInfo) != (null))) {

      depositInfoBackground = depositInfo.getBackground();
      depositInfoName = depositInfo.getName();
      depositInfoHideAward = depositInfo.getHideAward();
      depositInfoPriceTip = depositInfo.getPriceTip();
      depositInfoAwardStr = depositInfo.awardStr();
    }
    // Example: the item is set to null after a full bind. Bit 0x2 is set but the getters are
    // skipped, so the background gets null and all three texts are set to null.
    if ((dirtyFlags & 0x6L) != 0) {

      this.rootLayout3.setBackground(depositInfoBackground);
      BindingAdapterUtil.setGone(this.awardLayout, depositInfoHideAward);
      BindingAdapters.setText(this.awardText, depositInfoAwardStr);
      BindingAdapters.setText(this.nameText, depositInfoName);
      BindingAdapters.setText(this.priceTipText, depositInfoPriceTip);
    }
  }
}
