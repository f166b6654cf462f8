/*
 * Concrete binding for the gift sheet that is also its own click handler: the constructor gives
 * eight views ClickListeners numbered by their order in the clickable array, and onClick turns
 * each number into a call on the GiftBottomDialog stored in profileInfo. setUser and
 * setProfileInfo set dirty bits and request a rebind; executeBindings redraws only the balance
 * text. Clicks read profileInfo when they happen, so setting it after construction still takes
 * effect.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.binding.callback.ClickListener;
import app.social.gift.GiftBottomDialog;
import app.util.ActivityLauncher;
import tech.telbebex.livechat.app.BR;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.user.User;

/**
 * The gift sheet. The dialog drives its pages itself; this binding shows the balance and routes the
 * clicks: the two tabs, the count toggle, the counts (slots 5 to 7: 1, 10, 99), recharge and send.
 */
public class DialogGiftBottomBinding extends UserProfileBinding5 implements ClickListener.ClickHandler {

    /**
     * Slots 5 to 7 and 16 to 18 are absent from this table, so mapBindings fills them from the
     * layout's binding tags instead of from ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.llDefaultGifts, 2);
        sViewsWithIds.put(R.id.llWatchGifts, 3);
        sViewsWithIds.put(R.id.llShowGiftCount, 4);
        sViewsWithIds.put(R.id.rvIndicator, 8);
        sViewsWithIds.put(R.id.rvWatchIndicator, 9);
        sViewsWithIds.put(R.id.nameText, 10);
        sViewsWithIds.put(R.id.infoText, 11);
        sViewsWithIds.put(R.id.vGift, 12);
        sViewsWithIds.put(R.id.vWatchGift, 13);
        sViewsWithIds.put(R.id.vpGift, 14);
        sViewsWithIds.put(R.id.vpWatchGift, 15);
    }

    public final LinearLayout rootLayout;
    public final TextView sendButton;
    public final TextView balanceText;
    public final TextView rechargeText;
    public long dirtyFlags = -1L;

    public DialogGiftBottomBinding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: the root at 0 and indices up to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private DialogGiftBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3],
                (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6],
                (LinearLayout) bindings[7], (RecyclerView) bindings[8], (RecyclerView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (View) bindings[12], (View) bindings[13],
                (ViewPager) bindings[14], (ViewPager) bindings[15]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton = (TextView) bindings[16];
        this.balanceText = (TextView) bindings[17];
        this.rechargeText = (TextView) bindings[18];
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The order fixes the sourceIds: nameText 1 and infoText 2 switch tabs, avatarImage 3
        // toggles the count, layout4 to layout6 (4 to 6) pick 1, 10 and 99, rechargeText 7 opens
        // deposit, sendButton 8 sends. Reordering this array remaps onClick.
        View[] clickable = {nameText, infoText, avatarImage, layout4, layout5, layout6, rechargeText, sendButton};
        for (int i = 0; i < clickable.length; i++) clickable[i].setOnClickListener(new ClickListener(this, i + 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here 0x4 is the full-rebind bit; 0x1 is user and 0x2 is profileInfo.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.user == variableId) {
            setUser((User) variable);
        } else if (BR.profileInfo == variableId) {
            setProfileInfo((GiftBottomDialog) variable);
        } else {
            // Unknown variable ids return false, so callers learn this layout does not use them.
            return false;
        }
        return true;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setProfileInfo(GiftBottomDialog profileInfo) {
        this.profileInfo = profileInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.profileInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x5 means user or full rebind. setProfileInfo alone leaves 0x2, and 0x2 & 0x5 = 0, so
        // the balance is not redrawn.
        if ((flags & 0x5L) != 0) {
            // A null user shows 0 after the label instead of a coin count.
            balanceText.setText("余额：" + (user == null ? 0 : user.getBuyCoin()));
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        GiftBottomDialog dialog = profileInfo;
        // With no dialog set, every click is ignored.
        if (dialog == null) return;
        switch (sourceId) {
            case 1: dialog.switchTab(1); break;
            case 2: dialog.switchTab(2); break;
            case 3: dialog.toggleGiftCount(); break;
            case 4: dialog.setGiftType(1); break;
            case 5: dialog.setGiftType(10); break;
            case 6: dialog.setGiftType(99); break;
            case 7: ActivityLauncher.startDeposit(false); break;
            case 8:
                // Sending needs both a selected gift and a callback, or the click does nothing;
                // the callback receives the gift and the dialog's current count.
                if (dialog.getSelectedGift() != null && dialog.getOnGiftSelected() != null) {
                    dialog.getOnGiftSelected().invoke(dialog.getSelectedGift(), dialog.getCount());
                }
                break;
        }
    }
}
