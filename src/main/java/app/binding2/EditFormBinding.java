/*
 * Abstract binding base for a form row that keeps an edit field, a title label and a hint label as
 * final references.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {
    public final EditText editTextView;
    public final TextView tvHint;
    public final TextView tvTitle;

    /**
     * The constructor takes the title before the hint, so argument order differs from field order.
     */
    public EditFormBinding(final Object bindingComponent, final View view, final int localFieldCount, final EditText editTextView, final TextView tvTitle, final TextView tvHint) {
        super(bindingComponent, view, localFieldCount);
        this.editTextView = editTextView;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
    }
}
