/*
 * Binds an answer-settings screen in which three toggle buttons mirror the chat, video and voice
 * receive flags of a User held in a LiveData on the settings view model, and the nav layout shows
 * title-bar parameters. Setters and LiveData emissions set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose masks
 * match. onClick receives the source id of the ClickListener that fired, reads the new checked
 * state from the activity's binding and starts the matching toggle action on the activity's view
 * model.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base2.BaseActivity;
import app.common.model.TitleBarParams;
import app.binding.callback.ClickListener;
import app.profile.AnswerSettingsViewModel;
import app.profile.ToggleChatCoroutine;
import app.profile.ToggleVideoSuspendKt;
import app.profile.ToggleVoiceSuspendKt;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.me.AnswerSettingsActivity;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import timber.log.Timber;

public class ChatSettingsBinding extends AnswerSettingsBinding implements ClickListener.ClickHandler {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final NavCommonLayout navLayout;
    // click listeners
    @NonNull
    public final View.OnClickListener videoClickListener;
    @NonNull
    public final View.OnClickListener voiceClickListener;
    @NonNull
    public final View.OnClickListener chatClickListener;
    // System
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree into a 5-slot array whose indices match the layout's
     * tagged views; the private constructor then casts each slot.
     */
    public ChatSettingsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ChatSettingsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the userData LiveData; the parent
        // receives the toggles from slots 4, 2 and 3, in the order its constructor takes them.
        super(bindingComponent, root, 1
                , (ToggleButton) bindings[4]
                , (ToggleButton) bindings[2]
                , (ToggleButton) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each collected view has its tag cleared once it has been picked up, so later lookups do
        // not treat it as an unbound tagged view.
        this.rootLayout.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.toggleFirst.setTag(null);
        this.toggleSecond.setTag(null);
        this.toggleThird.setTag(null);
        // Storing this binding on the root under the dataBinding id lets the library find the
        // binding from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The ids 1, 2 and 3 passed here are the sourceId values onClick switches on: video is 1,
        // voice is 2 and chat is 3.
        this.videoClickListener = new ClickListener(this, 1);
        this.voiceClickListener = new ClickListener(this, 2);
        this.chatClickListener = new ClickListener(this, 3);
        // This sets the full-bind bit, so the first executeBindings pass attaches the click
        // listeners and fills every view.
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-bind bit and is contained in every mask that executeBindings tests
            // (0x19, 0x14 and 0x10), so replacing the flags instead of OR-ing them loses no
            // pending work.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * This returns true from any setter call or LiveData change until the next executeBindings
     * clears the flags.
     */
    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids map to typed setters: 20 sets the activity, 12 the title-bar params and 51 the
     * settings. Any other id returns false so the caller knows the value was not applied, and a
     * value of the wrong type fails on the cast.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setActivity((AnswerSettingsActivity) variable);
        } else if (12 == variableId) {
            setViewModel((TitleBarParams) variable);
        } else if (51 == variableId) {
            setSettings((AnswerSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0x14, so a new TitleBarParams only refreshes the nav layout.
            this.dirtyFlags |= 0x4L;
        }
        // Observers of bindable property 12 on this binding are notified, and then a pass of
        // executeBindings is scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable final AnswerSettingsActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x2 is in none of the masks tested by executeBindings, so a new activity changes
            // no view; it is only read when onClick runs.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setSettings(@Nullable final AnswerSettingsViewModel settings) {
        this.settings = settings;
        synchronized(this) {
            // Bit 0x8 falls in mask 0x19, so a new settings object makes executeBindings read
            // userData again, register that LiveData again and refresh all three toggles.
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the userData LiveData registered in executeBindings; any other id is
        // not observed here and yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsUserData((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSettingsUserData(final LiveData SettingsUserData, final int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 marks that the LiveData value changed, and returning true lets the base
                // class schedule a rebind.
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being bound sets new bits and gets another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TitleBarParams viewModel = this.viewModel;
        final AnswerSettingsViewModel settings = this.settings;
        boolean SettingsReceiveVoice = false;
        boolean SettingsReceiveChat = false;
        boolean SettingsReceiveVideo = false;
        LiveData SettingsUserData = null;
        User SettingsUserDataGetValue = null;

        // Mask 0x19 covers the full bind (0x10), a new settings object (0x8) and a LiveData
        // emission (0x1); for example, after setSettings alone the flags are 0x8, and 0x8 & 0x19 =
        // 0x8, so this block runs.
        if ((dirtyFlags & 0x19L) != 0) {


                if (settings != null) {
                    // read settings.userData
                    SettingsUserData = settings.getUserData();
                }
                // The current LiveData, or null when settings is null, is registered in slot 0 so
                // that its emissions reach onFieldChange.
                updateLiveDataRegistration(0, SettingsUserData);


            if (SettingsUserData != null) {
                // read settings.userData.getValue()
                SettingsUserDataGetValue = (User) SettingsUserData.getValue();
            }


                // When there is no user, all three flags stay false and the toggles show as
                // unchecked until a value is emitted.
                if (SettingsUserDataGetValue != null) {
                    // read settings.userData.getValue().getReceiveVoice()
                    SettingsReceiveVoice = SettingsUserDataGetValue.getReceiveVoice();
                    // read settings.userData.getValue().getReceiveChat()
                    SettingsReceiveChat = SettingsUserDataGetValue.getReceiveChat();
                    // read settings.userData.getValue().getReceiveVideo()
                    SettingsReceiveVideo = SettingsUserDataGetValue.getReceiveVideo();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Mask 0x14 matches the full bind or a new TitleBarParams.
            BindingAdapterHelper.bindNavLayout(this.navLayout, viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // toggleFirst shows the chat flag, toggleSecond the video flag and toggleThird the
            // voice flag; the listeners below use the same pairing.
            CompoundButtonBindingAdapter.setChecked(this.toggleFirst, SettingsReceiveChat);
            CompoundButtonBindingAdapter.setChecked(this.toggleSecond, SettingsReceiveVideo);
            CompoundButtonBindingAdapter.setChecked(this.toggleThird, SettingsReceiveVoice);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listeners never change, so they are attached only on the full bind (0x10).
            this.toggleFirst.setOnClickListener(this.chatClickListener);
            this.toggleSecond.setOnClickListener(this.videoClickListener);
            this.toggleThird.setOnClickListener(this.voiceClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // activity != null
        final boolean viewModelJavaLangObjectNull = (activity) != (null);
        // activity
        final BaseActivity activity = this.activity;
        // Nothing runs when the activity is null. A ToggleButton flips its state before its click
        // listener runs, so each branch reads the new checked state from the activity's binding.
        switch(sourceId) {
            case 3:
                if (viewModelJavaLangObjectNull) {
                    // activity.viewModel
                    final AnswerSettingsViewModel activityViewModel = (AnswerSettingsViewModel) activity.getViewModel();
                    // binding.tbChat
                    final ToggleButton bindingTbChat = ((activity != null) ? ((AnswerSettingsBinding) activity.getBinding()).toggleFirst : null);
                    // binding.tbChat.isChecked
                    final boolean bindingTbChatIsChecked = bindingTbChat.isChecked();
                    // The chat toggle goes through launchWithLoading, which is given a
                    // ToggleChatCoroutine built with the view model and the new state.
                    activityViewModel.launchWithLoading(false, new ToggleChatCoroutine(activityViewModel, bindingTbChatIsChecked));
                }

                return;
            case 2:
                if (viewModelJavaLangObjectNull) {
                    // activity.viewModel
                    final AnswerSettingsViewModel activityViewModel = (AnswerSettingsViewModel) activity.getViewModel();
                    // binding.tbVoice
                    final ToggleButton bindingTbVoice = ((activity != null) ? ((AnswerSettingsBinding) activity.getBinding()).toggleThird : null);
                    // binding.tbVoice.isChecked
                    final boolean bindingTbVoiceIsChecked = bindingTbVoice.isChecked();
                    // The voice toggle passes the new state straight to toggleVoice instead of
                    // going through launchWithLoading.
                    ToggleVoiceSuspendKt.toggleVoice(activityViewModel, bindingTbVoiceIsChecked);
                }

                return;
            case 1:
                // The video branch logs the toggle's checked state first and then reads it again
                // to pass to toggleVideo.
                if (viewModelJavaLangObjectNull) {
                    // binding.tbVideo
                    Timber.d("------------" + ((activity != null) ? ((AnswerSettingsBinding) activity.getBinding()).toggleSecond : null).isChecked(), new Object[0]);

                    // activity.viewModel
                    final AnswerSettingsViewModel activityViewModel = (AnswerSettingsViewModel) activity.getViewModel();
                    // This is the same toggleSecond that the log line above reads, taken from the
                    // activity's binding.
                    final ToggleButton bindingTbVideo = ((activity != null) ? ((AnswerSettingsBinding) activity.getBinding()).toggleSecond : null);

                    // binding.tbVideo.isChecked
                    final boolean bindingTbVideoIsChecked = bindingTbVideo.isChecked();
                    // toggleVideo receives the view model and the state that was just read.
                    ToggleVideoSuspendKt.toggleVideo(activityViewModel, bindingTbVideoIsChecked);
                }

        }
    }
}
