/*
 * Binds one photo tile to a Photo: setVariable marks bit 0, invalidateAll marks bit 1, and
 * executeBindings redraws when either is set. It loads the image with a placeholder drawable,
 * passes the negated cover flag to setGone for iconView, and gives labelText to
 * setVisibleOrInvisible with a flag that is true only for a state-1 photo whose image URL is
 * non-empty.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.util.StringUtils;
import tech.telbebex.livechat.app.api.user.Photo;
import androidx.appcompat.content.res.AppCompatResources;

@SuppressWarnings("ALL")
public class PhotoItemBinding3 extends PhotoBinding {

    /**
     * v_right and v_left are found by id and land in slots 4 and 5, which the constructor passes
     * to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0: photo changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    static {
        sViewsWithIds.put(R.id.v_right, 4);
        sViewsWithIds.put(R.id.v_left, 5);
    }

    public PhotoItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PhotoItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the base class's photoImage; 0 declares no observable local fields, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (View) bindings[5], (View) bindings[4]);
        this.photoImage.setTag(null);
        this.iconLayout = (LinearLayout) bindings[0];
        this.iconLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.labelText = (TextView) bindings[3];
        this.labelText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Until this runs, dirtyFlags is -1 and the binding counts as pending.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted; other ids return false.
        if (31 == variableId) {
            this.photo = (Photo) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(31);
            super.requestRebind();
        } else {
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
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes made during binding schedule
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String imageUrl = null;
        Photo photo = this.photo;
        boolean showLabel = false;
        boolean hideIcon;
        boolean stateOne;
        if ((dirtyFlags & 3L) != 0L) {
            boolean cover = false;
            int state = 0;
            // A null photo gives cover false, state 0 and a null URL, so the icon's flag is true
            // and the label's is false.
            if (photo != null) {
                cover = photo.getCover();
                imageUrl = photo.getImageUrl();
                state = photo.getState();
            }
            hideIcon = !cover;
            stateOne = state == 1;
            // Bit 8 marks state 1 and decides whether the URL is checked below.
            if (stateOne) {
                dirtyFlags |= 8L;
            } else {
                dirtyFlags |= 4L;
            }
        } else {
            hideIcon = false;
            stateOne = false;
        }
        // Example: state 1 with URL "a.jpg" sets bit 8, so hasImage and showLabel are true; state
        // 1 with an empty URL gives false; state 2 sets bit 4 and skips the check, so showLabel
        // stays false.
        boolean hasImage = (dirtyFlags & 8L) != 0L ? !StringUtils.isEmpty(imageUrl) : false;
        if ((dirtyFlags & 3L) != 0L && stateOne) {
            showLabel = hasImage;
        }
        if ((dirtyFlags & 3L) != 0L) {
            ImageView photoImage = this.photoImage;
            // The placeholder is resolved on each rebind from the image view's own context.
            ImageBinder.loadRoundImage(photoImage, imageUrl, AppCompatResources.getDrawable(photoImage.getContext(), R.drawable.ic_image_placeholder));
            BindingAdapterUtil.setGone(this.iconView, hideIcon);
            BindingAdapterUtil.setVisibleOrInvisible(this.labelText, showLabel);
        }
    }
}
