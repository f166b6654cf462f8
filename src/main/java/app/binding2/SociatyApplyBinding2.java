/*
 * Binds an application form layout to a SociatyApplyViewModel, a SociatyApplyActivity and a
 * TitleBarParams title-bar model, with two-way text fields and five click targets. Values flow out
 * in executeBindings from the view model's apply object into four EditTexts and three image views.
 * Edits flow back through four InverseBindingListeners that write into the same apply object.
 * Clicks pass through ClickListener instances tagged 1 to 5 into onClick, which forwards to the
 * activity as it stands at click time. Dirty bits are 0x1 for the form, 0x2 for the activity, 0x4
 * for the title bar and 0x8 for a full invalidate.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding.callback.ClickListener;
import app.order.timer.CommonAlertDialog;
import app.common.model.TitleBarParams;
import app.money.SociatyApplyCoroutine;
import app.money.SociatyApplyViewModel;
import app.money.UnitLambda;
import app.util.UiUtils;
import kotlin.text.StringsKt;
import tech.telbebex.livechat.app.api.money.SociatyApply;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.money.SociatyApplyActivity;

public class SociatyApplyBinding2 extends SociatyApplyBinding implements ClickListener.ClickHandler {

    /**
     * Only the form container and the three divider views are looked up by resource id. Slots 0 to
     * 10 are cast in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_apply_form, 11);
        sViewsWithIds.put(R.id.v_line_b, 12);
        sViewsWithIds.put(R.id.v_line_c, 13);
        sViewsWithIds.put(R.id.v_line_a, 14);
    }

    public final NavCommonLayout navLayout;
    public final Button submitButton;
    public final ImageView photoView;
    public final TextView idExampleText;
    public final ImageView idPhotoFrontView;
    public final ImageView idPhotoBackView;

    public final View.OnClickListener backPhotoClickListener;
    public final View.OnClickListener exampleClickListener;
    public final View.OnClickListener submitClickListener;
    public final View.OnClickListener frontPhotoClickListener;
    public final View.OnClickListener avatarClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 0x8.
     */
    public long mDirtyFlags = -1L;

    public SociatyApplyBinding2(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, indices 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private SociatyApplyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four EditTexts, the form container, the root layout and the three dividers go to the
        // superclass constructor; only the views this class wires itself are kept as fields here.
        super(bindingComponent, root, 0, (EditText) bindings[4], (EditText) bindings[2], (EditText) bindings[9], (EditText) bindings[3], (LinearLayout) bindings[11], (LinearLayout) bindings[0], (View) bindings[14], (View) bindings[12], (View) bindings[13]);
        nameInput.setTag(null);
        phoneInput.setTag(null);
        reasonInput.setTag(null);
        remarkInput.setTag(null);
        secondLayout.setTag(null);
        navLayout = (NavCommonLayout) bindings[1];
        navLayout.setTag(null);
        submitButton = (Button) bindings[10];
        submitButton.setTag(null);
        photoView = (ImageView) bindings[5];
        photoView.setTag(null);
        idExampleText = (TextView) bindings[6];
        idExampleText.setTag(null);
        idPhotoFrontView = (ImageView) bindings[7];
        idPhotoFrontView.setTag(null);
        idPhotoBackView = (ImageView) bindings[8];
        idPhotoBackView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each listener carries a fixed id that onClick switches on. Per the attachments in
        // executeBindings: 1 is photoView, 2 idExampleText, 3 idPhotoFrontView, 4 idPhotoBackView
        // and 5 submitButton.
        backPhotoClickListener = new ClickListener(this, 4);
        exampleClickListener = new ClickListener(this, 2);
        submitClickListener = new ClickListener(this, 5);
        frontPhotoClickListener = new ClickListener(this, 3);
        avatarClickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches the 0x9, 0x8 and 0xc masks, so a full pass also reinstalls the
            // text watchers and click listeners.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setApplyForm((SociatyApplyViewModel) variable);
        } else if (20 == variableId) {
            setActivity((SociatyApplyActivity) variable);
        } else if (12 == variableId) {
            setViewModel((TitleBarParams) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TitleBarParams viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(SociatyApplyActivity activity) {
        this.applyActivity = activity;
        synchronized (this) {
            // No mask in executeBindings tests 0x2, so a new activity triggers a rebind that
            // changes no view. The click handlers read applyActivity when clicked instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setApplyForm(SociatyApplyViewModel applyForm) {
        this.applyForm = applyForm;
        synchronized (this) {
            // Bit 0x1 falls under the 0x9 mask, so the four inputs and three images are refreshed
            // from the new form.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass keeps its bit
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String applyFormApplyIdPhoto2 = null;
        java.lang.String applyFormApplyIdPhoto1 = null;
        java.lang.String applyFormApplyRemark = null;
        java.lang.String applyFormApplyName = null;
        java.lang.String applyFormApplyWechatId = null;
        java.lang.String applyFormApplyLiverCountStr = null;
        SociatyApplyViewModel applyForm = this.applyForm;
        java.lang.String applyFormApplyPhoto = null;
        TitleBarParams viewModel = this.viewModel;
        SociatyApply applyFormApply = null;

        if ((dirtyFlags & 0x9L) != 0) {


            // A null form or a null apply leaves all seven values null. The inputs then get null
            // text, and each image call receives a null source with its placeholder.
            if (applyForm != null) {
                // read applyForm.apply
                applyFormApply = applyForm.getApply();
            }


            if (applyFormApply != null) {
                // read applyForm.apply.idPhoto2
                applyFormApplyIdPhoto2 = applyFormApply.getIdPhoto2();
                // read applyForm.apply.idPhoto1
                applyFormApplyIdPhoto1 = applyFormApply.getIdPhoto1();
                // read applyForm.apply.remark
                applyFormApplyRemark = applyFormApply.getRemark();
                // read applyForm.apply.name
                applyFormApplyName = applyFormApply.getName();
                // read applyForm.apply.wechatId
                applyFormApplyWechatId = applyFormApply.getWechatId();
                // read applyForm.apply.liverCountStr
                applyFormApplyLiverCountStr = applyFormApply.getLiverCountStr();
                // read applyForm.apply.photo
                applyFormApplyPhoto = applyFormApply.getPhoto();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The pairing follows the code, not the field names: nameInput shows liverCountStr,
            // phoneInput shows name, reasonInput shows remark and remarkInput shows wechatId. The
            // inverse listeners use the same pairing, so both sides must change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, applyFormApplyLiverCountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, applyFormApplyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonInput, applyFormApplyRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkInput, applyFormApplyWechatId);
            // Each image has its own placeholder drawable, resolved from that view's context on
            // every refresh.
            ImageLoadKt.loadRoundImage(this.photoView, applyFormApplyPhoto, AppCompatResources.getDrawable(this.photoView.getContext(), R.drawable.ic_add_photo));
            ImageLoadKt.loadRoundImage(this.idPhotoFrontView, applyFormApplyIdPhoto1, AppCompatResources.getDrawable(this.idPhotoFrontView.getContext(), R.drawable.ic_id_card_placeholder));
            ImageLoadKt.loadRoundImage(this.idPhotoBackView, applyFormApplyIdPhoto2, AppCompatResources.getDrawable(this.idPhotoBackView.getContext(), R.drawable.ic_id_card_placeholder));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only under bit 0x8. Watchers and click listeners are therefore installed on the
            // first pass and on later invalidateAll calls, not on ordinary form changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, liverCountListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, remarkListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, wechatIdListener);
            this.submitButton.setOnClickListener(submitClickListener);
            this.photoView.setOnClickListener(avatarClickListener);
            this.idExampleText.setOnClickListener(exampleClickListener);
            this.idPhotoFrontView.setOnClickListener(frontPhotoClickListener);
            this.idPhotoBackView.setOnClickListener(backPhotoClickListener);
        }
        // Refreshes the nav bar for a new title-bar model (0x4) or a full pass (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            CommonNavKt.bindCommonNav(this.navLayout, viewModel);
        }
    }

    // Listener Stub Implementations
    public InverseBindingListener liverCountListener = new InverseBindingListener() {

        // Inverse binding for nameInput: on each text change it copies the current text into
        // apply.liverCountStr. If the form or its apply is null, the edit is dropped. No dirty bit
        // is set, so the shown text is not rewritten from the model.
        @Override
        public void onChange() {
            java.lang.String liverCount = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            SociatyApplyViewModel applyForm = SociatyApplyBinding2.this.applyForm;
            SociatyApply apply = null;

            if (applyForm != null) {
                apply = applyForm.getApply();
            }

            if (apply != null) {

                apply.setLiverCountStr(liverCount);
            }
        }
    };
    public InverseBindingListener nameListener = new InverseBindingListener() {

        // Same flow as above, from phoneInput into apply.name.
        @Override
        public void onChange() {
            java.lang.String name = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            SociatyApplyViewModel applyForm = SociatyApplyBinding2.this.applyForm;
            SociatyApply apply = null;

            if (applyForm != null) {
                apply = applyForm.getApply();
            }

            if (apply != null) {

                apply.setName(name);
            }
        }
    };
    public InverseBindingListener remarkListener = new InverseBindingListener() {

        // Same flow, from reasonInput into apply.remark.
        @Override
        public void onChange() {
            java.lang.String remark = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(reasonInput);
            SociatyApplyViewModel applyForm = SociatyApplyBinding2.this.applyForm;
            SociatyApply apply = null;

            if (applyForm != null) {
                apply = applyForm.getApply();
            }

            if (apply != null) {

                apply.setRemark(remark);
            }
        }
    };
    public InverseBindingListener wechatIdListener = new InverseBindingListener() {

        // Same flow, from remarkInput into apply.wechatId.
        @Override
        public void onChange() {
            java.lang.String wechatId = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarkInput);
            SociatyApplyViewModel applyForm = SociatyApplyBinding2.this.applyForm;
            SociatyApply apply = null;

            if (applyForm != null) {
                apply = applyForm.getApply();
            }

            if (apply != null) {

                apply.setWechatId(wechatId);
            }
        }
    };


    // Callback Stub Implementations
    @Override
    public final void onClick(int callbackId, View callbackArg) {

        // Dispatches on the id given to each ClickListener in the constructor, and every case does
        // nothing while applyActivity is null. The image cases pass 1, 2 or 3 to pickImage for
        // photoView, idPhotoFrontView and idPhotoBackView.
        switch (callbackId) {
            case 1: {

                SociatyApplyActivity activity = SociatyApplyBinding2.this.applyActivity;

                if (activity != null) {

                    activity.pickImage(1);
                }
                break;
            }
            case 2: {

                SociatyApplyActivity activity = SociatyApplyBinding2.this.applyActivity;

                if (activity != null) {

                    // dialog showing an example of the ID photos to upload
                    ViewDataBinding idExampleBinding = LayoutBinding.inflate(LayoutInflater.from(activity));
                    // Builds a dialog that the user can cancel, holding the inflated example
                    // layout, with a title and one confirm button whose action is
                    // UnitLambda.INSTANCE.
                    CommonAlertDialog dialog = new CommonAlertDialog(activity);
                    dialog.setTitle("\u8bc1\u4ef6\u4e0a\u4f20\u793a\u4f8b");
                    View idExampleRoot = idExampleBinding.getRoot();
                    dialog.setCustomView(idExampleRoot);
                    dialog.cancelable = true;
                    dialog.setConfirmButton("\u786e\u5b9a", UnitLambda.INSTANCE);
                    dialog.show();
                }
                break;
            }
            case 3: {

                SociatyApplyActivity activity = SociatyApplyBinding2.this.applyActivity;

                if (activity != null) {

                    activity.pickImage(2);
                }
                break;
            }
            case 4: {

                SociatyApplyActivity activity = SociatyApplyBinding2.this.applyActivity;

                if (activity != null) {

                    activity.pickImage(3);
                }
                break;
            }
            case 5: {

                SociatyApplyActivity activity = SociatyApplyBinding2.this.applyActivity;
                boolean isTrue;

                if (activity != null) {
                    isTrue = true;
                } else {
                    isTrue = false;
                }
                if (isTrue) {
                    // Submission checks the view model obtained from the activity, not this
                    // binding's applyForm field.
                    SociatyApplyViewModel viewModel = SociatyApplyBinding2.this.applyActivity.getViewModel();
                    SociatyApply applyForm = viewModel.getApply();

                    java.lang.String applyFormGetError = applyForm.getError();
                    boolean isTrue1 = false;


                    // A null or blank error counts as valid. For example, an error of "  " lets
                    // the form submit, while an error of "x" is shown as a toast and nothing is
                    // sent.
                    if (applyFormGetError != null &&
                            !StringsKt.isBlank(applyFormGetError)) {
                        isTrue1 = false;
                    } else {
                        isTrue1 = true;
                    }


                    if (isTrue1) {

                        SociatyApplyViewModel viewModel1 = SociatyApplyBinding2.this.applyActivity.getViewModel();
                        viewModel1.launchWithLoading(false, new SociatyApplyCoroutine(viewModel1));
                    } else {

                        UiUtils.showToastWithDefaultDuration(applyFormGetError, 0, 2);
                    }
                }
                break;
            }
        }
    }

}
