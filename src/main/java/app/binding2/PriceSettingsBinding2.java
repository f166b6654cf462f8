/*
 * Binds a price settings screen made of a common title bar and two clickable rows. The rows show
 * the current user's video and voice prices and are hidden unless the user is a liver. The
 * activity, priceConfig and viewModel variables each set their own dirty bit. The view model's
 * currentUser LiveData is observed as local field 0, so a new user value sets bit 0x1 and leads to
 * a rebind. Row clicks reach onClick with source id 1 or 2, which builds a picker from the app
 * config's price list on first use, caches it on the activity and shows it.
 */
package app.binding2;

import android.view.View;

import java.util.ArrayList;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

import app.profile.VideoPriceListener;
import app.profile.VoicePriceListener;
import tech.telbebex.livechat.app.api.other.AppConfig;
import tech.telbebex.livechat.app.app.AppData;
import app.binding.callback.ClickListener;
import kotlin.collections.CollectionsKt;

public class PriceSettingsBinding2 extends app.binding2.PriceSettingsBinding implements ClickListener.ClickHandler {

    public final android.widget.LinearLayout mboundView0;
    public final tech.telbebex.livechat.app.common.NavCommonLayout mboundView1;
    public final android.widget.LinearLayout mboundView2;
    public final android.widget.TextView mboundView3;
    public final android.widget.LinearLayout mboundView4;
    public final android.widget.TextView mboundView5;
    /**
     * Listeners carrying source ids 1 and 2. They are created once in the constructor and attached
     * to the rows only on a full invalidate.
     */
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;

    public PriceSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private PriceSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which executeBindings uses for
        // viewModel.currentUser.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (tech.telbebex.livechat.app.common.NavCommonLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit. Bits 0x1, 0x2, 0x4 and 0x8 come from the
                // LiveData change, activity, priceConfig and viewModel respectively.
                mDirtyFlags = 0x10L;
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
        // Ids 20, 12 and 51 select activity, priceConfig and viewModel. Each setter marks its bit,
        // notifies the property and requests a rebind.
        if (20 == variableId) {
            setActivity((tech.telbebex.livechat.app.me.PriceSettingsActivity) variable);
        }
        else if (12 == variableId) {
            setPriceConfig((app.common.model.TitleBarParams) variable);
        }
        else if (51 == variableId) {
            setViewModel((app.profile.PriceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceConfig(app.common.model.TitleBarParams PriceConfig) {
        this.priceConfig = PriceConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setActivity(tech.telbebex.livechat.app.me.PriceSettingsActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.profile.PriceSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is registered, so the cast relies on it being the currentUser
                // LiveData from executeBindings.
                return onChangeViewModelCurrentUser((androidx.lifecycle.LiveData<tech.telbebex.livechat.app.api.user.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentUser(androidx.lifecycle.LiveData<tech.telbebex.livechat.app.api.user.User> ViewModelCurrentUser, int fieldId) {
        // fieldId 0 means the observed value itself changed. Setting bit 0x1 and returning true
        // reports that the binding needs to run again.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // Source 1 is the video row. With no activity bound, the click does nothing.
        if (sourceId == 1) {
            tech.telbebex.livechat.app.me.PriceSettingsActivity activity = this.activity;

            // callback bound check
            boolean callbackBound = (activity) != (null);

            // callback invocation
            if (callbackBound) {
                {
                    // the video price picker is built on first use
                    if (activity.getOpvVideoPrice() == null) {
                        VideoPriceListener listener = new VideoPriceListener(activity);
                        PickerOptions options = new PickerOptions(1);
                        options.context = activity;
                        options.optionsSelectListener = listener;
                        options.textContentTitle = "\u9009\u62e9\u89c6\u9891\u4ef7\u683c";
                        options.dividerColor = -16777216;
                        options.textColorCenter = -16777216;
                        options.textSizeContent = 20;
                        // The picker is stored on the activity before its items are filled, so
                        // every later click skips this block and reuses the same list.
                        OptionsPickerView<String> picker = new OptionsPickerView<>(options);
                        activity.setOpvVideoPrice(picker);
                        AppConfig appConfig = AppData.INSTANCE.getAppConfig();
                        Iterable videoPrices = appConfig.getVideoPrices();
                        // collectionSizeOrDefault takes the size if the Iterable is a Collection
                        // and 10 otherwise. It only sets the initial capacity.
                        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videoPrices, 10));
                        // Each price is truncated by intValue before becoming a label, so 9.5
                        // becomes "9" and 30 becomes "30".
                        for (Number number : (Iterable<Number>) videoPrices) {
                            list.add(String.valueOf(number.intValue()));
                        }
                        // Only the first option column is filled; the second and third columns are
                        // null.
                        picker.setPicker(list, null, null);
                    }
                    // The cached picker is shown on every click, including the one that built it.
                    activity.getOpvVideoPrice().show();
                }
            }
        }
        else if (sourceId == 2) {
            // Source 2 is the voice row. It repeats the video steps with the voice price list, its
            // own listener and its own cached picker.
            tech.telbebex.livechat.app.me.PriceSettingsActivity activity = this.activity;

            // callback bound check
            boolean callbackBound = (activity) != (null);

            // callback invocation
            if (callbackBound) {
                {
                    // the voice price picker is built on first use
                    if (activity.getOpvVoicePrice() == null) {
                        VoicePriceListener listener = new VoicePriceListener(activity);
                        PickerOptions options = new PickerOptions(1);
                        options.context = activity;
                        options.optionsSelectListener = listener;
                        options.textContentTitle = "\u9009\u62e9\u8bed\u97f3\u4ef7\u683c";
                        options.dividerColor = -16777216;
                        options.textColorCenter = -16777216;
                        options.textSizeContent = 20;
                        OptionsPickerView<String> picker = new OptionsPickerView<>(options);
                        activity.setOpvVoicePrice(picker);
                        AppConfig appConfig = AppData.INSTANCE.getAppConfig();
                        Iterable voicePrices = appConfig.getVoicePrices();
                        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(voicePrices, 10));
                        for (Number number : (Iterable<Number>) voicePrices) {
                            list.add(String.valueOf(number.intValue()));
                        }
                        picker.setPicker(list, null, null);
                    }
                    activity.getOpvVoicePrice().show();
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // priceConfig
        app.common.model.TitleBarParams priceConfig = this.priceConfig;
        // viewModel.currentUser
        androidx.lifecycle.LiveData<tech.telbebex.livechat.app.api.user.User> viewModelCurrentUser1 = null;
        // viewModel
        app.profile.PriceSettingsViewModel viewModel = this.viewModel;
        // user.videoPriceStr
        java.lang.String userVideoPriceStr = null;
        // user.isLiver
        boolean userIsLiver = false;
        // user
        tech.telbebex.livechat.app.api.user.User user = null;
        // user.voicePriceStr
        java.lang.String userVoicePriceStr = null;
        // !user.isLiver
        boolean userIsLiverKtutilsIsFalse = false;

        // Mask 0x19 combines 0x1 (user value changed), 0x8 (viewModel set) and 0x10 (full
        // invalidate). Any of these re-reads the user.
        if ((dirtyFlags & 0x19L) != 0) {

            if (viewModel != null) {
                // read viewModel.currentUser
                viewModelCurrentUser1 = viewModel.getCurrentUser();
            }
            // The LiveData is registered as field 0 on every pass, so the observer follows
            // whichever view model is currently set. A null view model passes null here.
            updateLiveDataRegistration(0, viewModelCurrentUser1);

            if (viewModelCurrentUser1 != null) {
                // read viewModel.currentUser.getValue()
                user = viewModelCurrentUser1.getValue();
            }

                // A null view model, LiveData or user leaves isLiver false. Both rows are then set
                // gone, and their price texts are set to null.
                if (user != null) {
                    // read user.isLiver
                    userIsLiver = user.isLiver();
                    // read user.voicePriceStr
                    userVoicePriceStr = user.getVoicePriceStr();
                    // read user.videoPriceStr
                    userVideoPriceStr = user.getVideoPriceStr();
                }

            // read !user.isLiver
            userIsLiverKtutilsIsFalse = !userIsLiver;
        }
        // Mask 0x14 is priceConfig (0x4) or a full invalidate (0x10). Activity and viewModel
        // changes do not touch the title bar.
        if ((dirtyFlags & 0x14L) != 0) {
            NavCommonKt.bindCommonNav(this.mboundView1, priceConfig);
        }
        // Listeners are set only on a full invalidate, which the constructor triggers, and they
        // stay attached across later rebinds.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapters.setGone(this.mboundView2, userIsLiverKtutilsIsFalse);
            app.binding.adapter.BindingAdapters.setText(this.mboundView3, userVideoPriceStr);
            ViewBindingAdapters.setGone(this.mboundView4, userIsLiverKtutilsIsFalse);
            app.binding.adapter.BindingAdapters.setText(this.mboundView5, userVoicePriceStr);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
