/*
 * Abstract data-binding base holding a single text view and a bindable Rank for a concrete binding
 * to render into it.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.Rank;

public abstract class RankBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView rankText;
    // variables
    @Bindable
    public Rank mRank;

    @SuppressWarnings("ConstantConditions")
    public RankBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount
        , final TextView rankText
    ) {
        // The base constructor runs first; the text view reference is then stored as given.
        super(bindingComponent, root, localFieldCount);
        this.rankText = rankText;
    }
}
