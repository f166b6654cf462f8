/*
 * Wires the two click targets of the user profile layout to one handler. The constructor maps six
 * view slots, stores the views, creates two ClickListeners with ids 1 and 2, and calls
 * invalidateAll() so that the next executeBindings() pass attaches them. onClick then dispatches
 * on the id, and id 2 reads the activity from setActivity() or setVariable() only when the click
 * happens.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.R;

import app.binding.callback.ClickListener;
import app.order.timer.CommonAlertDialog;
import app.util.ActivityLauncher;
import tech.telbebex.livechat.app.me.UserProfileActivity;

/**
 * Binding for the user profile screen with two click targets. titleText opens the VIP screen and
 * footerLayout (like_layout) dismisses the activity's VIP dialog.
 */
public class UserProfileBinding3 extends UserProfileBinding2 implements ClickListener.ClickHandler {

    /**
     * Maps layout ids to slots in the array mapBindings returns: wrap to 3, ll_follow to 4 and
     * like_layout to 5. The constructor casts those slots to the parent's views.
     */
    public static final SparseIntArray sparseIntArray;
    @NonNull
    public final TextView titleText;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    public long dirtyFlags;

    static {
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.wrap, 3);
        sparseIntArray.put(R.id.ll_follow, 4);
        sparseIntArray.put(R.id.like_layout, 5);
    }

    public UserProfileBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-slot array, which the private constructor
        // then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sparseIntArray));
    }

    private UserProfileBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 0 (the root RelativeLayout), 2, 3, 4 and 5 go to the parent, and slot 1 becomes
        // titleText below.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[0],
                (LinearLayout) bindings[4],
                (ImageView) bindings[2],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[3]);
        // Every bit is set here until invalidateAll() below leaves only bit 2.
        dirtyFlags = -1;
        // Clearing the tags removes the binding tags that mapBindings used to find these views.
        contentLayout.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        footerLayout.setTag(null);
        // Tagging the root with this binding lets the binding be looked up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The second argument is the sourceId passed back to onClick, so 1 launches the VIP screen
        // and 2 dismisses the dialog.
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        UserProfileActivity userProfileOverlay;
        boolean b = false;
        // Case 1 needs no activity. Case 2 does nothing while activity is null, and any other id
        // is ignored.
        switch (sourceId) {
            case 1: {
                ActivityLauncher.startVip();
                return;
            }
            case 2: {
                userProfileOverlay = this.activity;
                b = userProfileOverlay != null ? true : b;
                if (b) {
                    CommonAlertDialog dialogVip = userProfileOverlay.vipDialog;
                    dialogVip.dismiss();
                }
                return;
            }
        }
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Listeners are bound only on the bit-2 pass from invalidateAll(). setActivity marks bit 1, which executeBindings()
        // never reads, because onClick reads the activity at click time.
        if ((j & 2L) != 0L) {
            titleText.setOnClickListener(firstClickListener);
            footerLayout.setOnClickListener(secondClickListener);
        }
    }

    /**
     * Reports pending work while any dirty bit remains, including bit 1 from setActivity(), until
     * executeBindings() clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    /**
     * No observable fields are tracked (local field count 0), so a field change never triggers a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only variable id 20 is accepted, as the activity. Any other id returns false and leaves the
     * variable unset.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean var3 = true;
        if (20 == variableId) {
            this.setActivity((UserProfileActivity) variable);
        } else {
            var3 = false;
        }

        return var3;
    }

    @Override
    public void setActivity(@Nullable UserProfileActivity userProfileOverlay) {
        this.activity = userProfileOverlay;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        notifyPropertyChanged(20);
        super.requestRebind();
    }

}
