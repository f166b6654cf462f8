/*
 * Abstract binding base that only holds a ShareItem in its public viewModel field, with no views
 * and no setter.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.social.ShareDialog.ShareItem;

public abstract class ModelBinding extends ViewDataBinding {
    public ShareItem viewModel;

    public ModelBinding(final Object bindingComponent, final View view, final int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
