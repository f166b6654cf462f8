/*
 * Binds a greeting-message dialog: an EditText shows and edits the handler's msg field, tapping
 * the avatar closes the fragment's greeting popup, and the send button checks the message and
 * submits it. Typed text flows back into handler.msg through inputTextWatcher, while a new handler
 * pushes its msg into the input during executeBindings. Setters set dirty bits (0x1 item, 0x2
 * handler, 0x4 full bind) and request a rebind. onClick dispatches on the ClickListener source id.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.call.home.HiMsgSettingViewModel;
import app.call.home.HomeFragment2;
import app.call.home.SensitiveWordVerifyCoroutine;
import app.binding.callback.ClickListener;
import app.order.timer.CommonAlertDialog;
import app.util.StringUtils;
import app.util.UiUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HiMsgSettingBinding2 extends DialogHiSettingBinding implements ClickListener.ClickHandler {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final Button sendButton;
    // click listeners
    @NonNull
    public final View.OnClickListener avatarClickListener;
    @NonNull
    public final View.OnClickListener sendClickListener;
    // writes the typed text back into handler.msg
    public InverseBindingListener inputTextWatcher = new InverseBindingListener() {
        // This runs on every text change once executeBindings has attached the watcher. It writes
        // the field directly rather than through a setter, so no rebind follows, and the text is
        // dropped while handler is null.
        @Override
        public void onChange() {
            // current text of binding.messageInput
            final String appUtilBindingAdaptersGetValueBindingMessageInput = TextViewBindingAdapter.getTextString(messageInput);
            // handler
            final HiMsgSettingViewModel handler = HiMsgSettingBinding2.this.handler;
            // handler.msg = text of binding.messageInput
            if (handler != null) {
                handler.msg = appUtilBindingAdaptersGetValueBindingMessageInput;
            }
        }
    };
    // System
    public long dirtyFlags = -1L;

    /**
     * No id map is passed, so only the 4 tagged views are collected: root layout, avatar, input
     * and button, in slots 0 to 3.
     */
    public HiMsgSettingBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private HiMsgSettingBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The local field count is 0 because nothing here is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.messageInput = (EditText) bindings[2];
        this.messageInput.setTag(null);
        this.sendButton = (Button) bindings[3];
        this.sendButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The source ids must match the onClick cases: 1 is the avatar and 2 is the send button.
        this.avatarClickListener = new ClickListener(this, 1);
        this.sendClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is inside both masks (0x4 and 0x6), so the first pass attaches the listeners
            // and pushes the message.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 20 takes the HomeFragment2 and id 54 takes the view model; any other id returns false.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setItem((HomeFragment2) variable);
        } else if (54 == variableId) {
            setHandler((HiMsgSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable final HomeFragment2 item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a new fragment changes no view; it is
            // only read by onClick.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable final HiMsgSettingViewModel handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x6, so a new handler pushes its msg into the input.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final HiMsgSettingViewModel handler = this.handler;
        java.lang.String handlerMsg = null;

        // Mask 0x6 matches the full bind or a new handler; when handler is null, handlerMsg stays
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
                if ((handler != null)) {
                    // read handler.msg
                    handlerMsg = handler.msg;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarImage.setOnClickListener(this.avatarClickListener);

            // The three nulls leave the before, on and after text callbacks unset, so only
            // inputTextWatcher is attached, and only once on the full bind.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, inputTextWatcher);

            this.sendButton.setOnClickListener(this.sendClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The watcher is already attached on the full bind, so pushing msg here can fire it
            // and write the same text back into handler.msg.
            TextViewBindingAdapter.setText(this.messageInput, handlerMsg);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // Case 2 is the send button and case 1 is the avatar.
        switch(sourceId) {
            case 2:
                // item != null
                final boolean itemJavaLangObjectNull = (this.item) != (null);
                // item
                final HomeFragment2 item = this.item;
                // When item is null the click does nothing.
                if (itemJavaLangObjectNull) {
                    // item.hiMsgSettingViewModel.msg
                    final String handlerMsg = item.hiMsgSettingViewModel.msg;
                    if (StringUtils.isEmpty(handlerMsg)) {
                        // An empty message shows a toast with the given string and numeric
                        // arguments and submits nothing.
                        UiUtils.showToast("\u8bf7\u8f93\u5165\u62db\u547c\u7528\u8bed", 0, 2);
                    } else {
                        // Both cache entries are cleared before verification starts;
                        // requireActivity throws IllegalStateException if the fragment is not
                        // attached.
                        item.clearCache(item.requireActivity(), "himsg");
                        item.clearCache(item.requireActivity(), "himsgid");
                        final HiMsgSettingViewModel settingViewModel = item.hiMsgSettingViewModel;
                        // launchWithLoading runs a SensitiveWordVerifyCoroutine built from the
                        // fragment's view model and the message.
                        settingViewModel.launchWithLoading(false, new SensitiveWordVerifyCoroutine(settingViewModel, handlerMsg));
                    }
                }

                return;
            case 1:
                // item != null
                final boolean itemJavaLangObjectNull4 = (this.item) != (null);
                // item
                final HomeFragment2 item4 = this.item;
                if (itemJavaLangObjectNull4) {
                    // close the greeting popup if it is shown
                    final CommonAlertDialog hiMsgPopup = item4.hiMsgPopup;
                    // The popup field may be unset, so close is called only when it is present.
                    if (hiMsgPopup != null) {
                        hiMsgPopup.close();
                    }
                }

        }
    }
}
