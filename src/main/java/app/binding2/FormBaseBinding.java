/*
 * Abstract binding that fixes the form's input, word-count text and submit button at construction
 * and declares a setter for the title bar parameters.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.common.model.TitleBarParams;

/**
 * Base for the feedback form: the text input, its word count, the submit button and the title bar.
 */
public abstract class FormBaseBinding extends ViewDataBinding {

    public final EditText etContent;
    public final TextView tvNumWords;
    public final Button submitButton;

    public TitleBarParams titleBar;

    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etContent,
            TextView tvNumWords, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.tvNumWords = tvNumWords;
        this.submitButton = submitButton;
    }

    /**
     * NavFormBinding implements this by storing titleBar, setting its dirty bit and requesting a
     * rebind.
     */
    public abstract void setTitleBar(TitleBarParams titleBar);
}
