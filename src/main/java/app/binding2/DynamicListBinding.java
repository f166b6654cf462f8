/*
 * Abstract data-binding base for a dynamic detail layout. It keeps the publish button, the
 * empty-state text, and the comment and like lists, and declares bindable enabled, dynamic and
 * callback variables.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.social.dynamic.DynamicDetailCallback;
import tech.telbebex.livechat.app.api.social.Dynamic;

public abstract class DynamicListBinding extends ViewDataBinding {

    @NonNull public final Button publishButton;

    @NonNull public final TextView emptyText;

    @NonNull public final RecyclerView commentList;

    @NonNull public final RecyclerView likeList;

    /**
     * This is a boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    public Boolean enabled;

    @Bindable
    public Dynamic dynamic;

    @Bindable
    public DynamicDetailCallback callback;

    public DynamicListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button publishButton
        , TextView emptyText
        , RecyclerView commentList
        , RecyclerView likeList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.publishButton = publishButton;
        this.emptyText = emptyText;
        this.commentList = commentList;
        this.likeList = likeList;
    }

    /**
     * Only enabled has an abstract setter here. dynamic and callback are reached only as public
     * fields on this type.
     */
    public abstract void setEnabled(Boolean enabled);

}
