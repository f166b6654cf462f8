/*
 * Loads an image into a single avatar view, with a placeholder drawable. The source is the bound
 * String variable named nickname (id 32), which is passed to ImageBinder as the image to load.
 * Setting it sets bit 0x1 and invalidateAll sets 0x2. executeBindings reloads whenever either bit
 * is set.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class ImageItemBinding2 extends AvatarItemBinding {

    /**
     * Bit 0x1 means nickname changed and 0x2 means a full rebind; -1 marks all bits until
     * invalidateAll runs.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
      // 2 slots: the root layout at index 0 and the avatar image at index 1.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageItemBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (ImageView) bindings[1]);
      this.avatarView.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
    }

    @Override
    public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
      String nickname = this.nickname;

      if ((dirtyFlags & 0x3L) != 0) {
        // The placeholder is resolved from the view's context on every pass, so it follows that
        // context's theme and resources.
        ImageBinder.loadImageWithPlaceholder(this.avatarView, nickname, AppCompatResources.getDrawable(this.avatarView.getContext(), tech.telbebex.livechat.app.R.drawable.ic_image_placeholder));
      }
    }

    @Override
    public boolean hasPendingBindings() {
      synchronized(this) {
          return dirtyFlags != 0;
      }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
        if (32 == variableId) {
            // The variable is cast to String, so a value of any other type fails at this cast.
            this.nickname = (String) variable;
            synchronized(this) {
              dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(32);
            super.requestRebind();
        }
        else {
          variableSet = false;
        }
      return variableSet;
    }

    @Override
    public void invalidateAll() {
      synchronized(this) {
          dirtyFlags = 0x2L;
      }
      requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }


}
