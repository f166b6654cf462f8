/*
 * Binds a group-message send screen made of a title bar, a send button, a paper-count text and a
 * recycler view held by the superclass. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock, then
 * refreshes only the views those bits cover. Clicks on the send button come back to onClick, which
 * reads the activity field at click time and either sends a selected message or shows a purchase
 * dialog.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base2.BaseViewModel;
import app.binding.callback.ClickListener;
import app.order.timer.CommonAlertDialog;
import app.common.model.TitleBarParams;
import app.social.GroupMessageViewModel;
import app.social.NoOpAction;
import app.social.ResetAction;
import app.social.GroupMessageSend;
import app.util.UiUtils;
import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.chat.GroupMessage;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.social.GroupMessageActivity;

public class GroupMessageSendBinding extends GroupMessageBinding3
        implements ClickListener.ClickHandler {

    /**
     * Maps the recycler view's id to slot 4 of the bindings array so mapBindings can find it by
     * id. The views in slots 0 to 3 have their tags cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recyclerView, 4);
    }

    public final TextView paperCountText;
    public final NavCommonLayout navLayout;
    public final Button sendButton;
    public final View.OnClickListener sendClickListener;
    /**
     * Starts at -1 so every bit is set until invalidateAll narrows it to 0x8. Bit 0x1 is
     * groupInfo, 0x2 the activity, 0x4 the title-bar params and 0x8 a full refresh.
     */
    public long dirtyFlags = -1;

    public final LinearLayout rootLayout;

    public GroupMessageSendBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: four views taken from the layout plus the recycler view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private GroupMessageSendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (RecyclerView) bindings[4]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        navLayout = (NavCommonLayout) bindings[1];
        navLayout.setTag(null);
        sendButton = (Button) bindings[2];
        sendButton.setTag(null);
        paperCountText = (TextView) bindings[3];
        paperCountText.setTag(null);
        // Stores this binding on the root view under the data-binding tag so it can be looked up
        // from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // executeBindings attaches this listener to the send button. Clicks arrive in onClick with
        // id 1, which onClick does not check.
        sendClickListener = new ClickListener(this, 1);
        // Sets the flags to 0x8 and requests a rebind, so the first pass binds every view.
        invalidateAll();
    }


    @Override
    public final void onClick(int i, View v) {
        final GroupMessageActivity act = activity;
        if (act != null) {
            final GroupMessageViewModel viewModel = act.getViewModel();
            final User user = AppData.INSTANCE.getCurrentUser();
            if (user.isVip()) {
                final List<GroupMessage> list = viewModel.getMessageData().getValue();
                GroupMessage msg = null;
                // The loop breaks on the first selected message, so only that one is sent even if
                // several are selected.
                for (GroupMessage groupMessage : list) {
                    if (groupMessage.getSelected()) {
                        msg = groupMessage;
                        break;
                    }
                }
                if (msg == null) {
                    UiUtils.showToastWithDefaultDuration("请选择要群发的消息", 0, 2);
                } else {
                    viewModel.launchWithLoading(false, new GroupMessageSend(viewModel, msg));
                }
            } else {
                // Non-VIP users get a dialog instead; its confirm button runs a ResetAction and
                // cancelling does nothing.
                final CommonAlertDialog commonAlertDialog = new CommonAlertDialog(act);
                commonAlertDialog.setTitle("群发消息");
                commonAlertDialog.setMessage("VIP才能群发消息，是否购买？");
                commonAlertDialog.setConfirmButton("购买", new ResetAction());
                commonAlertDialog.cancel(NoOpAction.INSTANCE);
                commonAlertDialog.show();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during binding leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String paperText = null;
        GroupMessageViewModel groupInfo = this.groupInfo;
        TitleBarParams viewModel = this.viewModel;

        // Example: after invalidateAll the flags are 0x8, which matches the 0x9, 0xc and 0x8
        // masks, so all three views bind. After only setActivity the flags are 0x2 and no view
        // changes. If groupInfo is null, paperText stays null and the text is set to null.
        if ((dirtyFlags & 0x9L) != 0 && groupInfo != null) {
            final User currentUser = AppData.INSTANCE.getCurrentUser();
            paperText = "你拥有" + currentUser.getPaper() + "张小纸条";
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapterHelper.bindTitleBar(this.navLayout, viewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.sendButton.setOnClickListener(sendClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setText(this.paperCountText, paperText);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setGroupInfo((GroupMessageViewModel) variable);
        } else if (20 == variableId) {
            setActivity((GroupMessageActivity) variable);
        } else if (12 == variableId) {
            setViewModel((TitleBarParams) variable);
        } else {
            // Returns false for any other id so the caller knows the variable was not handled
            // here.
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(GroupMessageActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x2 marks a new activity. onClick reads the field when the click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setGroupInfo(GroupMessageViewModel groupInfo) {
        this.groupInfo = groupInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
