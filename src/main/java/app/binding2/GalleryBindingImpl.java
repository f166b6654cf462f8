/*
 * Concrete binding for a gallery screen with a common navigation bar and an included smart-refresh
 * list layout. The constructor maps four slots, passes the gallery view and the included
 * RefreshListBinding2 to GalleryBinding4, and registers that inner binding as local field 0.
 * setBalance and invalidateAll mark mDirtyFlags. executeBindings rebinds the nav bar from balance
 * and always runs the inner binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are forwarded to the inner binding as well.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.common.model.TitleBarParams;
import tech.telbebex.livechat.app.BR;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.widget.gallery.GalleryView;

public class GalleryBindingImpl extends GalleryBinding4 {

    /**
     * Slot 0, the root, includes layout_smart_refresh into slot 2. The size 4 matches the count
     * passed to mapBindings.
     */
    @Nullable public static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable public static final SparseIntArray SPARSE_VIEWS;
    
    public final LinearLayout linearLayout;

    public final NavCommonLayout navLayout;

    /**
     * Bits: 0x1 means the inner binding changed, 0x2 means balance was set, and 0x4 means a full
     * refresh.
     */
    public long mDirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"layout_smart_refresh"}, new int[]{2}, new int[]{R.layout.layout_smart_refresh});
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.image_gallery, 3);
    }

    public GalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_VIEWS));
    }

    private GalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for watching the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (GalleryView) bindings[3]
            , (RefreshListBinding2) bindings[2]
            );
    
        this.mDirtyFlags = -1L;
    
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
    
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
    
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
    		long dirtyFlags = 0;
    		synchronized (this) {
    			dirtyFlags = this.mDirtyFlags;
    			this.mDirtyFlags = 0;
    		}
    		
		final TitleBarParams balance = this.balance;
	
		// Mask 0x6 rebinds the nav bar when balance was set or after invalidateAll. A change
		// inside the inner binding alone (0x1) leaves the nav bar untouched.
		if ((dirtyFlags & 0x6L) != 0L) {
			CommonNavKt.bindCommonNav(navLayout, balance);
		}
		// This runs on every pass, so the included layout applies its own pending changes in the
		// same pass.
		executeBindingsOn(bindingInner);
    }
    
    @Override
    public boolean hasPendingBindings()
    {
    		synchronized (this) {
    			if ((mDirtyFlags != 0L)) {
    				return true;
    			}
    		}
    
    		if (bindingInner.hasPendingBindings()) {
    			return true;
    		}
    		return false;
    }
    
    @Override
    public void invalidateAll()
    {
    		synchronized (this) {
    			this.mDirtyFlags = 4;
    		}
    
    		// Invalidating the inner binding as well makes the next pass refresh both layouts.
    		bindingInner.invalidateAll();
    		requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
    		switch(localFieldId) {
    			case 0 :
    				return onChangeBindingInner(((RefreshListBinding2) object), fieldId);
    		}
    	    return false;
    }
    private boolean onChangeBindingInner(RefreshListBinding2 BindingInner, int fieldId) {
    			// Only a BR._all change counts. Any other field id from the inner binding returns
    			// false.
    			if (fieldId == BR._all) {
    				synchronized (this) {
    					this.mDirtyFlags |= 0x1L;
    					return true;
    				}
    
    			}
    			return false;
    		}
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
    		super.setLifecycleOwner(lifecycleOwner);
    		// Passing the owner down lets the included layout observe LiveData with the same
    		// lifecycle.
    		bindingInner.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable (int variableId , Object variable)  {
    	boolean variableSet = true;
        if (12 == variableId) {
    		setBalance(((TitleBarParams) variable));
    	}
        else {
    		variableSet = false;
    	}
        return variableSet;
    }
    
    @Override
    public void setBalance(TitleBarParams BalanceViewModel)
    {
     this.balance = BalanceViewModel;
    	synchronized (this) {
    		this.mDirtyFlags |= 0x2L;
    	}
    	notifyPropertyChanged(12);
        super.requestRebind();
    }

}
