/*
 * Abstract data-binding base for an application form. A concrete subclass supplies four EditText
 * inputs, two LinearLayout rows and three divider views. The type declares bindable title-bar
 * params, a SociatyApplyViewModel form model and the owning SociatyApplyActivity, each with an
 * abstract setter. The input views are public final, so the activity can read what was typed
 * directly from them.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.money.SociatyApplyViewModel;
import tech.telbebex.livechat.app.money.SociatyApplyActivity;

public abstract class SociatyApplyBinding extends ViewDataBinding {

    @NonNull public final EditText nameInput;

    @NonNull public final EditText phoneInput;

    @NonNull public final EditText reasonInput;

    @NonNull public final EditText remarkInput;

    @NonNull public final LinearLayout firstLayout;

    @NonNull public final LinearLayout secondLayout;

    @NonNull public final View firstDivider;

    @NonNull public final View secondDivider;

    @NonNull public final View thirdDivider;

    /**
     * This field carries title-bar parameters. The form state lives in applyForm.
     */
    @Bindable
    public TitleBarParams viewModel;

    @Bindable
    public SociatyApplyViewModel applyForm;

    @Bindable
    public SociatyApplyActivity applyActivity;

    public SociatyApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText nameInput
        , EditText phoneInput
        , EditText reasonInput
        , EditText remarkInput
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , View firstDivider
        , View secondDivider
        , View thirdDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.reasonInput = reasonInput;
        this.remarkInput = remarkInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    public abstract void setViewModel(TitleBarParams viewModel);

    public abstract void setApplyForm(SociatyApplyViewModel applyForm);

    /**
     * setActivity is the setter for the applyActivity field, even though the method name differs
     * from the field name.
     */
    public abstract void setActivity(SociatyApplyActivity applyActivity);

}
