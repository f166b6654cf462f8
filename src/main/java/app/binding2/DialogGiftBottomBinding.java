package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.social.gift.GiftBottomDialog;
import tech.telbebex.livechat.app.BR;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.user.User;

/**
 * The gift sheet. The dialog drives its views itself, so every view is found by id and the two
 * variables are only held. Slots 5 to 7 (the base's layout4 to layout6) have no view in this layout.
 */
public class DialogGiftBottomBinding extends UserProfileBinding5 {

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
    public long dirtyFlags = -1L;

    public DialogGiftBottomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private DialogGiftBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3],
                (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6],
                (LinearLayout) bindings[7], (RecyclerView) bindings[8], (RecyclerView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (View) bindings[12], (View) bindings[13],
                (ViewPager) bindings[14], (ViewPager) bindings[15]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
