/*
 * Draws a ranking screen with two tab buttons and a top-three podium from a view model, and passes
 * tab clicks to a fragment. setViewModel and setFragment each record a dirty bit and ask for a
 * rebind. When the view model or a full rebind is flagged, executeBindings derives the podium
 * entries, visibilities, tab colors, text sizes and drawables from the view model's top ranks and
 * type, then writes them into the views. Click listeners are attached only on a full rebind, and
 * onClick hands type 2 or 4 to the fragment's onTypeSelected.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.call.home.RankFragment;
import app.call.home.RankViewModel;
import app.binding.callback.ClickListener;
import app.binding.adapter.BindingAdapters;
import tech.telbebex.livechat.app.api.social.Rank;
import tech.telbebex.livechat.app.api.user.User;

public class RankBinding2 extends ChooserBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout ids to array slots 15 to 23, for views the parent class holds that take no
     * values in this class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tech.telbebex.livechat.app.R.id.top, 15);
        sViewsWithIds.put(tech.telbebex.livechat.app.R.id.center, 16);
        sViewsWithIds.put(R.id.rank_tab_day, 17);
        sViewsWithIds.put(R.id.rank_tab_day_text, 18);
        sViewsWithIds.put(R.id.rank_tab_week, 19);
        sViewsWithIds.put(R.id.rank_tab_week_text, 20);
        sViewsWithIds.put(R.id.rank_tab_month, 21);
        sViewsWithIds.put(R.id.rank_tab_month_text, 22);
        sViewsWithIds.put(R.id.rv_week_rank, 23);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    @NonNull
    public final TextView nicknameTop;

    @NonNull
    public final RelativeLayout rankThirdLayout;

    @NonNull
    public final ImageView avatarThird;

    @NonNull
    public final TextView nicknameThird;

    @NonNull
    public final View view_1;

    @NonNull
    public final RelativeLayout rankSecondLayout;

    @NonNull
    public final ImageView avatarSecond;

    @NonNull
    public final TextView nicknameSecond;

    @NonNull
    public final ImageView avatarTop;

    @NonNull
    public final View.OnClickListener mCallback2;

    @NonNull
    public final View.OnClickListener mCallback1;
    // dirty flag
    public long mDirtyFlags = -1;

    public RankBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 24 slots in all: 0 to 14 are bound views and 15 to 23 are the id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 24, null, sViewsWithIds));
    }
    private RankBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives the tab containers, the empty image, both buttons, the fragment
        // container, the first podium slot and the list. Fields such as emptyImage, topButton,
        // bottomButton and fragment used below live there.
        super(bindingComponent, view, 0
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[21]
            , (ImageView) bindings[4]
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (RelativeLayout) bindings[15]
            , (RecyclerView) bindings[23]
            );
        this.emptyImage.setTag(null);
        this.bottomButton.setTag(null);
        this.topButton.setTag(null);
        this.fragment.setTag(null);
        this.rankFirstLayout.setTag(null);
        // This class keeps only the bound views that the parent does not hold: the root, the
        // second and third podium slots, the first slot's avatar and nickname, and the divider.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTop = (TextView) bindings[10];
        this.nicknameTop.setTag(null);
        this.rankThirdLayout = (RelativeLayout) bindings[11];
        this.rankThirdLayout.setTag(null);
        this.avatarThird = (ImageView) bindings[12];
        this.avatarThird.setTag(null);
        this.nicknameThird = (TextView) bindings[13];
        this.nicknameThird.setTag(null);
        this.view_1 = (View) bindings[14];
        this.view_1.setTag(null);
        this.rankSecondLayout = (RelativeLayout) bindings[5];
        this.rankSecondLayout.setTag(null);
        this.avatarSecond = (ImageView) bindings[6];
        this.avatarSecond.setTag(null);
        this.nicknameSecond = (TextView) bindings[7];
        this.nicknameSecond.setTag(null);
        this.avatarTop = (ImageView) bindings[9];
        this.avatarTop.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source ids 1 and 2 are what onClick switches on: 1 for the top button,
        // 2 for the bottom one.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 mask for view-model values and the 0x4 mask for
                // listeners, so invalidating redoes every write.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54 is the view model's id and 20 the fragment's id. Both go through their setters so the
        // dirty bits are set.
        if (54 == variableId) {
            setViewModel((RankViewModel) variable);
        }
        else if (20 == variableId) {
            setFragment((RankFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RankViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is the bit executeBindings tests through the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable RankFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Bit 0x2 marks the fragment, but executeBindings never tests it, because onClick
            // reads mFragment at the moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RankViewModel viewModel = mViewModel;
        float bottomButtonTextSize = 0.0F;
        // This is nonzero when the view model changed (0x1) or a full rebind was asked for (0x4).
        // Only then are the derived values computed.
        long viewModelChanged = dirtyFlags & 0x5L;
        String firstNickname;
        int bottomButtonTextColor;
        int topButtonTextColor;
        Drawable topButtonBackground;
        float topButtonTextSize;
        User firstAvatar;
        User secondAvatar;
        String secondNickname;
        int dividerColor;
        Drawable tabBackground;
        boolean hasSecond;
        boolean hasFirst;
        boolean isEmpty;
        Drawable bottomButtonBackground;
        boolean hasThird;
        Drawable emptyDrawable;
        String thirdNickname;
        User thirdAvatar;
        if (viewModelChanged != 0) {
            ArrayList<Rank> topRanks;
            int type;
            if (viewModel != null) {
                topRanks = viewModel.getTopRanks();
                type = viewModel.getType();
            } else {
                // A null view model counts as type 0 with no ranks, so neither tab is selected and
                // isEmpty becomes true.
                type = 0;
                topRanks = null;
            }
            Rank first;
            Rank third;
            Rank second;
            int size;
            if (topRanks != null) {
                // Fixed positions 0 to 2 are asked for regardless of size. The size flags below
                // decide which podium slots are made visible.
                first = getFromList(topRanks, 0);
                third = getFromList(topRanks, 2);
                second = getFromList(topRanks, 1);
                size = topRanks.size();
            } else {
                size = 0;
                first = null;
                third = null;
                second = null;
            }
            // type 4 highlights the bottom button, type 2 the top button
            boolean bottomSelected = type == 4;
            boolean topSelected = type == 2;
            if (viewModelChanged != 0) {
                if (bottomSelected) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400L | 0x10000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x200L | 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (topSelected) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x1000L | 0x4000L | 0x40000L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x800L | 0x2000L | 0x20000L | 0x80000L;
                }
            }
            if (first != null) {
                firstAvatar = first.getAvatar();
                firstNickname = first.getNickname();
            } else {
                firstAvatar = null;
                firstNickname = null;
            }
            if (third != null) {
                thirdAvatar = third.getAvatar();
                thirdNickname = third.getNickname();
            } else {
                thirdNickname = null;
                thirdAvatar = null;
            }
            if (second != null) {
                secondNickname = second.getNickname();
                secondAvatar = second.getAvatar();
            } else {
                secondAvatar = null;
                secondNickname = null;
            }
            // Example: three ranks make hasFirst, hasSecond and hasThird true and isEmpty false.
            // One rank makes only hasFirst true, and zero ranks make all three false and isEmpty
            // true.
            hasFirst = size >= 1;
            hasSecond = size >= 2;
            hasThird = size >= 3;
            isEmpty = size == 0;
            // When type is 4, the bottom button gets the primary color, the on background and the
            // selected text size. Otherwise it gets white, the off background and the normal size.
            bottomButtonTextColor = bottomSelected
                    ? getColorFromResource(bottomButton, tech.telbebex.livechat.app.R.color.colorPrimary)
                    : getColorFromResource(bottomButton, R.color.white);
            Context bottomContext = bottomButton.getContext();
            bottomButtonBackground = bottomSelected
                    ? AppCompatResources.getDrawable(bottomContext, R.drawable.bg_rank_tab_on)
                    : AppCompatResources.getDrawable(bottomContext, R.drawable.bg_rank_tab_off);
            bottomButtonTextSize = bottomSelected
                    ? bottomButton.getResources().getDimension(R.dimen.text_size_selected)
                    : bottomButton.getResources().getDimension(R.dimen.text_size_normal);
            // The top button follows the same pattern for type 2, but its unselected background is
            // bg_rank_tab_alt instead of bg_rank_tab_off.
            topButtonTextColor = topSelected
                    ? getColorFromResource(topButton, tech.telbebex.livechat.app.R.color.colorPrimary)
                    : getColorFromResource(topButton, R.color.white);
            // The divider uses the on color only while the top tab is selected, so type 4 and type
            // 0 both give the off color.
            dividerColor = topSelected
                    ? getColorFromResource(view_1, R.color.rank_indicator_on)
                    : getColorFromResource(view_1, R.color.rank_indicator_off);
            // The fragment container's background runs opposite to the top button: bg_rank_tab_off
            // when the top tab is selected, bg_rank_tab_alt otherwise.
            tabBackground = AppCompatResources.getDrawable(this.fragment.getContext(), topSelected ? R.drawable.bg_rank_tab_off : R.drawable.bg_rank_tab_alt);
            // The empty-state drawable depends only on the top tab, so type 4 and type 0 both get
            // ic_empty_list.
            if (topSelected) {
                emptyDrawable = AppCompatResources.getDrawable(emptyImage.getContext(), R.drawable.ic_empty_rank);
            } else {
                emptyDrawable = AppCompatResources.getDrawable(emptyImage.getContext(), R.drawable.ic_empty_list);
            }
            topButtonTextSize = topButton.getResources().getDimension(topSelected ? R.dimen.text_size_selected : R.dimen.text_size_normal);
            Context topContext;
            int topBackgroundId;
            if (topSelected) {
                topContext = topButton.getContext();
                topBackgroundId = R.drawable.bg_rank_tab_on;
            } else {
                topContext = topButton.getContext();
                topBackgroundId = R.drawable.bg_rank_tab_alt;
            }
            topButtonBackground = AppCompatResources.getDrawable(topContext, topBackgroundId);
        } else {
            // These defaults apply when neither bit of 0x5 is set. They never reach a view,
            // because the block that writes views uses the same mask on the same unchanged bits.
            topButtonTextSize = 0.0F;
            bottomButtonTextColor = 0;
            hasThird = false;
            hasFirst = false;
            bottomButtonBackground = null;
            topButtonTextColor = 0;
            isEmpty = false;
            topButtonBackground = null;
            emptyDrawable = null;
            tabBackground = null;
            firstNickname = null;
            thirdAvatar = null;
            hasSecond = false;
            dividerColor = 0;
            thirdNickname = null;
            secondAvatar = null;
            secondNickname = null;
            firstAvatar = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.emptyImage.setImageDrawable(emptyDrawable);
            ViewVisibilityAdapter.setGone(this.emptyImage, isEmpty);
            this.bottomButton.setBackground(bottomButtonBackground);
            this.bottomButton.setTextColor(bottomButtonTextColor);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel values that
            // getDimension returns.
            this.bottomButton.setTextSize(0, bottomButtonTextSize);
            this.topButton.setBackground(topButtonBackground);
            this.topButton.setTextColor(topButtonTextColor);
            this.topButton.setTextSize(0, topButtonTextSize);
            this.fragment.setBackground(tabBackground);
            // Visibility is written for each slot on every pass, so a list that shrinks from three
            // ranks to one turns the second and third slots back off.
            ViewVisibilityAdapter.setVisibleOrInvisible(this.rankFirstLayout, hasFirst);
            BindingAdapters.setText(this.nicknameTop, firstNickname);
            ViewVisibilityAdapter.setVisibleOrInvisible(this.rankThirdLayout, hasThird);
            AvatarLoader.loadAvatar(this.avatarThird, thirdAvatar);
            BindingAdapters.setText(this.nicknameThird, thirdNickname);
            // A new ColorDrawable is built on every pass through this block, even when the color
            // has not changed.
            this.view_1.setBackground(new ColorDrawable(dividerColor));
            ViewVisibilityAdapter.setVisibleOrInvisible(this.rankSecondLayout, hasSecond);
            AvatarLoader.loadAvatar(this.avatarSecond, secondAvatar);
            BindingAdapters.setText(this.nicknameSecond, secondNickname);
            AvatarLoader.loadAvatar(this.avatarTop, firstAvatar);
        }
        // Listeners are set only on a full rebind, and the constructor triggers one through
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bottomButton.setOnClickListener(mCallback2);
            this.topButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // A top-button click selects type 2 and a bottom-button click selects type 4, the same
        // values executeBindings compares to choose which tab is highlighted. Other source ids, or
        // a null fragment, do nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                RankFragment rankFragment = mFragment;
                if (rankFragment != null) {
                    rankFragment.onTypeSelected(4);
                }
            }
        } else {
            RankFragment rankFragment = mFragment;
            if (rankFragment != null) {
                rankFragment.onTypeSelected(2);
            }
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
