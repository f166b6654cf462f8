/*
 * Fills an appointment form from three variables: an AppointCreateRequest, a User and an
 * AppointFragment. It also writes the two toggle states back into the request. Each setter stores
 * its value, ORs its dirty bit under the lock and requests a rebind. executeBindings then takes
 * the flags, zeroes them under the lock and refreshes only the view groups whose mask matches.
 * Request type 1 or 2 picks which radio button is styled as selected, and the user's VIP state
 * decides the VIP layout's visibility. Clicks from the three ClickListener instances arrive in
 * onClick by id.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.appoint.AppointFragment;
import app.binding.adapter.BindingAdapters;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;

import tech.telbebex.livechat.app.api.call.AppointCreateRequest;
import tech.telbebex.livechat.app.api.user.User;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds the appointment form to three variables, each with its own dirty bit: 1 for the fragment,
 * 2 for the request and 4 for the user. Bit 8 is set only by invalidateAll() and makes every group rebind.
 */
public class AppointCreateFormBinding extends AppointCreateBinding implements ClickListener.ClickHandler {

    /**
     * Maps view ids that carry no binding tag to slots in the array that mapBindings fills: rg_sex
     * goes to slot 11 and btn_create to slot 12. These slots match the casts in the private
     * constructor, and 13 slots (0 to 12) are requested.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.rg_sex, 11);
        viewIdIndex.put(R.id.btn_create, 12);
    }

    // Write the toggle states back into the request
    public androidx.databinding.InverseBindingListener anonymousCallback;
    /**
     * Both inverse listeners read the toggle's current state and skip the write when no request is
     * bound, so toggling before setRequest changes nothing in any request.
     */
    public androidx.databinding.InverseBindingListener sameCityCallback;
    /**
     * Starts with every bit set, but invalidateAll() runs at the end of the constructor and replaces the value
     * with 8.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 0 is the layout root. The other views are taken from fixed slots 1 to 10.
     */
    public final LinearLayout roomLayout;
    public final LinearLayout vipLayout;
    public final TextView timeText;
    public final TextView priceText;
    public final Button submitButton;
    public final TextView ticketPriceText;
    public final TextView basePriceText;
    /**
     * mCallback33 carries id 1 and goes on submitButton, mCallback35 carries id 3 and goes on
     * toggleA, and mCallback34 carries id 2 and goes on toggleB. onClick switches on these ids.
     */
    public final View.OnClickListener mCallback34;
    public final View.OnClickListener mCallback35;
    public final View.OnClickListener mCallback33;

    /**
     * mapBindings walks the inflated view tree into a 13-slot array, and the private constructor
     * then reads views out of it by index.
     */
    public AppointCreateFormBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 13, null, viewIdIndex));
    }

    private AppointCreateFormBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Hands the views in slots 12, 6, 7, 11, 9 and 8 to the base constructor with zero
        // observed fields. The maleRadio, femaleRadio, toggleA and toggleB fields used below are
        // only read after this call returns.
        super(component, view, 0, (Button) bindings[12],
                (RadioButton) bindings[6],
                (RadioButton) bindings[7],
                (RadioGroup) bindings[11],
                (ToggleButton) bindings[9],
                (ToggleButton) bindings[8]);
        this.roomLayout = (LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once mapBindings has used it to locate the view.
        this.roomLayout.setTag(null);
        this.vipLayout = (LinearLayout) bindings[1];
        this.vipLayout.setTag(null);
        this.timeText = (TextView) bindings[10];
        this.timeText.setTag((Object)null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag((Object)null);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag((Object)null);
        this.ticketPriceText = (TextView) bindings[4];
        this.ticketPriceText.setTag((Object)null);
        this.basePriceText = (TextView) bindings[5];
        this.basePriceText.setTag((Object)null);
        this.maleRadio.setTag((Object)null);
        this.femaleRadio.setTag((Object)null);
        this.toggleA.setTag((Object)null);
        this.toggleB.setTag((Object)null);
        // Stores this binding on the root view under the dataBinding id, so the binding can later
        // be fetched from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.sameCityCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = toggleB.isChecked();
                AppointCreateRequest request = AppointCreateFormBinding.this.request;
                if (request != null) {
                    request.setSameCity(isChecked);
                }

            }
        };
        this.anonymousCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = toggleA.isChecked();
                AppointCreateRequest request = AppointCreateFormBinding.this.request;
                if (request != null) {
                    request.setAnonymous(isChecked);
                }

            }
        };
        // These ids must match the cases in onClick. Id 1 opens the VIP screen, and ids 2 and 3
        // forward to the fragment.
        this.mCallback34 = new ClickListener(this, 2);
        this.mCallback35 = new ClickListener(this, 3);
        this.mCallback33 = new ClickListener(this, 1);
        // Runs last, because the first pass attaches the callbacks created above and reads every
        // mapped view.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Id 1 calls ActivityLauncher.startVip() without looking at the fragment. Ids 2 and 3
        // forward the clicked view only when a fragment is set, and any other id does nothing.
        // viewModel is read at click time, so a later setViewModel takes effect without a rebind.
        switch(sourceId) {
            case 1:
                ActivityLauncher.startVip();
                break;
            case 2: {
                AppointFragment fragment = this.viewModel;
                boolean viewModelNotNull = fragment != null;
                if (viewModelNotNull) {
                    fragment.onClick(view);
                }
                break;
            }
            case 3: {
                AppointFragment fragment = this.viewModel;
                boolean viewModelNotNull = fragment != null;
                if (viewModelNotNull) {
                    fragment.onClick(view);
                }
            }
        }

    }

    @Override
    public void executeBindings() {
        // Takes and zeroes the flags in one locked step, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        User user = this.user;

        AppointCreateRequest request = this.request;
        // These defaults are what gets bound when the request is null: null texts, type 0 and all
        // booleans false. With type 0, neither radio button is styled as selected, and
        // voiceDisabled comes out true.
        String strPriceStr8 = null;
        String strTimeStr6 = null;
        String strTicketPriceStr0 = null;
        String strVipPriceStr4 = null;
        int req_type3 = 0;
        boolean enableVoice = false;
        int maleTextColor = 0;
        int femaleTextColor = 0;
        Drawable femaleBackground = null;
        Drawable maleBackground = null;
        boolean voiceDisabled = false;
        boolean anonymous9 = false;
        boolean same_city7 = false;
        // 10 is 2 | 8, so the request block runs when the request changed or on the first pass
        // after invalidateAll().
        long requestDirty = dirtyFlags & 10L;

        if (requestDirty != 0L) {
            if (request != null) {
                strPriceStr8 = request.getPriceStr();
                strTimeStr6 = request.getTimeStr();
                strTicketPriceStr0 = request.getTicketPriceStr();
                strVipPriceStr4 = request.getVipPriceStr();
                req_type3 = request.getType();
                enableVoice = request.getEnableVoice();
                anonymous9 = request.isAnonymous();
                same_city7 = request.isSameCity();
            }

            voiceDisabled = !enableVoice;
            // Example: with type 1, maleRadio gets bg_appoint_sex_selected and black text, while
            // femaleRadio gets bg_appoint_sex_normal and color_333333. Type 2 swaps the two
            // buttons.
            boolean isTypeOne = req_type3 == 1;
            boolean isTypeTwo = req_type3 == 2;

            // Bits 16 to 2048 are ORed only into the local copy. Nothing later in this method
            // tests them, and they never reach this.dirtyFlags.
            if (requestDirty != 0L) {
                if (isTypeOne) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 1024L;
                }
            }

            if ((dirtyFlags & 10L) != 0L) {
                if (isTypeTwo) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 256L;
                }
            }

            Context maleContext = this.maleRadio.getContext();
            maleBackground = isTypeOne ? AppCompatResources.getDrawable(maleContext, R.drawable.bg_appoint_sex_selected) : AppCompatResources.getDrawable(maleContext, R.drawable.bg_appoint_sex_normal);
            RadioButton maleButton = this.maleRadio;
            maleTextColor = isTypeOne ? ViewDataBinding.getColorFromResource(maleButton, R.color.black) : ViewDataBinding.getColorFromResource(maleButton, R.color.color_333333);

            Context femaleContext = this.femaleRadio.getContext();
            femaleBackground = isTypeTwo ? AppCompatResources.getDrawable(femaleContext, R.drawable.bg_appoint_sex_selected) : AppCompatResources.getDrawable(femaleContext, R.drawable.bg_appoint_sex_normal);
            RadioButton femaleButton = this.femaleRadio;
            femaleTextColor = isTypeTwo ? ViewDataBinding.getColorFromResource(femaleButton, R.color.black) : ViewDataBinding.getColorFromResource(femaleButton, R.color.color_333333);
        }

        boolean vip_condition_c3 = false;
        // Mask 12 is 4 | 8, so the VIP state is re-read when the user changes or on the
        // invalidateAll() pass. A null user leaves it false.
        long check_vip = dirtyFlags & 12L;

        if (check_vip != 0L && user != null) {
            vip_condition_c3 = user.isVip();
        }

        if (check_vip != 0L) {
            ViewVisibility.setGone(this.vipLayout, vip_condition_c3);
        }

        // Uses the same mask 10 as the computing block, so only values computed in this pass are
        // written. With no request bound, the four texts are set to null.
        if ((dirtyFlags & 10L) != 0L) {
            BindingAdapters.setText(this.timeText, strTimeStr6);
            BindingAdapters.setText(this.priceText, strVipPriceStr4);
            BindingAdapters.setText(this.ticketPriceText, strTicketPriceStr0);
            BindingAdapters.setText(this.basePriceText, strPriceStr8);
            this.maleRadio.setBackground(maleBackground);
            this.maleRadio.setTextColor(maleTextColor);
            this.femaleRadio.setBackground(femaleBackground);
            this.femaleRadio.setTextColor(femaleTextColor);
            // femaleRadio's visibility follows the request's voice flag, not the request type.
            ViewVisibility.setGone(this.femaleRadio, voiceDisabled);
            BindingAdapters.setChecked(this.toggleA, anonymous9);
            BindingAdapters.setChecked(this.toggleB, same_city7);
        }

        // Bit 8 comes only from invalidateAll(), so listeners are attached on that pass and left in place by
        // later passes.
        if ((dirtyFlags & 8L) != 0L) {
            this.submitButton.setOnClickListener(this.mCallback33);
            this.toggleA.setOnClickListener(this.mCallback35);
            BindingAdapters.setListeners(this.toggleA, null, this.anonymousCallback);
            this.toggleB.setOnClickListener(this.mCallback34);
            BindingAdapters.setListeners(this.toggleB, null, this.sameCityCallback);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is still pending, including the bit set by invalidateAll().
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Assigns 8 instead of ORing it in, which drops any pending bits. This is harmless because 8
     * matches every mask tested in executeBindings (10, 12 and 8).
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * Variable ids 20, 2 and 14 map to the fragment, request and user. Any other id returns false
     * and changes nothing, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (20 == variableId) {
            this.setViewModel((AppointFragment)value);
        } else if (2 == variableId) {
            this.setRequest((AppointCreateRequest)value);
        } else {
            if (14 != variableId) {
                return false;
            }

            this.setUser((User)value);
        }

        return true;
    }

    /**
     * Marks bit 2, which the request mask 10 picks up on the next pass.
     */
    @Override
    public void setRequest(@Nullable AppointCreateRequest request) {
        this.request = request;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable User user) {
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Bit 1 matches none of the masks in executeBindings, so setting the fragment refreshes no
     * views. It is only read when onClick runs.
     */
    @Override
    public void setViewModel(@Nullable AppointFragment fragment) {
        this.viewModel = fragment;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Returns false because the binding observes no fields; the super call passes zero as the
     * field count.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
