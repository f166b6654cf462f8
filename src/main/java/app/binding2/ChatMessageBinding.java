/*
 * Binds a chat row to a Message and a GiftRecordMessage. setVariable stores either value and sets
 * that value's dirty bit. executeBindings then updates only the views tied to the set bits: the
 * avatar and time for the message, and the gift images and count layouts for the record. Tapping
 * the left avatar opens the home page of the message's current user.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.api.chat.GiftRecordMessage;
import tech.telbebex.livechat.app.api.chat.Message;
import tech.telbebex.livechat.app.api.user.User;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import app.util.StringUtils;

public class ChatMessageBinding extends GiftMessageBinding implements ClickListener.ClickHandler {
    /**
     * Bit 0x1 marks message, 0x2 marks giftRecord and 0x4 marks the one-time listener setup. The
     * masks 0x5 and 0x6 in executeBindings both include 0x4, so a full invalidation redraws both
     * halves.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;
    public final TextView timeText;
    public final RelativeLayout giftCountLayout;
    public final ImageView iconImage;
    public final RelativeLayout rechargeLayout;
    public final TextView rechargeText;
    // listeners
    public final View.OnClickListener clickListener;

    public ChatMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }
    private ChatMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 2 and 6 go to the parent as leftIcon and rightIcon; the remaining indexes fill
        // this class's fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        this.giftCountLayout = (RelativeLayout) bindings[3];
        this.giftCountLayout.setTag(null);
        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.rechargeLayout = (RelativeLayout) bindings[5];
        this.rechargeLayout.setTag(null);
        this.rechargeText = (TextView) bindings[7];
        this.rechargeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // There is only one listener, so onClick ignores the id it receives.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 27 sets message and id 17 sets giftRecord. Any other id returns false and changes
        // nothing.
        if (27 == variableId) {
            this.message = (Message) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(27);
            super.requestRebind();
        }
        else if (17 == variableId) {
            this.giftRecord = (GiftRecordMessage) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(17);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags under the lock keeps any bit set by a setter during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Message message = this.message;
        User user = null;
        String timeStr = null;
        GiftRecordMessage giftRecord = this.giftRecord;
        String countStr = null;
        int giftRecordCount = 0;
        boolean messageHasTimeString = false;
        String giftRecordIcon = null;
        boolean giftRecordCountGreaterThan1 = false;
        boolean giftRecordCountAtMost1 = false;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null message, user and timeStr stay null, so the avatar loads with no
                // user and messageHasTimeString is false.
                if (message != null) {
                    // read message.currentUser
                    user = message.getCurrentUser();
                    // read message.createdAtStr
                    timeStr = message.getCreatedAtStr();
                }
                // the time is shown only when there is one
                messageHasTimeString = !StringUtils.isEmpty(timeStr);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null record, count stays 0 and both the count text and the image URL stay
                // null.
                if (giftRecord != null) {
                    // read giftRecord.counStr
                    countStr = giftRecord.getCounStr();
                    // read giftRecord.count
                    giftRecordCount = giftRecord.getCount();
                    // read giftRecord.imageUrl
                    giftRecordIcon = giftRecord.getImageUrl();
                }
                // read giftRecord.count > 1
                giftRecordCountGreaterThan1 = giftRecordCount > 1;
                // read giftRecord.count <= 1
                giftRecordCountAtMost1 = giftRecordCount <= 1;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // leftIcon gets its listener only when bit 0x4 is set, which happens once per full
            // invalidation.
            this.leftIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            AvatarBindingAdapter.loadAvatar(this.leftIcon, user);
            BindingAdapters.setText(this.timeText, timeStr);
            BindingAdapterUtil.setGone(this.timeText, messageHasTimeString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same image URL is loaded into both rightIcon and iconImage.
            ImageBinder.loadImage(this.rightIcon, giftRecordIcon, null);
            // The two layouts always get opposite flags. A count of 3 passes true for
            // giftCountLayout and false for rechargeLayout, while a count of 1, or 0 from a null
            // record, swaps them.
            BindingAdapterUtil.setGone(this.giftCountLayout, giftRecordCountGreaterThan1);
            ImageBinder.loadImage(this.iconImage, giftRecordIcon, null);
            BindingAdapterUtil.setGone(this.rechargeLayout, giftRecordCountAtMost1);
            BindingAdapters.setText(this.rechargeText, countStr);
        }
    }

    @Override
    public final void onClick(int __internalId, View view) {
        Message message = this.message;
        // message != null
        boolean javaLangObjectNull = false;
        User user = null;
        // user != null
        boolean userNotNull = false;

        javaLangObjectNull = (message) != (null);

        // The user is read at click time, so the click follows the message as it is then. The
        // click is dropped unless both the message and its current user exist.
        if (javaLangObjectNull) {
            user = message.getCurrentUser();

            userNotNull = (user) != (null);
        }
        if (userNotNull) {
            ActivityLauncher.startUserHome(user.getId());
        }
    }
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): giftRecord
        flag 2 (0x4L): null
    flag mapping end*/
}
