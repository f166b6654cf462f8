package app.binding2;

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

/**
 * Appointment creation form binding, with the request, user and fragment as its variables.
 */
public abstract class AppointCreateBinding extends ViewDataBinding {
    public final Button btnCreate;
    public final RadioButton btnFemale;
    public final RadioButton btnMale;
    public final RadioGroup btnSex;
    public final ToggleButton toggleHot;
    public final ToggleButton toggleVideo;
    public AppointFragment viewModel;
    public AppointCreateRequest request;
    public User user;

    public AppointCreateBinding(final Object bindingComponent, final View view, final int localFieldCount, final Button btnCreate, final RadioButton btnFemale, final RadioButton btnMale, final RadioGroup btnSex, final ToggleButton toggleHot, final ToggleButton toggleVideo) {
        super(bindingComponent, view, localFieldCount);
        this.btnCreate = btnCreate;
        this.btnFemale = btnFemale;
        this.btnMale = btnMale;
        this.btnSex = btnSex;
        this.toggleHot = toggleHot;
        this.toggleVideo = toggleVideo;
    }

    /**
     * Inflated with no parent and not attached, so the caller must add the root view to a
     * container.
     */
    public static AppointCreateBinding inflate(final LayoutInflater layoutInflater) {
        return (AppointCreateBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131427446, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three overloads differ only in argument type. A null argument must be cast to pick one.
     */
    public abstract void setViewModel(final AppointCreateRequest p0);

    public abstract void setViewModel(final User p0);

    public abstract void setViewModel(final AppointFragment p0);
}
