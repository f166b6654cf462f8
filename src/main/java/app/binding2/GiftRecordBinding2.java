/*
 * Binds a single-image layout to a RecordGift and draws the gift's image as a circle. setVariable
 * with id 37 stores the record and sets bit 0x1, and invalidateAll sets 0x2. executeBindings
 * clears the bits and, if either was set, loads the image URL of the record's gift.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import tech.telbebex.livechat.app.api.social.Gift;
import tech.telbebex.livechat.app.api.social.RecordGift;

public class GiftRecordBinding2 extends RecordGiftBinding{

    public long mDirtyFlags = -1L;
    // views
    public final ImageView giftImage;

    public GiftRecordBinding2(DataBindingComponent bindingComponent, View root) {
        // The layout has only one bound view, read from index 0 as giftImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private GiftRecordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.giftImage = (ImageView) bindings[0];
        this.giftImage.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 37 returns false and leaves the record unchanged.
        if (37 == variableId) {
            this.recordGift = (RecordGift) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags under the lock keeps a bit set during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordGift recordGift = this.recordGift;
        Gift recordGiftGift = null;
        String recordGiftGiftImageUrl = null;

        // A null record, or a record with no gift, leaves the URL null, and loadCircleImage is
        // still called with it.
        if ((dirtyFlags & 0x3L) != 0) {
                if (recordGift != null) {
                    // read recordGift.gift
                    recordGiftGift = recordGift.getGift();
                }
                if (recordGiftGift != null) {
                    // read recordGift.gift.imageUrl
                    recordGiftGiftImageUrl = recordGiftGift.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBinder.loadCircleImage(this.giftImage, recordGiftGiftImageUrl, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): recordGift
        flag 1 (0x2L): null
    flag mapping end*/
}
