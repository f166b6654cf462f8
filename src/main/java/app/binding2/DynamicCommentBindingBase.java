/*
 * Abstract binding carrying the comment and its listener as public fields; it has no views of its
 * own and only forwards the constructor arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.social.dynamic.CommentListener;
import tech.telbebex.livechat.app.api.social.DynamicComment;

/**
 * Base for a comment under a post: the comment and its listener.
 */
public abstract class DynamicCommentBindingBase extends ViewDataBinding {

    public CommentListener listener;
    public DynamicComment comment;

    public DynamicCommentBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
