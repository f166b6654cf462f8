/*
 * Holds the views of a user search screen: a search button, an input and an optional included
 * layout. It stores three variables. Subclasses store those variables through the abstract
 * setters, and their use is left to the subclasses.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.user.auth.SearchUserViewModel;

import tech.telbebex.livechat.app.user.SearchUserActivity;

public abstract class SearchUserBinding extends ViewDataBinding {
    @NonNull
    public final Button searchButton;
    @NonNull
    public final EditText searchInput;

    /**
     * Nullable, unlike the other views. It is null when the layout variant has no included layout.
     */
    @Nullable
    public final LayoutSmartRefreshBinding includedLayout;
    public SearchUserActivity activity;
    public SearchUserViewModel viewModel;
    public TitleBarParams user;

    public SearchUserBinding(Object bindingComponent, View root, int localFieldCount, Button searchButton, EditText searchInput, LayoutSmartRefreshBinding includedLayout) {
        super(bindingComponent, root, localFieldCount);
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.includedLayout = includedLayout;
        // includedLayout may be null. Only a present one is registered as contained by this binding.
        if (includedLayout != null) {
            // Registering the child ties it to this binding, so the child's pending bindings are
            // run when this one executes.
            setContainedBinding(includedLayout);
        }
    }

    public abstract void setActivity(@Nullable SearchUserActivity searchUserActivity);

    public abstract void setUser(@Nullable TitleBarParams titleBarParams);

    public abstract void setViewModel(@Nullable SearchUserViewModel searchUserViewModel);
}
