/*
 * Binds a sign-in screen: twelve colour cells filled from the view model's avatar slots, a root
 * layout shown only once agreed is true, and toggle and submit buttons. setActivity and
 * setViewModel store a value, set a dirty bit and request a rebind. executeBindings snapshots and
 * clears the bits, paints each cell from its slot's colour and, on a full refresh, attaches
 * fourteen click listeners. Every tap comes back to onClick with the listener's id: ids 1 to 12 go
 * to the activity's toggleItemSelection, 13 clears agreed, and 14 checks the selection count,
 * starts the SMS code request and flips agreed.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import java.util.List;

import app.base2.BaseActivity;
import app.base2.BaseViewModel;
import app.binding.callback.ClickListener;
import app.user.auth.SendSmsCodeCoroutineKt;
import app.user.auth.SignInViewModel;
import app.util.UiUtils;
import tech.telbebex.livechat.app.user.SignInActivity;

public class SignInBinding extends SignInActivityBinding implements ClickListener.ClickHandler {

    /**
     * Views found by id rather than binding tag: iv_sign fills slot 15 of the sixteen-slot
     * bindings array and is the image passed first to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final Button toggleButton;
    public final Button submitButton;
    /**
     * Each onClickN is a ClickListener built with id N, which onClick later receives as sourceId.
     * Ids 1 to 12 go on the colour cells, 13 on the toggle button and 14 on the submit button.
     */
    public final View.OnClickListener onClick1;
    public final View.OnClickListener onClick2;
    public final View.OnClickListener onClick3;
    public final View.OnClickListener onClick4;
    public final View.OnClickListener onClick5;
    public final View.OnClickListener onClick6;
    public final View.OnClickListener onClick7;
    public final View.OnClickListener onClick8;
    public final View.OnClickListener onClick9;
    public final View.OnClickListener onClick10;
    public final View.OnClickListener onClick11;
    public final View.OnClickListener onClick12;
    public final View.OnClickListener onClick13;
    public final View.OnClickListener onClick14;
    /**
     * Bit 0x1 marks a new activity, 0x2 a new view model and 0x4 a full refresh. The -1 start
     * value is replaced when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_sign, 15);
    }

    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        // Slot layout: 0 root, 1 to 12 the colour cells, 13 toggle button, 14 submit button, 15
        // the iv_sign image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The cell slots are passed as 1, 10, 11, 12, then 2 to 9, the same order as the setTag
        // calls below. This order has to stay in step with the superclass parameter list: all are
        // typed View, so a mismatch would still compile and bind the wrong cell.
        super(bindingComponent, root, 0, (ImageView) bindings[15], (View) bindings[1], (View) bindings[10],
                (View) bindings[11],
                (View) bindings[12],
                (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5],
                (View) bindings[6], (View) bindings[7], (View) bindings[8],
                (View) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleButton = (Button) bindings[13];
        this.toggleButton.setTag(null);
        this.submitButton = (Button) bindings[14];
        this.submitButton.setTag(null);
        this.colorView1.setTag(null);
        this.colorView10.setTag(null);
        this.colorView11.setTag(null);
        this.colorView12.setTag(null);
        this.colorView2.setTag(null);
        this.colorView3.setTag(null);
        this.colorView4.setTag(null);
        this.colorView5.setTag(null);
        this.colorView6.setTag(null);
        this.colorView7.setTag(null);
        this.colorView8.setTag(null);
        this.colorView9.setTag(null);
        setRootTag(root);
        // listeners
        this.onClick5 = new ClickListener(this, 5);
        this.onClick13 = new ClickListener(this, 13);
        this.onClick1 = new ClickListener(this, 1);
        this.onClick8 = new ClickListener(this, 8);
        this.onClick2 = new ClickListener(this, 2);
        this.onClick14 = new ClickListener(this, 14);
        this.onClick9 = new ClickListener(this, 9);
        this.onClick3 = new ClickListener(this, 3);
        this.onClick11 = new ClickListener(this, 11);
        this.onClick10 = new ClickListener(this, 10);
        this.onClick6 = new ClickListener(this, 6);
        this.onClick4 = new ClickListener(this, 4);
        this.onClick12 = new ClickListener(this, 12);
        this.onClick7 = new ClickListener(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough for a full pass: 0x4 & 0x6 is non-zero, so the view-model branch
            // runs as well as the listener step.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 20 and 51 return false and change nothing. A value of the wrong type
        // throws ClassCastException in the cast.
        if (20 == variableId) {
            setActivity((SignInActivity) variable);
        } else if (51 == variableId) {
            setViewModel((SignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(SignInActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // No view depends on the activity: 0x1 & 0x6 and 0x1 & 0x4 are both zero, so the pass
            // this triggers updates nothing. onClick instead reads the activity when a tap
            // happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SignInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: a new view model sets 0x2, and 0x2 & 0x6 is non-zero, so agreed and all
            // twelve slot colours are re-read. The listeners are not reattached.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so later writes to agreed or avatarSlots inside the
        // view model show only after setViewModel or invalidateAll flags another pass. onClick
        // pushes the view model through the activity's own binding after it changes agreed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets a setter called mid-pass set fresh
            // bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsAgree = false;
        List<SignInViewModel.AvatarItem> viewModelAvatarSlots = null;
        int viewModelAvatarSlots1Color = 0;
        int viewModelAvatarSlots9Color = 0;
        SignInViewModel.AvatarItem viewModelAvatarSlots1 = null;
        SignInViewModel.AvatarItem viewModelAvatarSlots9 = null;
        int viewModelAvatarSlots0Color = 0;
        int viewModelAvatarSlots11Color = 0;
        SignInViewModel.AvatarItem viewModelAvatarSlots0 = null;
        SignInViewModel.AvatarItem viewModelAvatarSlots11 = null;
        int viewModelAvatarSlots8Color = 0;
        int viewModelAvatarSlots7Color = 0;
        SignInViewModel.AvatarItem viewModelAvatarSlots8 = null;
        SignInViewModel.AvatarItem viewModelAvatarSlots7 = null;
        int viewModelAvatarSlots6Color = 0;
        int viewModelAvatarSlots5Color = 0;
        SignInViewModel.AvatarItem viewModelAvatarSlots6 = null;
        SignInViewModel.AvatarItem viewModelAvatarSlots5 = null;
        int viewModelAvatarSlots4Color = 0;
        int viewModelAvatarSlots3Color = 0;
        SignInViewModel.AvatarItem viewModelAvatarSlots4 = null;
        SignInViewModel.AvatarItem viewModelAvatarSlots3 = null;
        int viewModelAvatarSlots10Color = 0;
        int viewModelAvatarSlots2Color = 0;
        SignInViewModel.AvatarItem viewModelAvatarSlots10 = null;
        SignInViewModel.AvatarItem viewModelAvatarSlots2 = null;
        boolean viewModelNotAgreed = false;
        // Read once, so the whole pass works from one view model even if setViewModel runs
        // meanwhile.
        SignInViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x6L) != 0) {


            // With no view model, agreed stays false and the slots stay null. The root is hidden
            // and every cell gets colour 0, a fully transparent ColorDrawable.
            if (viewModel != null) {
                // read viewModel.agreed
                viewModelIsAgree = viewModel.agreed;
                // read viewModel.avatarSlots
                viewModelAvatarSlots = viewModel.avatarSlots;
            }


            // read !viewModel.agreed
            viewModelNotAgreed = !viewModelIsAgree;


            // The list must hold at least twelve items, indexes 0 to 11. A shorter list makes
            // List.get throw IndexOutOfBoundsException during binding.
            if (viewModelAvatarSlots != null) {
                // read viewModel.avatarSlots[1]
                viewModelAvatarSlots1 = viewModelAvatarSlots.get(1);
                // read viewModel.avatarSlots[9]
                viewModelAvatarSlots9 = viewModelAvatarSlots.get(9);
                // read viewModel.avatarSlots[0]
                viewModelAvatarSlots0 = viewModelAvatarSlots.get(0);
                // read viewModel.avatarSlots[11]
                viewModelAvatarSlots11 = viewModelAvatarSlots.get(11);
                // read viewModel.avatarSlots[8]
                viewModelAvatarSlots8 = viewModelAvatarSlots.get(8);
                // read viewModel.avatarSlots[7]
                viewModelAvatarSlots7 = viewModelAvatarSlots.get(7);
                // read viewModel.avatarSlots[6]
                viewModelAvatarSlots6 = viewModelAvatarSlots.get(6);
                // read viewModel.avatarSlots[5]
                viewModelAvatarSlots5 = viewModelAvatarSlots.get(5);
                // read viewModel.avatarSlots[4]
                viewModelAvatarSlots4 = viewModelAvatarSlots.get(4);
                // read viewModel.avatarSlots[3]
                viewModelAvatarSlots3 = viewModelAvatarSlots.get(3);
                // read viewModel.avatarSlots[10]
                viewModelAvatarSlots10 = viewModelAvatarSlots.get(10);
                // read viewModel.avatarSlots[2]
                viewModelAvatarSlots2 = viewModelAvatarSlots.get(2);
            }


            // A null slot leaves its colour at 0 (transparent) rather than failing.
            if (viewModelAvatarSlots1 != null) {
                // read viewModel.avatarSlots[1].color
                viewModelAvatarSlots1Color = viewModelAvatarSlots1.color;
            }
            if (viewModelAvatarSlots9 != null) {
                // read viewModel.avatarSlots[9].color
                viewModelAvatarSlots9Color = viewModelAvatarSlots9.color;
            }
            if (viewModelAvatarSlots0 != null) {
                // read viewModel.avatarSlots[0].color
                viewModelAvatarSlots0Color = viewModelAvatarSlots0.color;
            }
            if (viewModelAvatarSlots11 != null) {
                // read viewModel.avatarSlots[11].color
                viewModelAvatarSlots11Color = viewModelAvatarSlots11.color;
            }
            if (viewModelAvatarSlots8 != null) {
                // read viewModel.avatarSlots[8].color
                viewModelAvatarSlots8Color = viewModelAvatarSlots8.color;
            }
            if (viewModelAvatarSlots7 != null) {
                // read viewModel.avatarSlots[7].color
                viewModelAvatarSlots7Color = viewModelAvatarSlots7.color;
            }
            if (viewModelAvatarSlots6 != null) {
                // read viewModel.avatarSlots[6].color
                viewModelAvatarSlots6Color = viewModelAvatarSlots6.color;
            }
            if (viewModelAvatarSlots5 != null) {
                // read viewModel.avatarSlots[5].color
                viewModelAvatarSlots5Color = viewModelAvatarSlots5.color;
            }
            if (viewModelAvatarSlots4 != null) {
                // read viewModel.avatarSlots[4].color
                viewModelAvatarSlots4Color = viewModelAvatarSlots4.color;
            }
            if (viewModelAvatarSlots3 != null) {
                // read viewModel.avatarSlots[3].color
                viewModelAvatarSlots3Color = viewModelAvatarSlots3.color;
            }
            if (viewModelAvatarSlots10 != null) {
                // read viewModel.avatarSlots[10].color
                viewModelAvatarSlots10Color = viewModelAvatarSlots10.color;
            }
            if (viewModelAvatarSlots2 != null) {
                // read viewModel.avatarSlots[2].color
                viewModelAvatarSlots2Color = viewModelAvatarSlots2.color;
            }
        }
        // Slot i paints colorView(i+1): for example, avatarSlots[9] goes to colorView10 and
        // avatarSlots[0] to colorView1.
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: agreed false gives viewModelNotAgreed true, which is passed to
            // ViewVisibility.setGone for the root layout; agreed true passes false.
            ViewVisibility.setGone(this.rootLayout, viewModelNotAgreed);
            this.colorView1.setBackground(new ColorDrawable(viewModelAvatarSlots0Color));
            this.colorView10.setBackground(new ColorDrawable(viewModelAvatarSlots9Color));
            this.colorView11.setBackground(new ColorDrawable(viewModelAvatarSlots10Color));
            this.colorView12.setBackground(new ColorDrawable(viewModelAvatarSlots11Color));
            this.colorView2.setBackground(new ColorDrawable(viewModelAvatarSlots1Color));
            this.colorView3.setBackground(new ColorDrawable(viewModelAvatarSlots2Color));
            this.colorView4.setBackground(new ColorDrawable(viewModelAvatarSlots3Color));
            this.colorView5.setBackground(new ColorDrawable(viewModelAvatarSlots4Color));
            this.colorView6.setBackground(new ColorDrawable(viewModelAvatarSlots5Color));
            this.colorView7.setBackground(new ColorDrawable(viewModelAvatarSlots6Color));
            this.colorView8.setBackground(new ColorDrawable(viewModelAvatarSlots7Color));
            this.colorView9.setBackground(new ColorDrawable(viewModelAvatarSlots8Color));
        }
        // Runs only on a full refresh, once after construction. colorViewN gets onClickN, so its
        // taps arrive with sourceId N.
        if ((dirtyFlags & 0x4L) != 0) {

            this.toggleButton.setOnClickListener(onClick13);
            this.submitButton.setOnClickListener(onClick14);
            this.colorView1.setOnClickListener(onClick1);
            this.colorView10.setOnClickListener(onClick10);
            this.colorView11.setOnClickListener(onClick11);
            this.colorView12.setOnClickListener(onClick12);
            this.colorView2.setOnClickListener(onClick2);
            this.colorView3.setOnClickListener(onClick3);
            this.colorView4.setOnClickListener(onClick4);
            this.colorView5.setOnClickListener(onClick5);
            this.colorView6.setOnClickListener(onClick6);
            this.colorView7.setOnClickListener(onClick7);
            this.colorView8.setOnClickListener(onClick8);
            this.colorView9.setOnClickListener(onClick9);
        }
    }

    // Listener Stub Implementations
    // callbacks
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // activity
        SignInActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // sourceId is the id given to the ClickListener that fired, 1 to 14 as set in the
        // constructor. The activity is re-read inside each case at tap time.
        switch (sourceId) {
            // Cases 1 to 12 share one pattern: with a non-null activity they call
            // toggleItemSelection with the cell number, which is one more than its avatarSlots
            // index. For example, a tap on colorView3, painted from avatarSlots[2], passes 3.
            case 1: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(1) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(1);
                }

                break;
            }
            case 2: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(2) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(2);
                }

                break;
            }
            case 3: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(3) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(3);
                }

                break;
            }
            case 4: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(4) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(4);
                }

                break;
            }
            case 5: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(5) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(5);
                }

                break;
            }
            case 6: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(6) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(6);
                }

                break;
            }
            case 7: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(7) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(7);
                }

                break;
            }
            case 8: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(8) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(8);
                }

                break;
            }
            case 9: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(9) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(9);
                }

                break;
            }
            case 10: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(10) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(10);
                }

                break;
            }
            case 11: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(11) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(11);
                }

                break;
            }
            case 12: {
                // activity
                activity = this.activity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null ? activity.toggleItemSelection(12) : null
                if (activityJavaLangObjectNull) {
                    activity.toggleItemSelection(12);
                }

                break;
            }
            // Toggle button: sets agreed to false and hands the view model to the activity's own
            // binding, cast to SignInBinding2, through setSignInForm. The cast throws if the
            // activity uses another binding type.
            case 13: {
                // activity
                BaseActivity baseActivity = this.activity;
                // A null activity makes the tap do nothing.
                if (baseActivity != null) {
                    ((SignInViewModel) baseActivity.getViewModel()).agreed = false;
                    ((SignInBinding2) baseActivity.getBinding())
                            .setSignInForm((SignInViewModel) baseActivity.getViewModel());
                }
                break;
            }
            case 14: {
                // activity
                BaseActivity baseActivity = this.activity;
                // Submit button; a null activity makes the tap do nothing.
                if (baseActivity != null) {
                    // exactly four cells have to be selected before going on
                    if (((SignInViewModel) baseActivity.getViewModel()).indexes.size() != 4) {
                        // Any other count, three or five for example, shows a toast and leaves
                        // agreed unchanged without sending a request.
                        UiUtils.showToastWithDefaultDuration("请完成验证", 0, 2);
                        // Leaves the switch, skipping the request and the flag change.
                        break;
                    }
                    // Starts the SMS code coroutine for this view model through launchWithLoading,
                    // passing the lambda's parameter straight to it. Afterwards agreed is inverted
                    // (for example, true becomes false) and the view model is pushed to the
                    // activity's binding again.
                    SignInViewModel viewModel = (SignInViewModel) baseActivity.getViewModel();
                    viewModel.launchWithLoading(false, c -> SendSmsCodeCoroutineKt.SendSmsCodeCoroutine(viewModel, c));
                    ((SignInViewModel) baseActivity.getViewModel()).agreed =
                            !((SignInViewModel) baseActivity.getViewModel()).agreed;
                    ((SignInBinding2) baseActivity.getBinding())
                            .setSignInForm((SignInViewModel) baseActivity.getViewModel());
                }
                break;
            }

            // Only ids 1 to 14 are created in this class, so no listener from it reaches this
            // case.
            default:
                // no default case defined
                break;
        }
    }
}
