/*
 * Abstract binding that declares the fragment and view-model slots for the hi-setting dialog and
 * inflates its layout through the data-binding library.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.call.home.HiMsgSettingViewModel;
import app.call.home.HomeFragment2;

/**
 * This binding has no view fields of its own. The item and the handler are set only through the
 * abstract setters.
 */
public abstract class DialogHiSettingBinding extends ViewDataBinding {
    /**
     * Plain public fields; assigning them directly skips the setters and schedules no rebind.
     */
    public HomeFragment2 item;
    public HiMsgSettingViewModel handler;

    public DialogHiSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates with no parent and without attaching, using the default binding component. The
     * caller must add the root to a view tree.
     */
    public static DialogHiSettingBinding inflate(LayoutInflater inflater) {
        // inflateInternal is generic in its return type, so returning it as DialogHiSettingBinding
        // performs the cast implicitly.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_hi_setting, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(HomeFragment2 item);
    public abstract void setHandler(HiMsgSettingViewModel handler);

}
