/*
 * Abstract data-binding base for a comment item that has no view fields and two bindable
 * variables: the DynamicComment it shows and a CommentListener stored as mViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.social.dynamic.CommentListener;
import tech.telbebex.livechat.app.api.social.DynamicComment;

public abstract class DynamicCommentBinding2 extends ViewDataBinding {

    // variables
    @Bindable
    public DynamicComment mComment;
    @Bindable
    public CommentListener mViewModel;

    @SuppressWarnings("ConstantConditions")
    public DynamicCommentBinding2(final Object bindingComponent, @NonNull final View root, final int localFieldCount
    ) {
        // The constructor only forwards to ViewDataBinding; there are no views to store.
        super(bindingComponent, root, localFieldCount);
    }
}
