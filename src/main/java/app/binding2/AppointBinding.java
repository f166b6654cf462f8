/*
 * Abstract binding base for a layout with a RecyclerView, a Button and two LinearLayouts, exposing
 * an Appoint and an AppointFragment as bindable variables. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding and keeps the four views, which a
 * concrete subclass supplies after mapping the layout.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.AppointFragment;
import tech.telbebex.livechat.app.api.call.Appoint;

public abstract class AppointBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public Appoint appoint;
    @Bindable
    public AppointFragment viewModel;

    public AppointBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout containerLayout,
            Button actionButton,
            LinearLayout footerLayout,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
    }

}
