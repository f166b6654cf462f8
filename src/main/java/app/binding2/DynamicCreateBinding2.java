/*
 * Binds a compose screen that edits the content of the view model's Dynamic. It covers two-way
 * text on the content input, checks before submit, an action that finishes the current activity,
 * and a location toggle. setActivity sets dirty bit 1, setViewModel sets bit 2 and invalidateAll
 * sets bit 4. executeBindings pushes content into the input when bit 2 or bit 4 is set, and
 * installs the text watcher and the three click listeners only on bit 4. Taps come back to onClick
 * with the listener's id and act on the activity bound at that moment. Edits flow back into the
 * view model through textListener.
 */
package app.binding2;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import tech.telbebex.livechat.app.R;

import app.binding.adapter.BindingAdapters;
import app.binding.callback.ClickListener;
import app.social.dynamic.DynamicCreateViewModel;
import app.social.dynamic.SaveDynamicCoroutine;
import app.util.ActivityStack;
import app.util.KeyboardUtils;
import app.util.UiUtils;

import tech.telbebex.livechat.app.api.social.Dynamic;
import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public class DynamicCreateBinding2 extends DynamicCreateBinding implements ClickListener.ClickHandler {
    /**
     * Sends layout ids to slots 5 through 11, which the private constructor passes to the
     * superclass. Slots 0 to 4 are found by their view tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final LinearLayout imageContainer;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RelativeLayout titleBar;
    /**
     * These listeners carry ids 1, 2 and 3, and onClick uses those ids to tell them apart.
     */
    public final View.OnClickListener pickImageListener;
    public final View.OnClickListener submitListener;
    public final View.OnClickListener locationListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll call replaces it with 4.
     */
    public long dirtyFlags = -1L;

    public DynamicCreateBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private DynamicCreateBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The order of these ten slots must match the superclass constructor's parameters. For
        // example, slot 3 becomes contentInput and slot 4 becomes anonymousToggle.
        super(bindingComponent, root, 0, (EditText) objects[3], (TextView) objects[6], (LinearLayout) objects[7], (RecyclerView) objects[9], (ToggleButton) objects[4], (RelativeLayout) objects[5], (TextView) objects[8], (TextView) objects[11], (TextView) objects[10]);
        this.contentInput.setTag(null);
        this.titleBar = (RelativeLayout) objects[0];
        this.titleBar.setTag(null);
        this.imageContainer = (LinearLayout) objects[1];
        this.imageContainer.setTag(null);
        this.submitButton = (Button) objects[2];
        this.submitButton.setTag(null);
        this.anonymousToggle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listener ids map to views in executeBindings: 1 to imageContainer, 2 to submitButton
        // and 3 to anonymousToggle.
        this.pickImageListener = new ClickListener(this, 1);
        this.submitListener = new ClickListener(this, 2);
        this.locationListener = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void onClick(int viewId, View view) {
        if (viewId != 1) {
            if (viewId != 2) {
                // Id 3 is the location toggle, and it does nothing when no activity is bound.
                if (viewId == 3) {
                    DynamicCreateActivity dynamicCreateActivity = this.activity;
                    if ((dynamicCreateActivity == null ? false : true) && dynamicCreateActivity != null) {
                        ToggleButton toggleButton = ((DynamicCreateBinding) dynamicCreateActivity.getBinding()).anonymousToggle;
                        Intrinsics.checkNotNullExpressionValue(toggleButton, "binding.tbLocation");
                        // A ToggleButton flips its checked state before its click listener runs.
                        // So unchecked here means the user has just turned location off.
                        if (!toggleButton.isChecked()) {
                            LocationClient locationClient = dynamicCreateActivity.locationClient;
                            // locationClient must have been set on the activity before this point;
                            // if it was not, this throws UninitializedPropertyAccessException
                            // instead of quietly skipping.
                            if (locationClient == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("locationClient");
                                throw null;
                            } else if (locationClient.isStarted()) {
                                LocationClient startedClient = dynamicCreateActivity.locationClient;
                                if (startedClient != null) {
                                    startedClient.stop();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("locationClient");
                                    throw null;
                                }
                            }
                            TextView locationView = ((DynamicCreateBinding) dynamicCreateActivity.getBinding()).countView;
                            Intrinsics.checkNotNullExpressionValue(locationView, "binding.tvLocation");
                            locationView.setText("");
                            TextView locView = ((DynamicCreateBinding) dynamicCreateActivity.getBinding()).topicView;
                            Intrinsics.checkNotNullExpressionValue(locView, "binding.tvLoc");
                            locView.setText("隐藏位置");
                            // Clears both text views before clearLocation, so the screen shows no
                            // stale location text.
                            dynamicCreateActivity.clearLocation();
                            return;
                        }
                        TextView locView = ((DynamicCreateBinding) dynamicCreateActivity.getBinding()).topicView;
                        Intrinsics.checkNotNullExpressionValue(locView, "binding.tvLoc");
                        locView.setText("显示位置");
                        // Turning location on changes the label first and then hands over to
                        // requestPermissions on the activity.
                        dynamicCreateActivity.requestPermissions();
                        return;
                    }
                    return;
                }
                return;
            }
            // Id 2 is submit, and it does nothing when no activity is bound.
            DynamicCreateActivity dynamicCreateActivity = this.activity;
            if ((dynamicCreateActivity == null ? false : true) && dynamicCreateActivity != null) {
                // The keyboard is hidden before the checks, so it is already gone when a toast
                // appears.
                KeyboardUtils.hideKeyboard(dynamicCreateActivity);
                // Content that is empty or only whitespace fails here, before the image check
                // runs. With both missing, only the content toast is shown.
                if (StringsKt.isBlank(((DynamicCreateViewModel) dynamicCreateActivity.getViewModel()).dynamic.getContent())) {
                    UiUtils.showToastWithDefaultDuration("请输入动态内容", 0, 2);
                } else if (((DynamicCreateViewModel) dynamicCreateActivity.getViewModel()).imageUris.isEmpty()) {
                    UiUtils.showToastWithDefaultDuration("请上传动态图片", 0, 2);
                } else {
                    ((DynamicCreateViewModel) dynamicCreateActivity.getViewModel()).getLoadingLiveData().setValue(Boolean.TRUE);
                    // Adds Dispatchers.IO to the lifecycle scope's context. The save runs on the
                    // IO dispatcher while it keeps the lifecycle scope's job, so it is cancelled
                    // together with that scope.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(LifecycleOwnerKt.getLifecycleScope(dynamicCreateActivity).getCoroutineContext().plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveDynamicCoroutine(dynamicCreateActivity));
                }
            }
        } else {
            // Id 1 finishes whichever activity ActivityStack reports as current. checkNotNull
            // throws if there is none.
            ActivityStack activityStack = ActivityStack.INSTANCE;
            Activity currentActivity = ActivityStack.currentActivity;
            Intrinsics.checkNotNull(currentActivity);
            currentActivity.finish();
        }
    }

    @Override
    public void setActivity(@Nullable DynamicCreateActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 1 drives no view update in executeBindings, because the activity is only read
            // when a click arrives.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DynamicCreateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Property id 54 is the view model. setVariable routes that same id to this setter.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts id 20 for the activity and id 54 for the view model, and returns false for any
        // other id.
        if (20 == variableId) {
            setActivity((DynamicCreateActivity) value);
        } else if (54 != variableId) {
            return false;
        } else {
            setViewModel((DynamicCreateViewModel) value);
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        String content;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DynamicCreateViewModel dynamicCreateViewModel = this.viewModel;
        // The mask 6 tests bit 2 (view model) and bit 4 (full invalidation). For example, flags 1
        // from setActivity alone gives 0, and the views are left as they are.
        long viewModelFlags = 6 & flags;
        if (viewModelFlags != 0) {
            // content stays null when the view model or its dynamic is missing, and that null is
            // still passed to setText.
            Dynamic dynamic = dynamicCreateViewModel != null ? dynamicCreateViewModel.dynamic : null;
            if (dynamic != null) {
                content = dynamic.getContent();
            } else {
                content = null;
            }
        } else {
            content = null;
        }
        if (viewModelFlags != 0) {
            BindingAdapters.setText(this.contentInput, content);
        }
        // Only a full invalidation installs the watcher and the listeners, so they are attached
        // once and not on every view model change.
        if ((4 & flags) != 0) {
            BindingAdapters.setTextWatcher(this.contentInput, null, null, null, this.textListener);
            this.imageContainer.setOnClickListener(this.pickImageListener);
            this.submitButton.setOnClickListener(this.submitListener);
            this.anonymousToggle.setOnClickListener(this.locationListener);
        }
    }

    @Override
    public boolean onFieldChange(int bindingLocalId, @Nullable Object value, int valueId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 outright, which drops any pending bits 1 or 2. Bit 4 already refreshes
            // content.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.top, 5);
        viewIds.put(R.id.tv_save, 6);
        viewIds.put(R.id.ll_media, 7);
        viewIds.put(R.id.tv_location, 8);
        viewIds.put(R.id.rv_pics, 9);
        viewIds.put(R.id.tv_count, 10);
        viewIds.put(R.id.tv_topic, 11);
    }

    // Writes the edited text back into the view model's dynamic.
    public InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text from contentInput. When the view model or its dynamic is
            // null, the edit is simply not stored.
            String text = BindingAdapters.getText(DynamicCreateBinding2.this.contentInput);
            DynamicCreateViewModel dynamicCreateViewModel = DynamicCreateBinding2.this.viewModel;
            if (dynamicCreateViewModel != null) {
                Dynamic dynamic = dynamicCreateViewModel.dynamic;
                if (dynamic != null) {
                    dynamic.setContent(text);
                }
            }
        }
    };
}
