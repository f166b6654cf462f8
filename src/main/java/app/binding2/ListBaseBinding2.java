/*
 * Abstract binding holding the rank list's RecyclerView and the rank view model, with the setter
 * left to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.social.RankViewModel;

/**
 * Base for a rank tab: the list of other ranks and the rank view model.
 */
public abstract class ListBaseBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    /**
     * Writing this field directly skips setListModel and schedules no rebind.
     */
    public RankViewModel listModel;

    public ListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setListModel(RankViewModel listModel);
}
