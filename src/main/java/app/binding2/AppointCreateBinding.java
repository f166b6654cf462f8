/*
 * Declares the binding base for the appointment-creation dialog, keeping the confirm button, two
 * gender radio buttons with their group, and two toggles as final view references. Its static
 * inflate builds the dialog_send_appoint layout through the data-binding runtime. The setters for
 * request, user and viewModel are abstract and must be implemented by a concrete subclass.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

import app.appoint.AppointFragment;
import tech.telbebex.livechat.app.api.call.AppointCreateRequest;
import tech.telbebex.livechat.app.api.user.User;

public abstract class AppointCreateBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final RadioButton femaleRadio;
    public final RadioButton maleRadio;
    public final RadioGroup genderGroup;
    public final ToggleButton toggleA;
    public final ToggleButton toggleB;
    public AppointFragment viewModel;
    public AppointCreateRequest request;
    public User user;

    /**
     * Stores the passed views under different field names: btnCreate becomes confirmButton, btnSex
     * becomes genderGroup, toggleHot becomes toggleA and toggleVideo becomes toggleB.
     */
    public AppointCreateBinding(final Object bindingComponent, final View view, final int localFieldCount, final Button btnCreate, final RadioButton btnFemale, final RadioButton btnMale, final RadioGroup btnSex, final ToggleButton toggleHot, final ToggleButton toggleVideo) {
        super(bindingComponent, view, localFieldCount);
        this.confirmButton = btnCreate;
        this.femaleRadio = btnFemale;
        this.maleRadio = btnMale;
        this.genderGroup = btnSex;
        this.toggleA = toggleHot;
        this.toggleB = toggleVideo;
    }

    public static AppointCreateBinding inflate(final LayoutInflater layoutInflater) {
        // Inflates with no parent, without attaching, and with the default binding component; the
        // cast holds only if the runtime maps this layout to a subclass of this type.
        return (AppointCreateBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_send_appoint, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setRequest(final AppointCreateRequest p0);

    public abstract void setUser(final User p0);

    public abstract void setViewModel(final AppointFragment p0);
}
