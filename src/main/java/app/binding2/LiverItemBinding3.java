/*
 * Binds one liver list item: an avatar, a service badge block, a nickname and a formatted price,
 * all read from a Liver set through setVariable. Setting the liver marks dirty bit 0x1, and
 * invalidateAll marks bit 0x2. executeBindings copies and clears the flags under the lock, rebinds
 * every Liver-derived view when either bit is set, and attaches the avatar click listener only on
 * a full invalidate. A click on the avatar goes through ClickListener to onClick, which opens the
 * liver's user home.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.call.home.ServiceIcon;
import app.util.ActivityLauncher;
import app.util.UiUtils;
import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.api.liver.Liver;
import tech.telbebex.livechat.app.app.AppData;
import app.binding.callback.ClickListener;

public class LiverItemBinding3 extends LiverItemBinding2 implements ClickListener.ClickHandler {

    // views
    public final ConstraintLayout constraintRoot;
    public final RelativeLayout avatarLayout;
    public final LinearLayout serviceLayout;
    public final View serviceBadge;
    public final TextView serviceText;
    public final TextView nameText;
    public final TextView priceText;
    public final View.OnClickListener clickListener;

    public LiverItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Eight views are mapped from the root; slot 2, the avatar image, goes to the parent
        // constructor and the rest are cast here by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }
    private LiverItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.avatarLayout = (RelativeLayout) bindings[1];
        this.avatarLayout.setTag(null);
        this.serviceLayout = (LinearLayout) bindings[3];
        this.serviceLayout.setTag(null);
        this.serviceBadge = (View) bindings[4];
        this.serviceBadge.setTag(null);
        this.serviceText = (TextView) bindings[5];
        this.serviceText.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[7];
        this.priceText.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Replaces the all-ones initial flag value with 0x2 alone, so the first executeBindings
        // both fills the views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is handled, and its value is cast to Liver, so a value of another
        // type throws ClassCastException; any other id returns false and leaves the flags
        // untouched.
        if (26 == variableId) {
            this.mLiver = (Liver) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(26);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int liverService2 = 0;
        String avatarPath = null;
        String liverService5 = null;
        Drawable liverService4 = null;
        Drawable liverService3 = null;
        String priceTextJavaLangObjectAppDataformatPriceLiverPrice = null;
        // The liver is read once into a local, so every view in this pass comes from the same
        // object even if setVariable runs meanwhile.
        Liver liver = mLiver;
        int liverPrice = 0;
        String liverNickname = null;
        boolean liverHideService = false;
        ServiceIcon liverServiceIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null liver all reads are skipped: the price stays 0 and is still
                // formatted, while the nickname, the avatar path and the service icon stay null.
                if (liver != null) {
                    // read Liver.price
                    liverPrice = liver.getPrice();
                    // read Liver.nickname
                    liverNickname = liver.getNickname();
                    // read Liver.cover
                    avatarPath = liver.getCover();
                    // read Liver.serviceIcon
                    liverServiceIcon = liver.getServiceIcon();
                    // read Liver.hideService
                    liverHideService = liver.getHideService();
                }
                // read AppData.formatPrice(Liver.price)
                priceTextJavaLangObjectAppDataformatPriceLiverPrice = AppData.formatPrice(liverPrice);


                // A missing service icon leaves size 0 and both drawables and the name null, so
                // the badge collapses to 0 by 0 with no backgrounds.
                if (liverServiceIcon != null) {
                    // read Liver.serviceIcon.size
                    liverService2 = liverServiceIcon.size;
                    // read Liver.serviceIcon.name
                    liverService5 = liverServiceIcon.name;
                    // read Liver.serviceIcon.background
                    liverService4 = liverServiceIcon.background;
                    // read Liver.serviceIcon.icon
                    liverService3 = liverServiceIcon.icon;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ImageLoadKt.loadRoundImage(this.avatarView, avatarPath, null);
            this.serviceLayout.setBackground(liverService4);
            ViewBindingAdapters.setGone(this.serviceLayout, liverHideService);
            this.serviceBadge.setBackground(liverService3);
            // the badge is a square of serviceIcon.size dp
            ViewGroup.LayoutParams heightParams = this.serviceBadge.getLayoutParams();
            // The same converted size is written to the height and then the width; for size 16
            // both become UiUtils.dpToPx(16).
            heightParams.height = UiUtils.dpToPx(liverService2);
            this.serviceBadge.setLayoutParams(heightParams);
            ViewGroup.LayoutParams widthParams = this.serviceBadge.getLayoutParams();
            widthParams.width = UiUtils.dpToPx(liverService2);
            this.serviceBadge.setLayoutParams(widthParams);
            BindingAdapters.setTextValue(this.serviceText, liverService5);
            BindingAdapters.setTextValue(this.nameText, liverNickname);
            BindingAdapters.setTextValue(this.priceText, priceTextJavaLangObjectAppDataformatPriceLiverPrice);
        }
        // Bit 0x2 is set only by invalidateAll, so the listener is attached on full rebinds and
        // not each time the liver changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.avatarLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // Liver
        Liver liver = mLiver;
        // liver != null
        boolean liverJavaLangObjectNull = false;



        liverJavaLangObjectNull = (liver) != (null);
        if (liverJavaLangObjectNull) {


            // The user home that opens is keyed by the liver's id; with no liver bound, the click
            // does nothing.
            ActivityLauncher.startUserHome(liver.getId());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
