/*
 * Observer that, once an observed value becomes false, ends the refresh or load-more animation of
 * the SmartRefreshLayout kept as its target; mode picks which.
 */
package app.ui.util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.lifecycle.Observer;

public final class FinishDelayCallback<T> implements Observer<Object> {
  public final Object target;
  /**
   * 0 calls finishRefresh, 1 calls finishLoadMore; any other value makes onChanged throw a
   * NullPointerException.
   */
  public final int mode;

  public FinishDelayCallback(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onChanged(Object value) {
    switch(this.mode) {
      case 0:
            // A true value leaves the layout as it is; a non-Boolean or null value fails here.
            if (!(Boolean)value) {
                value = this.target;
                SmartRefreshLayout layout = (SmartRefreshLayout)value;
                // Finishes after what is left of 300 ms since the layout last opened.
                layout.finishRefresh();
            }
            break;
      case 1:
            if (!(Boolean)value) {
                value = this.target;
                SmartRefreshLayout layout = (SmartRefreshLayout)value;
                // Same delay as mode 0.
                layout.finishLoadMore();
            }
        break;
      default:
        throw null;
    }

  }
}
