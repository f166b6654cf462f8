/*
 * Binds a Liver to a card showing avatar, nickname, price and a service badge, and opens the
 * liver's user home on tap. setVariable stores the liver and sets bit 0, invalidateAll sets bit 1,
 * and both request a rebind. executeBindings then snapshots and clears the flags under the lock,
 * rewrites every card view if either bit is set, and attaches the tap listener only on a full
 * rebind. Taps reach onClick through a ClickListener created with source id 1.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.liver.Liver;
import tech.telbebex.livechat.app.app.AppData;
import app.call.home.ServiceIcon;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import app.util.UiUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LiverCardBinding extends LiverItemBinding implements ClickListener.ClickHandler {

    public final RelativeLayout container;
    public final LinearLayout coverLayout;
    public final View serviceIconView;
    public final TextView labelView;
    public final TextView nicknameView;
    public final TextView priceView;
    public final View.OnClickListener clickListener;

    // bit 0: liver changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    public LiverCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 7 views by slot; the private constructor casts each slot, and slot 1
        // becomes the inherited avatarView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private LiverCardBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0, (ImageView) objArr[1]);

        this.avatarView.setTag((Object)null);
        this.container = (RelativeLayout)objArr[0];
        this.container.setTag((Object)null);
        this.coverLayout = (LinearLayout)objArr[2];
        this.coverLayout.setTag((Object)null);
        this.serviceIconView = (View)objArr[3];
        this.serviceIconView.setTag((Object)null);
        this.labelView = (TextView)objArr[4];
        this.labelView.setTag((Object)null);
        this.nicknameView = (TextView)objArr[5];
        this.nicknameView.setTag((Object)null);
        this.priceView = (TextView)objArr[6];
        this.priceView.setTag((Object)null);
        // Tagging root under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // A single listener is built once and reused for the card's lifetime.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any pending bits with bit 1 alone, which still triggers the full
            // view pass.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // 26 is the binding id of the liver variable
        if (26 == variableId) {
            this.liver = (Liver) variable;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(26);
            super.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are cleared inside the lock, so a setVariable arriving mid-pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String s_nickName = null;
        String cover = null;

        int price = 0;
        String priceStr = null;
        boolean hideService = false;
        int size = 0;
        Drawable serviceBackground = null;
        Drawable serviceIcon = null;
        String serviceName = null;

        Liver liver = this.liver;
        // Mask 3 matches bit 0 or bit 1, so both a liver change and a full rebind recompute every
        // value.
        long dirty3 = 3L & dirtyFlags;
        if (dirty3 != 0L) {
            // With a null liver, price stays 0 and all strings and drawables stay null. The card
            // then shows formatPrice(0), empty texts and no badge backgrounds.
            if (liver != null) {
                price = liver.getPrice();
                s_nickName = liver.getNickname();
                cover = liver.getCover();

                ServiceIcon serviceIcon1 = liver.getServiceIcon();
                hideService = liver.getHideService();
                if (serviceIcon1 != null) {
                    serviceName = serviceIcon1.name;
                    size = serviceIcon1.size;
                    serviceBackground = serviceIcon1.background;
                    serviceIcon = serviceIcon1.icon;
                }
            }
            priceStr = AppData.formatPrice(price);
        }

        if (dirty3 != 0L) {
            ImageLoadKt.loadRoundImage(this.avatarView, cover, null);

            this.coverLayout.setBackground(serviceBackground);
            ViewVisibility.setGone(this.coverLayout, hideService);
            this.serviceIconView.setBackground(serviceIcon);
            View iconView = this.serviceIconView;
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            // The same converted size goes to both height and width, so the badge is square. For
            // example, size 20 gives dpToPx(20) pixels on each side.
            int dp = UiUtils.dpToPx(size);
            layoutParams.height = dp;

            iconView.setLayoutParams(layoutParams);
            View iconView1 = this.serviceIconView;

            ViewGroup.LayoutParams layoutParams1 = iconView1.getLayoutParams();
            int dp2 = UiUtils.dpToPx(size);
            layoutParams1.width = dp2;

            iconView1.setLayoutParams(layoutParams1);

            TextViewBindingAdapter.setText(this.labelView, serviceName);
            TextViewBindingAdapter.setText(this.nicknameView, s_nickName);
            TextViewBindingAdapter.setText(this.priceView, priceStr);
        }

        if ((dirtyFlags & 2L) != 0L) {
            // The listener never changes, so it is attached only on a full rebind, not on each
            // liver change.
            this.container.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The liver is read at tap time, so a tap uses the most recently bound liver and does
        // nothing when none is bound.
        Liver liver = this.liver;
        if (liver != null) {
            ActivityLauncher.startUserHome(liver.getId());
        }

    }

}
