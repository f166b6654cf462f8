/*
 * Binds one call list row to a CallViewModel and sends its three buttons to the hosting
 * CallBaseActivity. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes the item's fields
 * into the views. The detail activity is never drawn: it is read only when a button is clicked, so
 * a click before setDetail does nothing. Answering logs the call, sends a socket message built
 * from the current call, and then tells the view model the call was answered.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kotlin.jvm.internal.Intrinsics;

import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.api.ApiLogger;
import tech.telbebex.livechat.app.api.call.Call;
import tech.telbebex.livechat.app.api.chat.Message;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;
import app.base2.BaseActivity;
import app.call.CallBaseActivity;
import app.call.CallViewModel;
import app.binding.callback.ClickListener;
import app.socket.WebSocketManager;

public class CallListItemBinding extends TextItemBinding implements ClickListener.ClickHandler {
    /**
     * Bit 0x1 marks detail, 0x2 marks item and 0x4 marks the one-time listener setup. The
     * invalidateAll call in the constructor replaces this all-ones start value before any binding
     * runs.
     */
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout rootLayout;
    public final LinearLayout container;
    public final ImageView iconImage;
    public final TextView nickname;
    public final TextView priceText;
    public final RelativeLayout infoLayout;
    public final LinearLayout callButton;
    public final LinearLayout hangupButton;
    public final LinearLayout answerButton;
    // listeners
    public final View.OnClickListener hangupClickListener;
    public final View.OnClickListener answerClickListener;
    public final View.OnClickListener callClickListener;

    public CallListItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the 10 tagged views of the layout into an array, and the private
        // constructor reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }
    private CallListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 5 goes to the parent as titleText; the other indexes fill this class's own view
        // fields below.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            );
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.nickname = (TextView) bindings[3];
        this.nickname.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[6];
        this.infoLayout.setTag(null);
        this.callButton = (LinearLayout) bindings[7];
        this.callButton.setTag(null);
        this.hangupButton = (LinearLayout) bindings[8];
        this.hangupButton.setTag(null);
        this.answerButton = (LinearLayout) bindings[9];
        this.answerButton.setTag(null);
        // Stores this binding on the root view under the data binding tag, so the library can find
        // the binding from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // These ids are the cases in onClick: 1 cancels, 2 rejects and 3 answers.
        hangupClickListener = new ClickListener(this, 2);
        answerClickListener = new ClickListener(this, 3);
        callClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x4 is set here, but executeBindings also tests the 0x6 mask, which includes
            // 0x4. A full invalidation therefore installs the listeners and rebinds every item
            // view, even while item is still null.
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
        // Ids 6 and 20 select item and detail. Any other id leaves the state alone and returns
        // false.
        if (6 == variableId) {
            setItem((CallViewModel) variable);
        }
        else if (20 == variableId) {
            setDetail((CallBaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(CallViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // Example: calling setItem and then setDetail before a frame leaves the flags at 0x3.
            // One executeBindings pass then redraws the item views and clears both bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setDetail(CallBaseActivity Detail) {
        this.detail = Detail;
        synchronized(this) {
            // No branch of executeBindings tests 0x1 on its own, so a new detail redraws nothing.
            // The bit only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during binding
            // sets a fresh bit, and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallViewModel item = this.item;
        boolean itemIsIncoming = false;
        String itemPriceText = null;
        User itemCallUser = null;
        String itemHintText = null;
        boolean itemIsIncomingInverse = false;
        int itemCallState = 0;
        boolean itemCallStateNot1 = false;
        String itemCallUserNickname = null;

        // Example: callState 1 with isIncoming true gives itemCallStateNot1 false and
        // itemIsIncomingInverse false.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null item, callState stays 0 and isIncoming stays false. The info views
                // are then hidden along with the hangup and answer buttons, and callButton is
                // shown.
                if (item != null) {
                    // read item.callState
                    itemCallState = item.callState;
                    // read item.isIncoming
                    itemIsIncoming = item.isIncoming;
                    // read AppData.formatPrice(item.price)
                    itemPriceText = AppData.formatPrice(item.price);
                    // read item.callUser
                    itemCallUser = item.callUser;
                    // read item.hintText
                    itemHintText = item.hintText;
                }
                // read item.callState != 1
                itemCallStateNot1 = itemCallState != 1;
                // read !item.isIncoming
                itemIsIncomingInverse = !itemIsIncoming;
                // With no callUser the nickname stays null, and loadAvatar still receives the null
                // user.
                if (itemCallUser != null) {
                    // read item.callUser.nickname
                    itemCallUserNickname = itemCallUser.getNickname();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only when bit 0x4 is set, so the listeners are attached once per full
            // invalidation, not on every item change.
            this.callButton.setOnClickListener(callClickListener);
            this.hangupButton.setOnClickListener(hangupClickListener);
            this.answerButton.setOnClickListener(answerClickListener);
        }
        // callState 1 shows rootLayout, container and infoLayout, and any other value hides them.
        // hangup and answer are shown for incoming calls; callButton is shown only otherwise.
        if ((dirtyFlags & 0x6L) != 0) {
            // The parent's titleText shows the formatted price, while the view named priceText
            // shows hintText.
            BindingAdapters.setText(this.titleText, itemPriceText);
            BindingAdapterUtil.setGone(this.rootLayout, itemCallStateNot1);
            BindingAdapterUtil.setGone(this.container, itemCallStateNot1);
            AvatarBindingAdapter.loadAvatar(this.iconImage, itemCallUser);
            BindingAdapters.setText(this.nickname, itemCallUserNickname);
            BindingAdapters.setText(this.priceText, itemHintText);
            BindingAdapterUtil.setGone(this.infoLayout, itemCallStateNot1);
            BindingAdapterUtil.setGone(this.callButton, itemIsIncoming);
            BindingAdapterUtil.setGone(this.hangupButton, itemIsIncomingInverse);
            BindingAdapterUtil.setGone(this.answerButton, itemIsIncomingInverse);
        }
    }

    @Override
    public final void onClick(int __internalId, View view) {
        switch (__internalId) {
            case 1: {
                CallBaseActivity detail = this.detail;
                // detail != null
                boolean detailJavaLangObjectNull = false;

                // Case 1 comes from callButton, the button shown when the call is not incoming.
                detailJavaLangObjectNull = (detail) != (null);
                if (detailJavaLangObjectNull) {
                    detail.cancelCall();
                }
                break;
            }
            case 2: {
                CallBaseActivity detail = this.detail;
                // detail != null
                boolean detailJavaLangObjectNull = false;

                // Case 2 comes from hangupButton and rejects the call through the activity.
                detailJavaLangObjectNull = (detail) != (null);
                if (detailJavaLangObjectNull) {
                    detail.rejectCall();
                }
                break;
            }
            case 3: {
                // Here detail is typed as BaseActivity, and its view model is cast to
                // CallViewModel on every read. A view model of another type would throw
                // ClassCastException.
                BaseActivity detail = this.detail;
                // detail != null
                boolean detailJavaLangObjectNull = false;

                detailJavaLangObjectNull = (detail) != (null);
                if (detailJavaLangObjectNull) {
                    // answer the call: log it, tell the caller over the socket, then update the view model
                    ApiLogger logger = ApiLogger.INSTANCE;
                    StringBuilder builder = new StringBuilder("\u63a5\u542c\u901a\u8bdd callId:")
                            .append(((CallViewModel) detail.getViewModel()).callId).append(" senderId:");
                    Call call = ((CallViewModel) detail.getViewModel()).getCurrentCall();
                    // This throws if the view model has no current call. The log text has been
                    // started but nothing has been logged or sent yet.
                    Intrinsics.checkNotNull(call);
                    logger.info(builder.append(call.getSenderId()).toString());
                    // Message type 101 carries the callId. Sender and receiver are swapped from
                    // the current call, so the message goes from the call's receiver back to its
                    // sender.
                    Message message = new Message<>(101, Long.valueOf(((CallViewModel) detail.getViewModel()).callId));
                    Call call1 = ((CallViewModel) detail.getViewModel()).getCurrentCall();
                    Intrinsics.checkNotNull(call1);
                    message.setSenderId(call1.getReceiverId());
                    Call call2 = ((CallViewModel) detail.getViewModel()).getCurrentCall();
                    Intrinsics.checkNotNull(call2);
                    message.setReceiverId(call2.getSenderId());
                    // The view model is updated only after send returns. A throw from an earlier
                    // checkNotNull or from send leaves it unchanged.
                    WebSocketManager.send(message);
                    ((CallViewModel) detail.getViewModel()).onCallAnswered();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
