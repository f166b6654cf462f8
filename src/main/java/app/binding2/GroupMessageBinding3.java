/*
 * Declares the binding shape for a group-message screen: a message RecyclerView fixed by the
 * constructor, plus three bound variables whose setters the concrete binding supplies.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.model.TitleBarParams;
import app.social.GroupMessageViewModel;
import tech.telbebex.livechat.app.social.GroupMessageActivity;

public abstract class GroupMessageBinding3 extends ViewDataBinding {
   public final RecyclerView messageList;
   public TitleBarParams viewModel;
   public GroupMessageActivity activity;
   public GroupMessageViewModel groupInfo;

   /**
    * _localFieldCount goes straight to ViewDataBinding; messageList is stored as given.
    */
   public GroupMessageBinding3(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView messageList) {
      super(_bindingComponent, _root, _localFieldCount);
      this.messageList = messageList;
   }

   public abstract void setViewModel(TitleBarParams viewModel);

   public abstract void setActivity(GroupMessageActivity activity);

   public abstract void setGroupInfo(GroupMessageViewModel groupInfo);
}
