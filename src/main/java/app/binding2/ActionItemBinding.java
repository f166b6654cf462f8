/*
 * Abstract data binding for a layout driven by a UserVipItem and a MeFragment. It holds no view
 * references and leaves all binding logic to a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.profile.MeFragment;
import app.profile.UserVipItem;

public abstract class ActionItemBinding extends ViewDataBinding {

    public UserVipItem item;
    public MeFragment adapter;

    public ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
