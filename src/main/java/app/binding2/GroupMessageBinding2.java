/*
 * Binds one group message to a single text view, setting its content as the text and its drawable
 * as the view's background. Variable 18 sets bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings applies both under mask 0x3. The layout has no click handling.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tech.telbebex.livechat.app.api.chat.GroupMessage;

public class GroupMessageBinding2 extends GroupMessageBinding {

    // views
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final TextView contentText;

    public GroupMessageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root layout and the content text, 2 views with no id-only entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private GroupMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        // Only variable 18 is accepted; any other id returns false.
        if (18 == variableId) {
            this.groupMessage = (GroupMessage) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(18);
            super.requestRebind();
            variableSet = true;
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GroupMessage groupMessage = this.groupMessage;

        Drawable groupMessageBackground = null;
        long groupMessageDirtyFlags = dirtyFlags & 0x3L;
        String groupMessageContent;

        // If nothing is dirty or the message is null, both values stay null. Example: the first
        // pass after construction has flags 0x2 and, with no message set yet, clears the text and
        // background.
        if (groupMessageDirtyFlags != 0 && groupMessage != null) {
                groupMessageBackground = groupMessage.getBackground();
                groupMessageContent = groupMessage.getContent();
        }
        else {
            groupMessageContent = null;
        }
        // Runs on either bit, including for a null message, so a removed message clears the view.
        if (groupMessageDirtyFlags != 0) {
                this.contentText.setBackground(groupMessageBackground);
                TextViewBindingAdapter.setText(this.contentText, groupMessageContent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
