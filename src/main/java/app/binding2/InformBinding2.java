/*
 * Binds the report screen. executeBindings pushes the title bar params into the NavCommonLayout
 * and the request's addBlack flag into the toggle, and wires the submit button and toggle listener
 * on a full rebind. The toggle's inverse listener writes the checked state back into the view
 * model's inform request, so toggle and request stay in step both ways. Tapping submit runs
 * onClick, which reads the input text and the selected report option, fills the request and
 * launches InformCoroutine. Setters record changes in dirtyFlags, and the constructor forces a
 * first full pass.
 */
package app.binding2;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import app.base2.BaseActivity;
import app.binding.adapter.BindingAdapters;
import app.common.model.Tag;
import app.common.model.TitleBarParams;
import app.binding.callback.ClickListener;
import app.util.StringUtils;
import app.util.UiUtils;
import app.welcome.InformCoroutine;
import app.welcome.InformViewModel;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.other.Inform;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.other.InformActivity;

public class InformBinding2 extends app.binding2.InformBinding implements ClickListener.ClickHandler {

    /**
     * Maps the container, recyclerView and etContent ids to slots 4, 5 and 6 of the seven-slot
     * bindings array.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.etContent, 6);
    }
    // Inverse Binding Event Handlers
    // writes the toggle's checked state back into the inform request
    public InverseBindingListener textChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the state after the user's change; nothing is written when the view model or
            // its request is null.
            boolean callbackArg = toggleButton.isChecked();
            app.welcome.InformViewModel viewModel = InformBinding2.this.viewModel;

            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                tech.telbebex.livechat.app.api.other.Inform viewModelInformRequest = viewModel.getInformRequest();

                if (viewModelInformRequest != null) {
                    viewModelInformRequest.setAddBlack(callbackArg);
                }
            }
        }
    };
    // bits: 1 = activity, 2 = balance, 4 = viewModel, 8 = rebind everything
    public long dirtyFlags = -1;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final NavCommonLayout navLayout;
    @androidx.annotation.NonNull
    public final android.widget.Button submitButton;
    /**
     * Shared by the submit button; it routes taps to onClick with source id 1.
     */
    public final android.view.View.OnClickListener clickListener;


    public InformBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private InformBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots 6, 4, 5 and 2 become the input text, container, recycler view and toggle held by
        // the superclass.
        super(bindingComponent, root, 0, (EditText) bindings[6], (LinearLayout) bindings[4], (RecyclerView) bindings[5], (ToggleButton) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this. rootLayout.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this. navLayout.setTag(null);
        this.submitButton = (Button) bindings[3];
        this. submitButton.setTag(null);
        this. toggleButton.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Created before invalidateAll so the first pass of executeBindings can attach it to the
        // submit button.
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // Does nothing when no activity has been set; the activity is read at tap time, so setting
        // it never needs a rebind to take effect.
        final BaseActivity activity = this.activity;

        if ((activity) != (null)) {
            // The input text is read through the activity's own binding, cast to InformBinding,
            // not through this instance's views.
            EditText content = ((InformBinding) activity.getBinding()).inputText;
            if (content.getText() != null) {
                EditText contentText = ((InformBinding) activity.getBinding()).inputText;
                // Text that StringUtils.isEmpty rejects, or a null getText, falls through to the
                // toast after this block.
                if (!StringUtils.isEmpty(contentText.getText().toString())) {
                    // first report type the user picked
                    Iterator<Tag> iterator = ((InformViewModel) activity.getViewModel()).getReportOptions().iterator();
                    Tag selectedType = null;
                    while (iterator.hasNext()) {
                        Tag item = iterator.next();
                        if (item.getSelected()) {
                            selectedType = item;
                            break;
                        }
                    }
                    // With no option marked selected, the user gets a toast and nothing is sent.
                    if (selectedType == null) {
                        UiUtils.showToast("\u8bf7\u9009\u62e9\u4e3e\u62a5\u7c7b\u578b", 0, 2);
                        return;
                    }
                    // Content and type are written into the view model's request before
                    // InformCoroutine is launched with that same view model.
                    Inform informRequest = ((InformViewModel) activity.getViewModel()).getInformRequest();
                    EditText submittedText = ((InformBinding) activity.getBinding()).inputText;
                    informRequest.setContent(submittedText.getText().toString());
                    ((InformViewModel) activity.getViewModel()).getInformRequest().setType(selectedType.getName());
                    InformViewModel viewModel = (InformViewModel) activity.getViewModel();
                    viewModel.launchWithLoading(false, new InformCoroutine(viewModel));
                    return;
                }
            }
            UiUtils.showToast("\u8bf7\u8f93\u5165\u4e3e\u62a5\u63cf\u8ff0", 0, 2);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleBarParams balance = this.balance;
        InformViewModel viewModel = this.viewModel;
        boolean viewModelInformRequestAddBlack = false;

        // 0xc is viewModel (4) or full rebind (8); a null view model or request leaves addBlack
        // false, so the toggle is set unchecked.
        if ((dirtyFlags & 0xcL) != 0) {
                Inform viewModelInformRequest;
                if (viewModel != null) {
                    // read viewModel.informRequest
                    viewModelInformRequest = viewModel.getInformRequest();
                } else {
                    viewModelInformRequest = null;
                }
                if (viewModelInformRequest != null) {
                    // read viewModel.informRequest.addBlack
                    viewModelInformRequestAddBlack = viewModelInformRequest.getAddBlack();
                }
        }
        // 0xa is balance (2) or full rebind (8), so the nav layout refreshes only when the title
        // params change or on a full pass.
        if ((dirtyFlags & 0xaL) != 0) {

            CommonNavKt.bindCommonNav(this.navLayout, balance);
        }
        // Listeners are attached only on a full rebind (8); they read state when fired, so later
        // setter changes need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.submitButton.setOnClickListener(this.clickListener);

            // Registers textChangeCallback as the toggle's change listener so user toggles flow
            // back into the request.
            BindingAdapters.setListeners(this.toggleButton, null, textChangeCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.setChecked(this.toggleButton, viewModelInformRequestAddBlack);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Sets the full-rebind bit (8), which every mask in executeBindings includes.
            dirtyFlags = 1 << 3;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Ids 20, 12 and 54 go to setActivity, setBalance and setViewModel; id 20 is cast to
        // InformActivity, and any other id returns false.
        boolean variableSet = true;
        if (20 == variableId) {
            setActivity((InformActivity) variable);
        }
        else if (12 == variableId) {
            setBalance((TitleBarParams) variable);
        }
        else if (54 == variableId) {
            setViewModel((InformViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

        @Override
        public void setBalance(@androidx.annotation.Nullable TitleBarParams Balance) {
            this.balance = Balance;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        }
        @Override
        public void setActivity(@androidx.annotation.Nullable InformActivity Activity) {
            this.activity = Activity;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        @Override
        public void setViewModel(@androidx.annotation.Nullable InformViewModel ViewModel) {
            this.viewModel = ViewModel;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(54);
            super.requestRebind();
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so changes inside the inform request reach the toggle
        // only when setViewModel or invalidateAll marks the bits.
        return false;
    }
}
