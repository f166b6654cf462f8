/*
 * Binds a Rank to a row showing its rank string, avatar and nickname. setVariable accepts only the
 * Rank, sets its dirty bit and schedules a rebind. executeBindings writes all three values when
 * the rank or the whole binding is dirty, and hands the avatar to AvatarLoader.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.social.Rank;
import tech.telbebex.livechat.app.api.user.User;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RankItemBinding extends RankItemBindingBase {
    public final LinearLayout rootLayout;
    public final TextView rankText;
    public final ImageView avatarView;

    /**
     * Bit 0x1 marks a new Rank and 0x2 a full invalidate. Only two bits are needed because Rank is
     * the only variable.
     */
    public long mDirtyFlags = -1L;

    public RankItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    /**
     * Slot 3, the nickname TextView, goes to the base class; slots 0 to 2 are the root, the rank
     * text and the avatar.
     */
    private RankItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rankText = (TextView) bindings[1];
        this.avatarView = (ImageView) bindings[2];
        this.rootLayout.setTag(null);
        this.rankText.setTag(null);
        this.avatarView.setTag(null);
        this.nicknameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Id 35 is the only variable this binding accepts; every other id returns false with no side
     * effects.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (35 == variableId) {
            this.rank = (Rank) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(35);
            super.requestRebind();
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces any pending bits with 0x2, which still falls inside the 0x3 mask, so the next pass
     * rewrites all three views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Rank rank = this.rank;
        String rankRankStr = null;
        // Either bit triggers the update. A null Rank binds null to all three views, which clears
        // both texts.
        long rankFlags = dirtyFlags & 0x3L;
        User rankAvatar;
        String rankNickname;

        if (rankFlags != 0 && rank != null) {
            rankRankStr = rank.getRankStr();
            rankAvatar = rank.getAvatar();
            rankNickname = rank.getNickname();
        } else {
            rankAvatar = null;
            rankNickname = null;
        }
        if (rankFlags != 0) {
            TextViewBindingAdapter.setText(this.rankText, rankRankStr);
            // getAvatar yields a User rather than an image path, and loadAvatar receives null when
            // no rank is bound.
            AvatarLoader.loadAvatar(this.avatarView, rankAvatar);
            TextViewBindingAdapter.setText(this.nicknameText, rankNickname);
        }
    }
}
