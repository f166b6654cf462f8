/*
 * Abstract binding for an item bound to a text string and to a StringCallback held as viewModel,
 * with no view references.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.StringCallback;

public abstract class TextItemBinding3 extends ViewDataBinding {

    public String text;
    public StringCallback viewModel;

    public TextItemBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
