/*
 * Binds one viewer-ranking row to a RecordWatch: setVariable marks bit 0, invalidateAll marks bit
 * 1, and executeBindings redraws every view when either is set. It reads rank, rank drawable, rank
 * text and score from the record, and nickname, gender and age from its fromUser. It then chooses
 * between an icon and a text for the rank and colours the age by gender.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.api.other.RecordWatch;
import tech.telbebex.livechat.app.api.user.User;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("ALL")
public class RecordWatchItemBinding extends RecordWatchBinding2 {

    // bit 0: recordWatch changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView rankIcon;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView scoreText;

    public RecordWatchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven tagged slots, no includes and no id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private RecordWatchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the base class's timeText; 0 declares no observable local fields, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[4]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        rankIcon = (ImageView) bindings[1];
        rankIcon.setTag(null);
        nicknameText = (TextView) bindings[2];
        nicknameText.setTag(null);
        avatarImage = (ImageView) bindings[3];
        avatarImage.setTag(null);
        ageText = (TextView) bindings[5];
        ageText.setTag(null);
        scoreText = (TextView) bindings[6];
        scoreText.setTag(null);
        timeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Until this runs, dirtyFlags is -1 and the binding counts as pending.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 39 is accepted; other ids return false.
        if (39 == variableId) {
            this.recordWatch = (RecordWatch) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(39);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes during binding trigger another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RecordWatch recordWatch = this.recordWatch;
        String rankStr = null;
        User fromUser = null;
        int ageColor = 0;
        boolean hideRankIcon = false;
        int rankDrawable = 0;
        String nickname = null;
        boolean hideRankText = false;
        String scoreStr = null;
        String ageStr = null;
        if ((dirtyFlags & 3L) != 0L) {
            int rank = 0;
            // With a null record, rank stays 0, rankDrawable 0 and fromUser null, so every text is
            // null.
            if (recordWatch != null) {
                rank = recordWatch.getRank();
                rankDrawable = recordWatch.getRankDrawble();
                rankStr = recordWatch.getRankStr();
                fromUser = recordWatch.getFromUser();
                scoreStr = recordWatch.getScoreStr();
            }
            // The two flags are exact opposites. Example: rank 2 gives hideRankIcon false and
            // hideRankText true, so the drawable is used; rank 5 flips both, so the rank text is
            // used; rank 0 from a null record behaves like rank 2.
            hideRankIcon = rank > 3;
            hideRankText = rank <= 3;
            int gender = 0;
            if (fromUser != null) {
                nickname = fromUser.getNickname();
                gender = fromUser.getGender();
                ageStr = fromUser.getAgeStr();
            }
            // Gender 2 takes R.color.sex_female; 0, 1 and any other value, including a missing
            // user, take R.color.sex_male.
            boolean female = gender == 2;
            dirtyFlags |= female ? 8L : 4L;
            // getColorFromResource resolves the colour through ageText's context.
            ageColor = ViewDataBinding.getColorFromResource(this.ageText, female ? R.color.sex_female : R.color.sex_male);
        }
        if ((dirtyFlags & 3L) != 0L) {
            ImageView rankIcon = this.rankIcon;
            rankIcon.setImageResource(rankDrawable);
            BindingAdapterUtil.setGone(this.rankIcon, hideRankIcon);
            // nicknameText gets the rank text, and its visibility follows hideRankText; the
            // nickname itself goes to timeText below.
            TextViewBindingAdapter.setText(this.nicknameText, rankStr);
            BindingAdapterUtil.setGone(this.nicknameText, hideRankText);
            AvatarBindingAdapter.loadAvatar(this.avatarImage, fromUser);
            TextViewBindingAdapter.setText(this.ageText, ageStr);
            this.ageText.setTextColor(ageColor);
            TextViewBindingAdapter.setText(this.scoreText, scoreStr);
            TextViewBindingAdapter.setText(this.timeText, nickname);
        }
    }
}
