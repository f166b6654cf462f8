/*
 * Abstract data-binding base for an invite list screen. It holds a RecyclerView and a
 * SmartRefreshLayout supplied by a concrete subclass, and declares bindable title-bar params,
 * invite data and the InviteActivity.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.api.social.InviteData;
import tech.telbebex.livechat.app.social.InviteActivity;

public abstract class InviteBinding extends ViewDataBinding {

    @NonNull public final RecyclerView listView;

    @NonNull public final SmartRefreshLayout refreshLayout;

    @Bindable
    public TitleBarParams viewModel;

    @Bindable
    public InviteData inviteData;

    @Bindable
    public InviteActivity inviteActivity;

    public InviteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Setters are declared only for viewModel and inviteData. inviteActivity has none on this type
     * and is reached as a public field.
     */
    public abstract void setViewModel(TitleBarParams viewModel);

    public abstract void setInviteData(InviteData inviteData);

}
