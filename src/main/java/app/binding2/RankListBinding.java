/*
 * Binds a leaderboard screen: a podium of the top three ranks, the signed-in user's own row and an
 * empty-state layout, above a RecyclerView held by the superclass. setListModel, also reached
 * through setVariable with id 54, stores a RankViewModel and sets bit 0x1. executeBindings takes a
 * snapshot of the dirty bits and derives its display values from the model's topRanks list, its
 * currentRank and the current user in AppData. It then writes them all in one pass. Computing and
 * writing are split into two blocks guarded by the same mask, so every view is written from one
 * consistent set of locals.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.adapter.BindingAdapters;
import app.social.RankViewModel;

import tech.telbebex.livechat.app.api.social.Rank;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.app.AppData;

public class RankListBinding extends ListBaseBinding2 {
  // views looked up by id instead of by binding tag
  public static final SparseIntArray idMap = new SparseIntArray();
  static {
      // mapBindings finds the RecyclerView by this id and puts it in slot 18; the other views come
      // from binding tags in slots 0 to 17.
      idMap.put(R.id.recyclerView, 18);
  }
  public final ImageView thirdAvatar;
  public final TextView thirdName;
  public final TextView thirdValue;
  public final TextView rankText;
  public final ImageView secondAvatar;
  public final TextView secondName;
  public final TextView secondValue;
  public final ImageView firstAvatar;
  public final TextView firstName;
  public final TextView firstValue;
  public final RelativeLayout rootLayout;
  public final LinearLayout emptyLayout;
  public final LinearLayout secondLayout;
  public final LinearLayout thirdLayout;
  public final ImageView myAvatar;
  public final TextView myName;
  public final TextView myRankText;
  public final TextView rankValueText;
  // bit 0 (0x1): listModel changed, bit 1 (0x2): full rebind
  public long dirtyFlags = -1L;

  public RankListBinding(DataBindingComponent bindingComponent, View root) {
    // 19 slots: 0 to 17 for tagged views and 18 for the id-mapped RecyclerView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, idMap));
  }

  private RankListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 18 is passed up, so the superclass owns the list view.
    super(bindingComponent, root, 0, (RecyclerView) bindings[18]);
    this.emptyLayout = (LinearLayout) bindings[1];
    this.emptyLayout.setTag(null);
    this.thirdAvatar = (ImageView) bindings[10];
    this.thirdAvatar.setTag(null);
    this.thirdName = (TextView) bindings[11];
    this.thirdName.setTag(null);
    this.thirdValue = (TextView) bindings[12];
    this.thirdValue.setTag(null);
    this.myAvatar = (ImageView) bindings[14];
    this.myAvatar.setTag(null);
    this.myName = (TextView) bindings[15];
    this.myName.setTag(null);
    this.myRankText = (TextView) bindings[16];
    this.myRankText.setTag(null);
    this.rankText = (TextView) bindings[13];
    this.rankText.setTag(null);
    this.rankValueText = (TextView) bindings[17];
    this.rankValueText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondAvatar = (ImageView) bindings[3];
    this.secondAvatar.setTag(null);
    this.secondLayout = (LinearLayout) bindings[2];
    this.secondLayout.setTag(null);
    this.secondName = (TextView) bindings[4];
    this.secondName.setTag(null);
    this.secondValue = (TextView) bindings[5];
    this.secondValue.setTag(null);
    this.firstAvatar = (ImageView) bindings[6];
    this.firstAvatar.setTag(null);
    this.thirdLayout = (LinearLayout) bindings[9];
    this.thirdLayout.setTag(null);
    this.firstName = (TextView) bindings[7];
    this.firstName.setTag(null);
    this.firstValue = (TextView) bindings[8];
    this.firstValue.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 54 goes through setListModel, so both entry points set the same bit and send the same
    // change notification.
    if (54 == variableId) {
      setListModel((RankViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public void setListModel(RankViewModel listModel) {
    this.listModel = listModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // listModel
    RankViewModel listModel = this.listModel;
    // Either the model bit (0x1) or the full-rebind bit (0x2) causes every view below to be
    // recomputed and rewritten; there is no finer split.
    long changedFlags = dirtyFlags & 0x3L;
    // AppData.INSTANCE.getCurrentUser()
    User currentUser = null;
    // listModel.currentRank.getRankStr()
    String currentRankStr = null;
    // listModel.currentRank.valueStr()
    String currentRankValueStr = null;
    // listModel.currentRank != null
    boolean hasCurrentRank = false;
    // listModel.currentRank == null
    boolean noCurrentRank = false;
    // currentUser.getNickname()
    String currentUserNickname = null;
    // text shown for the current user's position
    String myRankMessage = null;
    // listModel.topRanks.isEmpty()
    boolean topRanksEmpty = false;
    // listModel.topRanks.size() >= 2
    boolean hasTwoRanks = false;
    // listModel.topRanks.size() >= 3
    boolean hasThreeRanks = false;
    // listModel.topRanks.get(0)
    User rank0Avatar = null;
    String rank0Nickname = null;
    String rank0ValueStr = null;
    // listModel.topRanks.get(1)
    User rank1Avatar = null;
    String rank1Nickname = null;
    String rank1ValueStr = null;
    // listModel.topRanks.get(2)
    User rank2Avatar = null;
    String rank2Nickname = null;
    String rank2ValueStr = null;

    if (changedFlags != 0) {
      ArrayList<Rank> listModelTopRanks = null;
      Rank listModelCurrentRank = null;
      // With a null model every local keeps its default: no ranks, no current user, a null message
      // and topRanksEmpty false, while noCurrentRank becomes true further down.
      if (listModel != null) {
        listModelTopRanks = listModel.topRanks;
        if (listModel.currentRank == null) {
          // A fixed message is used when there is no current rank; otherwise a message prefix gets
          // the numeric rank appended.
          myRankMessage = "\u60a8\u672a\u767b\u4e0a\u6392\u884c\u699c";
        } else {
          myRankMessage = "\u60a8\u6240\u5728\u6392\u540d\u4e3a" + listModel.currentRank.getRank();
        }
        listModelCurrentRank = listModel.currentRank;
        // The current user is read from the AppData singleton during the rebind. Nothing here
        // observes it, so a change of user shows only after the next rebind.
        currentUser = AppData.INSTANCE.getCurrentUser();
      }
      Rank listModelTopRanksGet0 = null;
      Rank listModelTopRanksGet1 = null;
      Rank listModelTopRanksGet2 = null;
      int listModelTopRanksSize = 0;
      if (listModelTopRanks != null) {
        // getFromList returns null for an index at or past the list size, so a list of one or two
        // ranks leaves the later slots null instead of throwing.
        listModelTopRanksGet0 = ViewDataBinding.getFromList(listModelTopRanks, 0);
        listModelTopRanksGet2 = ViewDataBinding.getFromList(listModelTopRanks, 2);
        listModelTopRanksGet1 = ViewDataBinding.getFromList(listModelTopRanks, 1);
        topRanksEmpty = listModelTopRanks.isEmpty();
        listModelTopRanksSize = listModelTopRanks.size();
      }
      if (listModelCurrentRank != null) {
        currentRankStr = listModelCurrentRank.getRankStr();
        currentRankValueStr = listModelCurrentRank.valueStr();
      }
      // Both flags are derived so that the rank label and the rank value can each take their own
      // visibility call.
      hasCurrentRank = listModelCurrentRank != null;
      noCurrentRank = listModelCurrentRank == null;
      currentUserNickname = currentUser != null ? currentUser.getNickname() : null;
      if (listModelTopRanksGet0 != null) {
        rank0ValueStr = listModelTopRanksGet0.valueStr();
        rank0Avatar = listModelTopRanksGet0.getAvatar();
        rank0Nickname = listModelTopRanksGet0.getNickname();
      }
      if (listModelTopRanksGet2 != null) {
        rank2Avatar = listModelTopRanksGet2.getAvatar();
        rank2Nickname = listModelTopRanksGet2.getNickname();
        rank2ValueStr = listModelTopRanksGet2.valueStr();
      }
      if (listModelTopRanksGet1 != null) {
        rank1ValueStr = listModelTopRanksGet1.valueStr();
        rank1Nickname = listModelTopRanksGet1.getNickname();
        rank1Avatar = listModelTopRanksGet1.getAvatar();
      }
      // Example: a topRanks list of size 2 gives hasTwoRanks true and hasThreeRanks false, and
      // slot 2 is null, so the third-place avatar, name and value all receive null.
      hasTwoRanks = listModelTopRanksSize >= 2;
      hasThreeRanks = listModelTopRanksSize >= 3;
    }
    if (changedFlags != 0) {

      // An empty list sets topRanksEmpty true; a null list or a null model leaves it false.
      BindingAdapterUtil.setGone(this.emptyLayout, topRanksEmpty);
      // Index 2 feeds the third-place views, index 1 the second and index 0 the first.
      AvatarBindingAdapter.setAvatar(this.thirdAvatar, rank2Avatar);
      BindingAdapters.setText(this.thirdName, rank2Nickname);
      BindingAdapters.setText(this.thirdValue, rank2ValueStr);
      BindingAdapters.setText(this.rankText, currentRankStr);
      BindingAdapterUtil.setVisibleOrInvisible(this.rankText, hasCurrentRank);
      AvatarBindingAdapter.setAvatar(this.myAvatar, currentUser);
      BindingAdapters.setText(this.myName, currentUserNickname);
      BindingAdapters.setText(this.myRankText, myRankMessage);
      BindingAdapters.setText(this.rankValueText, currentRankValueStr);
      BindingAdapterUtil.setGone(this.rankValueText, noCurrentRank);
      // secondLayout and thirdLayout take the size flags, while the first-place views get no
      // visibility call of their own.
      BindingAdapterUtil.setVisibleOrInvisible(this.secondLayout, hasTwoRanks);
      AvatarBindingAdapter.setAvatar(this.secondAvatar, rank1Avatar);
      BindingAdapters.setText(this.secondName, rank1Nickname);
      BindingAdapters.setText(this.secondValue, rank1ValueStr);
      AvatarBindingAdapter.setAvatar(this.firstAvatar, rank0Avatar);
      BindingAdapters.setText(this.firstName, rank0Nickname);
      BindingAdapters.setText(this.firstValue, rank0ValueStr);
      BindingAdapterUtil.setVisibleOrInvisible(this.thirdLayout, hasThreeRanks);
    }
  }
}
