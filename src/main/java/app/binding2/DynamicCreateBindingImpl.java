/*
 * Concrete binding for a tabbed screen whose publish row opens DynamicCreateActivity. The
 * constructor maps the root's views into five slots: tagged views at 0 and 1, and views looked up
 * by id at 2 to 4. It hands the tab, content and pager views to TabUserBinding and marks
 * everything dirty. setUser and invalidateAll set bits and request a rebind. executeBindings then
 * takes those bits, attaches the click listener, and sets the publish row's visibility from
 * whether the user is a liver.
 */
package app.binding2;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import app.binding.callback.ClickListener;
import app.base.AppContext;
import app.util.ActivityStack;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity;
import tech.telbebex.livechat.app.widget.EnhanceTabLayout;
import timber.log.Timber;

public class DynamicCreateBindingImpl extends TabUserBinding implements ClickListener.ClickHandler {

    /**
     * Layout ids found by lookup rather than by binding tag, each mapped to its index in the array
     * that mapBindings fills.
     */
    @Nullable public static final SparseIntArray SPARSE_VIEWS;
    
    public final RelativeLayout rootLayout;

    @Nullable public final LinearLayout publishLayout;

    @Nullable public final View.OnClickListener publishClickListener;

    /**
     * Bit set of pending changes: 0x1 means the user changed, and 0x2 means a full refresh from
     * invalidateAll. It is read and written under synchronized(this).
     */
    public long mDirtyFlags;

    static {
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.layout_tab, 2);
        SPARSE_VIEWS.put(R.id.tab_layout, 3);
        SPARSE_VIEWS.put(R.id.view_pager, 4);
    }

    public DynamicCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, SPARSE_VIEWS));
    }

    private DynamicCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EnhanceTabLayout) bindings[3]
            , (View) bindings[2]
            , (ViewPager) bindings[4]
            );
    
        this.mDirtyFlags = -1L;
    
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
    
        this.publishLayout = (LinearLayout) bindings[1];
        this.publishLayout.setTag(null);
    
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 comes back as sourceId in onClick, which does not read it.
        this.publishClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Start from the current activity if there is one, else from the application context in a new task
        Context context;
        if (ActivityStack.currentActivity != null) {
            context = ActivityStack.currentActivity;
        } else {
            context = AppContext.getAppContext();
        }
        // The warning is logged only when no activity is current, so the launch uses the
        // application context.
        if (ActivityStack.currentActivity == null) {
            Timber.w("\u5f53\u524d\u6ca1\u6709activity, %s", DynamicCreateActivity.class.getSimpleName());
        }
        Intent intent = new Intent(context, DynamicCreateActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (ActivityStack.currentActivity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        Timber.d("start activity: %s", DynamicCreateActivity.class.getSimpleName());
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        // Copying and clearing in one lock means a setter that runs during binding marks a fresh
        // change instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    
        final User user = this.user;
    
    		// Example: after setUser(null) the flags are 0x1, so isNormalUser becomes true. A user
    		// whose isLiver() is true makes it false.
    		boolean isNormalUser = (dirtyFlags & 0x3L) != 0L;
    		if (isNormalUser) {
    			final boolean isLiver = user != null && user.isLiver();
    			isNormalUser = !isLiver;
    		}
    
    		// The listener is final, so it is attached only on a full refresh (bit 0x2).
    		if ((dirtyFlags & 0x2L) != 0L) {
    			this.publishLayout.setOnClickListener(publishClickListener);
    		}
    		if ((dirtyFlags & 0x3L) != 0L) {
    			ViewVisibility.setGone(this.publishLayout, isNormalUser);
    		}
    }
    
    @Override
    public boolean hasPendingBindings()
    {
    		synchronized (this) {
    			if ((mDirtyFlags != 0L)) {
    				return true;
    			}
    		}
    
    		return false;
    }
    
    @Override
    public void invalidateAll()
    {
    		synchronized (this) {
    			// Assigning rather than OR-ing replaces pending bits with 0x2, which both masks in
    			// executeBindings include.
    			this.mDirtyFlags = 2;
    		}
    
    		requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
    		switch(localFieldId) {
    		}
    	    return false;
    }
    
    
    @Override
    public boolean setVariable (int variableId , Object variable)  {
    	boolean variableSet = true;
        // 14 is the id that setUser reports to notifyPropertyChanged. Any other id returns false
        // to show the variable was not set.
        if (14 == variableId) {
    		setUser(((User) variable));
    	}
        else {
    		variableSet = false;
    	}
        return variableSet;
    }
    
    
    @Override
    public void setUser(User User)
    {
     this.user = User;
    	synchronized (this) {
    		this.mDirtyFlags |= 0x1L;
    	}
    	notifyPropertyChanged(14);
        super.requestRebind();
    }

}
