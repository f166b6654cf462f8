/*
 * Abstract binding that fixes the row's nickname text at construction and exposes the rank as a
 * public field with no setter.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.Rank;

/**
 * Base for a week-rank row: the nickname view and the rank variable.
 */
public abstract class RankItemBindingBase extends ViewDataBinding {

    public final TextView nicknameText;
    public Rank rank;

    public RankItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView nicknameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nicknameText = nicknameText;
    }
}
