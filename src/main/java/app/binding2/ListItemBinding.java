package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;

/**
 * Base binding for a titled list row with a divider. The row's TitleBarParams is set through
 * setItem and held in mItem.
 */
public abstract class ListItemBinding extends ViewDataBinding {
  public final RelativeLayout itemLayout;

  public final TextView titleText;

  public final View divider;

  public TitleBarParams mItem;

  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemLayout, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.divider = divider;
  }

  public abstract void setItem(TitleBarParams item);
}
