/*
 * Abstract binding that fixes the card's root layout and nickname text at construction and exposes
 * the fragment and party info as plain public fields.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.call.home.HomeFragment;
import app.call.home.PartyInfo;

/**
 * Base for a host card in the home list: its root and nickname views, the fragment and the party info.
 */
public abstract class ChatItemBindingBase extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView nicknameText;

    /**
     * No setters exist here, so assigning these fields does not by itself mark the binding dirty
     * or request a rebind.
     */
    public HomeFragment mHomeFragment;
    public PartyInfo mPartyInfo;

    public ChatItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout,
            TextView nicknameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nicknameText = nicknameText;
    }
}
