/*
 * Binds one call-history row to a CallUser: setVariable stores the user and marks bit 0,
 * invalidateAll marks bit 1, and requestRebind leads the data binding library to call
 * executeBindings. executeBindings copies and clears the flags under the lock before it touches
 * any view. The gender drawables, age, nickname, relative time and the received and status icons
 * are refreshed whenever either bit is set, while the click listener is attached only on a full
 * rebind. A tap reads the current callUser when it happens, so swapping the user needs no rebind
 * for clicks to follow it.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import tech.telbebex.livechat.app.api.call.CallUser;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("ALL")
public class CallUserItemBinding extends CallUserBinding implements ClickListener.ClickHandler {

    // bit 0: callUser changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final LinearLayout clickLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout genderLayout;

    @NonNull
    public final ImageView genderIcon;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final ImageView receivedIcon;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final View.OnClickListener clickListener;

    public CallUserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, no included layouts and no views found by id; every bound view carries a tag
        // that mapBindings resolves into its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private CallUserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields, which is why
        // onFieldChange always returns false; slots 3 and 7 become the base class's nameText and
        // statusText.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[7]);
        containerLayout = (LinearLayout) bindings[0];
        // mapBindings has already used each view's tag to find it, so the tag is cleared
        // afterwards.
        containerLayout.setTag(null);
        clickLayout = (LinearLayout) bindings[1];
        clickLayout.setTag(null);
        avatarImage = (ImageView) bindings[2];
        avatarImage.setTag(null);
        genderLayout = (LinearLayout) bindings[4];
        genderLayout.setTag(null);
        genderIcon = (ImageView) bindings[5];
        genderIcon.setTag(null);
        ageText = (TextView) bindings[6];
        ageText.setTag(null);
        receivedIcon = (ImageView) bindings[8];
        receivedIcon.setTag(null);
        statusIcon = (ImageView) bindings[9];
        statusIcon.setTag(null);
        nameText.setTag(null);
        statusText.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 is the sourceId that onClick receives; with a single listener onClick does not
        // inspect it.
        clickListener = new ClickListener(this, 1);
        // Until this runs, dirtyFlags is -1, so every bit counts as pending.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of OR-ing, which drops bit 0, but bit 1 alone already passes
            // every mask that executeBindings() tests.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (8 == variableId) {
            this.callUser = (CallUser) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            // Notifies observers of this binding that property 8 changed, then schedules
            // executeBindings.
            notifyPropertyChanged(8);
            super.requestRebind();
        } else {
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
        long dirty;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setVariable arriving during
            // binding sets fresh bits and triggers another pass rather than being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CallUser callUser = this.callUser;
        boolean received = false;
        Date date = null;
        Drawable genderBackground = null;
        Drawable genderDrawable = null;
        String ageString = null;
        String nickname = null;
        boolean notReceived = false;
        // Mask 3 covers a new user (bit 0) and a full rebind (bit 1); with a null user every value
        // keeps its default: gender 0, received false, and null strings and date.
        if ((dirty & 3L) != 0L) {
            int gender = 0;
            if (callUser != null) {
                date = callUser.getCreatedAt();
                gender = callUser.getGender();
                ageString = callUser.getAgeString();
                nickname = callUser.getNickname();
                received = callUser.isReceived();
            }
            // Only gender 2 picks the male drawables; 0, 1 and any other value take the other
            // pair.
            boolean male = gender == 2;
            notReceived = !received;
            if (male) {
                dirty |= 8L | 32L;
            } else {
                dirty |= 4L | 16L;
            }
            // Example: gender 2 loads ic_gender_male here and bg_gender_male below; gender 0 or 1
            // loads the female icon and background.
            genderDrawable = AppCompatResources.getDrawable(this.genderIcon.getContext(), male ? R.drawable.ic_gender_male : R.drawable.ic_gender_female);
            Context context;
            int backgroundRes;
            if (male) {
                context = this.genderLayout.getContext();
                backgroundRes = R.drawable.bg_gender_male;
            } else {
                context = this.genderLayout.getContext();
                backgroundRes = R.drawable.bg_gender_female;
            }
            genderBackground = AppCompatResources.getDrawable(context, backgroundRes);
        }
        if ((dirty & 2L) != 0L) {
            // The listener is attached only on a full rebind because it is the same object for the
            // life of the binding.
            this.clickLayout.setOnClickListener(this.clickListener);
        }
        if ((dirty & 3L) != 0L) {
            AvatarBindingAdapter.loadAvatar(this.avatarImage, callUser);
            this.genderLayout.setBackground(genderBackground);
            this.genderIcon.setImageDrawable(genderDrawable);
            TextViewBindingAdapter.setText(this.ageText, ageString);
            // received goes to receivedIcon and its negation to statusIcon, so exactly one of the
            // two gets a true flag; for a null user statusIcon's flag is the true one.
            BindingAdapterUtil.setGone(this.receivedIcon, received);
            BindingAdapterUtil.setGone(this.statusIcon, notReceived);
            TextViewBindingAdapter.setText(this.nameText, nickname);
            DateBindingAdapter.setRelativeTime(this.statusText, date);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        CallUser callUser = this.callUser;
        // A null user makes the tap do nothing.
        boolean z = callUser != null;
        if (z) {
            ActivityLauncher.startUserHome(callUser.getUserId());
        }
    }
}
