package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.R;

public abstract class InputBinding extends ViewDataBinding {


    public final EditText etInput;
    public final View vLine;


    /**
     * Inflates edit_text detached from any parent, so the caller places the root view. The
     * binding exposes only the text field and the divider.
     */
    public static InputBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_text, null, false, DataBindingUtil.getDefaultComponent());
    }



    public InputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etInput
        , View vLine
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.vLine = vLine;
    }

}
