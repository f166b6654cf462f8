/*
 * Abstract binding base for a layout with one ImageView and two bindable variables, a VipItem and
 * a VipActivity. The constructor forwards the component, root and field count to ViewDataBinding
 * and stores the image view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.money.VipItem;
import tech.telbebex.livechat.app.money.VipActivity;

public abstract class VipBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @Bindable
    public VipItem vipViewModel;
    @Bindable
    public VipActivity vipActivity;

    public VipBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

}
