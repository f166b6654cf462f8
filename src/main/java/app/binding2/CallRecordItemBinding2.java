/*
 * Binds one call-record row: a chat message supplies an avatar, a creation-time label and the tap
 * target, while a call record supplies a right-hand icon and a time label. Callers hand in the two
 * objects through setVariable, which records a dirty bit for each object and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * tied to the bits it took. Bit 0x1 marks the message, 0x2 the call record and 0x4 a full refresh,
 * which invalidateAll sets and which alone attaches the click listener. Taps on the left icon come
 * back through onClick.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import app.util.StringUtils;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.chat.CallRecordMessage;
import tech.telbebex.livechat.app.api.chat.ChatUser;
import tech.telbebex.livechat.app.api.chat.Message;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CallRecordItemBinding2 extends CallRecordItemBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rl_call_icon, 5);
    }

    @NonNull
    public final LinearLayout rootLinearLayout0;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public CallRecordItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root row, 1 to 4 are the tagged views, and 5 comes from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private CallRecordItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull @SuppressWarnings("unused") Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (ImageView) bindings[3], (RelativeLayout) bindings[5], (TextView) bindings[1]);
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.statusText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLinearLayout0 = (LinearLayout) bindings[0];
        this.rootLinearLayout0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view under the data-binding tag id, which is where the
        // data binding library looks up a binding from its view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Wraps this handler with source id 1; it must exist before invalidateAll, since the first
        // rebind attaches it to the left icon.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are taken and zeroed inside the lock, a setVariable call that
            // lands during this method sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Message message = mMessage;
        String messageGetCreatedAtStr = null;
        boolean AppUtilEmptyCreatedAtStr = false;
        CallRecordMessage callRecord = mCallRecord;

        ChatUser messageChatUser = null;
        int callRecordType = 0;
        boolean callRecordTypeEqual1 = false;
        Drawable RightIconContextGetDrawable = null;
        String callRecordTimeStr = null;

        // 0x5 matches a message change or a full refresh. Example: after only setVariable(27, m)
        // the flags are 0x1, so 0x1 & 0x5 is nonzero and this block runs, while 0x1 & 0x6 is zero
        // and the call-record views are left alone.
        if ((dirtyFlags & 0x5L) != 0) {


            // With no message both values stay null, and the null text is still passed on to
            // StringUtils.isEmpty, the status text and ViewVisibility.setGone.
            if (message != null) {
                // read message.createdAtStr
                messageGetCreatedAtStr = message.getCreatedAtStr();
                // read message.chatUser
                messageChatUser = message.getChatUser();
            }


            // read StringUtils.isEmpty(message.createdAtStr)
            AppUtilEmptyCreatedAtStr = StringUtils.isEmpty(messageGetCreatedAtStr);
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // A missing call record leaves the type at 0 and the time text null, so it counts as
            // not type 1.
            if (callRecord != null) {
                // read callRecord.type
                callRecordType = callRecord.getType();
                // read callRecord.timeStr
                callRecordTimeStr = callRecord.getTimeStr();
            }


            // read callRecord.type == 1
            callRecordTypeEqual1 = (callRecordType) == (1);
            if ((dirtyFlags & 0x6L) != 0) {
                if (callRecordTypeEqual1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            AvatarLoader.loadAvatar(this.leftIcon, messageChatUser);
            TextViewBindingAdapter.setText(this.statusText, messageGetCreatedAtStr);
            ViewVisibility.setGone(this.statusText, AppUtilEmptyCreatedAtStr);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // 0x4 is set only by invalidateAll, so the listener is attached on the first bind or a
            // full refresh, not on every variable change.
            this.leftIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Type 1 picks the red telephone drawable; every other type, including 0 from a
            // missing record, picks the blue video drawable.
            if (callRecordTypeEqual1) {
                RightIconContextGetDrawable = AppCompatResources.getDrawable(this.rightIcon.getContext(), R.drawable.icon_telephone_red);
            } else {
                RightIconContextGetDrawable = AppCompatResources.getDrawable(this.rightIcon.getContext(), R.drawable.icon_video_blue);
            }
            this.rightIcon.setImageDrawable(RightIconContextGetDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, callRecordTimeStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including one set after the last
            // executeBindings took the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them: a full refresh already covers every
            // view, because each view check includes 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed, so no field change ever marks the row dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 selects the message and 7 the call record; any other id returns false, so the caller
        // knows this layout has no such variable.
        if (27 == variableId) {
            this.mMessage = (Message) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Property listeners are told first, then a rebind is scheduled so the new value
            // reaches the views.
            notifyPropertyChanged(27);
            super.requestRebind();
        } else if (7 == variableId) {
            this.mCallRecord = (CallRecordMessage) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The message is read at tap time, so one set after the listener was attached is still the
        // one used.
        Message message = mMessage;

        // message != null, then message.chatUser != null
        boolean messageChatUserNull = false;

        // The user home opens only when both the message and its chat user are present; otherwise
        // the tap does nothing. sourceId is not checked, because this class creates only the one
        // callback.
        messageChatUserNull = (message != null);
        if (messageChatUserNull) {


            // message.chatUser
            ChatUser messageChatUser = message.getChatUser();

            messageChatUserNull = (messageChatUser) != (null);
            if (messageChatUserNull) {
                ActivityLauncher.startUserHome(messageChatUser.getId());
            }
        }
    }
}
