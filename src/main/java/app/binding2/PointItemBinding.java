/*
 * Binds a PointItem to a row: its background drawable goes on the root layout, its name and price
 * tip into two TextViews, and its hide-line flag controls a divider. setVariable stores the item
 * and schedules a rebind. executeBindings applies all four values together when the item or the
 * whole binding is dirty.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.money.PointItem;
import tech.telbebex.livechat.app.money.PointStoreActivity;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PointItemBinding extends PointItemBindingBase {
    public final LinearLayout rootLayout;
    public final View dividerView;
    public final TextView nameText;
    public final TextView priceText;

    /**
     * Bit 0x2 marks a new PointItem and 0x4 a full invalidate. The value stays -1 until the
     * constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public PointItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    /**
     * Slot 0 is the root layout, 1 the name, 2 the price tip and 3 the divider, filling the four
     * slots mapped above.
     */
    private PointItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.dividerView = (View) bindings[3];
        this.nameText = (TextView) bindings[1];
        this.priceText = (TextView) bindings[2];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.dividerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Id 20 stores the PointStoreActivity without setting a dirty bit or requesting a rebind, and
     * executeBindings never reads it. Id 25 stores the PointItem and schedules a rebind. Other ids
     * return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (20 == variableId) {
            mActivity = (PointStoreActivity) variable;
        }
        else {
            if (25 != variableId) {
                return false;
            }
            mPointItem = (PointItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(25);
            super.requestRebind();
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointItem pointItem = mPointItem;
        boolean showLine = false;
        Drawable pointItemBackground = null;
        // The mask 0x6 is non-zero for a new item or an invalidate.
        long pointItemFlags = dirtyFlags & 0x6L;
        String pointItemName;
        String pointItemPriceTip;

        if (pointItemFlags != 0) {
            if (pointItem != null) {
                pointItemBackground = pointItem.getBackground();
                pointItemName = pointItem.getName();
                pointItemPriceTip = pointItem.getPriceTip();
                showLine = pointItem.getHideLine();
            } else {
                pointItemName = null;
                pointItemPriceTip = null;
            }
            // The divider shows when hideLine is false. With a null item, showLine starts false
            // and flips to true, so the divider shows while the background, name and price are
            // cleared.
            showLine = !showLine;
        } else {
            pointItemName = null;
            pointItemPriceTip = null;
        }
        if (pointItemFlags != 0) {
            this.rootLayout.setBackground(pointItemBackground);
            TextViewBindingAdapter.setText(this.nameText, pointItemName);
            TextViewBindingAdapter.setText(this.priceText, pointItemPriceTip);
            ViewVisibility.setVisibleOrInvisible(dividerView, showLine);
        }
    }
}
