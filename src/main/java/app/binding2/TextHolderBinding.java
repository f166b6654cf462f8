/*
 * Abstract binding base for a one-TextView layout: the view is fixed when the binding is built,
 * while textValue is a plain field with no setter or rebind here.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that is one TextView showing textValue.
 */
public abstract class TextHolderBinding extends ViewDataBinding {

    public final TextView textView;
    public String textValue;

    public TextHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
