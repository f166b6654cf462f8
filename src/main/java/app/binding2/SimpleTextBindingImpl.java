/*
 * Concrete binding that shows one string in a TextView beside a RecyclerView. The constructor maps
 * three slots (root container, text view, and the link list found by id in slot 2), passes the
 * list to TextBinding2 and marks everything dirty. setText stores the string and sets bit 0x1.
 * executeBindings copies it into the TextView when that bit or the full-refresh bit 0x2 is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import tech.telbebex.livechat.app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SimpleTextBindingImpl extends TextBinding2 {

    @Nullable public static final SparseIntArray SPARSE_VIEWS;
    
    public final LinearLayout container;

    public final TextView textView;

    public long mDirtyFlags;

    static {
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.link_list_view, 2);
    }

    public SimpleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, SPARSE_VIEWS));
    }

    private SimpleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
    
        this.mDirtyFlags = -1L;
    
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
    
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
    
        // Tagging the root with this binding lets DataBindingUtil return this same instance for
        // the view.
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
    		
    
    		final String text = this.text;
    
    		// Example: setText("hi") leaves the flags at 0x1. Since 0x1 & 0x3 is nonzero, the text
    		// view shows hi on the next pass.
    		if ((dirtyFlags & 0x3L) != 0L) {
    			TextViewBindingAdapter.setText(textView, text);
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
    			this.mDirtyFlags = 2;
    		}
    
    		requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
    		// No observable fields are registered (local field count 0), so no case is handled.
    		switch(localFieldId) {
    		}
    	    return false;
    }
    
    
    @Override
    public boolean setVariable (int variableId , Object variable)  {
    	boolean variableSet = true;
        // 27 is the same id that setText reports to notifyPropertyChanged.
        if (27 == variableId) {
    		setText(((String) variable));
    	}
        else {
    		variableSet = false;
    	}
        return variableSet;
    }
    
    
    @Override
    public void setText(String Text)
    {
     this.text = Text;
    	synchronized (this) {
    		this.mDirtyFlags |= 0x1L;
    	}
    	notifyPropertyChanged(27);
        super.requestRebind();
    }

}
