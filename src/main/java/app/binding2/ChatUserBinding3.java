/*
 * Binds the tab pager layout. Four views are found by id through sViewsWithIds and the root by its
 * tag, and they are handed to TabPagerBinding. The layout has no expressions, so executeBindings
 * only clears the flags, and the accepted ChatUser variable is not kept.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import tech.telbebex.livechat.app.R;

import tech.telbebex.livechat.app.api.chat.ChatUser;
import tech.telbebex.livechat.app.widget.EnhanceTabLayout;

public class ChatUserBinding3 extends TabPagerBinding {

    /**
     * Maps view ids to slots 1 to 4, leaving slot 0 for the root found by tag. These slots must
     * match the indexes the private constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout layoutRoot;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator_view, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public ChatUserBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * TabPagerBinding takes the title text before the indicator, so slot 3 is passed ahead of slot
     * 1.
     */
    private ChatUserBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EnhanceTabLayout) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[1]
                , (ViewPager) bindings[4]);
        mDirtyFlags = -1;
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so a pass only resets the flags. After construction, bit
        // 2 from invalidateAll is the only bit ever set.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        // Id 10 is accepted and cast to ChatUser, which throws on any other type. The value is not
        // stored and no bit is set, so nothing rebinds.
        if (10 == variableId) {
            ChatUser user = (ChatUser) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
