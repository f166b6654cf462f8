/*
 * Renders a Tag as a row whose background and title colour follow the tag's selected flag. Setting
 * variable id 43 stores the item and sets bit 1. executeBindings takes and clears the flags under
 * the lock and, under mask 3, chooses the selected or normal background and colorPrimary or
 * color_333333 text. The constructor maps two views and ends with invalidateAll() so the first
 * pass binds the current item.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.binding.adapter.BindingAdapters;
import app.common.model.Tag;

import tech.telbebex.livechat.app.R;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds one tag item. Bit 1 marks a new item, and bit 2 comes only from invalidateAll().
 */
public class SelectableItemViewBinding extends SelectableItemBinding {

    public long dirtyFlags = -1L;

    public final LinearLayout root;

    public SelectableItemViewBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Requests two slots: slot 0 is the root layout and slot 1 the title, which goes to the
        // base class.
        this(component, view, mapBindings(component, view, 2, null, null));
    }

    private SelectableItemViewBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView)bindings[1]);

        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object)null);

        this.titleView.setTag((Object)null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags = 0L;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        String title_str = null;
        // The item is read once, so a concurrent setVariable affects only the next pass.
        Tag itemObj4 = this.item;
        Drawable background0 = null;
        int text_color_id1 = 0;

        long selected_data = localDirtyFlags & 3L;
        if (selected_data != 0L) {
            boolean selected = false;
            // A null item leaves selected false and the title null, giving the normal background,
            // color_333333 text and an empty title.
            if (itemObj4 != null) {
                selected = itemObj4.getSelected();
                title_str = itemObj4.getName();
            }

            // Bits 4 to 32 are ORed only into the local copy and are not tested afterward.
            if (selected_data != 0L) {
                if (selected) {
                    localDirtyFlags |= 8L;
                    localDirtyFlags |= 32L;
                } else {
                    localDirtyFlags |= 4L;
                    localDirtyFlags |= 16L;
                }
            }

            // Both drawables are resolved through the root's context, and the colours through the
            // title view.
            Context context = root.getContext();
            background0 = (selected ? AppCompatResources.getDrawable(context, R.drawable.bg_tag_selected) : AppCompatResources.getDrawable(context, R.drawable.bg_tag_normal));

            TextView view_title_text = titleView;
            text_color_id1 = (selected ? getColorFromResource(view_title_text, R.color.colorPrimary) : getColorFromResource(view_title_text, R.color.color_333333));
        }

        // Same mask as the computing block, so the background, text and colour written here come
        // from this pass.
        if ((localDirtyFlags & 3L) != 0L) {
            root.setBackground(background0);

            BindingAdapters.setText(this.titleView, title_str);
            this.titleView.setTextColor(text_color_id1);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 2, which mask 3 in executeBindings() covers, so the first pass binds
            // from the current item.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 43 is accepted, and any other id returns false with no state changed. The field
        // is set before the dirty bit, so the scheduled pass sees the new item.
        if (43 == variableId) {
            item = (Tag)value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(43);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
