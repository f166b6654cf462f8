/*
 * Binds the chat screen's ten-row menu layout to a ChatActivity and a ChatUser. The setters store
 * a value, set dirty bits and request a rebind; executeBindings later consumes those bits to
 * attach the row click listeners and to hide or show rows from the user's friend and blacklist
 * flags. Each row's listener is a ClickListener carrying a type number that routes back into
 * onClick, which reads the current chatActivity at click time and calls into it. The dirty bits
 * are read and cleared under the instance lock, while the view work runs outside it.
 */
package app.binding2;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import tech.telbebex.livechat.app.R;

import kotlin.jvm.internal.Intrinsics;
import app.binding.callback.ClickListener;
import app.social.ShareDialog;
import app.social.ShareHelper;
import app.util.ActivityLauncher;
import tech.telbebex.livechat.app.api.chat.ChatUser;
import tech.telbebex.livechat.app.social.chat.ChatActivity;

public class ChatMenuBinding extends ChatHeaderBinding2 implements ClickListener.ClickHandler {
    /**
     * Maps the header view's resource id to slot 10 of the bindings array, the slot the private
     * constructor hands to the superclass as its layout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    // 0x1 chat activity, 0x2 chat user, 0x4 everything
    public long dirtyFlags = -1L;

    /**
     * Ten menu rows taken from binding slots 0 to 9; the first row gets no listener here, and each
     * of the other nine gets one when bit 0x4 is processed.
     */
    public final LinearLayout itemFirst;
    public final LinearLayout itemSecond;
    public final LinearLayout itemThird;
    public final LinearLayout itemFourth;
    public final LinearLayout itemFifth;
    public final LinearLayout itemSixth;
    public final LinearLayout itemSeventh;
    public final LinearLayout itemEighth;
    public final LinearLayout itemNinth;
    public final LinearLayout itemTenth;

    /**
     * Each listener wraps this binding with a fixed type number set in the constructor; a click
     * calls onClick with that number.
     */
    @Nullable
    public final View.OnClickListener deleteFriendListener;
    @Nullable
    public final View.OnClickListener shareListener;
    @Nullable
    public final View.OnClickListener cancelDialogListener;
    @Nullable
    public final View.OnClickListener deleteContactListener;
    @Nullable
    public final View.OnClickListener clearHistoryListener;
    @Nullable
    public final View.OnClickListener muteListener;
    @Nullable
    public final View.OnClickListener unmuteListener;
    @Nullable
    public final View.OnClickListener blockListener;
    @Nullable
    public final View.OnClickListener unblockListener;

    static {
        viewIndexMap.put(R.id.layout, 10);
    }

    @Override
    public final void onClick(int type, View view) {
        switch (type) {
            // Cases 1, 6, 8 and 9 first dismiss the activity's report dialog and set it to null,
            // so the menu closes before the next screen or dialog appears; case 9 does only that.
            case 1: {
                ChatActivity chatActivity = this.chatActivity;
                if ((chatActivity) != null) {
                    Dialog reportDialog = chatActivity.getReportDialog();
                    if (reportDialog != null) {
                        reportDialog.dismiss();
                    }
                    chatActivity.setReportDialog(null);
                    // The user id comes from the activity's view model, not from the chatUser
                    // bound here.
                    ActivityLauncher.startUserHome(chatActivity.getViewModel().getChatUser().getId());
                }
                break;
            }
            // Cases 2 to 5 pass a fixed boolean to the activity's follow or blacklist setter and
            // leave the report dialog open.
            case 2: {
                ChatActivity chatActivity = this.chatActivity;
                if ((chatActivity) != null) {
                    chatActivity.setFollowState(true);
                }
                break;
            }
            case 3: {
                ChatActivity chatActivity = this.chatActivity;
                if ((chatActivity) != null) {
                    chatActivity.setFollowState(false);
                }
                break;
            }
            case 4: {
                ChatActivity chatActivity = this.chatActivity;
                if ((chatActivity) != null) {
                    chatActivity.setBlacklistState(true);
                }
                break;
            }
            case 5: {
                ChatActivity chatActivity = this.chatActivity;
                if ((chatActivity) != null) {
                    chatActivity.setBlacklistState(false);
                }
                break;
            }
            case 6: {
                ChatActivity chatActivity = this.chatActivity;
                if ((chatActivity) != null) {
                    Dialog reportDialog = chatActivity.getReportDialog();
                    if (reportDialog != null) {
                        reportDialog.dismiss();
                    }
                    chatActivity.setReportDialog(null);
                    ActivityLauncher.startInform(chatActivity.getViewModel().getChatUser().getId());
                }
                break;
            }
            case 7: {
                ChatActivity chatActivity = this.chatActivity;
                if ((chatActivity) != null) {
                    chatActivity.cancelFollow();
                }
                break;
            }
            case 8: {
                ChatActivity chatActivity = this.chatActivity;
                if ((chatActivity) != null) {
                    Dialog reportDialog = chatActivity.getReportDialog();
                    if (reportDialog != null) {
                        reportDialog.dismiss();
                    }
                    chatActivity.setReportDialog(null);
                    ShareHelper listener = chatActivity.getChatBridge();
                    // Throws if the activity's chatBridge was never set, instead of handing
                    // null to the dialog.
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatBridge");
                    }
                    // The new share dialog is stored on the activity before it is shown, so the
                    // activity can reach it later.
                    chatActivity.setGiftDialog(new ShareDialog(chatActivity, listener));
                    chatActivity.getGiftDialog().show();
                }
                break;
            }
            case 9: {
                ChatActivity chatActivity = this.chatActivity;
                if ((chatActivity) != null) {
                    Dialog reportDialog = chatActivity.getReportDialog();
                    if (reportDialog != null) {
                        reportDialog.dismiss();
                    }
                    chatActivity.setReportDialog(null);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * mapBindings walks the root view and fills an 11-slot array, tagged views by their tag index
     * and the header through viewIndexMap; the private constructor then unpacks that array.
     */
    public ChatMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIndexMap));
    }

    private ChatMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[10]);
        itemFirst = (LinearLayout) bindings[0];
        // Each setTag(null) clears the layout tag that mapBindings used to find the view.
        itemFirst.setTag(null);
        itemSecond = (LinearLayout) bindings[1];
        itemSecond.setTag(null);
        itemThird = (LinearLayout) bindings[2];
        itemThird.setTag(null);
        itemFourth = (LinearLayout) bindings[3];
        itemFourth.setTag(null);
        itemFifth = (LinearLayout) bindings[4];
        itemFifth.setTag(null);
        itemSixth = (LinearLayout) bindings[5];
        itemSixth.setTag(null);
        itemSeventh = (LinearLayout) bindings[6];
        itemSeventh.setTag(null);
        itemEighth = (LinearLayout) bindings[7];
        itemEighth.setTag(null);
        itemNinth = (LinearLayout) bindings[8];
        itemNinth.setTag(null);
        itemTenth = (LinearLayout) bindings[9];
        itemTenth.setTag(null);
        // Registers this binding on the root so the data binding library can look it up from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        deleteFriendListener = new ClickListener(this, 1);
        shareListener = new ClickListener(this, 8);
        cancelDialogListener = new ClickListener(this, 9);
        deleteContactListener = new ClickListener(this, 6);
        clearHistoryListener = new ClickListener(this, 7);
        muteListener = new ClickListener(this, 4);
        unmuteListener = new ClickListener(this, 5);
        blockListener = new ClickListener(this, 2);
        unblockListener = new ClickListener(this, 3);
        // Schedules the first bind with bit 0x4 only; because the user mask 0x6 includes 0x4, that
        // pass attaches all listeners and also applies the possibly null user's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask tested in executeBindings includes 0x4, so a
            // full rebind covers any narrower bits already pending.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setChatActivity((ChatActivity) variable);
        } else if (10 == variableId) {
            setChatUser((ChatUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatUser(@Nullable ChatUser ChatUser) {
        this.chatUser = ChatUser;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Bit 0x2 is already set when property 10 is notified, so the rebind that follows
        // refreshes the rows for the new user.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setChatActivity(@Nullable ChatActivity ChatActivity) {
        this.chatActivity = ChatActivity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the bits in one locked step, so a setter that runs during the view
        // updates sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once so every read below sees the same user, even if setChatUser runs
        // meanwhile.
        ChatUser chatUser = this.chatUser;

        boolean chatUserIsBlack0 = false;
        // True for a new user (0x2) or a full rebind (0x4); an activity-only change (0x1) updates
        // no view at all.
        boolean isBindChatUser = (dirtyFlags & 0x6L) != 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxChatUserBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxChatUserBooleanNeg1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxChatUserBooleanNeg2 = false;
        if (isBindChatUser) {

            // A null user leaves both flags false and both negations true: clearing the user gives
            // itemThird false, itemFourth true, itemFifth false and itemSixth true.
            if ((chatUser) != null) {
                // read chatUser.isFriend
                androidxDatabindingViewDataBindingSafeUnboxChatUserBoolean = chatUser.isFriend();
                // read chatUser.isBlack()
                chatUserIsBlack0 = chatUser.isBlack();
            }

            // read !chatUser.isFriend
            androidxDatabindingViewDataBindingSafeUnboxChatUserBooleanNeg1 = !androidxDatabindingViewDataBindingSafeUnboxChatUserBoolean;
            // read !chatUser.isBlack()
            androidxDatabindingViewDataBindingSafeUnboxChatUserBooleanNeg2 = !chatUserIsBlack0;
        }
        // Listeners are attached only on a full rebind, since they are final objects created once
        // in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemSecond.setOnClickListener(deleteFriendListener);
            this.itemThird.setOnClickListener(blockListener);
            this.itemFourth.setOnClickListener(unblockListener);
            this.itemFifth.setOnClickListener(muteListener);
            this.itemSixth.setOnClickListener(unmuteListener);
            this.itemSeventh.setOnClickListener(deleteContactListener);
            this.itemEighth.setOnClickListener(clearHistoryListener);
            this.itemNinth.setOnClickListener(shareListener);
            this.itemTenth.setOnClickListener(cancelDialogListener);
        }
        if (isBindChatUser) {
            // The rows come in pairs that receive opposite values: itemThird and itemFourth from
            // the friend flag, itemFifth and itemSixth from the blacklist flag.
            ViewVisibility.setGone(this.itemThird, androidxDatabindingViewDataBindingSafeUnboxChatUserBoolean);
            ViewVisibility.setGone(this.itemFourth, androidxDatabindingViewDataBindingSafeUnboxChatUserBooleanNeg1);
            ViewVisibility.setGone(this.itemFifth, chatUserIsBlack0);
            ViewVisibility.setGone(this.itemSixth, androidxDatabindingViewDataBindingSafeUnboxChatUserBooleanNeg2);
        }
    }
}
