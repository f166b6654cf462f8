/*
 * Concrete binding for a watch screen: a navigation bar, the bound user's avatar, a live image fed
 * from LiveData, a title, and a bottom row with a send button over a refreshable list. Four
 * setters and a LiveData observer set bits in mDirtyFlags and request a rebind. executeBindings
 * then updates only the views whose mask matches. The send button's ClickListener calls onClick,
 * which asks the bound activity's gift view model to query. The list and refresh layout are found
 * by id and passed to WatchBinding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.binding.callback.ClickListener;
import app.common.model.TitleBarParams;
import app.social.WatchViewModel;
import app.user.auth.UserProfile2;
import tech.telbebex.livechat.app.BR;
import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.social.WatchActivity;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WatchBindingImpl extends WatchBinding implements ClickListener.ClickHandler {

    @Nullable public static final SparseIntArray SPARSE_VIEWS;
    
    public final RelativeLayout rootLayout;

    public final NavCommonLayout navLayout;

    @Nullable public final ImageView avatarImage;

    @Nullable public final ImageView liveImage;

    @Nullable public final TextView titleText;

    @Nullable public final View divider;

    @Nullable public final LinearLayout bottomLayout;

    @Nullable public final Button sendButton;

    @Nullable public final View.OnClickListener sendClickListener;

    /**
     * Bits: 0x1 user-info LiveData changed, 0x2 activity, 0x4 balance, 0x8 adapter, 0x10 keyword,
     * and 0x20 a full refresh from invalidateAll.
     */
    public long mDirtyFlags;

    static {
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.refresh_layout, 8);
        SPARSE_VIEWS.put(R.id.live_list_view, 9);
    }

    public WatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, SPARSE_VIEWS));
    }

    private WatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives slot 0 to the user-info LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[9]
            , (SmartRefreshLayout) bindings[8]
            );
    
        this.mDirtyFlags = -1L;
    
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
    
        this.navLayout = (NavCommonLayout) bindings[1];
        this.navLayout.setTag(null);
    
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
    
        this.liveImage = (ImageView) bindings[3];
        this.liveImage.setTag(null);
    
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
    
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
    
        this.bottomLayout = (LinearLayout) bindings[6];
        this.bottomLayout.setTag(null);
    
        this.sendButton = (Button) bindings[7];
        this.sendButton.setTag(null);
    
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listener is created once here and attached in executeBindings on a full refresh.
        this.sendClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The activity is read at click time, so a later setActivity takes effect without a
        // rebind. A click before any activity is set does nothing.
        final WatchActivity activity = this.activity;
        boolean activityJavaLangObjectNull = (activity) != (null);
        if(activityJavaLangObjectNull) {
    			activity.getGiftViewModel().query();
    		}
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
        final WatchViewModel adapter = this.adapter;
        final String keyword = this.keyword;
    
    		User user = null;
    		UserProfile2 data = null;
    		boolean hideWatch = false;
    		// Mask 0x29 covers the adapter, the LiveData and a full refresh, which are the inputs
    		// to both user and data.
    		if ((dirtyFlags & 0x29L) != 0L) {
    			if ((dirtyFlags & 0x28L) != 0L) {
    				if (adapter != null) {
    					user = adapter.getUser();
    				}
    				// Example: a null adapter leaves user null, so hideWatch is true. A user whose
    				// getShowWatch() is true gives false.
    				hideWatch = !(user != null ? user.getShowWatch() : false);
    			}
    			LiveData infoData = null;
    			if (adapter != null) {
    				infoData = adapter.getUserInfoData();
    			}
    			// This registers the observer on local field 0 for the adapter's current LiveData,
    			// so a new adapter moves observation to its LiveData. A later value change then
    			// sets bit 0x1 through onFieldChange.
    			updateLiveDataRegistration(0, infoData);
    			if (infoData != null) {
    				data = ((UserProfile2) infoData.getValue());
    			}
    		}
    		if ((dirtyFlags & 0x24L) != 0L) {
    			CommonNavKt.bindCommonNav(navLayout, balance);
    		}
    		// Example: setAdapter alone leaves the flags at 0x8, which matches 0x28 and 0x29 but
    		// not 0x24 or 0x30. The avatar, divider, bottom row and live image update, while the
    		// nav bar and title keep their values.
    		if ((dirtyFlags & 0x28L) != 0L) {
    			AvatarLoader.loadAvatar(avatarImage, user);
    			ViewVisibility.setGone(divider, hideWatch);
    			ViewVisibility.setGone(bottomLayout, hideWatch);
    		}
    		// A LiveData change alone (0x1) reaches only this branch, since user and hideWatch
    		// were not recomputed.
    		if ((dirtyFlags & 0x29L) != 0L) {
    			AvatarLoader.loadAvatar(liveImage, data);
    		}
    		if ((dirtyFlags & 0x30L) != 0L) {
    			TextViewBindingAdapter.setText(titleText, keyword);
    		}
    		// The activity bit 0x2 appears in no mask, so setActivity changes no view and matters
    		// only to onClick.
    		if ((dirtyFlags & 0x20L) != 0L) {
    			this.sendButton.setOnClickListener(sendClickListener);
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
    			// 32 is bit 0x20, which every mask above includes, so the next pass rebinds all
    			// views.
    			this.mDirtyFlags = 32;
    		}
    
    		requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
    		switch(localFieldId) {
    			case 0 :
    				return onChangeAdapterUserInfoData(((LiveData) object), fieldId);
    		}
    	    return false;
    }
    private boolean onChangeAdapterUserInfoData(LiveData AdapterUserInfoData, int fieldId) {
    			// Only BR._all marks bit 0x1. Any other id returns false and triggers no rebind.
    			if (fieldId == BR._all) {
    				synchronized (this) {
    					this.mDirtyFlags |= 0x1L;
    					return true;
    				}
    
    			}
    			return false;
    		}
    @Override
    public boolean setVariable (int variableId , Object variable)  {
    	boolean variableSet = true;
        // Ids 20, 12, 54 and 36 match the ids each setter passes to notifyPropertyChanged. An
        // unknown id returns false.
        if (20 == variableId) {
    		setActivity(((WatchActivity) variable));
    	}
        else if (12 == variableId) {
    		setBalance(((TitleBarParams) variable));
    	}
        else if (54 == variableId) {
    		setAdapter(((WatchViewModel) variable));
    	}
        else if (36 == variableId) {
    		setKeyword(((String) variable));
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
    		this.mDirtyFlags |= 0x4L;
    	}
    	notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setActivity(WatchActivity Activity)
    {
     this.activity = Activity;
    	synchronized (this) {
    		this.mDirtyFlags |= 0x2L;
    	}
    	notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setKeyword(String Keyword)
    {
     this.keyword = Keyword;
    	synchronized (this) {
    		this.mDirtyFlags |= 0x10L;
    	}
    	notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setAdapter(WatchViewModel Adapter)
    {
     this.adapter = Adapter;
    	synchronized (this) {
    		this.mDirtyFlags |= 0x8L;
    	}
    	notifyPropertyChanged(54);
        super.requestRebind();
    }
}
