/*
 * Binds the point store screen: a nav bar, the user's point balance and two buttons. Three setters
 * store the view model, the activity and the title-bar params, each setting its own dirty bit.
 * executeBindings redraws the nav bar from the params and the balance text, and installs the
 * button listeners once. The activity is used only on clicks: recharge either closes the screen or
 * opens deposit, and exchange finds the first selected point item and starts the exchange through
 * the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.money.PointItem;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;
import app.base2.BaseViewModel;
import app.binding.callback.ClickListener;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.money.PointStoreActivity;
import app.util.ActivityLauncher;
import app.util.UiUtils;
import app.money.ExchangePointFunction;
import app.money.PointStoreViewModel;

public class PointStoreBinding2 extends PointStoreBinding implements ClickListener.ClickHandler {

    /**
     * navBar and recyclerView get indexes 5 and 6, placing them after the five tagged views at 0
     * to 4. The constructor passes them to the parent.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    /**
     * Bit 0x1 marks viewModel, 0x2 activity, 0x4 presenter and 0x8 the one-time listener setup.
     */
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout rootLayout;
    public final NavCommonLayout navLayout;
    public final TextView balanceText;
    public final Button rechargeButton;
    public final Button exchangeButton;
    // listeners
    public final View.OnClickListener rechargeClickListener;
    public final View.OnClickListener exchangeClickListener;

    public PointStoreBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private PointStoreBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (View) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.balanceText = (TextView) bindings[2];
        this.balanceText.setTag(null);
        this.rechargeButton = (Button) bindings[3];
        this.rechargeButton.setTag(null);
        this.exchangeButton = (Button) bindings[4];
        this.exchangeButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 is attached to rechargeButton and id 2 to exchangeButton; onClick switches on these
        // ids.
        rechargeClickListener = new ClickListener(this, 1);
        // Id 2 is wired to exchangeButton and id 1 to rechargeButton.
        exchangeClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // Id 54 sets viewModel, 20 sets activity and 12 sets presenter. Any other id returns
        // false.
        if (54 == variableId) {
            setViewModel((PointStoreViewModel) variable);
        }
        else if (20 == variableId) {
            setActivity((PointStoreActivity) variable);
        }
        else if (12 == variableId) {
            setPresenter((TitleBarParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PointStoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setActivity(PointStoreActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // No branch of executeBindings tests 0x2 on its own, so a new activity redraws nothing
            // and is simply read at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setPresenter(TitleBarParams presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Example: after setPresenter only bit 0x4 is set. executeBindings then rebinds the
            // nav bar (mask 0xc) but leaves the balance (mask 0x9) alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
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
        PointStoreViewModel viewModel = this.viewModel;
        TitleBarParams presenter = this.presenter;
        String accountBalance = null;

        // The balance comes from the global current user, not from viewModel; viewModel only has
        // to be non-null. With viewModel null, the balance text is set to null.
        if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
            // read AppData.INSTANCE.currentUser
            User accountCurrentUser = AppData.INSTANCE.getCurrentUser();
            // This throws if AppData has no current user, which ends the whole binding pass.
            Intrinsics.checkNotNull(accountCurrentUser);
            // read String.valueOf(AppData.INSTANCE.currentUser.point)
            accountBalance = String.valueOf(accountCurrentUser.getPoint());
        }
        // 0x8 is in both this mask and the balance mask. invalidateAll sets 0x8, so one pass
        // redraws the nav bar, the balance and the listeners.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapterHelper.bindCommonNav(this.navLayout, presenter);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setText(this.balanceText, accountBalance);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rechargeButton.setOnClickListener(rechargeClickListener);
            this.exchangeButton.setOnClickListener(exchangeClickListener);
        }
    }

    @Override
    public final void onClick(int __internalId, View view) {
        switch (__internalId) {
            case 1: {
                PointStoreActivity activity = this.activity;
                // activity != null
                boolean javaLangObjectNull = false;

                javaLangObjectNull = (activity) != (null);
                if (javaLangObjectNull) {
                    // If the activity was opened with the extra flag set, recharge just closes it.
                    // Otherwise it opens the deposit screen.
                    if (activity.getFromExtra()) {
                        activity.finish();
                    } else {
                        ActivityLauncher.startDeposit();
                    }
                }
                break;
            }
            case 2: {
                PointStoreActivity pointItem = this.activity;
                // pointItem != null
                boolean pointItemJavaLangObjectNull = false;

                pointItemJavaLangObjectNull = (pointItem) != (null);
                if (pointItemJavaLangObjectNull) {
                    // find the first selected item
                    Iterator<PointItem> iterator = pointItem.getPointItems().iterator();
                    PointItem selectedItem;
                    // The loop stops at the first item whose selected flag is set. Example: items
                    // A unselected, B selected and C selected yield B. An empty list, or a list
                    // with nothing selected, leaves selectedItem null.
                    do {
                        if (!iterator.hasNext()) {
                            selectedItem = null;
                            break;
                        }
                        selectedItem = iterator.next();
                    }
                    while(!selectedItem.getSelected());

                    if (selectedItem == null) {
                        // With nothing selected, a toast is shown and no exchange starts.
                        UiUtils.showToast("请选择要兑换的商品", 0, 2);
                        return;
                    }
                    PointStoreViewModel storeViewModel = pointItem.getViewModel();
                    // The exchange runs through launchWithLoading, using a function that holds the
                    // view model and the chosen item.
                    storeViewModel.launchWithLoading(false, new ExchangePointFunction(storeViewModel, selectedItem));
                    return;
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): activity
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
