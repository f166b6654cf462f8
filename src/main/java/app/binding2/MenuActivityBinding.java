/*
 * Binds one menu row to a UserVipItem, showing its drawable and title, and turns a tap on the row
 * into navigation chosen by the item's type. The MeFragment stored as the adapter variable is used
 * only in onClick, where type 6 checks the user data held by its MeViewModel. Each type that opens
 * a screen starts the target activity from the current activity in ActivityStack. When there is
 * none, it uses the application context with a new-task flag. Setters mark dirty bits, and the
 * constructor forces a first full pass so the click listener and initial item are bound.
 */
package app.binding2;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingComponent;

import app.base.AppContext;
import app.base2.BaseFragment;
import app.binding.adapter.BindingAdapters;
import app.intent.IntentFactory;
import app.binding.callback.ClickListener;
import app.profile.MeFragment;
import app.profile.MeViewModel;
import app.profile.UserVipItem;
import app.util.ActivityStack;
import app.util.UiUtils;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.me.AnswerSettingsActivity;
import tech.telbebex.livechat.app.me.MyPhotoActivity;
import tech.telbebex.livechat.app.me.PriceSettingsActivity;
import tech.telbebex.livechat.app.money.SociatyApplyActivity;
import tech.telbebex.livechat.app.other.FUBeautyActivity;
import tech.telbebex.livechat.app.social.VerifyActivity;
import timber.log.Timber;

public class MenuActivityBinding extends app.binding2.ActionItemBinding implements ClickListener.ClickHandler {

    // bits: 1 = adapter, 2 = item, 4 = rebind everything
    public long dirtyFlags = -1;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;
    @androidx.annotation.NonNull
    public final android.widget.TextView labelText;
    public final android.view.View.OnClickListener clickListener;


    public MenuActivityBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0 );


        // Three slots with no id map: 0 is the row container, 1 the icon and 2 the label.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this. container.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this. iconView.setTag(null);
        this.labelText = (android.widget.TextView) bindings[2];
        this. labelText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId , android.view.View view) {
        final BaseFragment adapter = this.adapter;

        final UserVipItem item = this.item;

        boolean adapterNotNull = adapter != null;
        boolean itemNotNull = item != null;
        // A tap before both the fragment and the item are set does nothing, since type 6 needs the
        // fragment's view model.
        if ((adapterNotNull) && (itemNotNull)) {
            int type = item.getType();
            // opens the screen of the tapped menu entry, from the current activity if there is one
            switch (type) {
                // Prefers the current activity as the context. Otherwise it falls back to the
                // application context, logs a warning naming the target, and adds
                // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
                // non-activity context.
                case 1: {
                    Context context;
                    if (ActivityStack.currentActivity != null) {
                        context = ActivityStack.currentActivity;
                    } else {
                        context = AppContext.getContext();
                    }
                    if (ActivityStack.currentActivity == null) {
                        Timber.w("\u5f53\u524d\u6ca1\u6709activity, %s", new Object[]{AnswerSettingsActivity.class.getSimpleName()});
                    }
                    Intent intent = IntentFactory.create(context, context, AnswerSettingsActivity.class);
                    if (ActivityStack.currentActivity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    Timber.d("start activity: %s", new Object[]{AnswerSettingsActivity.class.getSimpleName()});
                    break;
                }
                // Type 2 takes the same steps as type 1, with PriceSettingsActivity as the target.
                case 2: {
                    Context context;
                    if (ActivityStack.currentActivity != null) {
                        context = ActivityStack.currentActivity;
                    } else {
                        context = AppContext.getContext();
                    }
                    if (ActivityStack.currentActivity == null) {
                        Timber.w("\u5f53\u524d\u6ca1\u6709activity, %s", new Object[]{PriceSettingsActivity.class.getSimpleName()});
                    }
                    Intent intent = IntentFactory.create(context, context, PriceSettingsActivity.class);
                    if (ActivityStack.currentActivity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    Timber.d("start activity: %s", new Object[]{PriceSettingsActivity.class.getSimpleName()});
                    break;
                }
                // Type 3 takes the same steps for MyPhotoActivity.
                case 3: {
                    Context context;
                    if (ActivityStack.currentActivity != null) {
                        context = ActivityStack.currentActivity;
                    } else {
                        context = AppContext.getContext();
                    }
                    if (ActivityStack.currentActivity == null) {
                        Timber.w("\u5f53\u524d\u6ca1\u6709activity, %s", new Object[]{MyPhotoActivity.class.getSimpleName()});
                    }
                    Intent intent = IntentFactory.create(context, context, MyPhotoActivity.class);
                    if (ActivityStack.currentActivity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    Timber.d("start activity: %s", new Object[]{MyPhotoActivity.class.getSimpleName()});
                    break;
                }
                // Type 4 takes the same steps for VerifyActivity.
                case 4: {
                    Context context;
                    if (ActivityStack.currentActivity != null) {
                        context = ActivityStack.currentActivity;
                    } else {
                        context = AppContext.getContext();
                    }
                    if (ActivityStack.currentActivity == null) {
                        Timber.w("\u5f53\u524d\u6ca1\u6709activity, %s", new Object[]{VerifyActivity.class.getSimpleName()});
                    }
                    Intent intent = IntentFactory.create(context, context, VerifyActivity.class);
                    if (ActivityStack.currentActivity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    Timber.d("start activity: %s", new Object[]{VerifyActivity.class.getSimpleName()});
                    break;
                }
                // Type 5 takes the same steps for FUBeautyActivity.
                case 5: {
                    Context context;
                    if (ActivityStack.currentActivity != null) {
                        context = ActivityStack.currentActivity;
                    } else {
                        context = AppContext.getContext();
                    }
                    if (ActivityStack.currentActivity == null) {
                        Timber.w("\u5f53\u524d\u6ca1\u6709activity, %s", new Object[]{FUBeautyActivity.class.getSimpleName()});
                    }
                    Intent intent = IntentFactory.create(context, context, FUBeautyActivity.class);
                    if (ActivityStack.currentActivity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    Timber.d("start activity: %s", new Object[]{FUBeautyActivity.class.getSimpleName()});
                    break;
                }
                // Type 6 first reads the current User from the fragment's MeViewModel userData;
                // when getShowSociatyApply is false, it shows a toast and opens nothing.
                case 6: {
                    User user = (User) ((MeViewModel) adapter.getViewModel()).getUserData().getValue();
                    if (!user.getShowSociatyApply()) {
                        UiUtils.showToast("\u65e0\u6cd5\u7533\u8bf7\u5de5\u4f1a\uff0c\u8bf7\u8054\u7cfb\u5728\u7ebf\u5ba2\u670d", 0, 2);
                        break;
                    }
                    // When the check passes, it opens SociatyApplyActivity with the same context
                    // fallback as the other types.
                    Context context;
                    if (ActivityStack.currentActivity != null) {
                        context = ActivityStack.currentActivity;
                    } else {
                        context = AppContext.getContext();
                    }
                    if (ActivityStack.currentActivity == null) {
                        Timber.w("\u5f53\u524d\u6ca1\u6709activity, %s", new Object[]{SociatyApplyActivity.class.getSimpleName()});
                    }
                    Intent intent = IntentFactory.create(context, context, SociatyApplyActivity.class);
                    if (ActivityStack.currentActivity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    Timber.d("start activity: %s", new Object[]{SociatyApplyActivity.class.getSimpleName()});
                    break;
                }
                // Any other type, such as 0 or 7, is ignored.
                default:
                    break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserVipItem itemValue = this.item;
        java.lang.String itemTitle = null;
        android.graphics.drawable.Drawable itemDrawable = null;

        // 0x6 is item (2) or full rebind (4); a null item leaves title and drawable null, so null
        // is passed to both the icon and the label.
        if ((dirtyFlags & 0x6L) != 0) {



                if (itemValue != null) {
                    // read item.title
                    itemTitle = itemValue.getTitle();
                    // read item.drawable
                    itemDrawable = itemValue.getDrawable();
                }
        }
        // The row listener is attached only on a full rebind; onClick reads adapter and item at
        // tap time, so it needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.iconView.setImageDrawable(itemDrawable);
            BindingAdapters.setText(this.labelText, itemTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings consumes the bits; dirtyFlags starts at -1, so it is already
        // true before invalidateAll runs.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the full-rebind bit (4), which both masks in executeBindings include.
            dirtyFlags = 1 << 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 20 must be a MeFragment and id 52 a UserVipItem. The adapter bit (1) is in no mask,
        // so setting the fragment alone rebinds no view.
        if (20 == variableId) {
            MeFragment variableValue = (MeFragment) variable;

            this.adapter = variableValue;
            synchronized(this) {
                dirtyFlags |= 1 << 0;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else if (52 == variableId) {
            UserVipItem variableValue = (UserVipItem) variable;

            this.item = variableValue;
            synchronized(this) {
                dirtyFlags |= 1 << 1;
            }
            notifyPropertyChanged(52);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so changes inside the item appear only after it is set
        // again or invalidateAll is called.
        return false;
    }
}
