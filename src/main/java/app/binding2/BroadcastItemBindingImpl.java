/*
 * Concrete binding for a broadcast row that turns one BroadcastMessage into the avatar, the names,
 * the action text and the gift visuals. Setting the message or calling invalidateAll() sets a
 * dirty bit under the instance lock and requests a rebind. executeBindings() later copies and
 * clears the bits, reads the message once and writes every view in a single pass. Whether the
 * message has a gift name decides which name is shown and which action text appears.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.chat.BroadcastMessage;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BroadcastItemBindingImpl extends BroadcastItemBinding {

    /**
     * Maps the two views found by id to binding slots 8 and 9; the other eight slots come from
     * tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.split, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    // views
    public final ImageView giftPicView;

    public BroadcastItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills ten slots: the tagged views 0 to 7 and the two id-mapped views 8 and
        // 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private BroadcastItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8, the view with id split, becomes giftLayout, and slot 0, the root view, becomes
        // receiverLayout. Zero local fields means nothing is observed, and onFieldChange() returns
        // false for every field.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[8]
                , (View) bindings[9]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );
        // Clearing the tags removes the markers mapBindings matched on, so the views' tags are
        // free for other use.
        this.userAvatarView.setTag(null);
        this.giftNameText.setTag(null);
        this.giftIconView.setTag(null);
        this.giftPicView = (ImageView) bindings[7];
        this.giftPicView.setTag(null);
        this.depositNameText.setTag(null);
        this.receiverLayout.setTag(null);
        this.nicknameText.setTag(null);
        this.actionText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones start value with the full-rebind bit 0x2, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 54 is accepted; any other id leaves the state unchanged and returns
            // false.
            if (54 == variableId) {
                setMessage((BroadcastMessage) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMessage(BroadcastMessage Message) {
        this.mMessage = Message;
        // The bit is set under the same lock that executeBindings() uses to read and clear the
        // flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BroadcastMessage message = mMessage;
        // Either bit 0x1 (message set) or bit 0x2 (invalidateAll) requires recomputing everything
        // from the message.
        long messageDirty = dirtyFlags & 0x3L;
        java.lang.String messageAvatar;
        java.lang.String messageGiftPic;
        java.lang.String messageGiftName;
        java.lang.String messageNickname;
        boolean hasGift;
        boolean giftNameEmpty;
        java.lang.String actionTextValue;

        if (messageDirty != 0) {
                // A null message leaves every string null, which takes the gift path: hasGift is
                // true and giftNameEmpty is false.
                if (message != null) {
                    messageGiftName = message.getGiftName();
                    messageNickname = message.getNickname();
                    messageAvatar = message.getAvatar();
                    messageGiftPic = message.getGiftPic();
                } else {
                    messageGiftName = null;
                    messageNickname = null;
                    messageAvatar = null;
                    messageGiftPic = null;
                }

                // a message without a gift name is a deposit
                hasGift = !"".equals(messageGiftName);
                giftNameEmpty = "".equals(messageGiftName);
                // Bits 0x8/0x20 mark the gift path and bits 0x4/0x10 the deposit path. They live
                // only in the local copy and select which name getter runs below.
                if (hasGift) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
                actionTextValue = hasGift ? "赠送" : "充值";
        } else {
                messageGiftName = null;
                messageNickname = null;
                hasGift = false;
                giftNameEmpty = false;
                actionTextValue = null;
                messageAvatar = null;
                messageGiftPic = null;
        }
        // Example: a deposit message sets 0x10, so only getDepositName() is called and shownName
        // keeps its value. A gift message sets 0x20, and receiverName then replaces shownName.
        java.lang.String shownName = (dirtyFlags & 0x10L) != 0 && message != null ? message.getDepositName() : null;
        java.lang.String receiverName = (dirtyFlags & 0x20L) != 0 && message != null ? message.getReceiverName() : null;
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0) {
            if (hasGift) {
                shownName = receiverName;
            }
        } else {
            // With no dirty bit, shownName goes unused, because the view writes below are skipped
            // as well.
            shownName = null;
        }

        // Every view is rebound on any change, because message is the only variable and invalidateAll() covers
        // the rest.
        if (bindDirty != 0) {
            ImageBindingAdapter.loadImage(this.userAvatarView, messageAvatar, null);
            TextViewBindingAdapter.setText(this.giftNameText, messageGiftName);
            // giftNameText and giftPicView share the giftNameEmpty flag, while giftIconView takes
            // hasGift.
            ViewVisibilityAdapter.setGone(this.giftNameText, giftNameEmpty);
            ViewVisibilityAdapter.setGone(this.giftIconView, hasGift);
            ViewVisibilityAdapter.setGone(this.giftPicView, giftNameEmpty);
            ImageBindingAdapter.loadImage(this.giftPicView, messageGiftPic, null);
            TextViewBindingAdapter.setText(this.depositNameText, shownName);
            TextViewBindingAdapter.setText(this.nicknameText, messageNickname);
            TextViewBindingAdapter.setText(this.actionText, actionTextValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
