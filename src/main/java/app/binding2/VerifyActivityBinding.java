/*
 * Base binding for a verification screen. It stores a code EditText and two ToggleButtons, and
 * declares setters for three nullable variables (an activity, a VerifyViewModel and a
 * TitleBarParams) that subclasses implement.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.social.VerifyViewModel;
import tech.telbebex.livechat.app.social.VerifyActivity;

public abstract class VerifyActivityBinding extends ViewDataBinding {
    public final EditText codeInput;
    public final ToggleButton agreeToggle;
    public final ToggleButton noneToggle;
    @Nullable
    public VerifyActivity mActivity;
    @Nullable
    public VerifyViewModel mUserInfo;
    @Nullable
    public TitleBarParams mVerifyInfo;
    /**
     * verifyCode is stored as codeInput, toggleA as agreeToggle and toggleB as noneToggle, in that
     * order.
     */
    public VerifyActivityBinding(Object Object, View view, int level, EditText verifyCode, ToggleButton toggleA, ToggleButton toggleB) {
        super(Object, view, level);
        this.codeInput = verifyCode;
        this.agreeToggle = toggleA;
        this.noneToggle = toggleB;
    }

    public abstract void setUserInfo(@Nullable VerifyViewModel userInfo);
    public abstract void setVerifyInfo(@Nullable TitleBarParams verifyInfo);
    public abstract void setActivity(@Nullable VerifyActivity activity);

}
