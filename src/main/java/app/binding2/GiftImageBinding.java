/*
 * Loads the gift image of a gift record into one image view, drawn as a circle. setVariable stores
 * the record, marks a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * dirty bits under the object's lock, walks from record to gift to image URL with null checks, and
 * hands the URL to the image loader. invalidateAll sets a separate bit, so the first pass after
 * construction runs the loader even when no record was ever set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import tech.telbebex.livechat.app.api.social.Gift;
import tech.telbebex.livechat.app.api.social.RecordGift;

public class GiftImageBinding extends GiftRecordBinding {

    @NonNull
    public final android.widget.ImageView giftImage;
    // dirty flag
    public long mDirtyFlags = -1;

    public GiftImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The layout holds one bound view, so the mapped array has one slot, and the root view at
        // index 0 is the gift image itself.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, null));
    }
    private GiftImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
        );
        this.giftImage = (android.widget.ImageView) bindings[0];
        this.giftImage.setTag(null);
        // Tagging the root with this instance lets the binding library find the binding again from
        // the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here, because 0x2 alone already passes the 0x3 mask
                // that executeBindings tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the record's variable id. Any other id leaves the state untouched and returns
        // false.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a record set while this pass runs
        // marks a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordGift recordGift = this.recordGift;
        java.lang.String recordGiftGiftImageUrl = null;
        Gift recordGiftGift = null;

        // If the record or its gift is null, the URL stays null and null is still passed to the
        // loader, so a cleared record also reaches the view.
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

            ImageLoadKt.loadCircleImage(this.giftImage, recordGiftGiftImageUrl, null);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): recordGift
        flag 1 (0x2L): null
    flag mapping end*/
}
