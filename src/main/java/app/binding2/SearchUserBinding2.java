/*
 * Binds a user-search screen: a nav bar driven by a TitleBarParams, a keyword input kept in
 * two-way sync with SearchUserViewModel.keyword, a search button, and an included smart-refresh
 * list layout. Each setter records a dirty bit (0x2 activity, 0x4 user, 0x8 viewModel, 0x1
 * included-layout change, 0x10 full invalidate) and requests a rebind. executeBindings takes and
 * clears the bits under the lock, updates only the views those bits touch, then always rebinds the
 * included layout. The search button's click reaches onClick, which toggles the activity between
 * searching and idle.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.common.model.TitleBarParams;
import app.user.auth.SearchUserLoadCoroutine;
import app.user.auth.SearchUserQueryCoroutine;
import app.user.auth.SearchUserViewModel;
import app.util.UiUtils;
import app.base2.BaseViewModel;
import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.api.PageRequest;
import tech.telbebex.livechat.app.api.user.UserQuery;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.user.SearchUserActivity;
import app.binding.callback.ClickListener;
import kotlin.text.StringsKt;

public class SearchUserBinding2 extends SearchUserBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Declares six binding slots; slot 4, the bottom layout, includes layout_smart_refresh,
        // whose binding fills slot 5 and is passed to the parent as the included layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(4, 
            new String[] {"layout_smart_refresh"},
            new int[] {5},
            new int[] {R.layout.layout_smart_refresh});
        sViewsWithIds = null;
    }
    // two-way binding: writes the input text back into viewModel.keyword
    public InverseBindingListener searchTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on text changes of the input once executeBindings has registered it; with no
            // view model bound, the typed text is dropped.
            String keyword = BindingAdapters.getTextString(searchInput);
            SearchUserViewModel viewModel = SearchUserBinding2.this.viewModel;
            if (viewModel != null) {
                viewModel.keyword = keyword;
            }
        }
    };
    // views
    public final LinearLayout contentLayout;
    public final NavCommonLayout navLayout;
    public final LinearLayout bottomLayout;
    public final View.OnClickListener clickListener;

    public SearchUserBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchUserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 makes the included layout observed as local field 0, which is
        // why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (EditText) bindings[2]
            , (RefreshListBinding2) bindings[5]
            );
        this.searchButton.setTag(null);
        this.searchInput.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[4];
        this.bottomLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated too, so one call schedules a full rebind of both
        // bindings.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here even when this binding's own
        // flags are 0.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 20, 12 and 51 go to the typed setters, which cast the value; any other id returns
        // false.
        if (20 == variableId) {
            setActivity((SearchUserActivity) variable);
        }
        else if (12 == variableId) {
            setUser((TitleBarParams) variable);
        }
        else if (51 == variableId) {
            setViewModel((SearchUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle as this binding.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setUser(TitleBarParams User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setActivity(SearchUserActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Activity changes request a rebind, but executeBindings reads no activity value; only
            // onClick uses it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SearchUserViewModel ViewModel) {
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
                return onChangeIncludedLayout((RefreshListBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(RefreshListBinding2 IncludedLayout, int fieldId) {
        // Only field id 0 of the included binding marks bit 0x1 and reports the change as handled;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelKeyword = null;
        TitleBarParams user = this.user;
        SearchUserViewModel viewModel = this.viewModel;

        // Mask 0x18 covers a new view model (0x8) or a full invalidate (0x10); for example, after
        // setViewModel the flags are 0x8, so the keyword is reread and copied into the input while
        // the listeners are left alone.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelKeyword = viewModel.keyword;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are set only under bit 0x10, once per full rebind rather than on every
            // variable change.
            this.searchButton.setOnClickListener(clickListener);
            BindingAdapters.addTextChangeListener(this.searchInput, null
                , null, null, searchTextWatcher);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            BindingAdapters.setTextValue(this.searchInput, viewModelKeyword);
        }
        // Mask 0x14 rebinds the nav bar when the user params change or on a full invalidate.
        if ((dirtyFlags & 0x14L) != 0) {

            CommonNavKt.bindCommonNav(this.navLayout, user);
        }
            // Runs on every pass regardless of flags, so the included list layout applies its
            // pending updates in the same pass.
            executeBindingsOn(includedLayout);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // activity
        SearchUserActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            // While a search is active the button acts as cancel; otherwise it starts a search.
            if (activity.searching) {
                // cancel: clear the keyword and restore the search button
                activity.getBinding().searchInput.setText("");
                SearchUserViewModel viewModel = activity.getViewModel();
                viewModel.keyword = "";
                // Setting the same view model again marks bit 0x8, so the next executeBindings
                // writes the now empty keyword back into the input.
                activity.getBinding().setViewModel(activity.getViewModel());
                Button searchButton = activity.getBinding().searchButton;
                searchButton.setText("搜索");
                activity.searching = false;
            } else {
                String keyword = activity.getViewModel().keyword;
                // The keyword is trimmed before counting, so "  a " counts as 1 and shows the
                // toast, while "ab" counts as 2 and proceeds; a null keyword counts as 0.
                int length = keyword != null ? StringsKt.trim((CharSequence) keyword).toString().length() : 0;
                if (length < 2) {
                    UiUtils.showToast("请至少输入2个字", 0, 2);
                } else {
                    activity.searching = true;
                    Button searchButton = activity.getBinding().searchButton;
                    searchButton.setText("取消");
                    SearchUserViewModel viewModel = activity.getViewModel();
                    // The result of StringsKt.isBlank on the keyword chooses between the load coroutine
                    // and a query coroutine that first stores a UserQuery built from the keyword.
                    if (StringsKt.isBlank(viewModel.keyword)) {
                        viewModel.load(false, (kotlin.jvm.functions.Function1) new SearchUserLoadCoroutine());
                    } else {
                        PageRequest<UserQuery> pageRequest = viewModel.getRequest();
                        String query = viewModel.keyword;
                        // The stored query carries the keyword as typed, not trimmed, so any
                        // surrounding spaces reach the request.
                        pageRequest.setData(new UserQuery(query, 0, 0));
                        viewModel.load(false, (kotlin.jvm.functions.Function1) new SearchUserQueryCoroutine(viewModel));
                    }
                }
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
