/*
 * Abstract binding for the inform screen: a RecyclerView list and an input row with a text field
 * and a toggle. It is bound to an InformViewModel, title params and the InformActivity, and a
 * subclass implements the three setters that store them.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.model.TitleBarParams;
import app.welcome.InformViewModel;
import tech.telbebex.livechat.app.other.InformActivity;

public abstract class InformBinding extends ViewDataBinding {

    // view binding
    public final EditText inputText;
    public final LinearLayout layoutInput;
    public final RecyclerView recyclerView;
    public final ToggleButton toggleButton;

    public InformViewModel viewModel;
    public TitleBarParams balance;
    public InformActivity activity;

    /**
     * The subclass maps the views from the layout and passes them in; this class only keeps the
     * references.
     */
    public InformBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputText, LinearLayout layoutInput, RecyclerView recyclerView, ToggleButton toggleButton) {
        super(_bindingComponent, _root, _localFieldCount);

        this.inputText = inputText;
        this.layoutInput = layoutInput;
        this.recyclerView = recyclerView;
        this.toggleButton = toggleButton;
    }

    public abstract void setViewModel(InformViewModel viewModel);

    public abstract void setBalance(TitleBarParams balance);

    public abstract void setActivity(InformActivity activity);
}
