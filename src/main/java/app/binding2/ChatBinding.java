/*
 * Abstract binding for the chat screen. It holds the message list, input row and buttons, emoji
 * pager and progress bar views, plus three bindable variables: a title-bar item, the chat activity
 * and the chat view model. The constructor only stores the view references its subclass passes in.
 * Subclasses supply the three setters.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.common.model.TitleBarParams;
import app.social.chat.ChatViewModel;
import tech.telbebex.livechat.app.social.chat.ChatActivity;

public abstract class ChatBinding extends ViewDataBinding  {
    @Bindable
    public TitleBarParams item;
    @Bindable
    public ChatActivity activity;
    @Bindable
    public ChatViewModel presenter;

    public ChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText extMessageInput, ImageView extVoiceButton, ImageView extMoreButton, ImageView extAttachButton, ImageView extGiftButton, LinearLayout extInputLayout, ListView extMessageList, ProgressBar extProgressBar, ViewPager extEmojiPager
        ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.messageInput = extMessageInput;
        this.voiceButton = extVoiceButton;
        this.moreButton = extMoreButton;
        this.attachButton = extAttachButton;
        this.giftButton = extGiftButton;
        this.inputLayout = extInputLayout;
        this.messageList = extMessageList;
        this.progressBar = extProgressBar;
        this.emojiPager = extEmojiPager;
    }
    public abstract void setItem(@Nullable TitleBarParams item);
    public abstract void setActivity(@Nullable ChatActivity activity);
    public abstract void setPresenter(@Nullable ChatViewModel presenter);
    public final EditText messageInput;
    public final ImageView voiceButton;
    public final ImageView moreButton;
    public final ImageView attachButton;
    public final ImageView giftButton;
    public final LinearLayout inputLayout;
    public final ListView messageList;
    public final ProgressBar progressBar;
    public final ViewPager emojiPager;

}
