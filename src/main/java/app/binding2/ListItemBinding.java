package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;

/**
 * Base binding for the common title bar: its background, title and status-bar spacer. The bar's TitleBarParams is set through
 * setItem and held in item.
 */
public abstract class ListItemBinding extends ViewDataBinding {
  public final RelativeLayout navBackground;

  public final TextView mainTitleText;

  public final View statusBar;

  public TitleBarParams item;

  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout navBackground, TextView mainTitleText, View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBackground = navBackground;
    this.mainTitleText = mainTitleText;
    this.statusBar = statusBar;
  }

  public abstract void setItem(TitleBarParams item);
}
