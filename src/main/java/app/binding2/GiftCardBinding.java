/*
 * Shows a Gift in two forms inside one root: a plain image, name and price, and a badge panel with
 * a rounded image, name and price. The gift's selected flag goes to setGone for the plain views,
 * and its negation goes to the badge panel, so the two forms are driven by opposite values.
 * setGift sets bit 1 and invalidateAll() sets bit 2. executeBindings clears the flags under the
 * lock and, when either bit is present, rebinds every view from the current gift.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.api.social.Gift;

/**
 * Shows a gift either as a plain card or as a badge. Bit 1 marks a new gift, and bit 2 is set only
 * by invalidateAll().
 */
public class GiftCardBinding extends GiftItemBinding {

    public long dirtyFlags = -1L;
    public final LinearLayout root;
    public final ImageView image;
    public final TextView nameText;
    public final TextView priceText;
    public final LinearLayout badgePanel;
    public final ImageView badgeImage;
    public final TextView badgeName;
    public final TextView badgePrice;

    public GiftCardBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Requests eight slots with no id index, matching indices 0 to 7 read in the private
        // constructor.
        this(component, view, mapBindings(component, view, 8, null, null));
    }

    private GiftCardBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(component, view, 0);

        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object)null);

        this.image = (ImageView)bindings[1];
        this.image.setTag((Object)null);

        this.nameText = (TextView)bindings[2];
        this.nameText.setTag((Object)null);

        this.priceText = (TextView)bindings[3];
        this.priceText.setTag((Object)null);

        this.badgePanel = (LinearLayout)bindings[4];
        this.badgePanel.setTag((Object)null);

        this.badgeImage = (ImageView)bindings[5];
        this.badgeImage.setTag((Object)null);

        this.badgeName = (TextView)bindings[6];
        this.badgeName.setTag((Object)null);

        this.badgePrice = (TextView)bindings[7];
        this.badgePrice.setTag((Object)null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags = 0L;
        boolean isSelected0 = false;
        String iconUrl1 = null;
        int gift_price2 = 0;

        String priceTxt3 = null;
        String gift_name4 = null;

        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Gift giftObj5 = this.gift;

        boolean show_badge6 = false;
        if ((localDirtyFlags & 0x3L) != 0L) {
            // A null gift leaves price 0, null name and URL, and not selected, so the plain views
            // show "0" and the badge panel gets true from show_badge6.
            if (null != giftObj5) {
                gift_price2 = giftObj5.getPrice();
                gift_name4 = giftObj5.getName();
                iconUrl1 = giftObj5.getImageUrl();
                isSelected0 = giftObj5.getSelected();
            }

            // The price is shown as its plain decimal form, for example 150 becomes "150", in both
            // the plain and badge price labels.
            priceTxt3 = String.valueOf(gift_price2);
            show_badge6 = (!isSelected0);
        }

        if ((localDirtyFlags & 3L) != 0L) {
            ViewVisibility.setGone(this.image, isSelected0);
            // The image is loaded even when setGone is given true for it. The badge image below
            // loads the same URL through loadRound.
            ImageLoader.load(this.image, iconUrl1, null);

            BindingAdapters.setText(this.nameText, gift_name4);
            ViewVisibility.setGone(this.nameText, isSelected0);

            BindingAdapters.setText(this.priceText, priceTxt3);
            ViewVisibility.setGone(this.priceText, isSelected0);

            ViewVisibility.setGone(this.badgePanel, show_badge6);

            ImageLoader.loadRound(this.badgeImage, iconUrl1, null);
            BindingAdapters.setText(this.badgeName, gift_name4);
            BindingAdapters.setText(this.badgePrice, priceTxt3);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2. Mask 3 in executeBindings() covers it, so the first pass binds
            // from the current gift field.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 16 is accepted. Other ids return false, and setGift is not called for
        // them.
        boolean result = true;
        if (16 != variableId) {
            result = false;
        } else {
            this.setGift((Gift)value);
        }
        return result;
    }

    @Override
    public void setGift(@Nullable Gift gift) {
        // Stores the gift before setting bit 1, so the pass triggered by requestRebind reads the
        // new value.
        this.gift = gift;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
