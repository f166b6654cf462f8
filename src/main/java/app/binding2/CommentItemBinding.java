/*
 * Binds one comment row: the comment's author avatar, nickname, relative creation time and text
 * fill four child views, and a tap on the whole row is reported to a listener. setVariable stores
 * the comment or the listener, sets a dirty bit (0x1 for the listener, 0x2 for the comment) and
 * requests a rebind. executeBindings takes the bits under the lock and refreshes only what they
 * name. invalidateAll sets 0x4, the only bit that attaches the row click listener. The listener
 * itself never triggers view updates, because onClick reads it when the tap happens.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import app.binding.callback.ClickListener;
import app.social.dynamic.CommentListener;
import tech.telbebex.livechat.app.api.social.DynamicComment;
import tech.telbebex.livechat.app.api.user.User;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CommentItemBinding extends DynamicCommentBinding2 implements ClickListener.ClickHandler {

    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final TextView mboundView2;

    @NonNull
    public final TextView mboundView3;

    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public CommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all found by tag: 0 is the root row and 1 to 4 are the avatar, nickname,
        // time and content views, so no view id map is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private CommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                               @NonNull @SuppressWarnings("unused") Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created before invalidateAll so the first rebind can attach it to the root row.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DynamicComment comment = mComment;

        Date commentCreatedAt = null;
        User commentUser = null;
        String commentContentStr = null;
        String commentUserNickname = null;

        // 0x6 matches a comment change or a full refresh but not a listener change; for example,
        // flags of 0x1 from setVariable(20, l) give 0x1 & 0x6 = 0, so no views are touched.
        if ((dirtyFlags & 0x6L) != 0) {


            // With no comment all four values stay null and are still written; a comment without a
            // user yields a null nickname rather than a NullPointerException.
            if (comment != null) {
                // read comment.createdAt
                commentCreatedAt = comment.getCreatedAt();
                // read comment.user
                commentUser = comment.getUser();
                // read comment.contentStr
                commentContentStr = comment.getContentStr();
            }


            // read comment.user != null ? comment.user.nickname : null
            commentUserNickname = (commentUser != null) ? commentUser.getNickname() : null;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full refresh; the same callback object serves every later tap.
            this.root.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            AvatarLoader.loadAvatar(this.mboundView1, commentUser);
            TextViewBindingAdapter.setText(this.mboundView2, commentUserNickname);
            TimeFormatKt.setRelativeTime(this.mboundView3, commentCreatedAt);
            TextViewBindingAdapter.setText(this.mboundView4, commentContentStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x4, which both view checks include, so every view is
            // refreshed on the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 20 selects the listener and 11 the comment; other ids return false.
        if (20 == variableId) {
            this.mViewModel = (CommentListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        } else if (11 == variableId) {
            this.mComment = (DynamicComment) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        CommentListener viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNull = false;
        // Read at tap time; a null comment is still passed on to the listener.
        DynamicComment comment = mComment;


        viewModelNull = (viewModel) != (null);
        // With no listener set, the tap is ignored.
        if (viewModelNull) {


            // viewModel.onCommentClicked(comment)
            viewModel.onCommentClicked(comment);
        }
    }
}
