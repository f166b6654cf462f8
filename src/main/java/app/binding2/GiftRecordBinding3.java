/*
 * Binds one gift record row from a RecordGift: the user's avatar and nickname, a relative time,
 * gift text, money text and the gift image. setVariable stores the record and sets dirty bit 1,
 * and invalidateAll sets bit 2. In executeBindings, either bit refreshes all six views, but only
 * bit 2 attaches the avatar click listener. Tapping the avatar opens the home page of the record's
 * user.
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
import app.binding.adapter.BindingAdapters;
import app.util.ActivityLauncher;

import tech.telbebex.livechat.app.api.social.Gift;
import tech.telbebex.livechat.app.api.social.RecordGift;
import tech.telbebex.livechat.app.api.user.User;

public class GiftRecordBinding3 extends GiftRecordItemBinding2 implements ClickListener.ClickHandler {
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView giftNameView;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView moneyView;
    @NonNull
    public final TextView nicknameView;
    public final View.OnClickListener userClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll call replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public GiftRecordBinding3(DataBindingComponent bindingComponent, View root) {
        // Asks for seven slots. No id map is passed, so every view is found by its tag. Slot 0 is
        // the row layout, slot 1 the avatar, slots 2 to 5 the texts and slot 6 the gift image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private GiftRecordBinding3(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ImageView) objects[1]);
        this.iconView.setTag(null);
        this.itemLayout = (LinearLayout) objects[0];
        this.itemLayout.setTag(null);
        this.nicknameView = (TextView) objects[2];
        this.nicknameView.setTag(null);
        this.dateView = (TextView) objects[3];
        this.dateView.setTag(null);
        this.giftNameView = (TextView) objects[4];
        this.giftNameView.setTag(null);
        this.moneyView = (TextView) objects[5];
        this.moneyView.setTag(null);
        this.giftIcon = (ImageView) objects[6];
        this.giftIcon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.userClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int viewId, View view) {
        RecordGift recordGift = this.recordGift;
        boolean present = true;
        if (recordGift == null) {
            present = false;
        }
        // A tap does nothing when the record or its user is missing. Otherwise the user's id opens
        // that user's home.
        if (present && recordGift != null) {
            User user = recordGift.getUser();
            if (user == null) {
                present = false;
            }
            if (present) {
                ActivityLauncher.startUserHome(user.getId());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 37 is accepted, and the value is cast to RecordGift, so a value of
        // another type throws.
        if (37 != variableId) {
            return false;
        }
        this.recordGift = (RecordGift) value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        String nickname;
        String giftStr;
        Date createdAt;
        String moneyStr;
        User user;
        Gift gift;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordGift recordGift = this.recordGift;
        // The mask 3 covers bit 1 (record) and bit 2 (full invalidation), the same test as the
        // first branch below.
        long mask = 3;
        String imageUrl = null;
        if ((flags & 3) != 0) {
            // A missing record makes every value null, and the nulls are still passed on to the
            // adapters below. So a row bound to null is filled with empty values.
            if (recordGift != null) {
                user = recordGift.getUser();
                giftStr = recordGift.getGiftStr();
                createdAt = recordGift.getCreatedAt();
                moneyStr = recordGift.getMoneyStr();
                gift = recordGift.getGift();
            } else {
                gift = null;
                user = null;
                giftStr = null;
                createdAt = null;
                moneyStr = null;
            }
            if (user != null) {
                nickname = user.getNickname();
            } else {
                nickname = null;
            }
            // imageUrl stays null without a gift, and that null is passed to loadImage.
            if (gift != null) {
                imageUrl = gift.getImageUrl();
            }
        } else {
            moneyStr = null;
            user = null;
            nickname = null;
            giftStr = null;
            createdAt = null;
        }
        // The listener is attached only on bit 2, so it is not set again each time the record
        // changes.
        if ((flags & 2) != 0) {
            this.iconView.setOnClickListener(this.userClickListener);
        }
        if ((flags & mask) != 0) {
            AvatarBindingAdapter.loadAvatar(this.iconView, user);
            BindingAdapters.setText(this.nicknameView, nickname);
            DateBindingAdapter.setRelativeTime(this.dateView, createdAt);
            BindingAdapters.setText(this.giftNameView, giftStr);
            BindingAdapters.setText(this.moneyView, moneyStr);
            ImageBinder.loadImage(this.giftIcon, imageUrl, null);
        }
    }

    @Override
    public boolean onFieldChange(int bindingLocalId, Object value, int valueId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright, which drops a pending bit 1. Bit 2 refreshes every view anyway.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
