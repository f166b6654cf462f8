/*
 * Abstract data-binding base for a post-creation screen. It keeps final references to the content
 * input, save, media, image list, anonymous toggle, location, topic and count views, plus two
 * variable slots for the view model and the activity. The concrete subclass supplies the two
 * abstract setters.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity;
import app.social.dynamic.DynamicCreateViewModel;

public abstract class DynamicCreateBinding extends ViewDataBinding {

    public final EditText contentInput;
    public final TextView saveView;
    public final LinearLayout mediaLayout;
    public final RecyclerView imageList;
    public final ToggleButton anonymousToggle;
    public final RelativeLayout locationLayout;
    public final TextView locationView;
    public final TextView topicView;
    public final TextView countView;

    /**
     * Unlike the view fields these are not final, so they can be assigned after construction; they
     * stay null until something assigns them.
     */
    public DynamicCreateViewModel viewModel;
    public DynamicCreateActivity activity;

    /**
     * The subclass locates the views and passes them in; bindingComponent, root and
     * localFieldCount go unchanged to ViewDataBinding.
     */
    public DynamicCreateBinding(Object bindingComponent, View root, int localFieldCount, EditText contentInput, TextView saveView, LinearLayout mediaLayout,
                                   RecyclerView imageList, ToggleButton anonymousToggle,
                                   RelativeLayout locationLayout, TextView locationView, TextView topicView, TextView countView) {
        super(bindingComponent, root, localFieldCount);
        this.contentInput = contentInput;
        this.saveView = saveView;
        this.mediaLayout = mediaLayout;
        this.imageList = imageList;
        this.anonymousToggle = anonymousToggle;
        this.locationLayout = locationLayout;
        this.locationView = locationView;
        this.topicView = topicView;
        this.countView = countView;
    }



    public abstract void setActivity(DynamicCreateActivity activity);

    public abstract void setViewModel(DynamicCreateViewModel imageModel);
}
