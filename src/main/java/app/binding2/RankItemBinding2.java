/*
 * Binds one ranking row: a rank object supplies the rank label, avatar, nickname and value text
 * for four child views. setVariable stores the rank, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings refreshes all four views when either bit is present.
 * Nothing is observed and nothing is clickable, so the views change only through these two calls.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.Rank;
import tech.telbebex.livechat.app.api.user.User;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RankItemBinding2 extends RankBinding {

    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final LinearLayout root;
    public long mDirtyFlags = -1L;

    public RankItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots found by tag: 0 is the root, 1 the rank label, 2 the avatar, 3 the nickname
        // and 4 the value.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private RankItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                             @NonNull @SuppressWarnings("unused") Object[] bindings) {
        // Slot 3 becomes rankText in the superclass; the field here named mboundView3 holds slot
        // 4.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.rankText.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Rank rank = mRank;

        String rankValueStr = null;
        String rankRankStr = null;
        String rankNickname = null;
        User rankAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With no rank every value stays null, so the three texts are set to null and the
            // avatar loader gets null.
            if (rank != null) {
                // read rank.valueStr()
                rankValueStr = rank.valueStr();
                // read rank.rankStr
                rankRankStr = rank.getRankStr();
                // read rank.nickname
                rankNickname = rank.getNickname();
                // read rank.avatar
                rankAvatar = rank.getAvatar();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            AvatarLoader.loadAvatar(this.mboundView2, rankAvatar);
            TextViewBindingAdapter.setText(this.mboundView3, rankValueStr);
            TextViewBindingAdapter.setText(this.rankText, rankNickname);
            TextViewBindingAdapter.setText(this.mboundView1, rankRankStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 together with the 0x3 mask makes the next pass refresh every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 35 is the rank; other ids return false.
        if (35 == variableId) {
            this.mRank = (Rank) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(35);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
