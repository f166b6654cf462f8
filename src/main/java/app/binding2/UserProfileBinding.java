/*
 * Abstract binding base for the user profile screen that keeps the nickname field, the avatar, and
 * the birthday and sex rows with their divider lines. A concrete subclass must implement the
 * setters for activity, title bar params and view model.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;
import app.profile.UserProfileViewModel;
import tech.telbebex.livechat.app.me.UserProfileActivity;

public abstract class UserProfileBinding extends ViewDataBinding {
    public final EditText nicknameEdit;
    public final ImageView avatarView;
    public final LinearLayout layoutBrithday;
    public final LinearLayout containerB;
    public final View lineBrithday;
    public final View lineSex;
    public UserProfileActivity activity;
    public TitleBarParams profileConfig;
    public UserProfileViewModel viewModel;

    /**
     * Stores etNickName as nicknameEdit, ivAvatar as avatarView and layoutSex as containerB; the
     * other views keep their parameter names.
     */
    public UserProfileBinding(final Object bindingComponent, final View view, final int localFieldCount, final EditText etNickName, final ImageView ivAvatar, final LinearLayout layoutBrithday, final LinearLayout layoutSex, final View lineBrithday, final View lineSex) {
        super(bindingComponent, view, localFieldCount);
        this.nicknameEdit = etNickName;
        this.avatarView = ivAvatar;
        this.layoutBrithday = layoutBrithday;
        this.containerB = layoutSex;
        this.lineBrithday = lineBrithday;
        this.lineSex = lineSex;
    }

    public abstract void setProfileConfig(final TitleBarParams profileConfig);

    public abstract void setActivity(final UserProfileActivity activity);

    public abstract void setViewModel(final UserProfileViewModel viewModel);
}
