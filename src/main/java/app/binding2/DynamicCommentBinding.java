/*
 * Binds a DynamicComment to a row whose single TextView shows the comment's content with the
 * nickname. A tap anywhere on the row goes to the bound CommentListener. setVariable stores the
 * listener or the comment and schedules a rebind. executeBindings then writes the text when the
 * comment or the whole binding is dirty.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.DynamicComment;
import app.binding.callback.ClickListener;
import app.social.dynamic.CommentListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DynamicCommentBinding extends DynamicCommentBindingBase
        implements ClickListener.ClickHandler{
    /**
     * Bit 0x1 marks a new listener, 0x2 a new comment and 0x4 a full invalidate. The starting
     * value of -1 lasts until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final TextView contentText;

    public final View.OnClickListener mCallback3;

    public DynamicCommentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private DynamicCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );

        mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Id 20 takes the CommentListener and id 11 the DynamicComment; other ids return false. The
     * listener bit alone never changes the text, because onClick reads the listener at tap time.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (20 == variableId) {
            this.listener = (CommentListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else {
            if (11 != variableId) {
                return false;
            }
            this.comment = (DynamicComment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
        return true;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DynamicComment comment = this.comment;
        String commentContentWithNickname = null;
        // Set by a new comment (0x2) or by an invalidate (0x4). A null comment binds null text and
        // so clears the view.
        long commentFlags = 0x6L & dirtyFlags;

        if (commentFlags != 0 && comment != null) {
            commentContentWithNickname = comment.getContentWithNickname();
        }
        // The row click listener is attached only on an invalidate pass, which the constructor
        // triggers.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if (commentFlags != 0) {
            TextViewBindingAdapter.setText(this.contentText, commentContentWithNickname);
        }
    }

    /**
     * Passes the comment held at tap time, which may be null, to the listener; with no listener
     * the tap does nothing. The source id is ignored because only one callback exists.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        CommentListener listener = this.listener;
        DynamicComment comment = this.comment;

        if (listener != null) {
            listener.onCommentClicked(comment);
        }
    }
}
