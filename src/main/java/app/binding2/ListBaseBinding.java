/*
 * Abstract data-binding base for a list screen that holds action and header layouts, a
 * RecyclerView, title, subtitle, count and empty texts, and a divider. It also carries bindable
 * MeFragment and MeViewModel variables, and a concrete binding implements their setters to decide
 * which of these views it updates.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.MeFragment;
import app.profile.MeViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final View divider;
    // variables
    @Bindable
    public MeFragment mListViewModel;
    @Bindable
    public MeViewModel mItemViewModel;

    @SuppressWarnings("ConstantConditions")
    public ListBaseBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount
        , final LinearLayout actionLayout
        , final LinearLayout headerLayout
        , final RecyclerView recyclerView
        , final TextView titleText
        , final TextView subtitleText
        , final TextView countText
        , final TextView emptyText
        , final View divider
    ) {
        // The base constructor runs first; the eight view references are then kept as given, in
        // parameter order.
        super(bindingComponent, root, localFieldCount);
        this.actionLayout = actionLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    /**
     * The setter is abstract, so a concrete binding supplies how the fragment is stored and which
     * views it refreshes.
     */
    public abstract void setListViewModel(@Nullable final MeFragment listViewModel);

    /**
     * The setter is abstract, so a concrete binding decides which views depend on the view model.
     */
    public abstract void setItemViewModel(@Nullable final MeViewModel itemViewModel);
}
