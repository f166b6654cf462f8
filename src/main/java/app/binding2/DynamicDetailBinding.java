package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.model.TitleBarParams;
import app.social.dynamic.DynamicDetailViewModel;
import tech.telbebex.livechat.app.api.social.Dynamic;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity;
import tech.telbebex.livechat.app.widget.gallery.GalleryView;

/**
 * Abstract base for the dynamic-detail screen. It holds the views and variables; subclasses
 * implement the setters and the binding pass.
 */
public abstract class DynamicDetailBinding extends ViewDataBinding {

    // variables
    public TitleBarParams mViewModel;
    /**
     * mPosition has no abstract setter here.
     */
    public Integer mPosition;
    public DynamicDetailActivity mActivity;
    public DynamicDetailViewModel mCategory;
    public Dynamic mDynamic;

    // variable setters
    public abstract void setViewModel(TitleBarParams ViewModel);
    public abstract void setDynamic(Dynamic Dynamic);
    public abstract void setActivity(DynamicDetailActivity Activity);
    public abstract void setCategory(DynamicDetailViewModel Category);

    /**
     * Views are passed by position, and countText comes last although it is declared third.
     * Callers must keep this parameter order.
     */
    public DynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button replyButton, Button sendButton, EditText inputEdit
        , GalleryView gallery, LinearLayout leftLayout
        , LinearLayout rightLayout, NavCommonLayout navLayout
        , TextView titleText, RecyclerView firstList
        , RecyclerView secondList, RecyclerView thirdList
        , SmartRefreshLayout refreshLayout, TextView countText) {
        // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
        // The final view fields are assigned once, after this call.
        super(_bindingComponent, _root, _localFieldCount);
        this.replyButton = replyButton;
        this.sendButton = sendButton;
        this.inputEdit = inputEdit;
        this.gallery = gallery;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.navLayout = navLayout;
        this.titleText = titleText;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.refreshLayout = refreshLayout;
        this.countText = countText;
    }

    public final Button replyButton;
    public final Button sendButton;
    public final TextView countText;
    public final EditText inputEdit;
    public final GalleryView gallery;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final NavCommonLayout navLayout;
    public final TextView titleText;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final SmartRefreshLayout refreshLayout;
}
