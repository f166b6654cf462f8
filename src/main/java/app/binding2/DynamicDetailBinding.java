/*
 * Abstract data-binding base for a dynamic detail screen. It holds final references to the
 * screen's buttons, comment input, gallery, layouts, nav bar and three recycler lists, plus public
 * fields for the bound variables. Subclasses pass the views through the one constructor and
 * implement the four abstract setters.
 */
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

public abstract class DynamicDetailBinding extends ViewDataBinding {

    // variables
    public TitleBarParams viewModel;
    /**
     * position has no abstract setter here.
     */
    public Integer position;
    public DynamicDetailActivity activity;
    public DynamicDetailViewModel category;
    public Dynamic dynamic;

    // variable setters
    public abstract void setViewModel(TitleBarParams ViewModel);
    public abstract void setDynamic(Dynamic Dynamic);
    public abstract void setActivity(DynamicDetailActivity Activity);
    public abstract void setCategory(DynamicDetailViewModel Category);

    /**
     * Views are matched by parameter position, and that order differs from the field order below,
     * so a subclass must pass them in exactly this sequence: for example the sixth view argument,
     * rightLayout, lands in llComment and the last one lands in countText.
     */
    public DynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button replyButton, Button sendButton, EditText inputEdit
        , GalleryView gallery, LinearLayout leftLayout
        , LinearLayout rightLayout, NavCommonLayout navLayout
        , TextView titleText, RecyclerView firstList
        , RecyclerView secondList, RecyclerView thirdList
        , SmartRefreshLayout refreshLayout, TextView countText) {
        // The parent constructor runs first with the binding component, the root view and the
        // count of observed local fields, before any view field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.replyButton = replyButton;
        this.sendButton = sendButton;
        this.etComment = inputEdit;
        this.imageViewer = gallery;
        this.llBottom = leftLayout;
        this.llComment = rightLayout;
        this.navLayout = navLayout;
        this.titleText = titleText;
        // The three lists are matched only by position: firstList, secondList and thirdList become
        // the comments, gift-users and pictures lists.
        this.rvDynamicComments = firstList;
        this.rvDynamicGiftUsers = secondList;
        this.rvDynamicPics = thirdList;
        this.srlDynamicComments = refreshLayout;
        this.countText = countText;
    }

    public final Button replyButton;
    public final Button sendButton;
    public final TextView countText;
    public final EditText etComment;
    public final GalleryView imageViewer;
    public final LinearLayout llBottom;
    public final LinearLayout llComment;
    public final NavCommonLayout navLayout;
    public final TextView titleText;
    public final RecyclerView rvDynamicComments;
    public final RecyclerView rvDynamicGiftUsers;
    public final RecyclerView rvDynamicPics;
    public final SmartRefreshLayout srlDynamicComments;
}
