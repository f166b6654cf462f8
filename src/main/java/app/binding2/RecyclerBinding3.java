/*
 * Holds the views of a list screen with a header image, a RecyclerView, an empty-state layout and
 * two text lines, plus two bound variables. Subclasses implement the setters for profile and
 * viewModel and bind them to these views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.model.TitleBarParams;
import app.money.PrivacySettingsViewModel;

public abstract class RecyclerBinding3 extends ViewDataBinding {

    public final ImageView headerImage;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public PrivacySettingsViewModel profile;
    public TitleBarParams viewModel;

    public abstract void setViewModel(TitleBarParams viewModel);

    public abstract void setProfile(PrivacySettingsViewModel profile);




    /**
     * The view references are final and set once, from views the subclass finds while mapping the
     * layout.
     */
    public RecyclerBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView headerImage
        , RecyclerView recyclerView
        , LinearLayout emptyLayout
        , TextView titleText
        , TextView subtitleText
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
