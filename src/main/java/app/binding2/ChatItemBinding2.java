/*
 * Binds one row of a chat-partner panel: five clickable items start a text chat, a voice call or a
 * video call, send a saved greeting, or dismiss the host's loading dialog, and paired icons plus
 * two text colours show which chat modes the partner allows. The partner is the method field (a
 * PartyInfo) and the host is the channel field (a HomeFragment), both set through setVariable or
 * the setters, which raise dirty bits and request a rebind. executeBindings applies only the parts
 * whose bits are set, while onClick reads channel and method at click time.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.call.home.HiMsgSettingViewModel;
import app.call.home.HomeFragment;
import app.call.home.PartyInfo;
import app.call.home.SendOneCoroutineKt;
import app.call.home.TabChatViewModel;
import app.binding.callback.ClickListener;
import app.order.timer.CommonAlertDialog;
import app.util.ActivityLauncher;
import app.util.StringUtils;
import app.util.UiUtils;

import tech.telbebex.livechat.app.api.chat.Message;
import tech.telbebex.livechat.app.api.liver.Liver;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;
import timber.log.Timber;

public class ChatItemBinding2 extends PaymentMethodBinding implements ClickListener.ClickHandler {
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll replaces it
     * with 4; bit 0x1 marks channel, 0x2 method and 0x4 a full rebind.
     */
    public long dirtyFlags = -1L;
    public final ImageView mboundView1;
    public final ImageView mboundView10;
    public final ImageView mboundView11;
    public final TextView mboundView12;
    public final ImageView mboundView2;
    public final ImageView mboundView3;
    public final ImageView mboundView4;
    public final TextView mboundView5;
    /**
     * Built in the constructor with ids 1 to 5 that select a branch of onClick, and attached to
     * the clickable items only on a full rebind.
     */
    public final View.OnClickListener mCallback22;
    public final View.OnClickListener mCallback23;
    public final View.OnClickListener mCallback24;
    public final View.OnClickListener mCallback25;
    public final View.OnClickListener mCallback26;

    public ChatItemBinding2(DataBindingComponent dataBindingComponent, View view) {
        // Maps 14 view slots; with no id map passed, every slot is found through the layout's
        // binding tags.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, null, null));
    }

    private ChatItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The superclass receives the ImageView in slot 1 and the containers in slots 0, 2, 3, 10
        // and 6; the remaining slots become the mboundView fields, whose suffixes differ from
        // their slot indexes (mboundView1 is slot 11, mboundView11 is slot 4).
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[10], (LinearLayout) bindings[6]);
        // Each setTag(null) drops the binding tag a view carried once that view has been captured.
        this.icon.setTag(null);
        this.firstItem.setTag(null);
        this.mboundView1 = (ImageView) bindings[11];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[12];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[13];
        this.mboundView12.setTag(null);
        this.mboundView11 = (ImageView) bindings[4];
        this.mboundView11.setTag(null);
        this.mboundView2 = (ImageView) bindings[5];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[7];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[8];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[9];
        this.mboundView5.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        // Registers this binding on the root view so the data-binding runtime can find it from the
        // view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback26 = new ClickListener(this, 5);
        this.mCallback24 = new ClickListener(this, 3);
        this.mCallback22 = new ClickListener(this, 1);
        this.mCallback25 = new ClickListener(this, 4);
        this.mCallback23 = new ClickListener(this, 2);
        // Sets the full-rebind bit so the first executeBindings wires all listeners and
        // visibilities.
        this.invalidateAll();
    }

    // Callback ids: 1 dismiss, 2 send greeting, 3 text chat, 4 voice chat, 5 video chat
    @Override
    public final void onClick(final int callbackId, final View view) {
        // The nested checks pick one branch per id; an id outside 1 to 5 does nothing, and every
        // branch does nothing when channel is null.
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId != 3) {
                    if (callbackId != 4) {
                        if (callbackId == 5) {
                            final HomeFragment channel = this.channel;
                            final PartyInfo method = this.method;
                            if (channel != null) {
                                // When the partner's video flag is off, a toast built from fixed
                                // text around the partner's nickname appears instead of a call;
                                // otherwise the call starts with type 1 and the partner's user id.
                                if (!method.isShowVideoChat()) {
                                    UiUtils.showToast(new StringBuilder("\u65e0\u6cd5\u4e0e").append(method.nickname())
                                            .append("\u89c6\u9891\u804a\u5929").toString(), 0, 2);
                                } else {
                                    ActivityLauncher.startCall(1, method.userId());
                                }
                            }
                        }
                    }
                    else {
                        final HomeFragment channel = this.channel;
                        final PartyInfo method = this.method;
                        if (channel != null) {
                            // Same pattern as the video branch, but it checks the voice flag and
                            // starts the call with type 2.
                            if (!method.isShowVoiceChat()) {
                                UiUtils.showToast(new StringBuilder("\u65e0\u6cd5\u4e0e").append(method.nickname())
                                        .append("\u8bed\u97f3\u804a\u5929").toString(), 0, 2);
                            } else {
                                ActivityLauncher.startCall(2, method.userId());
                            }
                        }
                    }
                }
                else {
                    final HomeFragment channel = this.channel;
                    final PartyInfo method = this.method;
                    if (channel != null) {
                        // Opens the chat first, then dismisses the host's loadingDialog if one
                        // exists.
                        ActivityLauncher.startChat(method.userId());
                        final CommonAlertDialog alertDialog = channel.loadingDialog;
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                }
            }
            else {
                final HomeFragment channel = this.channel;
                final PartyInfo method = this.method;
                if (channel != null) {
                    final FragmentActivity activity = channel.requireActivity();
                    // Caches the value getSavedString returns for key himsg on the fragment; a
                    // null result ends the click with no effect.
                    final String hiMsg = channel.getSavedString(activity, "himsg");
                    channel.hiMsg = hiMsg;
                    if (hiMsg != null) {
                        if (hiMsg.length() == 0) {
                            // No greeting saved yet: close the dialog and ask for one
                            final CommonAlertDialog alertDialog = channel.loadingDialog;
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            // Posting TRUE to the home view model's verify result happens after
                            // the dialog is gone, so whatever observes it runs without the dialog
                            // on screen.
                            final HiMsgSettingViewModel hiMsgSettingViewModel = channel.getHomeViewModel();
                            hiMsgSettingViewModel.getVerifyResult().postValue(Boolean.TRUE);
                        } else {
                            final FragmentActivity currentActivity = channel.requireActivity();
                            // Re-reads the saved greeting and refreshes channel.hiMsg before the
                            // empty check, so the message sent below uses the value just read.
                            if (StringUtils.isEmpty(channel.hiMsg = channel.getSavedString(currentActivity, "himsg"))) {
                                UiUtils.showToast("\u8bf7\u8f93\u5165\u62db\u547c\u7528\u8bed", 0, 2);
                            } else {
                                final TabChatViewModel viewModel = channel.getViewModel();
                                final String greeting = channel.hiMsg;
                                final Message message = new Message<>(1, greeting);
                                final User currentUser = AppData.INSTANCE.getCurrentUser();
                                final String logText = currentUser.getId() + "--------------" + method.userId()
                                        + "---------------------------------";
                                final Object[] logArgs = new Object[0];
                                // Logs the sender's and the partner's ids between runs of dashes,
                                // then sendOne sends the greeting message to this partner through
                                // the chat view model.
                                Timber.d(logText, logArgs);
                                SendOneCoroutineKt.sendOne(viewModel, message, method);
                            }
                        }
                    }
                }
            }
        }
        else {
            // Id 1 reads no partner data; it only dismisses the host dialog.
            final HomeFragment channel = this.channel;
            if (channel != null) {
                final CommonAlertDialog alertDialog = channel.loadingDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        }
    }

    /**
     * Applies pending changes in one pass. Example: setMethod alone leaves bit 0x2, so only the
     * visibility and colour block runs; invalidateAll leaves 0x4, which passes both the 0x6 and
     * 0x4 checks; setChannel alone leaves 0x1, which passes neither, because onClick reads channel
     * directly.
     */
    @Override
    public void executeBindings() {
        // Snapshots and clears the bits under the lock, so a setter that runs during binding marks
        // a fresh pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PartyInfo method = this.method;
        boolean voiceChat = false;
        // Nonzero when method changed or a full rebind is pending.
        final long methodDirty = dirtyFlags & 0x6L;
        boolean videoChat;
        boolean textChat;
        int voiceColor;
        boolean hideVoiceChat;
        int videoColor;
        boolean hideTextChat;
        boolean showVoiceChat;
        boolean hideVideoChat = false;
        if (methodDirty != 0L) {
            if (method != null) {
                voiceChat = method.isShowVoiceChat();
                videoChat = method.isShowVideoChat();
                // Text chat comes from the user when present, otherwise from the liver; if both
                // are null or the flag is null it counts as off. Example: user null and liver
                // returning TRUE gives textChat true.
                final User user = method.user;
                Boolean showTextChat;
                if (user != null) {
                    showTextChat = user.getShowTextChat();
                } else {
                    final Liver liver = method.liver;
                    if (liver == null) {
                        showTextChat = null;
                    } else {
                        showTextChat = liver.getShowTextChat();
                    }
                }
                textChat = showTextChat != null ? showTextChat : false;
            } else {
                textChat = false;
                videoChat = false;
            }
            if (methodDirty != 0L) {
                dirtyFlags |= voiceChat ? 64L : 32L;
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                dirtyFlags |= videoChat ? 16L : 8L;
            }
            final TextView voiceLabel = this.mboundView5;
            // Enabled modes use R.color.black and disabled modes R.color.text_disabled, resolved
            // against each label view.
            voiceColor = voiceChat ? ViewDataBinding.getColorFromResource(voiceLabel, R.color.black) : ViewDataBinding.getColorFromResource(voiceLabel, R.color.text_disabled);
            hideVoiceChat = !voiceChat;
            videoColor = videoChat ? ViewDataBinding.getColorFromResource(this.mboundView12, R.color.black) : ViewDataBinding.getColorFromResource(this.mboundView12, R.color.text_disabled);
            hideTextChat = !textChat;
            showVoiceChat = voiceChat;
            hideVideoChat = !videoChat;
        } else {
            // Placeholders for when method is not dirty; the 0x6 block below does not run then, so
            // they reach no view.
            textChat = false;
            videoColor = 0;
            videoChat = false;
            showVoiceChat = false;
            voiceColor = 0;
            hideVoiceChat = false;
            hideTextChat = false;
        }
        // Listeners attach only on a full rebind; fourthItem gets id 5 and fifthItem id 4, so item
        // order and id order differ.
        if ((0x4L & dirtyFlags) != 0L) {
            this.icon.setOnClickListener(this.mCallback22);
            this.secondItem.setOnClickListener(this.mCallback23);
            this.thirdItem.setOnClickListener(this.mCallback24);
            this.fourthItem.setOnClickListener(this.mCallback26);
            this.fifthItem.setOnClickListener(this.mCallback25);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // Each mode drives a pair of icons with opposite visibility: mboundView1 is gone when
            // video is off and mboundView10 when it is on; mboundView11 and mboundView2 pair the
            // same way for text, mboundView3 and mboundView4 for voice.
            BindingAdapterUtil.setGone(this.mboundView1, hideVideoChat);
            BindingAdapterUtil.setGone(this.mboundView10, videoChat);
            this.mboundView12.setTextColor(videoColor);
            BindingAdapterUtil.setGone(this.mboundView11, hideTextChat);
            BindingAdapterUtil.setGone(this.mboundView2, textChat);
            BindingAdapterUtil.setGone(this.mboundView3, hideVoiceChat);
            BindingAdapterUtil.setGone(this.mboundView4, showVoiceChat);
            this.mboundView5.setTextColor(voiceColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the initial -1, is still set.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits; 0x4 alone makes executeBindings treat method as
            // dirty and rewire the listeners.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 20 routes to setChannel and id 48 to setMethod; any other id returns false, telling
        // the runtime the variable is not handled here.
        if (20 == variableId) {
            this.setChannel((HomeFragment) variable);
        }
        else {
            if (48 != variableId) {
                return false;
            }
            this.setMethod((PartyInfo) variable);
        }
        return true;
    }

    @Override
    public void setChannel(HomeFragment channel) {
        this.channel = channel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies with the same id setVariable uses for channel, then requests a rebind, though
        // executeBindings checks no block against bit 0x1.
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setMethod(PartyInfo method) {
        this.method = method;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, since the constructor passes 0 local fields, so
        // there is nothing to react to.
        return false;
    }
}
