package unnamed;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import h.lifecycle.s_2;

public final class FinishDelayCallback<T> implements s_2 {
  public final Object target;
  public final int mode;

  public FinishDelayCallback(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void d(Object value) {
    // Only a false value acts; any other mode throws NullPointerException.
    switch(this.mode) {
      case 0:
            if (!(Boolean)value) {
                value = this.target;
                SmartRefreshLayout layout = (SmartRefreshLayout)value;
                // 300 minus ms since F0, clamped to 0..300, shifted left 16; 120 ms elapsed gives
                // 180 << 16.
                layout.p(Math.min(Math.max(0, 300 - (int)(System.currentTimeMillis() - ((SmartRefreshLayout)value).F0)), 300) << 16, true, (Boolean)false);
            }
            break;
      case 1:
            if (!(Boolean)value) {
                value = this.target;
                SmartRefreshLayout layout = (SmartRefreshLayout)value;
                // Same clamped delay as mode 0.
                layout.k(Math.min(Math.max(0, 300 - (int)(System.currentTimeMillis() - ((SmartRefreshLayout)value).F0)), 300) << 16, true, false);
            }
        break;
      default:
        throw null;
    }

  }
}
